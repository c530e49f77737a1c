/*
 * Binds the appeal screen's views from an inflated layout onto the fields of AppealActivity and
 * sends clicks on four of them to the activity's single onViewClicked handler. The constructor
 * looks up each view by id and fails at once if a required view is missing or has the wrong type.
 * It also keeps the four clickable views in its own fields so that unbind can later detach their
 * listeners. unbind clears the activity's fields and those listeners one time only, then hands
 * over to the base toolbar binding; a second call throws. The base class binds its views first and
 * is released last.
 */
package com.rallevex.bdtool.mvp.mainfunction.attendance.appeal;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;
import com.rallevex.bdtool.view.StatusTagView;

public class AppealActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    /**
     * Set to null by unbind, which is how a repeated unbind call is detected.
     */
    private AppealActivity target;
    /**
     * These four views are kept here as well as in the target's fields, because unbind clears the
     * target's fields before it removes their listeners.
     */
    private View workonView;
    private View workoffView;
    private View updateLayoutView;
    private View commitView;

    @UiThread
    public AppealActivity_ViewBinding(final AppealActivity target, View source) {
        // Lets the base toolbar binding resolve its own views before this class binds the screen's
        // views.
        super(target, source);

        this.target = target;

        target.lvWorktypeTitleLayout = Utils.findRequiredViewAsType(source, R.id.lv_worktype_title_layout, "field 'lvWorktypeTitleLayout'", LinearLayout.class);
        // A single local is reused for each clickable view: it is found once, cast for the target
        // field, stored here, and then given a listener.
        View view;
        // The description string only appears in the exception message when the id is absent from
        // source.
        view = Utils.findRequiredView(source, R.id.rl_appeal_workon, "field 'rlAppealWorkon' and method 'onViewClicked'");
        target.rlAppealWorkon = Utils.castView(view, R.id.rl_appeal_workon, "field 'rlAppealWorkon'", RelativeLayout.class);
        this.workonView = view;
        // Each listener calls the same target.onViewClicked with the tapped view, so the activity
        // has to tell the four views apart by their ids.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_appeal_workoff, "field 'rlAppealWorkoff' and method 'onViewClicked'");
        target.rlAppealWorkoff = Utils.castView(view, R.id.rl_appeal_workoff, "field 'rlAppealWorkoff'", RelativeLayout.class);
        this.workoffView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The two indicator views are bound as plain View, so no cast is checked.
        target.viewAppealIndicatorWorkon = Utils.findRequiredView(source, R.id.view_appeal_indicator_workon, "field 'viewAppealIndicatorWorkon'");
        target.viewAppealIndicatorWorkoff = Utils.findRequiredView(source, R.id.view_appeal_indicator_workoff, "field 'viewAppealIndicatorWorkoff'");
        target.lvAppealBefore = Utils.findRequiredViewAsType(source, R.id.lv_appeal_before, "field 'lvAppealBefore'", LinearLayout.class);
        target.tvPunchTime = Utils.findRequiredViewAsType(source, R.id.tv_punch_time, "field 'tvPunchTime'", TextView.class);
        target.tvPunchCardType = Utils.findRequiredViewAsType(source, R.id.tv_punch_card_type, "field 'tvPunchCardType'", TextView.class);
        target.tvPunchAddress = Utils.findRequiredViewAsType(source, R.id.tv_punch_address, "field 'tvPunchAddress'", TextView.class);
        target.tvAttendanceStatus = Utils.findRequiredViewAsType(source, R.id.tv_attendance_status, "field 'tvAttendanceStatus'", TextView.class);
        // The update layout is a third clickable view and uses the same handler as the work tabs.
        view = Utils.findRequiredView(source, R.id.lv_appeal_update_layout, "field 'lvAppealUpdateLayout' and method 'onViewClicked'");
        target.lvAppealUpdateLayout = Utils.castView(view, R.id.lv_appeal_update_layout, "field 'lvAppealUpdateLayout'", LinearLayout.class);
        this.updateLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The commit text view is the last of the four views wired to onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_appeal_commit, "field 'tvAppealCommit' and method 'onViewClicked'");
        target.tvAppealCommit = Utils.castView(view, R.id.tv_appeal_commit, "field 'tvAppealCommit'", TextView.class);
        this.commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvAppealWorkon = Utils.findRequiredViewAsType(source, R.id.tv_appeal_workon, "field 'tvAppealWorkon'", TextView.class);
        target.tvAppealWorkoff = Utils.findRequiredViewAsType(source, R.id.tv_appeal_workoff, "field 'tvAppealWorkoff'", TextView.class);
        target.tvAppealUpdateStatus = Utils.findRequiredViewAsType(source, R.id.tv_appeal_update_status, "field 'tvAppealUpdateStatus'", TextView.class);
        // etAppealReason is the only editable view bound here.
        target.etAppealReason = Utils.findRequiredViewAsType(source, R.id.et_appeal_reason, "field 'etAppealReason'", EditText.class);
        target.lvAppealAfter = Utils.findRequiredViewAsType(source, R.id.lv_appeal_after, "field 'lvAppealAfter'", LinearLayout.class);
        target.statusTagView = Utils.findRequiredViewAsType(source, R.id.status_tag_view, "field 'statusTagView'", StatusTagView.class);
        target.tvAppealedPunchTime = Utils.findRequiredViewAsType(source, R.id.tv_appealed_punch_time, "field 'tvAppealedPunchTime'", TextView.class);
        target.tvAppealedPunchCardType = Utils.findRequiredViewAsType(source, R.id.tv_appealed_punch_card_type, "field 'tvAppealedPunchCardType'", TextView.class);
        target.tvAppealedPunchAddress = Utils.findRequiredViewAsType(source, R.id.tv_appealed_punch_address, "field 'tvAppealedPunchAddress'", TextView.class);
        target.tvAppealedAttendanceStatus = Utils.findRequiredViewAsType(source, R.id.tv_appealed_attendance_status, "field 'tvAppealedAttendanceStatus'", TextView.class);
        target.tvAppealedReason = Utils.findRequiredViewAsType(source, R.id.tv_appealed_reason, "field 'tvAppealedReason'", TextView.class);
        target.tvAppealedReasonContent = Utils.findRequiredViewAsType(source, R.id.tv_appealed_reason_content, "field 'tvAppealedReasonContent'", TextView.class);
        target.tvAppealedTime = Utils.findRequiredViewAsType(source, R.id.tv_appealed_time, "field 'tvAppealedTime'", TextView.class);
        target.tvAppealedTimeLeft = Utils.findRequiredViewAsType(source, R.id.tv_appealed_time_left, "field 'tvAppealedTimeLeft'", TextView.class);
        // Binding stops at the first required view that is missing, so any fields after it stay
        // unset.
        target.llVerifyFlow = Utils.findRequiredViewAsType(source, R.id.ll_verify_flow, "field 'llVerifyFlow'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copies the target into a local before clearing the field, so the activity's fields can
        // still be nulled through it.
        AppealActivity target = this.target;
        // A second call fails here, before anything has been touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields removes the activity's references to the views, so the layout can
        // be freed while the activity object is still alive.
        target.lvWorktypeTitleLayout = null;
        target.rlAppealWorkon = null;
        target.rlAppealWorkoff = null;
        target.viewAppealIndicatorWorkon = null;
        target.viewAppealIndicatorWorkoff = null;
        target.lvAppealBefore = null;
        target.tvPunchTime = null;
        target.tvPunchCardType = null;
        target.tvPunchAddress = null;
        target.tvAttendanceStatus = null;
        target.lvAppealUpdateLayout = null;
        target.tvAppealCommit = null;
        target.tvAppealWorkon = null;
        target.tvAppealWorkoff = null;
        target.tvAppealUpdateStatus = null;
        target.etAppealReason = null;
        target.lvAppealAfter = null;
        target.statusTagView = null;
        target.tvAppealedPunchTime = null;
        target.tvAppealedPunchCardType = null;
        target.tvAppealedPunchAddress = null;
        target.tvAppealedAttendanceStatus = null;
        target.tvAppealedReason = null;
        target.tvAppealedReasonContent = null;
        target.tvAppealedTime = null;
        target.tvAppealedTimeLeft = null;
        target.llVerifyFlow = null;

        // The anonymous listeners capture the target, so removing them also stops the views from
        // keeping the activity reachable.
        this.workonView.setOnClickListener(null);
        this.workonView = null;
        this.workoffView.setOnClickListener(null);
        this.workoffView = null;
        this.updateLayoutView.setOnClickListener(null);
        this.updateLayoutView = null;
        this.commitView.setOnClickListener(null);
        this.commitView = null;

        // Runs last, so the base toolbar bindings are released after this screen's own bindings.
        super.unbind();
    }
}
