/*
 * Lists the user's leave or public errand records, with the type read from the launch intent and
 * defaulting to 0. The type lives in a static field that the title, loading, navigation and the
 * holder's labels all read, so it is re-read from the intent at creation, resume and result.
 * loadPage fetches every record in one request, builds each note's date text and hands the list to
 * the base list. A successful add or detail result triggers a refresh, and LeaveNoteHolder renders
 * each row.
 */
package com.rallevex.bdtool.mvp.mainfunction.application.leave;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;

import butterknife.BindView;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.CommonListActivity;
import com.rallevex.bdtool.entity.LeaveNote;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.mvp.mainfunction.application.leave.add.AddLeaveActivity;
import com.rallevex.bdtool.mvp.mainfunction.application.leave.detail.LeaveDetailActivity;
import com.rallevex.bdtool.utils.Utils;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

import java.util.List;

/**
 * 我的请假/公差记录
 */
public class MyLeaveActivity extends CommonListActivity {

    // 0 为请假，1 为公差
    private static int applyType;

    /**
     * Request codes 11 and 12 tell onActivityResult which screen returned; both lead to the same
     * refresh.
     */
    private final int addRequestCode = 11;

    private final int detailRequestCode = 12;

    public static Intent newIntent(Context context, int applyType) {
        Intent intent = new Intent(context, MyLeaveActivity.class);
        intent.putExtra("extra_apply_type", applyType);
        return intent;
    }

    @Override
    public void onItemClicked(Object o) {
        // The cast relies on the list holding the LeaveNote objects passed to applyListData; the
        // detail screen receives the record id and the current type.
        LeaveNote leaveNote = (LeaveNote) o;
        Intent intent = LeaveDetailActivity.newIntent(this, leaveNote.getId(), applyType);
        startActivityForResult(intent, detailRequestCode);
    }

    @Override
    public Class<? extends ModelAdapter.ViewHolder> getViewHolderClass() {
        return LeaveNoteHolder.class;
    }

    @Override
    public String getEmptyText() {
        return getString(R.string.no_leave_record);
    }

    @Override
    public void loadNextPage(int page) {

    }

    @Override
    public void loadPage(int page) {
        // The page argument is ignored: one request returns every record of the current type, and
        // the result is always applied as page 1.
        BdApi.getRestClientV1().listLeaveTab(applyType).enqueue(new BdCallback(this) {
            @Override
            protected void showRequestError(Retrofit2Error error) {
                // On a request error the base callback handles it first, then the list shows its
                // failed state; a business failure only calls finishLoading.
                super.showRequestError(error);
                MyLeaveActivity.this.showLoadFailed();
            }

            @Override
            protected void onBusinessFailure(ResponseBody response) {
                super.onBusinessFailure(response);
                MyLeaveActivity.this.finishLoading();
            }

            @Override
            protected void onBusinessSuccess(ResponseBody response) {
                List<LeaveNote> leaveNotes = response.getContentAsList(LeaveNote.class);
                for (LeaveNote leaveNote : leaveNotes) {
                    List<LeaveNote.LeaveTime> leaveTimes = leaveNote.getLeaveTime();
                    // Notes with no dates are skipped and keep whatever leaveTimeStr they already
                    // had.
                    if (leaveTimes.isEmpty()) {
                        continue;
                    }
                    // Joins the date descriptions with 、 and then appends the formatted total; for
                    // example, descriptions A and B with 1.5 days give A、B followed by
                    // formatDays(1.5).
                    StringBuilder leaveTimeStr = new StringBuilder(leaveTimes.get(0).getLeaveDateDesc());
                    for (int idx = 1; idx < leaveTimes.size(); idx++) {
                        leaveTimeStr.append("、").append(leaveTimes.get(idx).getLeaveDateDesc());
                    }
                    leaveTimeStr.append(Utils.formatDays(leaveNote.getTotalDays()));
                    leaveNote.setLeaveTimeStr(leaveTimeStr.toString());
                }
                MyLeaveActivity.this.applyListData(leaveNotes, 1);
            }
        });
    }

    @Override
    @StringRes
    public int getTitleRes() {
        // 0 picks the leave title, and any other value picks the public errand title.
        return applyType == 0 ? R.string.my_leave : R.string.my_public_errand;
    }

    @Override
    public void onPrepareExtras() {
        // The add button passes the current type so the new record matches this list; its result
        // comes back under addRequestCode.
        addActionBarText(getString(R.string.add), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent addIntent = AddLeaveActivity.createIntent(MyLeaveActivity.this, applyType);
                startActivityForResult(addIntent, addRequestCode);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The type is restored before the result code is checked, so it is reset even when the
        // other screen was cancelled.
        applyType = getIntent().getIntExtra("extra_apply_type", 0);
        if (RESULT_OK != resultCode) {
            return;
        }
        if (requestCode == addRequestCode || requestCode == detailRequestCode) {
            // Only a successful add or detail result refreshes the list; other request codes are
            // ignored.
            startRefresh();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This is set before super.onCreate so anything the base class calls during creation, such
        // as getTitleRes or loadPage, reads the requested type. Because the field is static, it is
        // set again whenever this list receives a result or resumes.
        applyType = getIntent().getIntExtra("extra_apply_type", 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        applyType = getIntent().getIntExtra("extra_apply_type", 0);
        super.onResume();
    }

    @ItemViewId(R.layout.item_my_leave_list)
    public static class LeaveNoteHolder extends ModelAdapter.ViewHolder<LeaveNote> {

        @BindView(R.id.tv_leave_type)
        TextView tvLeaveType;

        @BindView(R.id.iv_leave_status)
        ImageView ivLeaveStatus;

        @BindView(R.id.tv_apply_time)
        TextView tvApplyTime;

        @BindView(R.id.tv_leave_time)
        TextView tvLeaveTime;

        @BindView(R.id.tv_leave_reason)
        TextView tvLeaveReason;

        @BindView(R.id.iv_leave_certificate)
        ImageView ivLeaveCertificate;

        @BindView(R.id.tv_leave_time_hint)
        TextView tvLeaveTimeHint;

        @BindView(R.id.tv_leave_reason_hint)
        TextView tvLeaveReasonHint;

        @Override
        public void update(LeaveNote note, ModelAdapter<LeaveNote> adapter) {
            tvLeaveType.setText(note.getLeaveTypeName());
            // The certificate icon shows only when the flag is exactly 1.
            if (1 == note.getIsLackOfCertificate()) {
                ivLeaveCertificate.setVisibility(View.VISIBLE);
            } else {
                ivLeaveCertificate.setVisibility(View.GONE);
            }

            // Statuses 0 to 3 map to the pending, verifying, passed and refused icons; any other
            // value sets no image here.
            switch (note.getLeaveStatus()) {
                case 0:
                    ivLeaveStatus.setImageResource(R.mipmap.ic_leave_pending_approval);
                    break;
                case 1:
                    ivLeaveStatus.setImageResource(R.mipmap.ic_leave_verifying);
                    break;
                case 2:
                    ivLeaveStatus.setImageResource(R.mipmap.ic_leave_pass);
                    break;
                case 3:
                    ivLeaveStatus.setImageResource(R.mipmap.ic_leave_refuse);
                    break;
            }
            tvApplyTime.setText(note.getCreateTime());
            tvLeaveTime.setText(note.getLeaveTimeStr());
            tvLeaveReason.setText(note.getLeaveReason());
        }

        @Override
        public void init(View view) {
            super.init(view);
            // This reads the static type, so the labels follow whichever type was set last; for 1
            // the two hint labels use errand wording, otherwise they keep their current text.
            if (applyType == 1) {
                tvLeaveTimeHint.setText("公差时间：");
                tvLeaveReasonHint.setText("公差理由：");
            }
        }
    }
}
