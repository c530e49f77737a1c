/*
 * Screen for choosing advertising points to add for one supplier. The presenter loads point groups
 * into pointGroups, the single shared model. A left list shows the groups, a right list shows the
 * clicked group's points with +/- counters, and a slide-up panel lists what is selected. Row
 * holders mutate the shared beans, then post plain strings on the default EventBus, which change()
 * turns into list refreshes and badge and summary updates. Pressing add gathers every point with a
 * count above zero into JSON and passes it to the presenter with the supplier id, and a successful
 * result closes the screen with RESULT_OK.
 */
package com.rallevex.bdtool.mvp.mainfunction.pointmanage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.SupplierBasicInfo;
import com.rallevex.bdtool.entity.pointmanage.AddPointListBean;
import com.rallevex.bdtool.entity.pointmanage.PointSizeBean;
import com.rallevex.bdtool.utils.PointDetailBlurDialog;
import com.squareup.picasso.Picasso;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;
import com.pelbeza.commons.tools.DevUtil;
import com.pelbeza.commons.tools.Toasts;
import com.pelbeza.commons.tools.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddPointActivity extends BaseToolbarActivity implements AddPointContract.View {

    @BindView(R.id.bt_addpoint_add)
    Button btAddpointAdd;
    @BindView(R.id.bt_addpoint_see)
    Button ivAddpointSee;
    @BindView(R.id.tv_addpoint_count)
    TextView tvAddpointCount;
    @BindView(R.id.list_left)
    ListView listLeft;
    @BindView(R.id.list_right)
    ListView listRight;
    @BindView(R.id.list_point_selected)
    ListView listPointSelected;
    @BindView(R.id.rl_selected_layout)
    RelativeLayout rlSelectedLayout;
    @BindView(R.id.ll_selected_list_parent_layout)
    LinearLayout llSelectedListParentLayout;
    @BindView(R.id.ll_selected_list_layout)
    LinearLayout llSelectedListLayout;
    /**
     * Replaced wholesale by showPointList. leftAdapter is built on this same list object, so
     * clicked flags and counts set by the holders are what every loop in this class reads.
     */
    List<AddPointListBean> pointGroups = new ArrayList<>();
    ModelAdapter<AddPointListBean> leftAdapter;//左侧布局
    /**
     * Shows the point list of whichever group is currently flagged clicked. It is swapped by
     * change("adapterchange").
     */
    ModelAdapter<AddPointListBean.PointListBean> rightAdapter;//右侧布局
    ModelAdapter<AddPointListBean> selectedAdapter;//选中列表
    private SupplierBasicInfo supplierInfo;
    private AddPointContract.Presenter presenter;
    /**
     * The cap for the selected panel's height, in the same pixel units that the listener compares
     * with getHeight().
     */
    private int maxListHeight;
    /**
     * True while the panel is slid down out of view. showSelectedList and hideSelectedList return
     * early when it already matches, so a repeated call does not restart an animation.
     */
    boolean selectedListCollapsed = true;
    /**
     * Cleared each time the panel opens, so the next layout pass remeasures the panel at wrap
     * content before the cap is applied.
     */
    boolean heightLimitApplied = false;

    /**
     * The extra key "basicInfo" must match the one onCreate reads back with getParcelable.
     */
    public static Intent createIntent(Activity activity, SupplierBasicInfo supplierBasicInfo) {
        Intent intent = new Intent(activity, AddPointActivity.class);
        intent.putExtra("basicInfo", supplierBasicInfo);
        return intent;
    }


    @Override
    protected int contentView() {
        return R.layout.activity_addpoint;
    }


    @Override
    public void showAddResult(boolean result) {
        // A false result does nothing, and the screen stays open for another attempt. setResult
        // comes before finish so the caller receives RESULT_OK.
        if(result) {
            setResult(RESULT_OK);
            finish();
            Toasts.shortToast("新增点位成功");
        }
    }

    /**
     * 展示点位详情
     *
     * @param activity
     * @param pointListBean
     */
    public static void showPointDetail(Activity activity, AddPointListBean.PointListBean pointListBean) {
        // Uses the framework FragmentManager of the given activity and shows the dialog under the
        // tag "detail".
        PointDetailBlurDialog.newInstance(5,7,true,false,pointListBean)
                .show(activity.getFragmentManager(),"detail");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Everything below touches @BindView fields, so they must already be bound once
        // super.onCreate returns.
        super.onCreate(savedInstanceState);
        setTitle(R.string.addpoint_title);
        // The registration is paired with the unregister in onDestroy. Until then, change()
        // receives every String posted on the default bus.
        EventBus.getDefault().register(this);
        maxListHeight = Util.dip2px(this, 270);
        // Without this extra, supplierInfo stays null, and the add button then builds its JSON but
        // sends nothing.
        supplierInfo = (SupplierBasicInfo) getIntentExtras().getParcelable("basicInfo");
        // pointGroups is still empty here, so the count is 0 and both buttons start disabled.
        updateSummary();
        // The listener is added once and runs on every layout pass for the life of the activity.
        // It reads the activity's heightLimitApplied flag, which is reset each time the panel
        // opens.
        llSelectedListLayout.getViewTreeObserver().addOnGlobalLayoutListener(new OnViewGlobalLayoutListener(llSelectedListLayout, maxListHeight));
        // Stays GONE until the see button is first pressed.
        llSelectedListLayout.setVisibility(View.GONE);
        // No reference is kept here. presenter is only stored when setPresenter is called, and
        // that call also starts loadPoints.
        new AddPointPresenter(this, this);
    }

    /**
     * Caps the panel's height in two passes. Example with a cap of 540 and content 800 tall: pass
     * one resets to wrap content. Pass two sees 800 ≥ 540, sets 540 and requests layout. Pass
     * three sees 540 ≥ 540 and params already 540, so it stops. With content 300 tall, pass two
     * just leaves wrap content.
     */
    public class OnViewGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        private View targetView;
        /**
         * The 500 default is always overwritten by the constructor.
         */
        private int maxHeight = 500;

        public OnViewGlobalLayoutListener(View targetView, int maxHeight) {
            this.targetView = targetView;
            this.maxHeight = maxHeight;
        }

        @Override
        public void onGlobalLayout() {
            // Changing LayoutParams alone does not start a new layout, so the first pass after
            // opening resets the height to wrap content and requests one. That layout runs after
            // this callback and measures the new content.
            if (!heightLimitApplied) {
                heightLimitApplied = true;
                targetView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                targetView.requestLayout();
                return;
            }

            if (targetView.getHeight() >= maxHeight) {
                // Checking the current params first prevents a loop. requestLayout triggers
                // another global layout, and without the check each pass would request yet another
                // one.
                if (targetView.getLayoutParams().height != maxHeight) {
                    targetView.getLayoutParams().height = maxHeight;
                    targetView.requestLayout();
                }
            } else {
                // Reached when the wrapped height is under the cap. No requestLayout is issued, so
                // this branch ends the chain of passes.
                targetView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 更新数量
     */
    public void updateSummary() {
        int count = 0;
        for (int i = 0; i < pointGroups.size(); i++) {
            for (int j = 0; j < pointGroups.get(i).getPointList().size(); j++) {
                if (pointGroups.get(i).getPointList().get(j).getCount() > 0)
                    count++;
            }
        }
        if (count > 0) {
            ivAddpointSee.setEnabled(true);
            tvAddpointCount.setText(String.format(getString(R.string.point_selected), count));
            tvAddpointCount.setTextColor(getResources().getColor(R.color.white));
            btAddpointAdd.setEnabled(true);
            btAddpointAdd.setTextColor(getResources().getColor(R.color.white));
        } else {
            ivAddpointSee.setEnabled(false);
            tvAddpointCount.setText(getString(R.string.select_add_point));
            tvAddpointCount.setTextColor(getResources().getColor(R.color.c_f5f5f9));
            btAddpointAdd.setEnabled(false);
            btAddpointAdd.setTextColor(getResources().getColor(R.color.c_C5C2C1));
        }
    }

    /**
     * 隐藏选中列表，通过改变y轴坐标
     *
     * @param duration
     */
    public void hideSelectedList(int duration) {
        if (selectedListCollapsed) {
            return;
        }
        llSelectedListLayout.animate().translationY(llSelectedListLayout.getHeight()).setDuration(duration).start();
        selectedListCollapsed = true;
    }


    @OnClick({ R.id.bt_addpoint_add, R.id.bt_addpoint_see})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_addpoint_add:
                List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
                for (int i = 0; i < pointGroups.size(); i++) {
                    for (int j = 0; j < pointGroups.get(i).getPointList().size(); j++) {
                        if (pointGroups.get(i).getPointList().get(j).getCount() > 0) {
                            AddPointListBean.PointListBean pointListBean = pointGroups.get(i).getPointList().get(j);
                            HashMap<String, Object> map = new HashMap<String, Object>();
                            map.put("point_base_id", pointListBean.getPointBaseId());
                            map.put("point_name", pointListBean.getStuffTypeName());
                            map.put("count", pointListBean.getCount());
                            list.add(map);
                        }
                    }
                }
                // The same JSON is serialized again for the request on the next line.
                DevUtil.d("addpoint", JSON.toJSONString(list));
                if(supplierInfo!=null)
                    presenter.addPoint(supplierInfo.getSupplierId(), JSON.toJSONString(list));
                break;
            case R.id.bt_addpoint_see:
                // Made VISIBLE before either branch, because the panel starts GONE and the slide
                // animations only move it.
                llSelectedListLayout.setVisibility(View.VISIBLE);
                if (selectedListCollapsed) {
                    llSelectedListParentLayout.setVisibility(View.VISIBLE);
                    showSelectedList();
                    // Cleared after the show starts, so the next global layout first remeasures
                    // the panel at wrap content before the cap is applied.
                    heightLimitApplied = false;
                } else {
                    llSelectedListParentLayout.setVisibility(View.GONE);
                    hideSelectedList(200);
                }
                // A group's leftCount is written only by change("leftcountchange") while that
                // group is clicked. A group whose counts were never changed keeps its loaded
                // leftCount.
                List<AddPointListBean> selectedGroups = new ArrayList<>();
                for (int i = 0; i < pointGroups.size(); i++) {
                    if (pointGroups.get(i).getLeftCount() > 0) {
                        selectedGroups.add(pointGroups.get(i));
                    }
                }
                // selectedAdapter exists only after setupAdapters. This button is enabled only by
                // updateSummary when the count is above zero, and that needs loaded data.
                selectedAdapter.setItems(selectedGroups);
                break;
            default:
        }
    }

    /**
     * 设置adapter
     */
    public void setupAdapters() {
        List<AddPointListBean.PointListBean> right = new ArrayList<>();
        List<AddPointListBean> selected = new ArrayList<>();
        leftAdapter = new ModelAdapter<>(this, pointGroups, AddPointActivity.LeftHolder.class);
        selectedAdapter = new ModelAdapter<>(this, selected, AddPointActivity.SelectedListHolder.class);
        rightAdapter = new ModelAdapter<>(this, right, AddPointActivity.RightHolder.class);
        listLeft.setAdapter(leftAdapter);
        listRight.setAdapter(rightAdapter);
        if (!pointGroups.isEmpty()) {
            pointGroups.get(0).setClicked(true);
            rightAdapter.setItems(pointGroups.get(0).getPointList());
        }
        listPointSelected.setAdapter(selectedAdapter);
    }

    /**
     * 显示选中列表，通过改变y轴坐标
     */
    public void showSelectedList() {
        if (!selectedListCollapsed) {
            return;
        }
        llSelectedListLayout.animate().translationY(0).setDuration(200).start();
        selectedListCollapsed = false;
    }

    /**
     * 点击事件收点
     */
    @OnClick(R.id.rl_selected_layout)
    public void onViewClicked() {
        llSelectedListParentLayout.setVisibility(View.GONE);
        hideSelectedList(200);
    }

    @Override
    public void setPresenter(@NonNull AddPointContract.Presenter presenter) {
        this.presenter = presenter;
        presenter.loadPoints();
    }

    @Override
    public void showPointList(boolean result, List<AddPointListBean> addPointListBeans) {
        if (result) {
            pointGroups = addPointListBeans;
            setupAdapters();
        }
    }

    /**
     * ThreadMode.MAIN delivers on the UI thread whatever thread posted. Any other String on the
     * bus matches no case and is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void change(String action) {
        switch (action) {
            /**
             * 更新右侧布局
             */
            case "adapterchange":
                // Stops at the first clicked group. LeftHolder clears all other flags before
                // setting one, so only one group is flagged.
                for (int i = 0; i < pointGroups.size(); i++) {
                    if (pointGroups.get(i).isClicked()) {
                        rightAdapter.setItems(pointGroups.get(i).getPointList());
                        break;
                    }
                }
                break;
            // Sums the quantities of the clicked group's points, unlike updateSummary, which
            // counts points. Example: counts 2, 0 and 3 give a badge of 5. Only the clicked group
            // is recomputed, because only its points can be changed from the right list.
            case "leftcountchange":
                //右侧每种分类的点位总数
                int count = 0;
                for (int i = 0; i < pointGroups.size(); i++) {
                    if (pointGroups.get(i).isClicked()) {
                        for (int j = 0; j < pointGroups.get(i).getPointList().size(); j++) {
                            if (pointGroups.get(i).getPointList().get(j).getCount() > 0) {
                                count = count + pointGroups.get(i).getPointList().get(j).getCount();
                            }
                        }
                        pointGroups.get(i).setLeftCount(count);
                    }
                }
                // Redraws the left badges from the new leftCount, then refreshes the bottom
                // summary and buttons.
                leftAdapter.notifyDataSetChanged();
                updateSummary();
                break;
        }
    }


    /**
     * Left row for one group. Clicking the name clears every group's flag, sets this one and
     * redraws the list. It then posts "adapterchange" so the right list switches to this group's
     * points. The badge is hidden when leftCount is 0.
     */
    @ItemViewId(value = R.layout.item_addpoint_left)
    static public class LeftHolder extends ModelAdapter.ViewHolder<AddPointListBean> {
        @BindView(R.id.tv_addpoint_item_left_type)
        TextView tvAddpointItemLeftType;
        @BindView(R.id.tv_addpoint_item_left_count)
        TextView tvAddpointItemLeftCount;
        @BindView(R.id.rl_addpoint_left_layout)
        RelativeLayout rlAddpointLeftLayout;

        @Override
        public void update(AddPointListBean data, ModelAdapter<AddPointListBean> adapter) {
            rlAddpointLeftLayout.setBackgroundColor(data.isClicked() ? adapter.getContext().getResources().getColor(R.color.white) : adapter.getContext().getResources().getColor(R.color.c_f5f5f5));
            tvAddpointItemLeftType.setTextColor(data.isClicked() ? adapter.getContext().getResources().getColor(R.color.c_6498fb) : adapter.getContext().getResources().getColor(R.color.c_666666));
            tvAddpointItemLeftType.setText(data.getPointPos());
            // The listener is set on every update because a reused row must act on its current
            // data, not the group it showed before.
            tvAddpointItemLeftType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < adapter.getItems().size(); i++) {
                        adapter.getItems().get(i).setClicked(false);
                    }
                    data.setClicked(true);
                    adapter.notifyDataSetChanged();
                    EventBus.getDefault().post("adapterchange");
                }
            });
            tvAddpointItemLeftCount.setVisibility(data.getLeftCount() > 0 ? View.VISIBLE : View.GONE);
            // Concatenating with "" makes this the CharSequence overload. setText(int) would treat
            // the number as a string resource id.
            tvAddpointItemLeftCount.setText(data.getLeftCount() + "");
        }
    }

    /**
     * Right row for one point, with image, name, size text and a +/- counter. The counter edits
     * the shared bean directly, updates its own views, and posts "leftcountchange" so the group
     * badge and summary follow. The right list itself is not redrawn.
     */
    @ItemViewId(value = R.layout.item_addpoint_right)
    static public class RightHolder extends ModelAdapter.ViewHolder<AddPointListBean.PointListBean> {
        @BindView(R.id.tv_addpoint_item_count_content)
        TextView tvAddpointItemCountContent;
        @BindView(R.id.iv_addpoint_item_right_photo)
        ImageView ivAddpointItemRightPhoto;
        @BindView(R.id.tv_addpoint_item_right_name)
        TextView tvAddpointItemRightName;
        @BindView(R.id.tv_addpoint_item_right_size_title)
        TextView tvAddpointItemRightSizeTitle;
        @BindView(R.id.tv_addpoint_item_right_size)
        TextView tvAddpointItemRightSize;
        @BindView(R.id.tv_addpoint_item_count_down)
        ImageView tvAddpointItemCountDown;
        @BindView(R.id.tv_addpoint_item_count_up)
        ImageView tvAddpointItemCountUp;
        @BindView(R.id.iv_addpoint_item_right_main_layout)
        ConstraintLayout ivAddpointItemRightMainLayout;
        @BindView(R.id.cb_addpoint_item_right_check)
        CheckBox cbAddpointItemRightCheck;
        @BindView(R.id.ll_addpoint_item_right_layout)
        RelativeLayout llAddpointItemRightLayout;

        @Override
        public void update(AddPointListBean.PointListBean data, ModelAdapter<AddPointListBean.PointListBean> adapter) {
            try {
                // The placeholder and error image are the same logo. The catch covers exceptions
                // thrown while the request is being built and falls back to that logo as well.
                Picasso.get().load(data.getStuffTypeImg()).placeholder(R.mipmap.ic_home_logo).error(R.mipmap.ic_home_logo).into(ivAddpointItemRightPhoto);
            } catch (Exception e) {
                ivAddpointItemRightPhoto.setImageDrawable(adapter.getContext().getResources().getDrawable(R.mipmap.ic_home_logo));
            }
            tvAddpointItemRightName.setText(data.getStuffTypeName());
            // When sizes are not fixed, the word 自定义 is appended once per entry. When they are
            // fixed, each entry becomes W*Hcm with a newline after every entry but the last.
            // Example: entries 60×90 and 120×180 give "60*90cm\n120*180cm". An empty list gives an
            // empty string.
            StringBuilder sizeStr = new StringBuilder();
            int size = data.getSize().getList().size();
            for (int i = 0; i < size; i++) {
                boolean isFixed = data.getSize().isIsFixed();
                PointSizeBean.SizeBean sizeBean = data.getSize().getList().get(i);
                if (!isFixed) {
                    sizeStr.append("自定义");
                } else {
                    if (size==1)
                        sizeStr.append(sizeBean.getWidth() + "*" + sizeBean.getHeight() + "cm");
                    else if(i==size-1)
                        sizeStr.append(sizeBean.getWidth() + "*" + sizeBean.getHeight() + "cm");
                    else if(i==0)
                        sizeStr.append(sizeBean.getWidth() + "*" + sizeBean.getHeight() + "cm\n");
                    else
                        sizeStr.append(sizeBean.getWidth() + "*" + sizeBean.getHeight() + "cm\n");
                }
            }
            // INVISIBLE rather than GONE keeps the space, so the up button does not shift when the
            // count drops to zero.
            if(data.getCount()==0){
                tvAddpointItemCountDown.setVisibility(View.INVISIBLE);
                tvAddpointItemCountContent.setVisibility(View.INVISIBLE);

            }else {
                tvAddpointItemCountDown.setVisibility(View.VISIBLE);
                tvAddpointItemCountContent.setVisibility(View.VISIBLE);
            }
            tvAddpointItemRightSize.setText(sizeStr.toString());
            // Only shows isChecked. Nothing in this holder changes it.
            cbAddpointItemRightCheck.setChecked(data.isChecked());
            tvAddpointItemCountContent.setText("" + data.getCount());
            ivAddpointItemRightPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter's context must be an Activity for this cast.
                    AddPointActivity.showPointDetail((Activity) adapter.getContext(), data);
                }
            });
            tvAddpointItemCountDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The count is floored at zero. Example: 1 becomes 0 and hides the controls;
                    // at 0 it stays 0 but still posts.
                    int count = Math.max(0,data.getCount()-1);
                    if(count==0){
                        tvAddpointItemCountDown.setVisibility(View.INVISIBLE);
                        tvAddpointItemCountContent.setVisibility(View.INVISIBLE);
                    }
                    // This bean is the same object held in pointGroups, so the totals recomputed
                    // by change() see the new count.
                    data.setCount(count);
                    tvAddpointItemCountContent.setText("" + data.getCount());
                    EventBus.getDefault().post("leftcountchange");
                }
            });
            tvAddpointItemCountUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The count has no upper bound. Showing the down button and the number covers
                    // the step up from zero.
                    int count = data.getCount();
                    tvAddpointItemCountDown.setVisibility(View.VISIBLE);
                    tvAddpointItemCountContent.setVisibility(View.VISIBLE);
                    data.setCount(count+1);
                    tvAddpointItemCountContent.setText("" + data.getCount());
                    EventBus.getDefault().post("leftcountchange");
                }
            });
        }
    }

    @ItemViewId(value = R.layout.item_addpoint_selected)
    static public class SelectedListHolder extends ModelAdapter.ViewHolder<AddPointListBean> {
        @BindView(R.id.bt_addpoint_item_left_type)
        TextView btAddpointItemLeftType;
        @BindView(R.id.fl_selected_point_layout)
        FlowLayout flSelectedPointLayout;

        @Override
        public void update(AddPointListBean data, ModelAdapter<AddPointListBean> adapter) {
            btAddpointItemLeftType.setText(data.getPointPos());
            // A reused row still holds the previous group's chips, so it is cleared before any are
            // added.
            flSelectedPointLayout.removeAllViews();
            for (int i = 0; i < data.getPointList().size(); i++) {
                if(data.getPointList().get(i).getCount()>0){
                    TextView textView = new TextView(adapter.getContext());
                    // setTextSize(float) uses sp units. The padding adds 20 dp of space to the
                    // right of each chip and 10 dp below it.
                    textView.setTextSize(14);
                    textView.setTextColor(adapter.getContext().getResources().getColor(R.color.c_666666));
                    textView.setPadding(0, 0, Util.dip2px(adapter.getContext(), 20), Util.dip2px(adapter.getContext(), 10));
                    textView.setText(data.getPointList().get(i).getStuffTypeName() + "×" + data.getPointList().get(i).getCount());
                    flSelectedPointLayout.addView(textView);
                }
            }
        }
    }
}
