/*
 * Shows one attendance record's work-on and work-off punches and lets the user file an appeal
 * against either one or revoke an appeal already filed. onCreate reads the record from the launch
 * intent and picks the starting side and title, and decides whether the side tabs are shown. It
 * then calls refreshAppealState and updateTabIndicator, and tab clicks repeat that pair. Network
 * work goes through the presenter: loading appeal detail, committing, revoking and checking leave
 * status, with results coming back in showAppealDetail, onAppealCommitted, onAppealRevoked and
 * onStatusChecked. appealType, reasonId, selectedLeaveId and attendanceStatus are shared state,
 * set by the bind methods and the reason picker and read when a commit is confirmed.
 */
package com.rallevex.bdtool.mvp.mainfunction.attendance.appeal;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.AppealDetail;
import com.rallevex.bdtool.entity.AttendanceRecord;
import com.rallevex.bdtool.utils.DialogUtils;
import com.rallevex.bdtool.view.StatusTagView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AppealActivity extends BaseToolbarActivity implements AppealContract.View {

    /**
     * Key under which createIntent stores the record and onCreate reads it back; both sides must
     * use this same key.
     */
    private static String extraRecordKey = "extra_sign_info";
    /**
     * Request code for the reason picker; onActivityResult ignores results arriving with any other
     * code.
     */
    private static int requestCodeReason = 0xA6;

    /**
     * The record travels as a parcelable extra, so onCreate reads it back with getParcelable.
     */
    public static Intent createIntent(Activity context, AttendanceRecord attendanceRecord) {
        Intent intent = new Intent(context, AppealActivity.class);
        intent.putExtra(extraRecordKey, attendanceRecord);
        return intent;
    }

    @BindView(R.id.rl_appeal_workon)
    RelativeLayout rlAppealWorkon;
    @BindView(R.id.tv_appeal_workon)
    TextView tvAppealWorkon;
    @BindView(R.id.rl_appeal_workoff)
    RelativeLayout rlAppealWorkoff;
    @BindView(R.id.tv_appeal_workoff)
    TextView tvAppealWorkoff;
    @BindView(R.id.view_appeal_indicator_workoff)
    View viewAppealIndicatorWorkoff;
    @BindView(R.id.view_appeal_indicator_workon)
    View viewAppealIndicatorWorkon;
    @BindView(R.id.tv_punch_time)
    TextView tvPunchTime;
    @BindView(R.id.tv_punch_card_type)
    TextView tvPunchCardType;
    @BindView(R.id.tv_punch_address)
    TextView tvPunchAddress;
    @BindView(R.id.tv_attendance_status)
    TextView tvAttendanceStatus;
    @BindView(R.id.lv_appeal_before)
    LinearLayout lvAppealBefore;
    @BindView(R.id.et_appeal_reason)
    EditText etAppealReason;
    @BindView(R.id.tv_appeal_update_status)
    TextView tvAppealUpdateStatus;
    @BindView(R.id.lv_appeal_update_layout)
    LinearLayout lvAppealUpdateLayout;
    @BindView(R.id.tv_appeal_commit)
    TextView tvAppealCommit;
    @BindView(R.id.lv_appeal_after)
    LinearLayout lvAppealAfter;
    @BindView(R.id.status_tag_view)
    StatusTagView statusTagView;
    @BindView(R.id.tv_appealed_punch_time)
    TextView tvAppealedPunchTime;
    @BindView(R.id.tv_appealed_punch_card_type)
    TextView tvAppealedPunchCardType;
    @BindView(R.id.tv_appealed_punch_address)
    TextView tvAppealedPunchAddress;
    @BindView(R.id.tv_appealed_attendance_status)
    TextView tvAppealedAttendanceStatus;
    @BindView(R.id.tv_appealed_reason)
    TextView tvAppealedReason;
    @BindView(R.id.tv_appealed_reason_content)
    TextView tvAppealedReasonContent;
    @BindView(R.id.tv_appealed_time)
    TextView tvAppealedTime;
    @BindView(R.id.tv_appealed_time_left)
    TextView tvAppealedTimeLeft;
    @BindView(R.id.ll_verify_flow)
    LinearLayout llVerifyFlow;
    @BindView(R.id.lv_worktype_title_layout)
    LinearLayout lvWorktypeTitleLayout;

    private AttendanceRecord attendanceRecord;

    /**
     * typeWorkOn and typeWorkOff are the two values of appealType and are also sent to
     * commitAppeal as the appeal side. appealType starts at -1, which matches neither, so
     * refreshAppealState does nothing until onCreate assigns a side.
     */
    private final int typeWorkOn = 1;
    private final int typeWorkOff = 0;
    /**
     * reasonId stays -1 until a reason is picked, and the bind methods enable commit only for a
     * positive id; selectedLeaveId of 0 means no leave is attached.
     */
    private int appealType = -1, selectedLeaveId = 0, reasonId = -1;
    /**
     * Set only through setPresenter; onCreate builds an AppealPresenter with this activity but
     * keeps no reference to it, so every presenter call depends on that setter having run.
     */
    private AppealContract.Presenter presenter;
    /**
     * Integer status of the side currently shown, taken from the record by the bind methods and
     * sent with a commit.
     */
    private int attendanceStatus = 0;

    @Override
    protected int contentView() {
        return R.layout.activity_appeal;
    }

    /**
     * Shows the editable form for the work-off punch and records this side in appealType and
     * attendanceStatus. The commit enable state is recomputed from reasonId, so a reason picked on
     * one tab still counts after switching tabs.
     */
    private void bindWorkOffView() {
        lvAppealBefore.setVisibility(View.VISIBLE);
        lvAppealAfter.setVisibility(View.GONE);
        tvAppealCommit.setVisibility(View.VISIBLE);
        tvAppealCommit.setText(R.string.appeal_commit);
        tvAppealCommit.setBackground(getResources().getDrawable(R.drawable.enable_6498fb_c9d9e2_solid));
        if (reasonId > 0) {
            tvAppealCommit.setEnabled(true);
        } else {
            tvAppealCommit.setEnabled(false);
        }
        // Punch time is the record date and the work-off time joined by one space.
        tvPunchTime.setText(attendanceRecord.getDate() + " " +
                attendanceRecord.getWorkOffTime());
        tvPunchCardType.setText(attendanceRecord.getWorkOffPunchStatus());
        tvPunchAddress.setText(attendanceRecord.getWorkOffPunchAddress());
        tvAttendanceStatus.setText(attendanceRecord.getWorkOffStatus());
        appealType = typeWorkOff;
        attendanceStatus = attendanceRecord.getWorkOffStatusInteger();
    }

    /**
     * Same as bindWorkOffView, but it reads the work-on fields and sets appealType to typeWorkOn.
     */
    private void bindWorkOnView() {
        lvAppealBefore.setVisibility(View.VISIBLE);
        lvAppealAfter.setVisibility(View.GONE);
        tvAppealCommit.setVisibility(View.VISIBLE);
        tvAppealCommit.setText(R.string.appeal_commit);
        tvAppealCommit.setBackground(getResources().getDrawable(R.drawable.enable_6498fb_c9d9e2_solid));
        if (reasonId > 0) {
            tvAppealCommit.setEnabled(true);
        } else {
            tvAppealCommit.setEnabled(false);
        }
        tvPunchTime.setText(attendanceRecord.getDate() + " " +
                attendanceRecord.getWorkOnTime());
        tvPunchCardType.setText(attendanceRecord.getWorkOnPunchStatus());
        tvPunchAddress.setText(attendanceRecord.getWorkOnPunchAddress());
        tvAttendanceStatus.setText(attendanceRecord.getWorkOnStatus());
        appealType = typeWorkOn;
        attendanceStatus = attendanceRecord.getWorkOnStatusInteger();
    }

    /**
     * For the current side, an appeal id of 0 means no appeal was filed, so the editable form is
     * bound. Any other id switches to the read-only panel and asks the presenter for the detail,
     * which arrives later in showAppealDetail.
     */
    public void refreshAppealState() {
        switch (appealType) {
            case typeWorkOn:
                if (attendanceRecord.getWorkOnAppealId() == 0) {
                    bindWorkOnView();
                } else {
                    // A positive id with an appeal status below 2 turns the commit button into a
                    // cancel button. A negative id, or a status of 2 or more, hides the button,
                    // but the detail is still loaded.
                    if (attendanceRecord.getWorkOnAppealId() > 0 && attendanceRecord.getWorkOnAppealStatus() < 2) {
                        tvAppealCommit.setVisibility(View.VISIBLE);
                        tvAppealCommit.setText(R.string.appeal_cancel);
                        tvAppealCommit.setBackground(null);
                        tvAppealCommit.setBackgroundColor(getResources().getColor(R.color.c_ff9738));
                        tvAppealCommit.setEnabled(true);
                    } else {
                        tvAppealCommit.setVisibility(View.GONE);
                    }
                    lvAppealBefore.setVisibility(View.GONE);
                    lvAppealAfter.setVisibility(View.VISIBLE);

                    presenter.loadAppealDetail(attendanceRecord.getWorkOnAppealId());
                }
                break;
            case typeWorkOff:
                if (attendanceRecord.getWorkOffAppealId() == 0) {
                    bindWorkOffView();
                } else {
                    if (attendanceRecord.getWorkOffAppealId() > 0 && attendanceRecord.getWorkOffAppealStatus() < 2) {
                        tvAppealCommit.setVisibility(View.VISIBLE);
                        tvAppealCommit.setText(R.string.appeal_cancel);
                        tvAppealCommit.setBackground(null);
                        tvAppealCommit.setBackgroundColor(getResources().getColor(R.color.c_ff9738));
                        tvAppealCommit.setEnabled(true);
                    } else {
                        tvAppealCommit.setVisibility(View.GONE);
                    }

                    lvAppealBefore.setVisibility(View.GONE);
                    lvAppealAfter.setVisibility(View.VISIBLE);

                    presenter.loadAppealDetail(attendanceRecord.getWorkOffAppealId());
                }
                break;
        }
    }

    /**
     * Only typeWorkOn highlights the work-on tab; every other value, including -1, highlights
     * work-off.
     */
    public void updateTabIndicator() {
        if (appealType == typeWorkOn) {
            tvAppealWorkon.setTextColor(getResources().getColor(R.color.c_6498fb));
            tvAppealWorkoff.setTextColor(getResources().getColor(R.color.text_gray_light));
            viewAppealIndicatorWorkon.setVisibility(View.VISIBLE);
            viewAppealIndicatorWorkoff.setVisibility(View.INVISIBLE);
        } else {
            tvAppealWorkon.setTextColor(getResources().getColor(R.color.text_gray_light));
            tvAppealWorkoff.setTextColor(getResources().getColor(R.color.c_6498fb));
            viewAppealIndicatorWorkon.setVisibility(View.INVISIBLE);
            viewAppealIndicatorWorkoff.setVisibility(View.VISIBLE);
        }
    }

    /**
     * presenter setter
     *
     * @param presenter
     */
    @Override
    public void setPresenter(@NonNull AppealContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The status flag is not used. The screen closes only when the check came from onBackPressed,
     * which passes true; the check made in onActivityResult passes false.
     */
    @Override
    public void onStatusChecked(boolean status, boolean isPressedBack) {
        if (isPressedBack) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result that carries data from the reason picker is handled.
        if (requestCode == requestCodeReason && resultCode == RESULT_OK && data != null) {
            // These extra keys must match the ones the picker writes; a missing id yields 0.
            reasonId = data.getIntExtra("resonid", 0);
            String reason = data.getStringExtra("resonname");
            // A leave attached by an earlier pick is sent for a status check before it is
            // replaced. isPressedBack is false here, so onStatusChecked leaves the screen open.
            if (selectedLeaveId != 0) {
                presenter.checkAppealStatus(selectedLeaveId, false);
            }
            selectedLeaveId = 0;

            // Only reason id 2 carries a leave id; picking any other reason leaves selectedLeaveId
            // at 0 after the reset above.
            if (reasonId == 2) {
                selectedLeaveId = data.getIntExtra("leaveid", 0);
            }
            tvAppealUpdateStatus.setText(reason);
            tvAppealUpdateStatus.setTextColor(getResources().getColor(R.color.c_333333));
            // Commit is enabled here for any returned reason, without the positive-id test the
            // bind methods use.
            tvAppealCommit.setEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {
        // With a leave attached, leaving waits for the presenter's check, and onStatusChecked then
        // finishes; otherwise back behaves as normal.
        if (selectedLeaveId > 0) {
            presenter.checkAppealStatus(selectedLeaveId, true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A record missing from the intent ends the screen, and the return keeps the code below
        // from using a null record.
        attendanceRecord = getIntentExtras().getParcelable(extraRecordKey);
        if (attendanceRecord == null) {
            finish();
            return;
        }
        new AppealPresenter(this, this);
        // 上下班都可申诉且都未申诉
        if (attendanceRecord.isWorkOnAppeal() && attendanceRecord.getWorkOnAppealId() == 0
                && attendanceRecord.isWorkOffAppeal() && attendanceRecord.getWorkOffAppealId() == 0) {
            // Both sides are appealable and neither has an appeal: the tabs stay visible and the
            // screen starts on work-on.
            setTitle(getString(R.string.appeal_title));
            appealType = typeWorkOn;
        } else if ((attendanceRecord.getWorkOnAppealId() > 0 || attendanceRecord.isWorkOnAppeal())
                && attendanceRecord.getWorkOffAppealId() == 0 && !attendanceRecord.isWorkOffAppeal()) {
            // Only work-on is relevant, either already filed or appealable, and work-off is
            // neither: the tabs are hidden and the work-on title is used.
            lvWorktypeTitleLayout.setVisibility(View.GONE);
            setTitle(getString(R.string.appeal_title_on));
            appealType = typeWorkOn;
        } else if ((attendanceRecord.getWorkOffAppealId() > 0 || attendanceRecord.isWorkOffAppeal())
                && attendanceRecord.getWorkOnAppealId() == 0 && !attendanceRecord.isWorkOnAppeal()) {
            // Mirror of the previous branch with work-off as the only relevant side.
            appealType = typeWorkOff;
            lvWorktypeTitleLayout.setVisibility(View.GONE);
            setTitle(getString(R.string.appeal_title_off));
        } else {
            // Every other combination, for example both sides already filed, shows both tabs and
            // starts on work-on.
            appealType = typeWorkOn;
            setTitle(getString(R.string.appeal_title));
        }

        // refreshAppealState chooses the panel and button state for the side set above, and
        // updateTabIndicator then colours the tabs to match.
        refreshAppealState();
        updateTabIndicator();
        // The toolbar home item is routed through onBackPressed so that the pending leave check
        // also applies to it.
        getToolbar().setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (menuItem.getItemId() == android.R.id.home) {
                    onBackPressed();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    @OnClick({R.id.rl_appeal_workon, R.id.rl_appeal_workoff, R.id.tv_appeal_commit, R.id.lv_appeal_update_layout})
    public void onViewClicked(View v) {
        // A tab click sets the side, then re-renders it. The update row opens the reason picker
        // and passes the record date under "data".
        switch (v.getId()) {
            case R.id.rl_appeal_workon:
                appealType = typeWorkOn;
                updateTabIndicator();
                refreshAppealState();
                break;
            case R.id.rl_appeal_workoff:
                appealType = typeWorkOff;
                updateTabIndicator();
                refreshAppealState();
                break;
            case R.id.lv_appeal_update_layout:
                Intent intent = AppealUpdateActivity.newIntent(this);
                intent.putExtra("data", attendanceRecord.getDate());
                startActivityForResult(intent, requestCodeReason);
                break;
            case R.id.tv_appeal_commit:
                // The button's current label decides its action. If the label equals
                // appeal_commit, a confirmed click submits a new appeal; otherwise the button is
                // in cancel mode and revokes the appeal id of the current side.
                if (tvAppealCommit.getVisibility() == View.VISIBLE) {
                    if (tvAppealCommit.getText().toString().trim().equals(getString(R.string.appeal_commit))) {
                        DialogUtils.showConfirmMessage(this, getResources().getString(R.string.appeal_cofirm), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Hyphens are removed and the digits parsed, so a yyyy-MM-dd
                                // string becomes an eight-digit yyyyMMdd integer.
                                int curDate = Integer.valueOf(attendanceRecord.getDate().replaceAll("-", ""));
                                String appealContent = etAppealReason.getText().toString().trim();
                                presenter.commitAppeal(curDate, appealType, attendanceStatus, appealContent, reasonId, selectedLeaveId);
                            }
                        });
                    } else {
                        int id = 0;
                        if (appealType == typeWorkOn) {
                            id = attendanceRecord.getWorkOnAppealId();
                        } else {
                            id = attendanceRecord.getWorkOffAppealId();
                        }
                        // Copied into a final local so the anonymous listener can capture it.
                        final int appealId = id;
                        DialogUtils.showConfirmMessage(this, getResources().getString(R.string.appeal_cancel_confirm), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                presenter.revokeAppeal(appealId);
                            }
                        });
                    }
                }
                break;
        }
    }

    /**
     * Only a successful commit closes the screen; on failure the form stays as it is.
     */
    @Override
    public void onAppealCommitted(boolean isSuccess) {
        if (isSuccess) {
            finish();
        }
    }

    /**
     * Only a successful revoke closes the screen.
     */
    @Override
    public void onAppealRevoked(boolean isSuccess) {
        if (isSuccess) {
            finish();
        }
    }

    /**
     * Fills the read-only panel. An appeal status of 1 or less hides the status tag. Statuses 2
     * and 3 show it as tag statuses 3 and 4, and a higher status shows the tag without setting a
     * status.
     */
    @Override
    public void showAppealDetail(AppealDetail appealDetail) {
        if (appealDetail != null) {
            if (appealDetail.getAppealStatus() <= 1) {
                statusTagView.setVisibility(View.GONE);
            } else {
                statusTagView.setVisibility(View.VISIBLE);
                if (appealDetail.getAppealStatus() == 2) {
                    statusTagView.setStatus(3);
                }
                if (appealDetail.getAppealStatus() == 3) {
                    statusTagView.setStatus(4);
                }
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Punch time arrives as a string of epoch seconds and is multiplied by 1000 for
            // milliseconds, so 90 becomes 90000 ms; an empty value shows fixed placeholder text
            // instead.
            tvAppealedPunchTime.setText(TextUtils.isEmpty(appealDetail.getPunchTime()) ? "无" : sdf.format(new Long(Long.valueOf(appealDetail.getPunchTime()) * 1000)));
            tvAppealedPunchCardType.setText(appealDetail.getPunchStatus());
            tvAppealedPunchAddress.setText(appealDetail.getPunchAddress());
            tvAppealedAttendanceStatus.setText(appealDetail.getBeforeStatus());
            tvAppealedReason.setText(appealDetail.getAppealCause());
            tvAppealedReasonContent.setText(appealDetail.getAppealReason());
            tvAppealedTime.setText(sdf.format(new Date(appealDetail.getCreateTime() * 1000L)));
            // Hours since the appeal started: seconds elapsed divided by 3600 in float. For
            // example, 9000 s gives 2.5 h, which floors to 2, so 70 hours are shown as left. The
            // text is shown only while the appeal is pending and fewer than 72 whole hours have
            // passed.
            double hour = (System.currentTimeMillis() / 1000 - appealDetail.getAppealStartTime()) / 60f / 60f;
            if (72d > Math.floor(hour) && appealDetail.getAppealStatus() <= 1) {
                tvAppealedTimeLeft.setVisibility(View.VISIBLE);
                tvAppealedTimeLeft.setText(String.format(getResources().getString(R.string.appealed_time_left), 72d - Math.floor(hour)));
            } else {
                tvAppealedTimeLeft.setVisibility(View.GONE);
            }

            List<AppealDetail.AppealVerifyFlowBean> list = appealDetail.getAppealVerifyFlow();

            // Old rows are removed first, so loading the detail again, for example after switching
            // tabs, does not add duplicate rows.
            if (llVerifyFlow.getChildCount() > 0) {
                llVerifyFlow.removeAllViews();
            }
            for (AppealDetail.AppealVerifyFlowBean bean : list) {
                View view = View.inflate(this, R.layout.item_appeal_verify_flow, null);
                String roleName = bean.getRoleName();
                TextView tvRoleName = view.findViewById(R.id.tv_to_verify_role_name);
                tvRoleName.setText(roleName);
                ImageView ivStatus = view.findViewById(R.id.iv_status);
                ImageView ivFlowArrow = view.findViewById(R.id.iv_flow_arrow);

                // The last step of the flow has no arrow after it.
                if (list.indexOf(bean) == list.size() - 1) {
                    ivFlowArrow.setVisibility(View.GONE);
                }
                int status = bean.getVerifyStatus();
                // Statuses 0 and 1 get the grey pending style with no status icon. Status 2 keeps
                // the layout's own look, and status 3 gets the refuse icon.
                switch (status) {
                    case 0:
                    case 1:
                        ivStatus.setVisibility(View.GONE);
                        tvRoleName.setBackgroundResource(R.drawable.bg_f7f8f9_solid_round);
                        tvRoleName.setTextColor(getResources().getColor(R.color.c_999999));
                        ivFlowArrow.setImageResource(R.mipmap.ic_flow_arrow_disable);
                        break;
                    case 2:
                        break;
                    case 3:
                        ivStatus.setImageResource(R.mipmap.ic_refuse_orange);
                        break;
                }

                TextView tvRoleInfo = view.findViewById(R.id.tv_role_info);
                TextView tvVerifyInfo = view.findViewById(R.id.tv_verify_info);
                //角色+审核状态(0待审核 1审核中 2已通过 3已驳回)
                String statusStr = "";
                switch (bean.getVerifyStatus()) {
                    case 0:
                        statusStr = "待审核";
                        break;
                    case 1:
                        statusStr = "审核中";
                        break;
                    case 2:
                        statusStr = "已通过";
                        break;
                    case 3:
                        statusStr = "已驳回";
                        break;
                }
                // Role info is filled only when an approver name is present, and the verify text
                // row is shown only when there is text for it.
                if (!TextUtils.isEmpty(bean.getApprover())) {
                    tvRoleInfo.setText(bean.getApprover() + "：" + statusStr);
                }
                if (!TextUtils.isEmpty(bean.getVerifyInfo())) {
                    tvVerifyInfo.setVisibility(View.VISIBLE);
                    tvVerifyInfo.setText("理由：" + bean.getVerifyInfo());
                }
                llVerifyFlow.addView(view);
            }
        }
    }
}
