/*
 * Follows ButterKnife's Unbinder pattern for AddSupplierTimeAdjustmentView. The constructor finds
 * the view's name and shop-id text views and its title container in the given view, by id and
 * expected type, and assigns them to the view's fields. unbind sets them back to null.
 * ButterKnife.bind in the view's setupViews is what creates this binder.
 */
package com.rallevex.bdtool.mvp.mainfunction.timeadjustment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.view.form.TitleContainerView;

public class AddSupplierTimeAdjustmentView_ViewBinding implements Unbinder {
    private AddSupplierTimeAdjustmentView target;

    @UiThread
    public AddSupplierTimeAdjustmentView_ViewBinding(AddSupplierTimeAdjustmentView source, View target) {
        this.target = source;

        // As with the other lookups, this throws an IllegalStateException when the id is absent or
        // the view has a different type, so the layout must contain all three ids.
        source.timeAdjustmentAddSupplierName = Utils.findRequiredViewAsType(target, R.id.time_adjustment_add_supplier_name, "field 'timeAdjustmentAddSupplierName'", TextView.class);
        source.timeAdjustmentAddSupplierId = Utils.findRequiredViewAsType(target, R.id.time_adjustment_add_supplier_id, "field 'timeAdjustmentAddSupplierId'", TextView.class);
        source.timeAdjustmentAddSupplierMainLayout = Utils.findRequiredViewAsType(target, R.id.time_adjustment_add_supplier_main_layout, "field 'timeAdjustmentAddSupplierMainLayout'", TitleContainerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddSupplierTimeAdjustmentView target = this.target;
        // The target is cleared before the fields, so a repeated unbind throws instead of acting
        // on a released view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.timeAdjustmentAddSupplierName = null;
        target.timeAdjustmentAddSupplierId = null;
        target.timeAdjustmentAddSupplierMainLayout = null;
    }
}
