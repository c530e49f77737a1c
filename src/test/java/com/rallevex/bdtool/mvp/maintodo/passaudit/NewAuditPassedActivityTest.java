/*
 * Tests the passed-audit list reached by the real path that openPassed walks: login, the home
 * page's message area, the hub, and the hub's 审核通过 row. passed() stores each entry as a type-1
 * message carrying the supplier fields the list shows. The first test checks the order, the row
 * text, the RESULT_OK that the hub reloads on and the read mark, then opens a supplier. The second
 * stores twelve entries and drags past the end to fetch the second page.
 */
package com.rallevex.bdtool.mvp.maintodo.passaudit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.maincustomer.customermodule.CustomerDetailActivity;
import com.rallevex.bdtool.mvp.maintodo.TodoArea;
import com.rallevex.bdtool.mvp.maintodo.TodoListActivity;
import com.rallevex.bdtool.view.RefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Store;

/** The hub's 审核通过 row lists the suppliers whose audit passed; a row opens the supplier. */
@RunWith(RobolectricTestRunner.class)
public class NewAuditPassedActivityTest {

    private AppRun run;
    private Store.Account bd;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        bd = TodoArea.addBd(run.store);
        long now = System.currentTimeMillis();
        // The two entries are two hours and one minute old, so 北站水果 is the list's first row.
        passed(bd, "东门花店", 501, "东门路1号", now - 7200_000);
        passed(bd, "北站水果", 502, "北站路8号", now - 60_000);
    }

    private void passed(Store.Account bd, String name, long id, String address, long time) {
        // fluentPut returns the same JSONObject, so the supplier fields land on the stored message
        // itself.
        run.store.addMessage(bd, 1, "审核通过", name + "审核通过", time).fluentPut("supplierName", name)
                .fluentPut("supplierId", id).fluentPut("supplierAddress", address).fluentPut("supplierType", 1);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    private static NewAuditPassedActivity openPassed() {
        MainActivity main = TodoArea.login();
        AppRun.waitUntil("the home page", () -> main.findViewById(R.id.ll_message) != null);
        main.findViewById(R.id.ll_message).performClick();
        TodoListActivity hub = AppRun.follow(main, TodoListActivity.class);
        AppRun.waitUntil("the messages", () -> AppRun.visibleText(hub).contains("审核通过"));
        TodoArea.tapRow(hub.findViewById(R.id.ls_content), "审核通过");
        return AppRun.follow(hub, NewAuditPassedActivity.class);
    }

    @Test
    public void listsPassedSuppliersAndOpensOne() {
        NewAuditPassedActivity passed = openPassed();
        AppRun.waitUntil("the suppliers", () -> AppRun.visibleText(passed).contains("东门花店"));
        String text = AppRun.visibleText(passed);
        assertTrue(text, text.contains("1分钟前\n北站水果\n北站路8号\n2小时前\n东门花店\n东门路1号"));
        assertEquals(Activity.RESULT_OK, shadowOf(passed).getResultCode());
        // Index 0 is 东门花店's message, the first one stored. Opening the list is enough to mark it
        // read; no row has been tapped yet.
        assertTrue(run.store.messages.get(0).getBooleanValue("read"));

        ListView list = passed.findViewById(R.id.ls_content);
        // Child 1 is the older entry, 东门花店, hence customerId 501.
        list.getChildAt(1).findViewById(R.id.ll_click_content).performClick();
        Intent detail = shadowOf(passed).getNextStartedActivity();
        assertEquals(CustomerDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(501, detail.getLongExtra("customerId", 0));
    }

    @Test
    public void draggingPastTheEndLoadsTheNextPage() {
        // These ten entries are 2 to 11 days old, older than both setUp entries, so they sort
        // after them. With the two from setUp that makes 12, and page one holds the 10 newest.
        for (int i = 0; i < 10; i++) {
            passed(bd, "老店" + i, 600 + i, "老街" + i + "号", System.currentTimeMillis() - 86400_000L * (i + 2));
        }
        NewAuditPassedActivity passed = openPassed();
        ListView list = passed.findViewById(R.id.ls_content);
        // Footer rows are left out of the count, so 10 means the first page's entries alone.
        AppRun.waitUntil("page 1", () -> list.getAdapter().getCount() - list.getFooterViewsCount() == 10);

        // The list scrolled to its end, a finger dragging it further up, then the scroll coming to rest.
        RefreshLayout refresh = passed.findViewById(R.id.refreshLayout);
        // Index 9 is the last entry of page one.
        list.setSelection(9);
        AppRun.waitUntil("the list to scroll to its end", () -> list.getLastVisiblePosition() >= 9);
        long t = SystemClock.uptimeMillis();
        // A 500-pixel upward drag, from y 600 to y 100, within 50 ms, sent to the RefreshLayout
        // that wraps the list rather than to the list itself.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        // The list's scroll is reported as idle to the layout, and only after that is page 2
        // expected.
        refresh.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);

        // 12 is the 10 first-page entries plus the 2 left over.
        AppRun.waitUntil("page 2", () -> list.getAdapter().getCount() - list.getFooterViewsCount() == 12);
        // Request 0 was page one, so request 1 must ask for page 2.
        assertEquals("2", run.backend.requests("/v1/waitdo/verifyFirstPass/list").get(1).param("page"));
    }
}
