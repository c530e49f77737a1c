/*
 * Connects the five TextView fields of OrderListViewHolder to views inside a row and detaches them
 * again. Each lookup fails at bind time if the id is missing or holds a view of another type.
 */
package com.rallevex.bdtool.mvp.maincustomer.order.list;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class OrderListViewHolder_ViewBinding implements Unbinder {
    private OrderListViewHolder target;

    @UiThread
    public OrderListViewHolder_ViewBinding(OrderListViewHolder target, View source) {
        this.target = target;

        // The quoted field name is the text used to describe a failed lookup.
        target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
        target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
        target.tvOrderPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_order_publish_time, "field 'tvOrderPublishTime'", TextView.class);
        target.tvSupplierName = Utils.findRequiredViewAsType(source, R.id.tv_supplier_name, "field 'tvSupplierName'", TextView.class);
        target.tvTargetAddr = Utils.findRequiredViewAsType(source, R.id.tv_target_addr, "field 'tvTargetAddr'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderListViewHolder target = this.target;
        // A second unbind throws, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are nulled.
        this.target = null;

        // Nulling the fields lets the holder drop its references to the row's views.
        target.tvOrderId = null;
        target.tvOrderStatus = null;
        target.tvOrderPublishTime = null;
        target.tvSupplierName = null;
        target.tvTargetAddr = null;
    }
}
