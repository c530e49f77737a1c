/*
 * Binds LeaveDetailActivity's views to its fields after the base toolbar bindings, and routes taps
 * on the delete and upload text views to the activity's onClickDelete and onClickUpload through
 * ButterKnife's debouncing listener. The constructor looks up each view by id in source, and
 * ButterKnife's required lookups throw if a view is missing or has the wrong type. unbind clears
 * every field, detaches both listeners and then calls the base unbind, and it may run only once
 * per binding.
 */
package com.rallevex.bdtool.mvp.mainfunction.application.leave.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;

public class LeaveDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Kept so unbind can reach the activity; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private LeaveDetailActivity target;

  /**
   * Kept apart from target.mDeleteTv so unbind can still detach the listener after the activity
   * fields have been nulled.
   */
  private View deleteView;

  private View uploadView;

  @UiThread
  public LeaveDetailActivity_ViewBinding(final LeaveDetailActivity target, View source) {
    // Base bindings run first, so the toolbar fields are filled before this class's own fields.
    super(target, source);

    this.target = target;

    View view;
    target.mDegradeInfoTv = Utils.findRequiredViewAsType(source, R.id.tv_degrade_info, "field 'mDegradeInfoTv'", TextView.class);
    target.mLeaveTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_leave_type, "field 'mLeaveTypeTv'", TextView.class);
    target.mLeaveStatusIv = Utils.findRequiredViewAsType(source, R.id.iv_leave_status, "field 'mLeaveStatusIv'", ImageView.class);
    target.mApplyTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'mApplyTimeTv'", TextView.class);
    target.mLeaveTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_leave_time, "field 'mLeaveTimeTv'", TextView.class);
    target.mLeaveReasonTv = Utils.findRequiredViewAsType(source, R.id.tv_leave_reason, "field 'mLeaveReasonTv'", TextView.class);
    target.mVerifyFlowLl = Utils.findRequiredViewAsType(source, R.id.ll_verify_flow, "field 'mVerifyFlowLl'", LinearLayout.class);
    // The view is fetched untyped once because the same instance is both cast into the field and
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mDeleteTv' and method 'onClickDelete'");
    target.mDeleteTv = Utils.castView(view, R.id.tv_delete, "field 'mDeleteTv'", TextView.class);
    deleteView = view;
    // The debouncing listener ignores further clicks until the current one has been posted, so a
    // fast double tap calls onClickDelete once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload, "field 'mUploadTv' and method 'onClickUpload'");
    target.mUploadTv = Utils.castView(view, R.id.tv_upload, "field 'mUploadTv'", TextView.class);
    uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickUpload();
      }
    });
    target.mLeaveProofHintTv = Utils.findRequiredViewAsType(source, R.id.tv_leave_proof_hint, "field 'mLeaveProofHintTv'", TextView.class);
    target.mPhotoLl = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'mPhotoLl'", LinearLayout.class);
    target.mLeaveTimeHintTv = Utils.findRequiredViewAsType(source, R.id.tv_leave_time_hint, "field 'mLeaveTimeHintTv'", TextView.class);
    target.mLeaveReasonHintTv = Utils.findRequiredViewAsType(source, R.id.tv_leave_reason_hint, "field 'mLeaveReasonHintTv'", TextView.class);
  }

  @Override
  public void unbind() {
    LeaveDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDegradeInfoTv = null;
    target.mLeaveTypeTv = null;
    target.mLeaveStatusIv = null;
    target.mApplyTimeTv = null;
    target.mLeaveTimeTv = null;
    target.mLeaveReasonTv = null;
    target.mVerifyFlowLl = null;
    target.mDeleteTv = null;
    target.mUploadTv = null;
    target.mLeaveProofHintTv = null;
    target.mPhotoLl = null;
    target.mLeaveTimeHintTv = null;
    target.mLeaveReasonHintTv = null;

    // Listeners are removed because the anonymous classes capture target, and the views would
    // otherwise keep the activity reachable.
    deleteView.setOnClickListener(null);
    deleteView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;

    // Base unbind runs last, the reverse of the constructor, where the base binding runs first.
    super.unbind();
  }
}
