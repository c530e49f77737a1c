/*
 * Binds the appeal-detail activity's views from its layout and connects its two action buttons to
 * the activity's click handler. The constructor runs the base binding first and then looks up each
 * view by id. A missing or wrongly typed view fails at once, and the error message names the
 * field. The refuse and pass buttons are kept in fields so unbind can detach their listeners.
 * unbind undoes the work in reverse: it clears this class's fields, then hands off to the base
 * binding.
 */
package com.rallevex.bdtool.mvp.mainfunction.approve;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;
import com.rallevex.bdtool.view.StatusTagView;

public class AppealToApproveDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private AppealToApproveDetailActivity target;
  private View viewRefuse;
  private View viewPass;

  /**
   * Must run on the UI thread. Each lookup below throws if the id is absent from source, so a
   * layout that drops one of these views breaks the screen at bind time rather than later.
   */
  @UiThread
  public AppealToApproveDetailActivity_ViewBinding(final AppealToApproveDetailActivity target,
      View source) {
    // The base class binds its own views first; unbind mirrors this by calling super last.
    super(target, source);

    this.target = target;

    View view;
    target.statusTagView = Utils.findRequiredViewAsType(source, R.id.status_tag_view, "field 'statusTagView'", StatusTagView.class);
    target.tvAppealtoapproveBdname = Utils.findRequiredViewAsType(source, R.id.tv_appealtoapprove_bdname, "field 'tvAppealtoapproveBdname'", TextView.class);
    target.tvAppealtoapproveBdnumber = Utils.findRequiredViewAsType(source, R.id.tv_appealtoapprove_bdnumber, "field 'tvAppealtoapproveBdnumber'", TextView.class);
    target.tvAppealedPunchTime = Utils.findRequiredViewAsType(source, R.id.tv_appealed_punch_time, "field 'tvAppealedPunchTime'", TextView.class);
    target.tvAppealedPunchCardType = Utils.findRequiredViewAsType(source, R.id.tv_appealed_punch_card_type, "field 'tvAppealedPunchCardType'", TextView.class);
    target.tvAppealedPunchAddress = Utils.findRequiredViewAsType(source, R.id.tv_appealed_punch_address, "field 'tvAppealedPunchAddress'", TextView.class);
    target.tvAppealedAttendanceStatus = Utils.findRequiredViewAsType(source, R.id.tv_appealed_attendance_status, "field 'tvAppealedAttendanceStatus'", TextView.class);
    target.tvAppealedReason = Utils.findRequiredViewAsType(source, R.id.tv_appealed_reason, "field 'tvAppealedReason'", TextView.class);
    target.tvAppealedReasonContent = Utils.findRequiredViewAsType(source, R.id.tv_appealed_reason_content, "field 'tvAppealedReasonContent'", TextView.class);
    target.tvAppealedTime = Utils.findRequiredViewAsType(source, R.id.tv_appealed_time, "field 'tvAppealedTime'", TextView.class);
    target.tvAppealedTimeLeft = Utils.findRequiredViewAsType(source, R.id.tv_appealed_time_left, "field 'tvAppealedTimeLeft'", TextView.class);
    target.llVerifyFlow = Utils.findRequiredViewAsType(source, R.id.ll_verify_flow, "field 'llVerifyFlow'", LinearLayout.class);
    target.approveClickLayout = Utils.findRequiredViewAsType(source, R.id.lv_appealtoapprove_approve_clicklayout, "field 'approveClickLayout'", LinearLayout.class);
    // The refuse view is looked up once and used for both the field and the click listener, so the
    // description names both uses.
    view = Utils.findRequiredView(source, R.id.tv_appealtoapprove_refuse, "field 'tvAppealtoapproveRefuse' and method 'onViewClicked'");
    target.tvAppealtoapproveRefuse = Utils.castView(view, R.id.tv_appealtoapprove_refuse, "field 'tvAppealtoapproveRefuse'", TextView.class);
    viewRefuse = view;
    // The debouncing listener drops repeat clicks that follow right after an accepted one. Both
    // buttons call the same onViewClicked, which tells them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_appealtoapprove_pass, "field 'tvAppealtoapprovePass' and method 'onViewClicked'");
    target.tvAppealtoapprovePass = Utils.castView(view, R.id.tv_appealtoapprove_pass, "field 'tvAppealtoapprovePass'", TextView.class);
    viewPass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // photoLine is bound as a plain View, so no type check is made for it.
    target.photoLine = Utils.findRequiredView(source, R.id.photo_line, "field 'photoLine'");
    target.llPhoto = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'llPhoto'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AppealToApproveDetailActivity target = this.target;
    // A second unbind throws instead of doing nothing; target is cleared first, so any later call
    // hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the bound views.
    target.statusTagView = null;
    target.tvAppealtoapproveBdname = null;
    target.tvAppealtoapproveBdnumber = null;
    target.tvAppealedPunchTime = null;
    target.tvAppealedPunchCardType = null;
    target.tvAppealedPunchAddress = null;
    target.tvAppealedAttendanceStatus = null;
    target.tvAppealedReason = null;
    target.tvAppealedReasonContent = null;
    target.tvAppealedTime = null;
    target.tvAppealedTimeLeft = null;
    target.llVerifyFlow = null;
    target.approveClickLayout = null;
    target.tvAppealtoapproveRefuse = null;
    target.tvAppealtoapprovePass = null;
    target.photoLine = null;
    target.llPhoto = null;

    // The listeners are removed through the stored views, because the activity's fields were just
    // cleared; the stored views are then dropped too.
    viewRefuse.setOnClickListener(null);
    viewRefuse = null;
    viewPass.setOnClickListener(null);
    viewPass = null;

    // The base binding is unbound last, the reverse of the constructor's order.
    super.unbind();
  }
}
