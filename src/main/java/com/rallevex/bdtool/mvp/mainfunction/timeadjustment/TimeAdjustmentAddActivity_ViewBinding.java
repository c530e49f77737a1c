/*
 * Butter Knife binding for the add screen. The constructor looks up each required view by ID,
 * assigns it to the activity's fields, and wires the add and submit views to the activity's two
 * click handlers through debouncing listeners. unbind reverses this once by nulling those fields
 * and detaching both listeners; calling it a second time throws.
 */
package com.rallevex.bdtool.mvp.mainfunction.timeadjustment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;
import com.rallevex.bdtool.view.form.InputView;
import com.rallevex.bdtool.view.form.MultiInputView;
import com.rallevex.bdtool.view.form.SingleMultiInputView;

public class TimeAdjustmentAddActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    /**
     * Non-null from construction until unbind. unbind treats null as the sign that bindings were
     * already cleared.
     */
    private TimeAdjustmentAddActivity target;

    /**
     * The two clickable views are kept here so unbind can still remove their listeners after the
     * activity's fields are nulled.
     */
    private View viewAddSupplier;
    private View viewSubmit;

    @UiThread
    public TimeAdjustmentAddActivity_ViewBinding(final TimeAdjustmentAddActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws when the ID is absent from the layout. The description string
        // names the field and the method that depend on it.
        view = Utils.findRequiredView(source, R.id.tv_time_adjustment_add_supplier, "field 'tvTimeAdjustmentAddSupplier' and method 'tvTimeAdjustmentAddSupplierOnclick'");
        target.tvTimeAdjustmentAddSupplier = Utils.castView(view, R.id.tv_time_adjustment_add_supplier, "field 'tvTimeAdjustmentAddSupplier'", TextView.class);
        viewAddSupplier = view;
        // The debouncing listener ignores further clicks until it re-enables itself on the main
        // thread, so a rapid double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvTimeAdjustmentAddSupplierOnclick();
            }
        });
        // findRequiredViewAsType also casts the view to the field's type and fails if the view has
        // a different class.
        target.llTimeAdjustmentAddSupplier = Utils.findRequiredViewAsType(source, R.id.ll_time_adjustment_add_supplier_layout, "field 'llTimeAdjustmentAddSupplier'", LinearLayout.class);
        target.llTimeAdjustmentSelectSupplierLayout = Utils.findRequiredViewAsType(source, R.id.ll__time_adjustment_select_supplier_layout, "field 'llTimeAdjustmentSelectSupplierLayout'", LinearLayout.class);
        target.tvTimeAdjustmentTips = Utils.findRequiredViewAsType(source, R.id.tv_time_adjustment_tips, "field 'tvTimeAdjustmentTips'", TextView.class);
        target.itvTimeAdjustmentAddSupplierDesc = Utils.findRequiredViewAsType(source, R.id.itv_time_adjustment_add_supplier_desc, "field 'itvTimeAdjustmentAddSupplierDesc'", InputView.class);
        target.mivTimeAdjustmentAddSupplierRule = Utils.findRequiredViewAsType(source, R.id.miv_time_adjustment_add_supplier_rule, "field 'mivTimeAdjustmentAddSupplierRule'", MultiInputView.class);
        target.stvStartTime = Utils.findRequiredViewAsType(source, R.id.stv_time_adjustment_add_supplier_start_time, "field 'stvStartTime'", SingleMultiInputView.class);
        target.stvEndTime = Utils.findRequiredViewAsType(source, R.id.stv_time_adjustment_add_supplier_end_time, "field 'stvEndTime'", SingleMultiInputView.class);
        view = Utils.findRequiredView(source, R.id.tv_time_adjustment_add_supplier_submit, "field 'tvTimeAdjustmentAddSupplierSubmit' and method 'tvTimeAdjustmentAddSupplierSubmitOnclick'");
        target.tvTimeAdjustmentAddSupplierSubmit = Utils.castView(view, R.id.tv_time_adjustment_add_supplier_submit, "field 'tvTimeAdjustmentAddSupplierSubmit'", TextView.class);
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvTimeAdjustmentAddSupplierSubmitOnclick();
            }
        });
    }

    @Override
    public void unbind() {
        TimeAdjustmentAddActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of touching
        // cleared fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTimeAdjustmentAddSupplier = null;
        target.llTimeAdjustmentAddSupplier = null;
        target.llTimeAdjustmentSelectSupplierLayout = null;
        target.tvTimeAdjustmentTips = null;
        target.itvTimeAdjustmentAddSupplierDesc = null;
        target.mivTimeAdjustmentAddSupplierRule = null;
        target.stvStartTime = null;
        target.stvEndTime = null;
        target.tvTimeAdjustmentAddSupplierSubmit = null;

        // Detaching the listeners stops these views from calling back into the activity after
        // unbind.
        viewAddSupplier.setOnClickListener(null);
        viewAddSupplier = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;

        // The base toolbar bindings are cleared last.
        super.unbind();
    }
}
