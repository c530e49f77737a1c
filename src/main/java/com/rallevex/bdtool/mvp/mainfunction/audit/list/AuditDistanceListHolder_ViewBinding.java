/*
 * Binds the six row views of AuditDistanceListHolder by id and clears them again on unbind. Unbind
 * may run only once: it nulls its target, so a second call throws IllegalStateException.
 */
package com.rallevex.bdtool.mvp.mainfunction.audit.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class AuditDistanceListHolder_ViewBinding implements Unbinder {
  private AuditDistanceListHolder target;

  @UiThread
  public AuditDistanceListHolder_ViewBinding(AuditDistanceListHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing from the row layout or the view has
    // another type. A layout change must therefore keep these ids and view types.
    target.tvAuditSupplierName = Utils.findRequiredViewAsType(source, R.id.tv_audit_supplier_name, "field 'tvAuditSupplierName'", TextView.class);
    target.tvAuditSupplierAddr = Utils.findRequiredViewAsType(source, R.id.tv_audit_supplier_addr, "field 'tvAuditSupplierAddr'", TextView.class);
    target.tvDistanceFromMe = Utils.findRequiredViewAsType(source, R.id.tv_distance_from_me, "field 'tvDistanceFromMe'", TextView.class);
    target.ivNameStatus = Utils.findRequiredViewAsType(source, R.id.iv_name_status, "field 'ivNameStatus'", ImageView.class);
    target.ivAddrStatus = Utils.findRequiredViewAsType(source, R.id.iv_addr_status, "field 'ivAddrStatus'", ImageView.class);
    target.ivIdStatus = Utils.findRequiredViewAsType(source, R.id.iv_id_status, "field 'ivIdStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuditDistanceListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind is caught by the check above.
    this.target = null;

    target.tvAuditSupplierName = null;
    target.tvAuditSupplierAddr = null;
    target.tvDistanceFromMe = null;
    target.ivNameStatus = null;
    target.ivAddrStatus = null;
    target.ivIdStatus = null;
  }
}
