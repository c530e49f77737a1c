package com.rallevex.bdtool.mvp.maincustomer.order.list;

import android.widget.TextView;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.OrderInfo;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

/**
 * One order per row: id, status, creation time, supplier and delivery address. Used by the
 * customer order list, the order flow list and the order search.
 */
@ItemViewId(R.layout.item_order_list)
public class OrderListViewHolder extends ModelAdapter.ViewHolder<OrderInfo> {

    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_order_publish_time)
    TextView tvOrderPublishTime;
    @BindView(R.id.tv_supplier_name)
    TextView tvSupplierName;
    @BindView(R.id.tv_target_addr)
    TextView tvTargetAddr;

    @Override
    public void update(OrderInfo item, ModelAdapter<OrderInfo> adapter) {
        tvOrderId.setText("订单ID：" + item.getOrderId());
        tvOrderStatus.setText(statusText(item.getOrderStatusTag()));
        tvOrderPublishTime.setText(item.getCreateTime());
        tvSupplierName.setText(item.getSupplierName());
        tvTargetAddr.setText(item.getTargetAddress());
    }

    /**
     * The same tags as the order detail screen; an unknown tag shows nothing.
     */
    static String statusText(int orderStatusTag) {
        switch (orderStatusTag) {
            case 1:
                return "待接单";
            case 2:
                return "待取货";
            case 3:
                return "配送中";
            case 4:
                return "已完成";
            case 5:
                return "已取消";
            case 7:
                return "已过期";
            case 8:
                return "已指派";
            case 9:
                return "返还中";
            case 10:
                return "已返还";
            default:
                return "";
        }
    }
}
