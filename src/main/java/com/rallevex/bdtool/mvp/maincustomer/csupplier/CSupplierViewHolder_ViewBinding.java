/*
 * Binds a supplier row's five views to a CSupplierViewHolder and clears them again. It implements
 * Unbinder directly and has no base binding to call, so the constructor and unbind deal only with
 * the holder's own fields.
 */
package com.rallevex.bdtool.mvp.maincustomer.csupplier;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.view.StatusTagView;

/**
 * Has no base binding, so every field it manages is set and cleared here.
 */
public class CSupplierViewHolder_ViewBinding implements Unbinder {
    private CSupplierViewHolder target;

    @UiThread
    public CSupplierViewHolder_ViewBinding(CSupplierViewHolder target, View source) {
        // Stored so that unbind can find the holder and detect a second call.
        this.target = target;

        // Each lookup is required, so a row layout without one of these ids fails when the binding
        // is created.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
        target.tvRegisterTime = Utils.findRequiredViewAsType(source, R.id.tv_register_time, "field 'tvRegisterTime'", TextView.class);
        target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tvOrderCount'", TextView.class);
        target.viewStatus = Utils.findRequiredViewAsType(source, R.id.status_tag_view, "field 'viewStatus'", StatusTagView.class);
    }

    /**
     * Subclasses that override unbind are expected to call this one as well.
     */
    @CallSuper
    @Override
    public void unbind() {
        CSupplierViewHolder target = this.target;
        // A null target means unbind already ran, so this call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvId = null;
        target.tvRegisterTime = null;
        target.tvOrderCount = null;
        target.viewStatus = null;
    }
}
