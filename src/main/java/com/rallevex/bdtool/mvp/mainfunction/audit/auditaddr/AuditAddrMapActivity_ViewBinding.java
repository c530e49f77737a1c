/*
 * Binds the audit-address map screen's layout views to fields of AuditAddrMapActivity and routes
 * their clicks to its handler methods, then undoes both in unbind. The constructor lets the parent
 * binding run first, then looks up each view by id as a required view, and gives each clickable
 * view a debouncing listener that calls the matching method on the activity. unbind clears the
 * activity's fields and detaches every listener before handing off to the parent. Calling unbind a
 * second time throws IllegalStateException.
 */
package com.rallevex.bdtool.mvp.mainfunction.audit.auditaddr;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseMapActivity_ViewBinding;

public class AuditAddrMapActivity_ViewBinding extends BaseMapActivity_ViewBinding {
  /**
   * Kept so unbind can clear the activity's fields; it is null once bindings have been cleared.
   */
  private AuditAddrMapActivity target;

  /**
   * Each of these view fields holds a clickable view only so unbind can later detach its listener.
   */
  private View viewCenter;

  private View viewRefuse;

  private View viewPass;

  private View viewConfirmModify;

  private View viewStartAudit;

  private View viewPhone;

  @UiThread
  public AuditAddrMapActivity_ViewBinding(final AuditAddrMapActivity target, View source) {
    // The parent binding runs first, so the shared map views are bound before this screen's own
    // views.
    super(target, source);

    this.target = target;

    target.supplierNameTv = Utils.findRequiredViewAsType(source, R.id.tv_supplier_name, "field 'supplierNameTv'", TextView.class);
    target.llDeliveryAddr = Utils.findRequiredView(source, R.id.ll_delivery_addr, "field 'llDeliveryAddr'");
    target.deliveryAddrTv = Utils.findRequiredViewAsType(source, R.id.tv_delivery_addr, "field 'deliveryAddrTv'", TextView.class);
    target.addrTipIv = Utils.findRequiredViewAsType(source, R.id.iv_addr_tip, "field 'addrTipIv'", ImageView.class);
    // Reused for every view that needs both a field and a click listener.
    View view;
    // Looked up as a plain View and then cast, because the same view serves as the field and as
    // the click source; the description names both so a lookup error points at each.
    view = Utils.findRequiredView(source, R.id.iv_center, "field 'centerIv' and method 'clickCenter'");
    target.centerIv = Utils.castView(view, R.id.iv_center, "field 'centerIv'", ImageView.class);
    viewCenter = view;
    // The debouncing listener drops clicks that follow too closely after one already handled, so a
    // quick double tap triggers the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCenter();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refuse, "field 'refuseTv' and method 'clickAuditRefuse'");
    target.refuseTv = Utils.castView(view, R.id.tv_refuse, "field 'refuseTv'", TextView.class);
    viewRefuse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAuditRefuse();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pass, "field 'passTv' and method 'clickPass'");
    target.passTv = Utils.castView(view, R.id.tv_pass, "field 'passTv'", TextView.class);
    viewPass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPass();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_modify, "field 'confirmModifyTv' and method 'clickConfirmModify'");
    target.confirmModifyTv = Utils.castView(view, R.id.tv_confirm_modify, "field 'confirmModifyTv'", TextView.class);
    viewConfirmModify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickConfirmModify();
      }
    });
    target.bottomOperationLl = Utils.findRequiredViewAsType(source, R.id.ll_bottom_operation, "field 'bottomOperationLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_start_audit, "field 'startAuditTv' and method 'onClickStartAudit'");
    target.startAuditTv = Utils.castView(view, R.id.tv_start_audit, "field 'startAuditTv'", TextView.class);
    viewStartAudit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickStartAudit();
      }
    });
    // Bound as the stub itself; inflating it is left to the activity.
    target.modifyAuditAddrViewStub = Utils.findRequiredViewAsType(source, R.id.stub_modify_audit_addr, "field 'modifyAuditAddrViewStub'", ViewStub.class);
    // The phone icon gets no field on the activity, only a click handler, so viewPhone is its only
    // reference here.
    view = Utils.findRequiredView(source, R.id.iv_phone, "method 'clickPhone'");
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPhone();
      }
    });
  }

  @Override
  public void unbind() {
    AuditAddrMapActivity target = this.target;
    // Guards against a second unbind, which would otherwise reach null listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.supplierNameTv = null;
    target.llDeliveryAddr = null;
    target.deliveryAddrTv = null;
    target.addrTipIv = null;
    target.centerIv = null;
    target.refuseTv = null;
    target.passTv = null;
    target.confirmModifyTv = null;
    target.bottomOperationLl = null;
    target.startAuditTv = null;
    target.modifyAuditAddrViewStub = null;

    // Detaching the anonymous listeners drops their references to the activity held by the views.
    viewCenter.setOnClickListener(null);
    viewCenter = null;
    viewRefuse.setOnClickListener(null);
    viewRefuse = null;
    viewPass.setOnClickListener(null);
    viewPass = null;
    viewConfirmModify.setOnClickListener(null);
    viewConfirmModify = null;
    viewStartAudit.setOnClickListener(null);
    viewStartAudit = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;

    // The parent clears its own bindings last, mirroring the constructor's order.
    super.unbind();
  }
}
