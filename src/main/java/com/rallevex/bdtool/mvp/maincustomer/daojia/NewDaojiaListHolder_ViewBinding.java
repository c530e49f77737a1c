/*
 * Binds the nine views of one list row to the fields of a NewDaojiaListHolder and later clears
 * them. The constructor looks each view up by id inside the row's root view and checks its type;
 * ButterKnife's required lookup throws if an id is missing or the view has another type. unbind
 * reverses the work, and it may run only once per binding because it throws on a second call.
 */
package com.rallevex.bdtool.mvp.maincustomer.daojia;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class NewDaojiaListHolder_ViewBinding implements Unbinder {
    /**
     * Stays set from construction until unbind; unbind tests it for null to detect a repeated
     * call.
     */
    private NewDaojiaListHolder target;

    @UiThread
    public NewDaojiaListHolder_ViewBinding(NewDaojiaListHolder target, View source) {
        this.target = target;

        // The quoted field description only appears in the exception message when this id cannot
        // be found or cast.
        target.ivDaojiaIcon = Utils.findRequiredViewAsType(source, R.id.iv_daojia_icon, "field 'ivDaojiaIcon'", ImageView.class);
        target.tvSupplierName = Utils.findRequiredViewAsType(source, R.id.tv_supplier_name, "field 'tvSupplierName'", TextView.class);
        target.tvSupplierTag = Utils.findRequiredViewAsType(source, R.id.tv_supplier_tag, "field 'tvSupplierTag'", TextView.class);
        target.tvSupplierDistance = Utils.findRequiredViewAsType(source, R.id.tv_supplier_distance, "field 'tvSupplierDistance'", TextView.class);
        target.llSupplierLabelContainer = Utils.findRequiredViewAsType(source, R.id.ll_supplier_label_container, "field 'llSupplierLabelContainer'", LinearLayout.class);
        target.tvSupplier7day = Utils.findRequiredViewAsType(source, R.id.tv_supplier_7day, "field 'tvSupplier7day'", TextView.class);
        target.tvSupplierScore = Utils.findRequiredViewAsType(source, R.id.tv_supplier_score, "field 'tvSupplierScore'", TextView.class);
        target.llDaojiaInfoLayout = Utils.findRequiredViewAsType(source, R.id.ll_daojia_info_layout, "field 'llDaojiaInfoLayout'", LinearLayout.class);
        target.tvSupplierAddress = Utils.findRequiredViewAsType(source, R.id.tv_supplier_address, "field 'tvSupplierAddress'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewDaojiaListHolder target = this.target;
        // A second unbind fails here instead of silently clearing an already-cleared holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is nulled before the holder's views so the binding no longer points at the
        // holder once unbind returns.
        this.target = null;

        target.ivDaojiaIcon = null;
        target.tvSupplierName = null;
        target.tvSupplierTag = null;
        target.tvSupplierDistance = null;
        target.llSupplierLabelContainer = null;
        target.tvSupplier7day = null;
        target.tvSupplierScore = null;
        target.llDaojiaInfoLayout = null;
        target.tvSupplierAddress = null;
    }
}
