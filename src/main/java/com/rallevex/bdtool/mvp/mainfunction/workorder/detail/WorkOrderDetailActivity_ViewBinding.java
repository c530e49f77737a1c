/*
 * Connects WorkOrderDetailActivity's fields to views in its layout, wires two click handlers, and
 * undoes both in unbind. The constructor binds the base first, then assigns each typed view by id.
 * For tv_bottom_operation and tv_order_detail it installs DebouncingOnClickListener instances that
 * call clickBottomOperation and clickDetail. The clicked views are kept in fields so unbind can
 * detach their listeners. unbind clears the fields, removes the listeners and unbinds the base
 * last.
 */
package com.rallevex.bdtool.mvp.mainfunction.workorder.detail;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;
import com.rallevex.bdtool.view.TagBgView;

public class WorkOrderDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private WorkOrderDetailActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view; orderDetailView serves the same
   * purpose.
   */
  private View bottomOperationView;

  private View orderDetailView;

  @UiThread
  public WorkOrderDetailActivity_ViewBinding(final WorkOrderDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.viewTag1 = Utils.findRequiredViewAsType(source, R.id.view_tag_1, "field 'viewTag1'", TagBgView.class);
    target.viewTag2 = Utils.findRequiredViewAsType(source, R.id.view_tag_2, "field 'viewTag2'", TagBgView.class);
    target.tvLeftTime = Utils.findRequiredViewAsType(source, R.id.tv_left_time, "field 'tvLeftTime'", TextView.class);
    target.tvLeftTimeDesc = Utils.findRequiredViewAsType(source, R.id.tv_left_time_desc, "field 'tvLeftTimeDesc'", TextView.class);
    target.tvStation = Utils.findRequiredViewAsType(source, R.id.tv_station, "field 'tvStation'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvSupplierName = Utils.findRequiredViewAsType(source, R.id.tv_supplier_name, "field 'tvSupplierName'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llReply = Utils.findRequiredViewAsType(source, R.id.ll_reply, "field 'llReply'", LinearLayout.class);
    // Bound with findRequiredView and no cast, because the field's type is plain View.
    target.dividerEdtReply = Utils.findRequiredView(source, R.id.divider_edt_reply, "field 'dividerEdtReply'");
    target.edtReply = Utils.findRequiredViewAsType(source, R.id.edt_reply, "field 'edtReply'", EditText.class);
    target.llDealRs = Utils.findRequiredViewAsType(source, R.id.ll_deal_rs, "field 'llDealRs'", LinearLayout.class);
    // tv_bottom_operation is both a field and a click target, so it is looked up once as a View
    // and then cast into the field; the description names both for the error raised if it is
    // missing.
    view = Utils.findRequiredView(source, R.id.tv_bottom_operation, "field 'tvBottomOperation' and method 'clickBottomOperation'");
    target.tvBottomOperation = Utils.castView(view, R.id.tv_bottom_operation, "field 'tvBottomOperation'", TextView.class);
    bottomOperationView = view;
    // DebouncingOnClickListener ignores rapid repeated clicks before calling doClick, so a quick
    // double tap does not accept or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBottomOperation();
      }
    });
    // tv_order_detail has no field and is only a click target, so only its listener and the kept
    // view exist for it.
    view = Utils.findRequiredView(source, R.id.tv_order_detail, "method 'clickDetail'");
    orderDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickDetail();
      }
    });
  }

  @Override
  public void unbind() {
    WorkOrderDetailActivity target = this.target;
    // A repeat unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTag1 = null;
    target.viewTag2 = null;
    target.tvLeftTime = null;
    target.tvLeftTimeDesc = null;
    target.tvStation = null;
    target.tvDesc = null;
    target.tvType = null;
    target.tvSupplierName = null;
    target.tvOrderId = null;
    target.tvTime = null;
    target.llReply = null;
    target.dividerEdtReply = null;
    target.edtReply = null;
    target.llDealRs = null;
    target.tvBottomOperation = null;

    // The listeners capture target, so detaching them stops these views from reaching the activity
    // after unbind.
    bottomOperationView.setOnClickListener(null);
    bottomOperationView = null;
    orderDetailView.setOnClickListener(null);
    orderDetailView = null;

    // The base unbind runs last, reversing the constructor's order.
    super.unbind();
  }
}
