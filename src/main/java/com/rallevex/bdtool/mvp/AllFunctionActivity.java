/*
 * Lets the user choose which function tiles appear on the home screen. On creation it fetches the
 * saved home ids and shows up to seven of them, plus an add tile, in one grid; the user's other
 * permitted functions go in a second grid. Tapping the add tile enters edit mode: home tiles get
 * type 2 and the rest type 1, and later taps move tiles between the grids, with home capped at
 * seven. The confirm button saves the home ids as a JSON array, closes the screen and posts
 * HomeSaveFunctionSuccessEvent.
 */
package com.rallevex.bdtool.mvp;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.HomeSaveFunctionSuccessEvent;
import com.rallevex.bdtool.entity.User;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.mvp.mainfunction.FunctionItemType;
import com.rallevex.bdtool.mvp.mainfunction.NewFunctionFragment;
import com.rallevex.bdtool.utils.FunctionModuleUtil;
import com.rallevex.bdtool.view.NoScrollGridView;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.tools.Arrays;
import com.pelbeza.commons.tools.ScreenUtils;
import com.pelbeza.commons.tools.Toasts;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AllFunctionActivity extends BaseToolbarActivity {


    @BindView(R.id.ll_scroll_content)
    LinearLayout llScrollContent;
    @BindView(R.id.gv_all_function)
    NoScrollGridView gvAllFunction;
    @BindView(R.id.gv_main_show_function)
    NoScrollGridView gvMainShowFunction;
    @BindView(R.id.line_all_function)
    View vLineAllFunction;
    @BindView(R.id.line_main_show_function)
    View vLineMainShowFunction;
    @BindView(R.id.fl_certain)
    FrameLayout flCertain;


    /**
     * Mirrors allFunctionAdapter; each change is made here first and then pushed with setItems.
     */
    private List<FunctionItemType> allFunctions;
    /**
     * Home tiles, including the trailing add tile until edit mode removes it.
     */
    private List<FunctionItemType> mainShowFunctions;


    private ModelAdapter<FunctionItemType> mainShowAdapter;
    private ModelAdapter<FunctionItemType> allFunctionAdapter;

    /**
     * Both lists exist before the request returns, so later code can add to them directly.
     */
    public AllFunctionActivity() {
        allFunctions = new ArrayList<>();
        mainShowFunctions = new ArrayList<>();
    }

    private void initAllFunctionGrid() {
        allFunctionAdapter = new ModelAdapter<>(this, FunctionViewHolder.class);
        if (!Arrays.isEmpty(allFunctions)) {
            allFunctionAdapter.setItems(allFunctions);
        }
        // Each column is a quarter of the screen, for example 270 px on a 1080 px screen.
        gvAllFunction.setColumnWidth(ScreenUtils.getScreenWidth(this) / 4);
        gvAllFunction.setAdapter(allFunctionAdapter);
        gvAllFunction.setOnItemClickListener((parent, view, position, id) -> {
            onAllFunctionItemClick(parent, view, position, id);
        });
    }

    private void loadFunctions() {
        // No progress dialog is used; the reply is dropped if this activity is finishing by then.
        BdApi.getRestClientV1().getHomeFunctionConfig().enqueue(new BdCallback(getActivity()) {
            @Override
            protected void showRequestError(Retrofit2Error retrofit2Error) {
                super.showRequestError(retrofit2Error);
            }

            @Override
            protected void onBusinessFailure(ResponseBody responseBody) {
                super.onBusinessFailure(responseBody);
            }

            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                //初始化主界面显示的功能最多7个
                List<Integer> mainFunctions = responseBody.getContentAsList(Integer.class);
                // Example: nine saved ids keep only the first seven.
                if (mainFunctions.size() > 7) {
                    mainFunctions = mainFunctions.subList(0, 7);
                }
                mainShowFunctions = FunctionModuleUtil.getFunctionItemsByIds(mainFunctions);
                // Id 10000 marks the add tile; FunctionViewHolder and onMainShowItemClick both
                // test for it.
                mainShowFunctions.add(new FunctionItemType(10000,
                        R.mipmap.ic_add_blue, "添加"));
                initMainShowGrid();

                //初始化全部功能list
                List<Integer> bdFunctions = User.get().getBdFunctions();
                List<FunctionItemType> totalFunctions = FunctionModuleUtil.getFunctionItemsByIds(bdFunctions);
                for (int i = 0; i < totalFunctions.size(); i++) {
                    // Tiles whose id is among the kept home ids are left out of this grid.
                    if (!mainFunctions.contains(totalFunctions.get(i).getTitleRes())) { //去除MainShow中显示的Function
                        allFunctions.add(totalFunctions.get(i));
                    }
                }

                // Built after the home grid, once the filtered list is complete.
                initAllFunctionGrid();
            }
        });
    }

    private void initMainShowGrid() {
        mainShowAdapter = new ModelAdapter<>(this, FunctionViewHolder.class);
        if (!Arrays.isEmpty(mainShowFunctions)) {
            mainShowAdapter.setItems(mainShowFunctions);
        }
        gvMainShowFunction.setColumnWidth(ScreenUtils.getScreenWidth(this) / 4);
        gvMainShowFunction.setAdapter(mainShowAdapter);
        gvMainShowFunction.setOnItemClickListener((parent, view, position, id) -> {
            onMainShowItemClick(parent, view, position, id);
        });
    }

    private void onAllFunctionItemClick(AdapterView<?> parent,
                                        View v, int position, long id) {
        FunctionItemType functionItem = (FunctionItemType) parent.getAdapter().getItem(position);
        // Negative ids and null items are ignored.
        if (id < 0 || functionItem == null) {
            return;
        }
        // Type 0 tiles act as shortcuts and open their function through NewFunctionFragment.
        if (functionItem.getType() == 0) {
            NewFunctionFragment.handleFunctionClick(getActivity(), functionItem.getTitleRes());
        }
        // In edit mode, a type-one tile moves to the end of the home grid and becomes type two.
        if (functionItem.isTypeOneOrTwo() && functionItem.isTypeOne()) {  //添加到mainShow中
            // Once edit mode has removed the add tile, this counts real home tiles only; an eighth
            // tile is refused with a toast.
            if (mainShowAdapter.getItems().size() >= 7) {
                Toasts.shortToast("首页最多展示7项功能");
                return;
            }
            functionItem.setType(2);
            mainShowFunctions.add(functionItem);
            mainShowAdapter.setItems(mainShowFunctions);

            // position indexes allFunctions because the adapter was last filled from it.
            allFunctions.remove(position);
            allFunctionAdapter.setItems(allFunctions);

            // Both grids changed size, so both divider widths are recomputed.
            refreshLineWidths();
        }

    }

    private void onMainShowItemClick(AdapterView<?> parent,
                                     View v, int position, long id) {
        FunctionItemType functionItem = (FunctionItemType) parent.getAdapter().getItem(position);
        if (id < 0 || functionItem == null) {
            return;
        }
        // The add tile was appended last after loading. Removing it and calling refreshLayout
        // starts edit mode.
        if (functionItem.getTitleRes() == 10000) { //添加按钮
            mainShowFunctions.remove(mainShowFunctions.size() - 1);
            mainShowAdapter.setItems(mainShowFunctions);
            refreshLayout();
            return;
        }
        if (functionItem.getType() == 0) {
            NewFunctionFragment.handleFunctionClick(getActivity(), functionItem.getTitleRes());
        }

        // In edit mode, a type-two tile returns to the end of the full grid as type one.
        if (functionItem.isTypeOneOrTwo() && functionItem.isTypeTwo()) { //从mainShow中删除
            functionItem.setType(1);
            mainShowFunctions.remove(position);
            mainShowAdapter.setItems(mainShowFunctions);

            allFunctions.add(functionItem);
            allFunctionAdapter.setItems(allFunctions);

            refreshLineWidths();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("");
        // The grids are built only when the reply arrives.
        loadFunctions();

    }

    @Override
    protected int contentView() {
        return R.layout.activity_all_function;
    }

    /**
     * Enters edit mode. It shows the confirm frame, sizes the divider lines and retypes every tile
     * so the holders draw borders and add or delete badges.
     */
    private void refreshLayout() {
        flCertain.setVisibility(View.VISIBLE);
        if (!Arrays.isEmpty(allFunctions)) {
            vLineAllFunction.setVisibility(View.VISIBLE);
            setLineWidth(vLineAllFunction, allFunctions.size());

            for (int i = 0; i < allFunctions.size(); i++) {
                allFunctions.get(i).setType(1);
            }
            allFunctionAdapter.setItems(allFunctions);
        } else {
            vLineAllFunction.setVisibility(View.GONE);
        }
        if (!Arrays.isEmpty(mainShowFunctions)) {
            vLineMainShowFunction.setVisibility(View.VISIBLE);
            setLineWidth(vLineMainShowFunction, mainShowFunctions.size());

            for (int i = 0; i < mainShowFunctions.size(); i++) {
                mainShowFunctions.get(i).setType(2);
            }
            mainShowAdapter.setItems(mainShowFunctions);
        } else {
            vLineMainShowFunction.setVisibility(View.GONE);
        }
        // Adds 104 dp of bottom padding to the scroll content once edit mode starts.
        llScrollContent.setPadding(0, 0, 0, ScreenUtils.dip2px(this, 104.0F));
    }

    private void refreshLineWidths() {
        setLineWidth(vLineMainShowFunction, mainShowFunctions.size());
        setLineWidth(vLineAllFunction, allFunctions.size());
    }

    /**
     * Matches a divider line to a row of tiles. Four or more columns span the screen; fewer
     * columns take quarters, for example 3 on a 1080 px screen gives 1080 / 4 * 3 = 810 px. Zero
     * columns hide the line.
     */
    private void setLineWidth(View view, int column) {
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) view.getLayoutParams();
        if (column >= 4) {
            param.width = ScreenUtils.getScreenWidth(this);
        } else {
            param.width = ScreenUtils.getScreenWidth(this) / 4 * column;
        }
        view.setLayoutParams(param);
        view.setVisibility(column > 0 ? View.VISIBLE : View.GONE);

    }

    @OnClick(R.id.tv_certain)
    void clickCertain() {
        // Ids are taken in display order, so the saved order matches the home grid.
        List<Integer> mainShowIds = new ArrayList<>();
        if (!Arrays.isEmpty(mainShowFunctions)) {
            for (int i = 0; i < mainShowFunctions.size(); i++) {
                mainShowIds.add(mainShowFunctions.get(i).getTitleRes());
            }
        }
        // Sent as a JSON array string such as [3,5,8].
        BdApi.getRestClientV1().saveHomeFunction(JSON.toJSONString(mainShowIds)).enqueue(new BdCallback(this) {
            @Override
            protected void showRequestError(Retrofit2Error retrofit2Error) {
                super.showRequestError(retrofit2Error);
            }

            @Override
            protected void onBusinessFailure(ResponseBody responseBody) {
                super.onBusinessFailure(responseBody);
            }

            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                // The screen closes, then the event is posted for listeners of a successful save.
                finish();
                EventBus.getDefault().post(new HomeSaveFunctionSuccessEvent());
            }
        });
    }
}
