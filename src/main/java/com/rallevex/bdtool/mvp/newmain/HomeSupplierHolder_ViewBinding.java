/*
 * Looks up the five views of one supplier ranking row in source and stores them on the holder, and
 * unbind clears them again. The required lookups throw when an id is missing from the row or has
 * another view type, so the layout and these fields must stay in step.
 */
package com.rallevex.bdtool.mvp.newmain;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

/**
 * Binds one ranking row of home_supplier_holder. unbind clears it, and a second unbind throws.
 */
public class HomeSupplierHolder_ViewBinding implements Unbinder {
    private HomeSupplierHolder target;

    @UiThread
    public HomeSupplierHolder_ViewBinding(HomeSupplierHolder target, View source) {
        this.target = target;

        target.ivHomeSupplierRank = Utils.findRequiredViewAsType(source, R.id.iv_home_supplier_rank, "field 'ivHomeSupplierRank'", ImageView.class);
        target.tvHomeSupplierName = Utils.findRequiredViewAsType(source, R.id.tv_home_supplier_name, "field 'tvHomeSupplierName'", TextView.class);
        target.tvHomeSupplierId = Utils.findRequiredViewAsType(source, R.id.tv_home_supplier_id, "field 'tvHomeSupplierId'", TextView.class);
        target.tvHomeSupplierData = Utils.findRequiredViewAsType(source, R.id.tv_home_supplier_data, "field 'tvHomeSupplierData'", TextView.class);
        // The divider is stored as a plain View, so no type is checked for it.
        target.vHomeSupplierLine = Utils.findRequiredView(source, R.id.v_home_supplier_line, "field 'vHomeSupplierLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeSupplierHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this.target before the fields is what makes a repeated unbind fail the null
        // check above.
        this.target = null;

        target.ivHomeSupplierRank = null;
        target.tvHomeSupplierName = null;
        target.tvHomeSupplierId = null;
        target.tvHomeSupplierData = null;
        target.vHomeSupplierLine = null;
    }
}
