/*
 * Fills a first-order list row with the formatted notify time, supplier name, a prefixed order id
 * and the order status. update copies the order id and source into fields, so a tap on the row
 * content opens OrderDetailActivity for the bound order. The tap also sends getTodoOrderDetail
 * with the same id and source.
 */
package com.rallevex.bdtool.mvp.maintodo.firstorder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.NewFirstOrder;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.mvp.maincustomer.order.detail.OrderDetailActivity;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

@ItemViewId(R.layout.item_new_supplier_first_order_list)
public class NewFirstOrderListHolder extends ModelAdapter.ViewHolder<NewFirstOrder> {

    /**
     * Copied from the model on each bind, so a tap uses the item currently shown in this row.
     */
    private long orderId;
    /**
     * Only used as the second argument of getTodoOrderDetail.
     */
    private int sourceFrom;
    @BindView(R.id.tv_notify_time)
    TextView tvNotifyTime;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_order_name)
    TextView tvOrderName;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;

    /**
     * The row view's context, set in init and used to launch the order detail screen.
     */
    private Context context;

    @Override
    public void init(View view) {
        super.init(view);
        context = view.getContext();
    }

    @Override
    public void update(NewFirstOrder model, ModelAdapter<NewFirstOrder> adapter) {
        this.orderId = model.getOrderId();
        this.sourceFrom = model.getSourceFrom();
        tvNotifyTime.setText(model.getFormatTimeStr());
        String name = model.getSupplierName();
        tvName.setText(name);
        // Prefixes the numeric order id with a fixed label before display.
        String s = "订单编号：" + model.getOrderId();
        tvOrderName.setText(s);
        tvOrderStatus.setText(model.getOrderStatus());
    }

    @OnClick(R.id.ll_click_content)
    void clickContent() {
        // The detail screen receives only the order id. sourceFrom goes to the request below.
        context.startActivity(OrderDetailActivity.createIntent(context, orderId));
        // the response is not used
        BdApi.getRestClientV1().getTodoOrderDetail(orderId, sourceFrom).enqueue(new BdCallback() {
            @Override
            protected void showRequestError(Retrofit2Error retrofit2Error) {

            }

            @Override
            protected void onBusinessFailure(ResponseBody body) {

            }

            @Override
            protected void onBusinessSuccess(ResponseBody body) {

            }
        });
    }

}
