/*
 * Shows how many orders fall into each order status for one cargo type, with a title dropdown for
 * choosing the cargo type. loadData fetches the cargo types once on a worker, then fetches the
 * status counts for the selected type and passes them to the inherited list. After the first
 * successful load it builds the popup from the same cargoTypes list. Picking a popup row swaps
 * selectedCargoType and reloads. Tapping a status row opens the order list for that status and
 * cargo type.
 */
package com.rallevex.bdtool.mvp.mainfunction.orderflow;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.velvafen.mobile.library.utils.HttpAsyTask;
import com.velvafen.mobile.library.utils.UIUtil;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.CommonListActivity;
import com.rallevex.bdtool.entity.CargoType;
import com.rallevex.bdtool.entity.OrderCategory;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.mvp.mainfunction.orderflow.list.OrderFlowListActivity;
import com.rallevex.bdtool.trackutil.TrackUtils;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;
import com.pelbeza.commons.tools.Arrays;

import java.io.IOException;
import java.util.List;

import retrofit.RetrofitError;

public class OrderFlowActivity extends CommonListActivity {

    /**
     * Stays null until the first successful load, so clickTitle ignores taps that come before the
     * cargo types are known.
     */
    PopupWindow titlePopup;
    @BindView(R.id.tv_title)
    TextView titleTV;

    /**
     * Filled once in the background, with the "all" entry at index 0, and reused by the popup
     * adapter. Popup positions index straight into it.
     */
    List<CargoType> cargoTypes;
    ModelAdapter<CargoType> cargoTypeAdapter;
    /**
     * Read by the worker for the request id, by popup clicks, and by row clicks for tracking and
     * the next screen's title.
     */
    CargoType selectedCargoType;

    @ItemViewId(R.layout.item_customer_list)
    public static class OrderFlowHolder extends ModelAdapter.ViewHolder<OrderCategory> {

        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(R.id.tv_num)
        TextView tvNum;

        @Override
        public void update(OrderCategory model, ModelAdapter<OrderCategory> adapter) {
            tvName.setText(model.getOrderStatusName());
            tvNum.setText(String.valueOf(model.getOrderCount()));
        }
    }

    @Override
    public Class<? extends ModelAdapter.ViewHolder> getViewHolderClass() {
        return OrderFlowHolder.class;
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public void loadNextPage(int page) {

    }

    @Override
    public int getDividerHeight() {
        return 0;
    }

    @Override
    public void loadPage(int page) {
        // The page number is ignored. Every load fetches the whole category list, which onOk
        // applies as page 1.
        loadData();
    }

    @Override
    public void onItemClicked(Object object) {
        OrderCategory item = (OrderCategory) object;
        // Sends the selected cargo type's id and name and the tapped status and its name as
        // strings. The ids are turned into text by string concatenation.
        TrackUtils.saveConfigTrack(18400, "订单流页面", "" + selectedCargoType.getCargoTypeId(), selectedCargoType.getCargoTypeName(),
                item.getOrderStatus() + "", item.getOrderStatusName());
        // The next title joins the status name and the cargo type name: status "A" with cargo type
        // "B" gives "A(B)".
        startActivity(OrderFlowListActivity.createIntent(this, item.getOrderStatus(), item.getOrderStatusName() + "(" + selectedCargoType.getCargoTypeName() + ")", selectedCargoType.getCargoTypeId()));
    }

    @Override
    public String getEmptyText() {
        return "当前没有订单流数据";
    }

    @OnClick(R.id.tv_title)
    void clickTitle() {
        if (titlePopup == null) {
            return;
        }
        // The selected state marks the title while the popup is open. The popup's dismiss listener
        // clears it again.
        titleTV.setSelected(true);
        // The offsets are given in dp and turned into pixels, so the popup sits at the same place
        // on any screen density.
        titlePopup.showAsDropDown(titleTV, UIUtil.dip2pixel(this, -20f), UIUtil.dip2pixel(this, 18f));
    }

    @ItemViewId(R.layout.item_cargotype)
    public static class CargoTypeHolder extends ModelAdapter.ViewHolder<CargoType> {

        @BindView(R.id.tv_name)
        TextView nameTV;

        @Override
        public void update(CargoType model, ModelAdapter<CargoType> adapter) {
            nameTV.setText(model.getCargoTypeName());
        }
    }

    @Override
    protected int toolbarView() {
        return R.layout.toolbar_order_flow;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "all" option uses id 0. loadData later inserts this same object at index 0 of
        // cargoTypes, so that row and the first selection share one instance.
        selectedCargoType = new CargoType(0, getResources().getString(R.string.all_cagotype));
        titleTV.setText(selectedCargoType.getCargoTypeName());
    }

    PopupWindow createPopupWindow() {
        View view = View.inflate(getActivity(), R.layout.popup_orderflow, null);
        ListView lvPopup = (ListView) view.findViewById(R.id.lv_popup);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, outside-touchable and a background drawable together let a tap outside the
        // popup or the back key dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                titleTV.setSelected(false);
            }
        });
        // The adapter wraps cargoTypes itself, so it must already hold the fetched list. That is
        // why the popup is built only from onOk.
        cargoTypeAdapter = new ModelAdapter<>(this, cargoTypes, CargoTypeHolder.class);
        lvPopup.setAdapter(cargoTypeAdapter);
        lvPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list view has no header, so position indexes cargoTypes directly. Position 0
                // picks the "all" entry with id 0.
                selectedCargoType = cargoTypes.get(position);
                titleTV.setText(selectedCargoType.getCargoTypeName());
                loadData();
                popupWindow.dismiss();
            }
        });
        return popupWindow;
    }

    void loadData() {
        // The progress shown here ends through the list's own apply, failure or finish paths in
        // the callbacks below.
        progressOperation().showProgress();
        new HttpAsyTask<Void, Void>() {

            @Override
            protected ResponseBody workInBackground(Void... params) throws IOException {
                // Cargo types are fetched once; the "all" entry is kept at the top
                if (Arrays.isEmpty(cargoTypes)) {
                    ResponseBody body = BdApi.getRestClientV1().getCargoTypes().execute().body();
                    cargoTypes = body.getContentAsList(CargoType.class);
                    cargoTypes.add(0, selectedCargoType);
                }

                // Runs on every load, including the first, and uses whatever selectedCargoType
                // holds when the worker reaches this line.
                return BdApi.getRestClientV3().getOrderCategoryList(selectedCargoType.getCargoTypeId()).execute().body();
            }

            @Override
            protected void onError(RetrofitError e) {
                super.onError(e);
                // A transport error shows the load-failed state. A business failure below only
                // ends loading and keeps the current rows.
                showLoadFailed();
            }

            @Override
            public void onFailed(ResponseBody responseBody) {
                super.onFailed(responseBody);
                finishLoading();
            }

            @Override
            public void onOk(ResponseBody responseBody) {
                List<OrderCategory> orderCategories = responseBody.getContentAsList(OrderCategory.class);
                // Page 1 makes the inherited list treat this as a fresh set of rows rather than an
                // appended page.
                applyListData(orderCategories, 1);
                // The popup is created once. Later reloads reuse it, and its adapter still sees
                // the same cargoTypes list.
                if (titlePopup == null) {
                    titlePopup = createPopupWindow();
                }
            }
        }.exec();
    }
}
