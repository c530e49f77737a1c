/*
 * Wires the three views of one leave-type row into a SelectLeaveTypeActivity.LeaveTypeHolder by
 * looking them up by id in the row view, and clears those fields again in unbind. Construction
 * fails if the row layout lacks any of the ids, or if a text view has another type.
 */
package com.rallevex.bdtool.mvp.mainfunction.application.leave;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class SelectLeaveTypeActivity$LeaveTypeHolder_ViewBinding implements Unbinder {
  private SelectLeaveTypeActivity.LeaveTypeHolder target;

  @UiThread
  public SelectLeaveTypeActivity$LeaveTypeHolder_ViewBinding(
      SelectLeaveTypeActivity.LeaveTypeHolder target, View source) {
    this.target = target;

    target.tvLeaveType = Utils.findRequiredViewAsType(source, R.id.tv_leave_type, "field 'tvLeaveType'", TextView.class);
    target.tvNeedUploadCertificate = Utils.findRequiredViewAsType(source, R.id.tv_need_upload_certificate, "field 'tvNeedUploadCertificate'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectLeaveTypeActivity.LeaveTypeHolder target = this.target;
    // target doubles as the bound flag, so a second unbind finds it null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeaveType = null;
    target.tvNeedUploadCertificate = null;
    target.divider = null;
  }
}
