/*
 * Binds the supplier list holder's ten view fields to views looked up by id under a source view,
 * and clears them again on unbind. The constructor fills every field. unbind may run once, after
 * which the target reference is dropped.
 */
package com.rallevex.bdtool.mvp.mainfunction.shangjiku;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import org.apmem.tools.layouts.FlowLayout;

public class SihaiSearchSupplierListHolder_ViewBinding implements Unbinder {
  private SihaiSearchSupplierListHolder target;

  @UiThread
  public SihaiSearchSupplierListHolder_ViewBinding(final SihaiSearchSupplierListHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view is of
    // another type, so a layout mismatch shows up at bind time.
    target.tvSupplierName = Utils.findRequiredViewAsType(source, R.id.tv_supplier_name, "field 'tvSupplierName'", TextView.class);
    target.tvSupplierGrade = Utils.findRequiredViewAsType(source, R.id.tv_supplier_grade, "field 'tvSupplierGrade'", TextView.class);
    target.tvSupplierTag = Utils.findRequiredViewAsType(source, R.id.tv_supplier_tag, "field 'tvSupplierTag'", TextView.class);
    target.tvSupplierIndustry = Utils.findRequiredViewAsType(source, R.id.tv_supplier_industry, "field 'tvSupplierIndustry'", TextView.class);
    target.tvSupplierAddress = Utils.findRequiredViewAsType(source, R.id.tv_supplier_address, "field 'tvSupplierAddress'", TextView.class);
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tag_flow_layout, "field 'tagFlowLayout'", FlowLayout.class);
    target.tvSupplierProperty = Utils.findRequiredViewAsType(source, R.id.tv_supplier_property, "field 'tvSupplierProperty'", TextView.class);
    target.tvSupplierDistance = Utils.findRequiredViewAsType(source, R.id.tv_supplier_distance, "field 'tvSupplierDistance'", TextView.class);
    target.tvSupplier7day = Utils.findRequiredViewAsType(source, R.id.tv_supplier_7day, "field 'tvSupplier7day'", TextView.class);
    target.sihaiGuanlianSupplier = Utils.findRequiredViewAsType(source, R.id.sihai_guanlian_supplier, "field 'sihaiGuanlianSupplier'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SihaiSearchSupplierListHolder target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so this binding no longer references
    // the holder.
    this.target = null;

    // Every field set in the constructor is nulled here; a field added to one list must be added
    // to the other.
    target.tvSupplierName = null;
    target.tvSupplierGrade = null;
    target.tvSupplierTag = null;
    target.tvSupplierIndustry = null;
    target.tvSupplierAddress = null;
    target.tagFlowLayout = null;
    target.tvSupplierProperty = null;
    target.tvSupplierDistance = null;
    target.tvSupplier7day = null;
    target.sihaiGuanlianSupplier = null;
  }
}
