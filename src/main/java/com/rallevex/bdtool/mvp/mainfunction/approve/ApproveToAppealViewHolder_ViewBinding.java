/*
 * Binds the five views of one appeal row to an ApproveToAppealViewHolder and releases them again.
 * The constructor looks up each view by id in the row's root view and writes it into a holder
 * field. unbind nulls the same fields and drops its own reference to the holder, so the holder
 * stops referring to the row's views.
 */
package com.rallevex.bdtool.mvp.mainfunction.approve;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.view.StatusTagView;

/**
 * Binds one appeal row of item_fragment_appealtoapprove. unbind clears it, and a second unbind
 * throws.
 */
public class ApproveToAppealViewHolder_ViewBinding implements Unbinder {
  private ApproveToAppealViewHolder target;

  @UiThread
  public ApproveToAppealViewHolder_ViewBinding(ApproveToAppealViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the row layout or its view is not the
    // requested type, so the layout and these fields must stay in step.
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
    target.tvApproveAttendanceTime = Utils.findRequiredViewAsType(source, R.id.tv_approve_attendance_time, "field 'tvApproveAttendanceTime'", TextView.class);
    target.tvApproveAppealTime = Utils.findRequiredViewAsType(source, R.id.tv_approve_appeal_time, "field 'tvApproveAppealTime'", TextView.class);
    target.tvItemLefttime = Utils.findRequiredViewAsType(source, R.id.tv_item_lefttime, "field 'tvItemLefttime'", TextView.class);
    target.statusTagView = Utils.findRequiredViewAsType(source, R.id.status_tag_view, "field 'statusTagView'", StatusTagView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApproveToAppealViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemName = null;
    target.tvApproveAttendanceTime = null;
    target.tvApproveAppealTime = null;
    target.tvItemLefttime = null;
    target.statusTagView = null;
  }
}
