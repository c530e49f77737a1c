/*
 * Binds the nine views of a supplier result row to the holder's fields by id and clears them on
 * unbind. The constructor fails at the first id that is missing or bound to a view of the wrong
 * type. After unbind every field is null, so update must not run on that holder until it is bound
 * again.
 */
package com.rallevex.bdtool.mvp.search;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

import org.apmem.tools.layouts.FlowLayout;

public class NewSearchSupplierListHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run.
   */
  private NewSearchSupplierListHolder target;

  @UiThread
  public NewSearchSupplierListHolder_ViewBinding(NewSearchSupplierListHolder target, View source) {
    this.target = target;

    // Butter Knife throws if the id is absent or the view is not of the given class; the quoted
    // string names the field in that error.
    target.tvSupplierName = Utils.findRequiredViewAsType(source, R.id.tv_supplier_name, "field 'tvSupplierName'", TextView.class);
    target.tvSupplierTag = Utils.findRequiredViewAsType(source, R.id.tv_supplier_tag, "field 'tvSupplierTag'", TextView.class);
    target.tvSupplierIndustry = Utils.findRequiredViewAsType(source, R.id.tv_supplier_industry, "field 'tvSupplierIndustry'", TextView.class);
    target.tvSupplierGrade = Utils.findRequiredViewAsType(source, R.id.tv_supplier_grade, "field 'tvSupplierGrade'", TextView.class);
    target.tvSupplierDistance = Utils.findRequiredViewAsType(source, R.id.tv_supplier_distance, "field 'tvSupplierDistance'", TextView.class);
    target.tvSupplier7day = Utils.findRequiredViewAsType(source, R.id.tv_supplier_7day, "field 'tvSupplier7day'", TextView.class);
    target.tvSupplierAddress = Utils.findRequiredViewAsType(source, R.id.tv_supplier_address, "field 'tvSupplierAddress'", TextView.class);
    target.tvSupplierProperty = Utils.findRequiredViewAsType(source, R.id.tv_supplier_property, "field 'tvSupplierProperty'", TextView.class);
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tag_flow_layout, "field 'tagFlowLayout'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSearchSupplierListHolder target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeat call stop at the check above.
    this.target = null;

    target.tvSupplierName = null;
    target.tvSupplierTag = null;
    target.tvSupplierIndustry = null;
    target.tvSupplierGrade = null;
    target.tvSupplierDistance = null;
    target.tvSupplier7day = null;
    target.tvSupplierAddress = null;
    target.tvSupplierProperty = null;
    target.tagFlowLayout = null;
  }
}
