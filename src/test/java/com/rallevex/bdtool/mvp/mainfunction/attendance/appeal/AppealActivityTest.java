/*
 * Seeds one account, a December 2026 period filter and a record in that period with a late work-on
 * punch, plus two appeal reasons. openAppeal launches the attendance screen directly and taps its
 * first record, so each call opens the appeal screen for the record as it stands at that moment.
 * The single test sends an appeal, checks the stored row, then opens the same record again and
 * revokes it; the order matters, because the second open finds a pending appeal only after the
 * first one was stored.
 */
package com.rallevex.bdtool.mvp.mainfunction.attendance.appeal;

import static com.rallevex.bdtool.mvp.mainfunction.ApplyArea.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.mainfunction.ApplyArea;
import com.rallevex.bdtool.mvp.mainfunction.FunctionRun;
import com.rallevex.bdtool.mvp.mainfunction.attendance.AttendanceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Store;

/**
 * A late work-on punch is appealed from the attendance records with a picked reason, then
 * revoked. No class of the tree starts the attendance screen, so it is opened by its intent.
 */
@RunWith(RobolectricTestRunner.class)
public class AppealActivityTest {

    private AppRun run;
    private JSONObject record;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        Store.Account a = FunctionRun.seedUser(run);
        // The filter and the record share period 202612, which ties the record to the listed
        // period.
        ApplyArea.add(run.store, "attendanceFilters", "filterType", "period", "filterId", 202612, "filterName", "12月");
        record = ApplyArea.add(run.store, "attendanceRecords", "bdId", a.userId, "period", 202612, "status", 1,
                "date", "2026-12-14", "workOnTime", "09:40", "workOnStatus", "迟到", "workOnStatusInteger", 2,
                "workOnPunchStatus", "正常打卡", "workOnPunchAddress", "总部", "workOnAppeal", true,
                "workOffTime", "18:05", "workOffStatus", "正常", "workOffAppeal", false);
        ApplyArea.add(run.store, "appealReasons", "id", 1, "reasonName", "交通延误");
        // Ids 1 and 3 are not consecutive, so a stored reasonId of 3 shows that the picked row's
        // id was sent and not its position.
        ApplyArea.add(run.store, "appealReasons", "id", 3, "reasonName", "外出办公");
    }

    @After
    public void tearDown() {
        run.stop();
    }

    private AppealActivity openAppeal() {
        // Each call starts a new attendance screen, so the second open reads the record after the
        // appeal was sent.
        AttendanceActivity attendance = AppRun.launch(AttendanceActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), AttendanceActivity.class));
        ApplyArea.tapRow(attendance.findViewById(R.id.lv_attendance_record), 0);
        return AppRun.follow(attendance, AppealActivity.class);
    }

    @Test
    public void lateArrivalIsAppealedThenRevoked() {
        // Login happens before the first launch; openAppeal does not log in itself.
        ApplyArea.login();
        AppealActivity appeal = openAppeal();
        assertTrue(AppRun.visibleText(appeal).contains("迟到"));
        // no reason picked yet: nothing to send
        assertFalse(appeal.findViewById(R.id.tv_appeal_commit).isEnabled());

        click(appeal.findViewById(R.id.lv_appeal_update_layout));
        AppealUpdateActivity reasons = AppRun.follow(appeal, AppealUpdateActivity.class);
        // Row 1 is '外出办公', the reason with id 3.
        ApplyArea.tapRow((ListView) reasons.findViewById(R.id.list), 1);
        ApplyArea.returnResult(reasons, appeal);
        assertTrue(AppRun.visibleText(appeal).contains("外出办公"));

        ((EditText) appeal.findViewById(R.id.et_appeal_reason)).setText("上午在客户处");
        click(appeal.findViewById(R.id.tv_appeal_commit));
        ApplyArea.confirm();
        AppRun.waitUntil("the appeal sent", appeal::isFinishing);
        JSONObject stored = run.store.table("appeals").get(0);
        // The record's date '2026-12-14' is sent as the number 20261214.
        assertEquals(20261214, stored.getIntValue("appealDate"));
        assertEquals(1, stored.getIntValue("appealType"));
        assertEquals(3, stored.getIntValue("reasonId"));
        assertEquals("上午在客户处", stored.getString("appealReason"));

        // the record now opens the pending appeal, which can be revoked
        AppealActivity pending = openAppeal();
        AppRun.waitUntil("the appeal detail", () -> AppRun.visibleText(pending).contains("上午在客户处"));
        // On a record with a pending appeal the same commit button revokes it, after a confirm.
        click(pending.findViewById(R.id.tv_appeal_commit));
        ApplyArea.confirm();
        AppRun.waitUntil("the appeal revoked", pending::isFinishing);
        assertTrue(run.store.table("appeals").isEmpty());
        // Revoking removes the appeal row and sets the record's link back to 0.
        assertEquals(0, record.getIntValue("workOnAppealId"));
    }
}
