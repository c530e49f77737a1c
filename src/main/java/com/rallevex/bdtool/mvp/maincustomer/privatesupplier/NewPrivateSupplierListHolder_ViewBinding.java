/*
 * Binds the twelve views of a supplier list row onto fields of NewPrivateSupplierListHolder and
 * clears them again. The constructor looks up each id under the source view and casts it to the
 * field's type. unbind then nulls the same fields and drops the holder reference. Construction
 * must come first, and unbind may run only once, because the cleared target reference is how a
 * second call is detected.
 */
package com.rallevex.bdtool.mvp.maincustomer.privatesupplier;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

import org.apmem.tools.layouts.FlowLayout;

public class NewPrivateSupplierListHolder_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the holder; it becomes null after unbind, which marks the
   * binding as cleared.
   */
  private NewPrivateSupplierListHolder target;

  @UiThread
  public NewPrivateSupplierListHolder_ViewBinding(NewPrivateSupplierListHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent under source or the
    // view is of another type, so the layout must contain all twelve ids.
    target.tvSupplierName = Utils.findRequiredViewAsType(source, R.id.tv_supplier_name, "field 'tvSupplierName'", TextView.class);
    target.tvSupplierTag = Utils.findRequiredViewAsType(source, R.id.tv_supplier_tag, "field 'tvSupplierTag'", TextView.class);
    target.tvSupplierIndustry = Utils.findRequiredViewAsType(source, R.id.tv_supplier_industry, "field 'tvSupplierIndustry'", TextView.class);
    target.tvSupplierGrade = Utils.findRequiredViewAsType(source, R.id.tv_supplier_grade, "field 'tvSupplierGrade'", TextView.class);
    target.tvSupplierDistance = Utils.findRequiredViewAsType(source, R.id.tv_supplier_distance, "field 'tvSupplierDistance'", TextView.class);
    target.tvSupplier7day = Utils.findRequiredViewAsType(source, R.id.tv_supplier_7day, "field 'tvSupplier7day'", TextView.class);
    target.tvSupplierAddress = Utils.findRequiredViewAsType(source, R.id.tv_supplier_address, "field 'tvSupplierAddress'", TextView.class);
    target.tvSupplierProperty = Utils.findRequiredViewAsType(source, R.id.tv_supplier_property, "field 'tvSupplierProperty'", TextView.class);
    // This is the only field that is not a TextView, so the view at this id must be a FlowLayout
    // from that library.
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tag_flow_layout, "field 'tagFlowLayout'", FlowLayout.class);
    target.riskLabelTv = Utils.findRequiredViewAsType(source, R.id.riskLabelTv, "field 'riskLabelTv'", TextView.class);
    target.cancelLabelTv = Utils.findRequiredViewAsType(source, R.id.cancelLabelTv, "field 'cancelLabelTv'", TextView.class);
    target.tvRepeatTime = Utils.findRequiredViewAsType(source, R.id.tvRepeatTime, "field 'tvRepeatTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPrivateSupplierListHolder target = this.target;
    // A second unbind reaches this point with target already null and throws rather than silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the holder outlive its views without keeping them reachable; the
    // list matches the constructor one for one.
    target.tvSupplierName = null;
    target.tvSupplierTag = null;
    target.tvSupplierIndustry = null;
    target.tvSupplierGrade = null;
    target.tvSupplierDistance = null;
    target.tvSupplier7day = null;
    target.tvSupplierAddress = null;
    target.tvSupplierProperty = null;
    target.tagFlowLayout = null;
    target.riskLabelTv = null;
    target.cancelLabelTv = null;
    target.tvRepeatTime = null;
  }
}
