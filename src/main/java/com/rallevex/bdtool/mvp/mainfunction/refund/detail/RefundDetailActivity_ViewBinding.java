/*
 * Connects RefundDetailActivity's annotated fields to views in its layout and wires the phone
 * click, following ButterKnife's binding contract. The constructor looks up each id in the source
 * view, casts it to the field's type and assigns it into the target. unbind later nulls every
 * field, removes the click listener, then lets the superclass unbind. The phone view is kept in
 * its own field only so that unbind can detach the listener.
 */
package com.rallevex.bdtool.mvp.mainfunction.refund.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;

public class RefundDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Cleared to null in unbind, so a second unbind sees null and throws.
   */
  private RefundDetailActivity target;

  /**
   * Held so unbind can remove the click listener after the target's tvPhone field has been nulled.
   */
  private View phoneView;

  @UiThread
  public RefundDetailActivity_ViewBinding(RefundDetailActivity target, View source) {
    // The superclass receives the same target and source before this class's own lookups.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // description names the field in that error message.
    target.tvIdName = Utils.findRequiredViewAsType(source, R.id.tv_id_name, "field 'tvIdName'", TextView.class);
    View view;
    // tv_phone is looked up once and cast separately because the same view serves both the field
    // and the click method; the description names both for errors.
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'clickPhone'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    phoneView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been
    // released, so a quick double tap calls clickPhone once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPhone();
      }
    });
    target.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'tvRefundReason'", TextView.class);
    target.tvRefundMethod = Utils.findRequiredViewAsType(source, R.id.tv_refund_method, "field 'tvRefundMethod'", TextView.class);
    target.tvAccountInfo = Utils.findRequiredViewAsType(source, R.id.tv_account_info, "field 'tvAccountInfo'", TextView.class);
    // Dividers are bound as plain View with no cast, matching their declared field type.
    target.dividerBankInfo = Utils.findRequiredView(source, R.id.divider_bank_info, "field 'dividerBankInfo'");
    target.tvBankInfo = Utils.findRequiredViewAsType(source, R.id.tv_bank_info, "field 'tvBankInfo'", TextView.class);
    target.llBankInfo = Utils.findRequiredViewAsType(source, R.id.ll_bank_info, "field 'llBankInfo'", LinearLayout.class);
    target.tvSubmitRs = Utils.findRequiredViewAsType(source, R.id.tv_submit_rs, "field 'tvSubmitRs'", TextView.class);
    target.tvCityManagerStatus = Utils.findRequiredViewAsType(source, R.id.tv_city_manager_status, "field 'tvCityManagerStatus'", TextView.class);
    target.ivCityManagerStatus = Utils.findRequiredViewAsType(source, R.id.iv_city_manager_status, "field 'ivCityManagerStatus'", ImageView.class);
    target.ivCityMangerFlowArrow = Utils.findRequiredViewAsType(source, R.id.iv_city_manager_flow_arrow, "field 'ivCityMangerFlowArrow'", ImageView.class);
    target.tvCityManagerRs = Utils.findRequiredViewAsType(source, R.id.tv_city_manager_rs, "field 'tvCityManagerRs'", TextView.class);
    target.tvSupplierConfirmStatus = Utils.findRequiredViewAsType(source, R.id.tv_supplier_confirm_status, "field 'tvSupplierConfirmStatus'", TextView.class);
    target.ivSupplierConfirmStatus = Utils.findRequiredViewAsType(source, R.id.iv_supplier_confirm_status, "field 'ivSupplierConfirmStatus'", ImageView.class);
    target.ivSupplierConfirmFlowArrow = Utils.findRequiredViewAsType(source, R.id.iv_supplier_confirm_flow_arrow, "field 'ivSupplierConfirmFlowArrow'", ImageView.class);
    target.tvSupplierConfirmRs = Utils.findRequiredViewAsType(source, R.id.tv_supplier_confirm_rs, "field 'tvSupplierConfirmRs'", TextView.class);
    target.tvPayMoneyStatus = Utils.findRequiredViewAsType(source, R.id.tv_pay_money_status, "field 'tvPayMoneyStatus'", TextView.class);
    target.ivPayMoneyStatus = Utils.findRequiredViewAsType(source, R.id.iv_pay_money_status, "field 'ivPayMoneyStatus'", ImageView.class);
    target.tvPayMoneyRs = Utils.findRequiredViewAsType(source, R.id.tv_pay_money_rs, "field 'tvPayMoneyRs'", TextView.class);
    target.dividerFailedReason = Utils.findRequiredView(source, R.id.divider_failed_reason, "field 'dividerFailedReason'");
    target.failedReasonTv = Utils.findRequiredViewAsType(source, R.id.tv_failed_reason, "field 'failedReasonTv'", TextView.class);
  }

  @Override
  public void unbind() {
    RefundDetailActivity target = this.target;
    // Guards against calling unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is nulled so the activity no longer holds the view tree; the activity must not
    // touch these fields after unbind.
    target.tvIdName = null;
    target.tvPhone = null;
    target.tvRefundReason = null;
    target.tvRefundMethod = null;
    target.tvAccountInfo = null;
    target.dividerBankInfo = null;
    target.tvBankInfo = null;
    target.llBankInfo = null;
    target.tvSubmitRs = null;
    target.tvCityManagerStatus = null;
    target.ivCityManagerStatus = null;
    target.ivCityMangerFlowArrow = null;
    target.tvCityManagerRs = null;
    target.tvSupplierConfirmStatus = null;
    target.ivSupplierConfirmStatus = null;
    target.ivSupplierConfirmFlowArrow = null;
    target.tvSupplierConfirmRs = null;
    target.tvPayMoneyStatus = null;
    target.ivPayMoneyStatus = null;
    target.tvPayMoneyRs = null;
    target.dividerFailedReason = null;
    target.failedReasonTv = null;

    // Uses the saved phoneView because target.tvPhone was just set to null.
    phoneView.setOnClickListener(null);
    phoneView = null;

    // The superclass unbind runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
