/*
 * Drives the message hub through the real home page. setUp stores one passed and two rejected
 * messages for the BD account, openHub logs in and follows the home page's message area to the
 * hub, and each test reads the hub's visible text or taps rows through tapRow. The first test
 * checks the badges and summaries, how the 审核驳回 and 审核通过 rows are routed, and the reload that a
 * RESULT_OK from a child screen brings. The second adds a message of an unrecognized type and
 * checks that tapping it stays on the hub.
 */
package com.rallevex.bdtool.mvp.maintodo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.NotifyBean;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.maintodo.passaudit.NewAuditPassedActivity;
import com.rallevex.bdtool.mvp.maintodo.reviewrejected.ReviewRejectedActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Store;

/** The home page's message area opens the to-do hub, which shows unread badges and routes each row by message type. */
@RunWith(RobolectricTestRunner.class)
public class TodoListActivityTest {

    private AppRun run;
    private Store.Account bd;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        bd = TodoArea.addBd(run.store);
        long now = System.currentTimeMillis();
        // The ages fix the hub text: 7,200,000 ms reads as 2小时前 and 60,000 ms as 1分钟前. The 120,000
        // ms reject is older than the 60,000 ms one, so 西街餐厅被驳回 is the summary shown for the
        // rejects.
        run.store.addMessage(bd, 1, "审核通过", "东门花店审核通过", now - 7200_000).put("supplierName", "东门花店");
        run.store.addMessage(bd, 2, "审核驳回", "西街餐厅被驳回", now - 60_000).put("supplierName", "西街餐厅");
        run.store.addMessage(bd, 2, "审核驳回", "南湖超市被驳回", now - 120_000).put("supplierName", "南湖超市");
    }

    @After
    public void tearDown() {
        run.stop();
    }

    static TodoListActivity openHub() {
        MainActivity main = TodoArea.login();
        // ll_message is looked up on the home layout, which may not be in place as soon as login
        // returns, so the click waits for it.
        AppRun.waitUntil("the home page", () -> main.findViewById(R.id.ll_message) != null);
        main.findViewById(R.id.ll_message).performClick();
        return AppRun.follow(main, TodoListActivity.class);
    }

    /** Taps the row of the message type named so, as a finger on the list would. */
    static void tapRow(Activity hub, String typeName) {
        // The row is matched on the bound NotifyBean's type name rather than on the drawn text.
        // Adapter index i is passed both as the position and as the child index, so the list must
        // start at its first row.
        ListView list = hub.findViewById(R.id.ls_content);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (typeName.equals(((NotifyBean) list.getAdapter().getItem(i)).getMsgTypeName())) {
                list.performItemClick(list.getChildAt(i), i, list.getAdapter().getItemId(i));
                return;
            }
        }
        throw new AssertionError("no row " + typeName);
    }

    @Test
    public void hubShowsUnreadCountsAndOpensEachTypesList() {
        TodoListActivity hub = openHub();
        AppRun.waitUntil("the messages", () -> AppRun.visibleText(hub).contains("审核驳回"));
        String text = AppRun.visibleText(hub);
        // Newest type first, each with its unread count and latest summary.
        assertTrue(text, text.startsWith("2\n审核驳回\n1分钟前\n西街餐厅被驳回\n1\n审核通过\n2小时前\n"));

        tapRow(hub, "审核驳回");
        ReviewRejectedActivity rejected = AppRun.follow(hub, ReviewRejectedActivity.class);
        AppRun.waitUntil("the rejects", () -> AppRun.visibleText(rejected).contains("南湖超市"));
        // The review list sets RESULT_OK as soon as it opens, before the user leaves it, and the
        // hub's reload depends on that result.
        assertEquals(Activity.RESULT_OK, shadowOf(rejected).getResultCode());

        // Back in the hub, the result reloads the list and the read rejects lose their badge.
        shadowOf(hub).receiveResult(new Intent(hub, ReviewRejectedActivity.class), Activity.RESULT_OK, null);
        // One summary request comes from opening the hub and the second from the delivered result,
        // hence at least 2.
        AppRun.waitUntil("the reload", () -> run.backend.requests("/v1/notify/summary/list").size() >= 2);
        // Once the rejects row loses its unread count of 2, the text opens with the type name
        // itself.
        AppRun.waitUntil("the badge to go", () -> AppRun.visibleText(hub).startsWith("审核驳回\n"));

        tapRow(hub, "审核通过");
        AppRun.follow(hub, NewAuditPassedActivity.class);
    }

    @Test
    public void unknownMessageTypeOnlyShowsToast() {
        run.store.addMessage(bd, 9, "其他", "未知类型", System.currentTimeMillis());
        TodoListActivity hub = openHub();
        AppRun.waitUntil("the messages", () -> AppRun.visibleText(hub).contains("其他"));
        tapRow(hub, "其他");
        // Message type 9 has no screen to open, so the tap ends in this toast.
        assertEquals("msgType 类型错误", AppRun.latestToastText());
        assertFalse(shadowOf(hub).peekNextStartedActivity() != null);
    }
}
