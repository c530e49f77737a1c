/*
 * Binds eight views of YunFeiTiaoZhengAddActivity, including two TitleContainerView sections and a
 * root layout, on top of the views handled by the parent binding. The superclass constructor runs
 * first, and unbind clears this class's fields before calling the parent's unbind, so teardown
 * runs child then parent, the reverse of setup. A second unbind throws, since the activity
 * reference is nulled on the first call.
 */
package com.rallevex.bdtool.mvp.mainfunction.yunfeitiaozheng;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;
import com.rallevex.bdtool.view.form.TitleContainerView;

public class YunFeiTiaoZhengAddActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private YunFeiTiaoZhengAddActivity activity;

  @UiThread
  public YunFeiTiaoZhengAddActivity_ViewBinding(YunFeiTiaoZhengAddActivity activity, View source) {
    // Java requires the super call first, so the parent's views are bound before these.
    super(activity, source);

    this.activity = activity;

    activity.tvAddSupplier = Utils.findRequiredViewAsType(source, R.id.tv_add_supplier, "field 'tvAddSupplier'", TextView.class);
    activity.llSelectSupplierLayout = Utils.findRequiredViewAsType(source, R.id.ll_select_supplier_layout, "field 'llSelectSupplierLayout'", LinearLayout.class);
    activity.yunfeiAddSupplierLayout = Utils.findRequiredViewAsType(source, R.id.yunfei_add_supplier_layout, "field 'yunfeiAddSupplierLayout'", LinearLayout.class);
    activity.yunfeiAddSupplierSubmit = Utils.findRequiredViewAsType(source, R.id.yunfei_add_supplier_submit, "field 'yunfeiAddSupplierSubmit'", TextView.class);
    activity.addYunfeiTypeTips = Utils.findRequiredViewAsType(source, R.id.add_yunfei_type_tips, "field 'addYunfeiTypeTips'", TextView.class);
    activity.tcvOrder = Utils.findRequiredViewAsType(source, R.id.tcvOrder, "field 'tcvOrder'", TitleContainerView.class);
    activity.tcvWaybill = Utils.findRequiredViewAsType(source, R.id.tcvWaybill, "field 'tcvWaybill'", TitleContainerView.class);
    activity.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    YunFeiTiaoZhengAddActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.tvAddSupplier = null;
    activity.llSelectSupplierLayout = null;
    activity.yunfeiAddSupplierLayout = null;
    activity.yunfeiAddSupplierSubmit = null;
    activity.addYunfeiTypeTips = null;
    activity.tcvOrder = null;
    activity.tcvWaybill = null;
    activity.llRoot = null;

    // Called last so the parent clears its own bindings only after this class's fields are gone.
    // Leaving it out would keep the parent's views referenced.
    super.unbind();
  }
}
