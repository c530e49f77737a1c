/*
 * Pages through one customer's orders on top of CommonListActivity. onPrepareExtras reads the id
 * and type that newIntent packed. loadPage and loadNextPage both call loadOrders, which picks the
 * transporter or supplier endpoint by type. Each reply goes back through applyListData with the
 * server's totalPage.
 */
package com.rallevex.bdtool.mvp.maincustomer.order.list;

import android.app.Activity;
import android.content.Intent;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.CommonListActivity;
import com.rallevex.bdtool.entity.OrderInfo;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.mvp.maincustomer.order.detail.OrderDetailActivity;
import com.pelbeza.commons.adapter.ModelAdapter;

import java.util.List;

import retrofit2.Call;

/**
 * All orders of one customer, newest first, paged. type 1 lists a transporter's orders and type 2
 * a supplier's. A tap opens the order detail.
 */
public class OrderListActivity extends CommonListActivity {
    public static final int TYPE_TRANSPORTER = 1;
    /**
     * Any type other than TYPE_TRANSPORTER takes the supplier endpoint in loadOrders.
     */
    public static final int TYPE_SUPPLIER = 2;

    private long id;
    private int type;
    /** Orders created up to this time; fixed when the screen opens so the pages stay stable. */
    private long createTime;

    /**
     * The extra keys here must match those read in onPrepareExtras.
     */
    public static Intent newIntent(Activity activity, long id, int type) {
        Intent intent = new Intent(activity, OrderListActivity.class);
        intent.putExtra("extra_id", id);
        intent.putExtra("extra_type", type);
        return intent;
    }

    @Override
    public void onPrepareExtras() {
        id = getIntentExtras().getLong("extra_id");
        // With no type extra, the screen lists a supplier's orders.
        type = getIntentExtras().getInt("extra_type", TYPE_SUPPLIER);
        createTime = System.currentTimeMillis();
    }

    @Override
    public void loadPage(int page) {
        // Refresh and load-more send the same request; only the page number differs.
        loadOrders(page);
    }

    @Override
    public void loadNextPage(int page) {
        loadOrders(page);
    }

    private void loadOrders(int page) {
        // orderStatus 0: every status.
        Call<ResponseBody> call = type == TYPE_TRANSPORTER
                ? BdApi.getRestClientV1().listTransporterOrders(id, 0, createTime, page)
                : BdApi.getRestClientV1().listSupplierOrders(id, 0, createTime, page);
        // The callback is built with this activity, which BdCallback receives as its context.
        call.enqueue(new BdCallback(this) {
            @Override
            protected void onBusinessSuccess(ResponseBody body) {
                List<OrderInfo> orders = body.getContentChildsAs("orderInfos", OrderInfo.class);
                // The server's totalPage lets the base list decide whether more pages remain.
                applyListData(orders, body.getContentAsObject().optInt("totalPage"));
            }

            @Override
            protected void onBusinessFailure(ResponseBody body) {
                super.onBusinessFailure(body);
                // A business failure only stops the loading state and shows nothing further here.
                // A request error below also shows the load-failed state.
                finishLoading();
            }

            @Override
            protected void showRequestError(Retrofit2Error error) {
                super.showRequestError(error);
                showLoadFailed();
            }
        });
    }

    @Override
    public void onItemClicked(Object item) {
        // The cast holds because the adapter shows OrderInfo rows through OrderListViewHolder.
        startActivity(OrderDetailActivity.createIntent(this, ((OrderInfo) item).getOrderId()));
    }

    @Override
    public Class<? extends ModelAdapter.ViewHolder<OrderInfo>> getViewHolderClass() {
        return OrderListViewHolder.class;
    }

    @Override
    public int getTitleRes() {
        return R.string.see_all_order;
    }

    @Override
    public String getEmptyText() {
        return "暂无订单";
    }
}
