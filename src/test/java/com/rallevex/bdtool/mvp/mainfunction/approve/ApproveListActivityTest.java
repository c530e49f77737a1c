/*
 * Seeds an approver account with function 14 and a second account whose late work-on punch has a
 * pending appeal; the attendance record links to the appeal row through workOnAppealId 7 and
 * appealId 7. openPendingAppeal walks from the '审批' cell through the appeal type list and the
 * pending list into the detail, checking the applicant's name and the punch time on the way. The
 * tests then act on the detail and compare the appeal and record rows in the store.
 */
package com.rallevex.bdtool.mvp.mainfunction.approve;

import static com.rallevex.bdtool.mvp.mainfunction.ApplyArea.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.mainfunction.ApplyArea;
import com.rallevex.bdtool.mvp.mainfunction.FunctionRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.Store;

/** "审批" lists a team member's pending attendance appeal; the approver passes it or must give a reason to refuse. */
@RunWith(RobolectricTestRunner.class)
public class ApproveListActivityTest {

    private AppRun run;
    /**
     * The stored appeal row itself, which the pass updates in place, so pendingAppealIsPassed
     * reads its status straight from this object.
     */
    private JSONObject appeal;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        FunctionRun.seedUser(run, 14);
        Store.Account bd = run.store.addUser("li@corp.example", "13800000002", "secret88", "李四");
        // Status 1 on both the record and the appeal is the pending state that the detail titles
        // '待审批'.
        ApplyArea.add(run.store, "attendanceRecords", "bdId", bd.userId, "period", 1, "date", "2026-12-14",
                "workOnTime", "09:40", "workOnStatus", "迟到", "workOnPunchAddress", "总部", "workOnAppeal", true,
                "workOnAppealId", 7, "workOnAppealStatus", 1);
        // appealDate holds the punch date as the number yyyyMMdd, 20261214 for 2026-12-14, and
        // createTime is in seconds, the current millis divided by 1000.
        appeal = ApplyArea.add(run.store, "appeals", "appealId", 7, "bdId", bd.userId, "appealDate", 20261214,
                "appealType", 1, "reasonId", 1, "reasonName", "交通延误", "appealReason", "地铁故障", "appealStatus", 1,
                "createTime", System.currentTimeMillis() / 1000);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    private AppealToApproveDetailActivity openPendingAppeal() {
        ApproveListActivity types = ApplyArea.open("审批", ApproveListActivity.class);
        AppRun.waitUntil("the appeal type", () -> AppRun.visibleText(types).contains("考勤申诉"));
        ApplyArea.tapRow((ListView) types.findViewById(R.id.list), 0);
        AppealToApproveActivity appeals = AppRun.follow(types, AppealToApproveActivity.class);
        ListView rows = appeals.findViewById(R.id.list);
        AppRun.waitUntil("the pending appeal", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        assertEquals("李四", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_item_name)).getText().toString());
        ApplyArea.tapRow(rows, 0);
        AppealToApproveDetailActivity detail = AppRun.follow(appeals, AppealToApproveDetailActivity.class);
        AppRun.waitUntil("the appeal detail", () -> AppRun.visibleText(detail).contains("地铁故障"));
        // The detail joins the record's date and workOnTime and adds seconds: '2026-12-14' and
        // '09:40' give '2026-12-14 09:40:00'.
        assertEquals("2026-12-14 09:40:00", ((TextView) detail.findViewById(R.id.tv_appealed_punch_time)).getText().toString());
        return detail;
    }

    @Test
    public void pendingAppealIsPassed() {
        AppealToApproveDetailActivity detail = openPendingAppeal();
        assertEquals("待审批", detail.getTitle().toString());
        click(detail.findViewById(R.id.tv_appealtoapprove_pass));
        AppRun.waitUntil("the appeal passed", () -> "已通过".contentEquals(detail.getTitle()));
        // Once the appeal is decided, the pass and refuse buttons are hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.lv_appealtoapprove_approve_clicklayout).getVisibility());
        assertEquals(2, appeal.getIntValue("appealStatus"));
        // Passing also moves the linked attendance record's appeal status to 2.
        assertEquals(2, run.store.table("attendanceRecords").get(0).getIntValue("workOnAppealStatus"));
    }

    @Test
    public void refusalWithoutReasonIsTurnedDown() {
        AppealToApproveDetailActivity detail = openPendingAppeal();
        click(detail.findViewById(R.id.tv_appealtoapprove_refuse));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The refusal dialog's positive button is pressed while its reason field is still empty.
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        AppRun.waitUntil("the refusal answer", () -> "请输入驳回理由".equals(AppRun.latestToastText()));
        // Status stays 1 and the buttons remain, so the appeal can still be decided.
        assertEquals(1, appeal.getIntValue("appealStatus"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.lv_appealtoapprove_approve_clicklayout).getVisibility());
    }
}
