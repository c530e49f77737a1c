/*
 * Seeds one leave note per test, then walks from the home cell through the leave list into that
 * note's detail and checks what the detail shows and offers for the note's status. openOnlyNote
 * waits for exactly one row, so a test must seed its note before calling it; setUp seeds none.
 */
package com.rallevex.bdtool.mvp.mainfunction.application.leave.detail;

import static com.rallevex.bdtool.mvp.mainfunction.ApplyArea.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.mainfunction.ApplyArea;
import com.rallevex.bdtool.mvp.mainfunction.FunctionRun;
import com.rallevex.bdtool.mvp.mainfunction.application.ItemApplicationActivity;
import com.rallevex.bdtool.mvp.mainfunction.application.leave.MyLeaveActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Store;

/** A note of the list opens its detail; a pending note is deleted, a passed one offers no delete. */
@RunWith(RobolectricTestRunner.class)
public class LeaveDetailActivityTest {

    private AppRun run;
    private Store.Account account;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        account = FunctionRun.seedUser(run, 6);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /**
     * Each note gets two days, period 0 on 6 May and period 1 on 7 May, which the detail shows as
     * '5月6日全天、5月7日上午'; the seeded totalDays 1.5 is 1 plus 0.5.
     */
    private void note(long id, String reason, int status) {
        ApplyArea.add(run.store, "leaves", "leaveId", id, "userId", account.userId, "tabType", 0, "typeName", "事假",
                "leaveReason", reason, "totalDays", 1.5f, "leaveStatus", status, "createTime", "2024-05-01 09:00",
                "leaveTimes", JSON.parseArray("[{\"leaveDate\":\"2024-05-06\",\"period\":0},{\"leaveDate\":\"2024-05-07\",\"period\":1}]"));
    }

    private LeaveDetailActivity openOnlyNote() {
        ItemApplicationActivity items = ApplyArea.open("事项申请", ItemApplicationActivity.class);
        click(items.findViewById(R.id.tv_ask_for_leave));
        MyLeaveActivity leaves = AppRun.follow(items, MyLeaveActivity.class);
        ListView list = leaves.findViewById(R.id.list);
        AppRun.waitUntil("the note", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // The row view comes from the adapter and is passed to performItemClick, so the list's
        // item listener runs without the list being laid out.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        LeaveDetailActivity detail = AppRun.follow(leaves, LeaveDetailActivity.class);
        // The type text appearing marks the detail as loaded; the checks that follow read the
        // whole visible text.
        AppRun.waitUntil("the detail", () -> AppRun.visibleText(detail).contains("事假"));
        return detail;
    }

    @Test
    public void pendingNoteShowsItsDaysAndIsDeleted() {
        // Status 0 is the pending note, the one whose detail keeps the delete button.
        note(31, "家中有事", 0);
        LeaveDetailActivity detail = openOnlyNote();
        String text = AppRun.visibleText(detail);
        assertTrue(text, text.contains("5月6日全天、5月7日上午（共1.5天）"));
        assertTrue(text.contains("家中有事"));

        click(detail.findViewById(R.id.tv_delete));
        ApplyArea.confirm();
        AppRun.waitUntil("the delete", detail::isFinishing);
        assertEquals("删除假条成功", AppRun.latestToastText());
        // The delete removed the only seeded row, so the table is empty.
        assertTrue(run.store.table("leaves").isEmpty());
    }

    @Test
    public void passedNoteOffersNoDelete() {
        note(32, "看病", 2);
        LeaveDetailActivity detail = openOnlyNote();
        // A passed note (status 2) hides both the delete and the upload button.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_delete).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_upload).getVisibility());
    }
}
