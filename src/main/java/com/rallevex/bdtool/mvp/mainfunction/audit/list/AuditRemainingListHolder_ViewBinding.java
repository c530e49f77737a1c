/*
 * Binds the seven view fields of AuditRemainingListHolder from a row view by id and expected type,
 * and nulls them again on unbind. No click listeners are attached here.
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

public class AuditRemainingListHolder_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private AuditRemainingListHolder target;

    @UiThread
    public AuditRemainingListHolder_ViewBinding(AuditRemainingListHolder target, View source) {
        this.target = target;

        // Each lookup throws with the field's description if the id is missing or the view has a
        // different type.
        target.tvAuditSupplierName = Utils.findRequiredViewAsType(source, R.id.tv_audit_supplier_name, "field 'tvAuditSupplierName'", TextView.class);
        target.ivQuestionMark = Utils.findRequiredViewAsType(source, R.id.iv_question_mark, "field 'ivQuestionMark'", ImageView.class);
        target.tvRemainingTime = Utils.findRequiredViewAsType(source, R.id.tv_remaining_time, "field 'tvRemainingTime'", TextView.class);
        target.tvAuditSupplierAddr = Utils.findRequiredViewAsType(source, R.id.tv_audit_supplier_addr, "field 'tvAuditSupplierAddr'", TextView.class);
        target.ivNameStatus = Utils.findRequiredViewAsType(source, R.id.iv_name_status, "field 'ivNameStatus'", ImageView.class);
        target.ivAddrStatus = Utils.findRequiredViewAsType(source, R.id.iv_addr_status, "field 'ivAddrStatus'", ImageView.class);
        target.ivIdStatus = Utils.findRequiredViewAsType(source, R.id.iv_id_status, "field 'ivIdStatus'", ImageView.class);
    }

    /**
     * Subclasses that override unbind must call this version.
     */
    @CallSuper
    @Override
    public void unbind() {
        AuditRemainingListHolder target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvAuditSupplierName = null;
        target.ivQuestionMark = null;
        target.tvRemainingTime = null;
        target.tvAuditSupplierAddr = null;
        target.ivNameStatus = null;
        target.ivAddrStatus = null;
        target.ivIdStatus = null;
    }
}
