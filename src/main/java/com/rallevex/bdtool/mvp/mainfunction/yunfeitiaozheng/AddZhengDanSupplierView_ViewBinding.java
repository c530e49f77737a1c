/*
 * Connects an AddZhengDanSupplierView to its inflated layout. Each of the five annotated fields is
 * assigned the view found by ID in the source view, and findRequiredViewAsType throws if an ID is
 * missing or the view has the wrong type. No click listeners are attached here, because the card
 * wires its own clicks in setupView.
 */
package com.rallevex.bdtool.mvp.mainfunction.yunfeitiaozheng;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.view.form.TitleContainerView;

public class AddZhengDanSupplierView_ViewBinding implements Unbinder {
  private AddZhengDanSupplierView target;

  @UiThread
  public AddZhengDanSupplierView_ViewBinding(AddZhengDanSupplierView target, View source) {
    this.target = target;

    target.yunfeiAddSupplierName = Utils.findRequiredViewAsType(source, R.id.yunfei_add_supplier_name, "field 'yunfeiAddSupplierName'", TextView.class);
    target.yunfeiAddSupplierId = Utils.findRequiredViewAsType(source, R.id.yunfei_add_supplier_id, "field 'yunfeiAddSupplierId'", TextView.class);
    target.linearSupplier = Utils.findRequiredViewAsType(source, R.id.linear_supplier, "field 'linearSupplier'", LinearLayout.class);
    target.linearDakehu = Utils.findRequiredViewAsType(source, R.id.linear_dakehu, "field 'linearDakehu'", LinearLayout.class);
    target.yunfeiAddSupplierMainLayout = Utils.findRequiredViewAsType(source, R.id.yunfei_add_supplier_main_layout, "field 'yunfeiAddSupplierMainLayout'", TitleContainerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddZhengDanSupplierView target = this.target;
    // unbind can run only once. The target is cleared before the fields are nulled, so a second
    // call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yunfeiAddSupplierName = null;
    target.yunfeiAddSupplierId = null;
    target.linearSupplier = null;
    target.linearDakehu = null;
    target.yunfeiAddSupplierMainLayout = null;
  }
}
