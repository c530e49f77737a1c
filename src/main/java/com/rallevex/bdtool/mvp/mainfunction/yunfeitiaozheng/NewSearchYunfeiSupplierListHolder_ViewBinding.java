/*
 * Generated binding that assigns all twelve views of the supplier search row when constructed and
 * sets them back to null on unbind. The flow layout is looked up as the FlowLayout type so update
 * can add chips to it. The binding implements Unbinder itself, so there is no parent binding to
 * call, and a second unbind throws. Any id added to or removed from the holder must be mirrored
 * here and in the row layout, or construction fails.
 */
package com.rallevex.bdtool.mvp.mainfunction.yunfeitiaozheng;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

import org.apmem.tools.layouts.FlowLayout;

public class NewSearchYunfeiSupplierListHolder_ViewBinding implements Unbinder {
  private NewSearchYunfeiSupplierListHolder target;

  @UiThread
  public NewSearchYunfeiSupplierListHolder_ViewBinding(NewSearchYunfeiSupplierListHolder target,
      View source) {
    this.target = target;

    // Each call throws at bind time, not later in update, if the id is missing from the row layout
    // or its view has a different type.
    target.tvSupplierName = Utils.findRequiredViewAsType(source, R.id.tv_supplier_name, "field 'tvSupplierName'", TextView.class);
    target.tvSupplierTag = Utils.findRequiredViewAsType(source, R.id.tv_supplier_tag, "field 'tvSupplierTag'", TextView.class);
    target.tvSupplierIndustry = Utils.findRequiredViewAsType(source, R.id.tv_supplier_industry, "field 'tvSupplierIndustry'", TextView.class);
    target.tvSupplierGrade = Utils.findRequiredViewAsType(source, R.id.tv_supplier_grade, "field 'tvSupplierGrade'", TextView.class);
    target.tvSupplierProperty = Utils.findRequiredViewAsType(source, R.id.tv_supplier_property, "field 'tvSupplierProperty'", TextView.class);
    target.tvSupplierDistance = Utils.findRequiredViewAsType(source, R.id.tv_supplier_distance, "field 'tvSupplierDistance'", TextView.class);
    target.tvSupplier7day = Utils.findRequiredViewAsType(source, R.id.tv_supplier_7day, "field 'tvSupplier7day'", TextView.class);
    target.tvSupplierAddress = Utils.findRequiredViewAsType(source, R.id.tv_supplier_address, "field 'tvSupplierAddress'", TextView.class);
    // The tag container must be declared in the layout as this FlowLayout class for the typed
    // lookup to succeed.
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tag_flow_layout, "field 'tagFlowLayout'", FlowLayout.class);
    target.yufneiKaTips = Utils.findRequiredViewAsType(source, R.id.yufnei_ka_tips, "field 'yufneiKaTips'", TextView.class);
    target.tv28OrderCount = Utils.findRequiredViewAsType(source, R.id.tv28_orderCount, "field 'tv28OrderCount'", TextView.class);
    target.tvRepeatTime = Utils.findRequiredViewAsType(source, R.id.tvRepeatTime, "field 'tvRepeatTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSearchYunfeiSupplierListHolder target = this.target;
    // The target is cleared before its fields, so unbinding twice fails fast instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view drops the holder's references to the row's views once it is unbound.
    target.tvSupplierName = null;
    target.tvSupplierTag = null;
    target.tvSupplierIndustry = null;
    target.tvSupplierGrade = null;
    target.tvSupplierProperty = null;
    target.tvSupplierDistance = null;
    target.tvSupplier7day = null;
    target.tvSupplierAddress = null;
    target.tagFlowLayout = null;
    target.yufneiKaTips = null;
    target.tv28OrderCount = null;
    target.tvRepeatTime = null;
  }
}
