/*
 * Wires the seven TextViews of one ranking row into the holder's fields from the row's view, and
 * releases them again in unbind. The constructor stores the target first and then looks up each
 * view, failing when a view is absent or has the wrong type. unbind nulls the stored target before
 * clearing the fields, so only the first call succeeds. Unlike the activity bindings, there is no
 * base binding to call.
 */
package com.rallevex.bdtool.mvp.mainfunction.ranking.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class RankDetailListHolder_ViewBinding implements Unbinder {
    private RankDetailListHolder target;

    @UiThread
    public RankDetailListHolder_ViewBinding(RankDetailListHolder target, View source) {
        // Storing the target is what makes a later unbind succeed once.
        this.target = target;
        target.tvSupplierName = Utils.findRequiredViewAsType(source, R.id.tv_supplier_name, "field 'tvSupplierName'", TextView.class);
        target.tvSupplierId = Utils.findRequiredViewAsType(source, R.id.tv_supplier_id, "field 'tvSupplierId'", TextView.class);
        target.tvDistanceFromMe = Utils.findRequiredViewAsType(source, R.id.tv_distance_from_me, "field 'tvDistanceFromMe'", TextView.class);
        target.tvSupplierOrdersDesc = Utils.findRequiredViewAsType(source, R.id.tv_supplier_orders_desc, "field 'tvSupplierOrdersDesc'", TextView.class);
        target.tvSupplierOrders = Utils.findRequiredViewAsType(source, R.id.tv_supplier_orders, "field 'tvSupplierOrders'", TextView.class);
        target.tvSupplierAddr = Utils.findRequiredViewAsType(source, R.id.tv_supplier_addr, "field 'tvSupplierAddr'", TextView.class);
        target.tvSupplierRank = Utils.findRequiredViewAsType(source, R.id.tv_supplier_rank, "field 'tvSupplierRank'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RankDetailListHolder target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any further unbind call is rejected.
        this.target = null;

        target.tvSupplierName = null;
        target.tvSupplierId = null;
        target.tvDistanceFromMe = null;
        target.tvSupplierOrdersDesc = null;
        target.tvSupplierOrders = null;
        target.tvSupplierAddr = null;
        target.tvSupplierRank = null;
    }
}
