/*
 * Fills the eight view fields of a LeaveNoteHolder from its item view and clears them again.
 * Unlike the activity bindings, it attaches no click listeners and has no base binding, so it
 * implements Unbinder directly. unbind works once and throws if called again.
 */
package com.rallevex.bdtool.mvp.mainfunction.application.leave;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class MyLeaveActivity$LeaveNoteHolder_ViewBinding implements Unbinder {
    private MyLeaveActivity.LeaveNoteHolder target;

    @UiThread
    public MyLeaveActivity$LeaveNoteHolder_ViewBinding(MyLeaveActivity.LeaveNoteHolder target,
                                                       View source) {
        this.target = target;

        // Each lookup throws if the item layout lacks the id or the view has another type, and the
        // message names the field. All eight views are required, including the two hint labels
        // that init rewrites.
        target.tvLeaveType = Utils.findRequiredViewAsType(source, R.id.tv_leave_type, "field 'tvLeaveType'", TextView.class);
        target.ivLeaveStatus = Utils.findRequiredViewAsType(source, R.id.iv_leave_status, "field 'ivLeaveStatus'", ImageView.class);
        target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tvApplyTime'", TextView.class);
        target.tvLeaveTime = Utils.findRequiredViewAsType(source, R.id.tv_leave_time, "field 'tvLeaveTime'", TextView.class);
        target.tvLeaveReason = Utils.findRequiredViewAsType(source, R.id.tv_leave_reason, "field 'tvLeaveReason'", TextView.class);
        target.ivLeaveCertificate = Utils.findRequiredViewAsType(source, R.id.iv_leave_certificate, "field 'ivLeaveCertificate'", ImageView.class);
        target.tvLeaveTimeHint = Utils.findRequiredViewAsType(source, R.id.tv_leave_time_hint, "field 'tvLeaveTimeHint'", TextView.class);
        target.tvLeaveReasonHint = Utils.findRequiredViewAsType(source, R.id.tv_leave_reason_hint, "field 'tvLeaveReasonHint'", TextView.class);
    }

    /**
     * Marked CallSuper, so any override must call this method for the fields to be cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        MyLeaveActivity.LeaveNoteHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // update and init dereference these fields, so they need a holder that is still bound.
        target.tvLeaveType = null;
        target.ivLeaveStatus = null;
        target.tvApplyTime = null;
        target.tvLeaveTime = null;
        target.tvLeaveReason = null;
        target.ivLeaveCertificate = null;
        target.tvLeaveTimeHint = null;
        target.tvLeaveReasonHint = null;
    }
}
