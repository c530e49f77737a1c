package com.rallevex.bdtool.mvp.mainfunction.audit.summary;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

/**
 * Binds the audit summary's rows and routes the commit and the three row clicks to the fragment.
 * unbind() detaches the click listeners after clearing the fields.
 */
public class OfflineAuditFragment_ViewBinding implements Unbinder {
  private OfflineAuditFragment target;

  private View commitView;

  private View supplierAddrAuditView;

  private View supplierIdCardView;

  private View supplierNameAuditView;

  @UiThread
  public OfflineAuditFragment_ViewBinding(final OfflineAuditFragment target, View source) {
    this.target = target;

    View view;
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'commitTv' and method 'onClickCommit'");
    target.commitTv = Utils.castView(view, R.id.tv_commit, "field 'commitTv'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCommit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_supplier_addr_audit, "field 'supplierAddrAuditTv' and method 'onClickSupplierAddrAudit'");
    target.supplierAddrAuditTv = Utils.castView(view, R.id.tv_supplier_addr_audit, "field 'supplierAddrAuditTv'", TextView.class);
    supplierAddrAuditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSupplierAddrAudit(p0);
      }
    });
    target.supplierAddrAuditStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_supplier_addr_audit_status, "field 'supplierAddrAuditStatusTv'", TextView.class);
    target.supplierAddrAuditInfoTv = Utils.findRequiredViewAsType(source, R.id.tv_supplier_addr_audit_info, "field 'supplierAddrAuditInfoTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_supplier_id_card, "field 'supplierIdCardTv' and method 'onClickSupplierIdCard'");
    target.supplierIdCardTv = Utils.castView(view, R.id.tv_supplier_id_card, "field 'supplierIdCardTv'", TextView.class);
    supplierIdCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSupplierIdCard(p0);
      }
    });
    target.supplierIdCardStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_supplier_id_card_status, "field 'supplierIdCardStatusTv'", TextView.class);
    target.supplierIdCardInfoTv = Utils.findRequiredViewAsType(source, R.id.tv_supplier_id_card_info, "field 'supplierIdCardInfoTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_supplier_name_audit, "field 'supplierNameAuditTv' and method 'onClickSupplierNameAudit'");
    target.supplierNameAuditTv = Utils.castView(view, R.id.tv_supplier_name_audit, "field 'supplierNameAuditTv'", TextView.class);
    supplierNameAuditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSupplierNameAudit(p0);
      }
    });
    target.supplierNameAuditStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_supplier_name_audit_status, "field 'supplierNameAuditStatusTv'", TextView.class);
    target.supplierNameAuditInfoTv = Utils.findRequiredViewAsType(source, R.id.tv_supplier_name_audit_info, "field 'supplierNameAuditInfoTv'", TextView.class);
    target.viewLoading = Utils.findRequiredViewAsType(source, R.id.view_loading, "field 'viewLoading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineAuditFragment target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLl = null;
    target.commitTv = null;
    target.supplierAddrAuditTv = null;
    target.supplierAddrAuditStatusTv = null;
    target.supplierAddrAuditInfoTv = null;
    target.supplierIdCardTv = null;
    target.supplierIdCardStatusTv = null;
    target.supplierIdCardInfoTv = null;
    target.supplierNameAuditTv = null;
    target.supplierNameAuditStatusTv = null;
    target.supplierNameAuditInfoTv = null;
    target.viewLoading = null;

    commitView.setOnClickListener(null);
    commitView = null;
    supplierAddrAuditView.setOnClickListener(null);
    supplierAddrAuditView = null;
    supplierIdCardView.setOnClickListener(null);
    supplierIdCardView = null;
    supplierNameAuditView.setOnClickListener(null);
    supplierNameAuditView = null;
  }
}
