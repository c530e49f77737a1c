/*
 * Seeds the logged-in user with two performance items, one for the current month and one for the
 * month before, then opens the new-performance page straight from its intent. The test expects the
 * page to show only the current month's item, with its actual, target and reach labels filled in.
 * Both month keys come from the clock in yyyyMM form, so the test holds in any month.
 */
package com.rallevex.bdtool.mvp.mainme.newperformance;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.main.MainRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import stubs.backend.Store;

/** New performance (no caller in the app: opened by its intent): this month's items. */
@RunWith(RobolectricTestRunner.class)
public class NewPerformanceActivityTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        Store.Account account = MainRun.seedUser(run);
        // The current month as a number, e.g. a date in March 2026 gives 202603.
        int month = Integer.parseInt(new SimpleDateFormat("yyyyMM").format(new Date()));
        Calendar last = Calendar.getInstance();
        // Calendar.add also moves the year back when needed, so in January this gives December of
        // the year before (202601 → 202512), and the second item always falls in another month.
        last.add(Calendar.MONTH, -1);
        item(account, month, "新增商户数", "12", "20", "60%");
        item(account, Integer.parseInt(new SimpleDateFormat("yyyyMM").format(last.getTime())), "拜访次数", "30", "30", "100%");
    }

    private void item(Store.Account a, int month, String name, String actual, String target, String reach) {
        // The true flag keeps fastjson's keys in insertion order.
        JSONObject p = new JSONObject(true);
        p.put("userId", a.userId);
        p.put("calMonth", month);
        p.put("quotaItemName", name);
        p.put("actual", actual);
        p.put("target", target);
        p.put("quotaWeight", "50%");
        p.put("reach", reach);
        run.store.table("performanceItems").add(p);
    }

    @After
    public void tearDown() {
        // Runs whatever is still queued on the main looper before the run is stopped.
        shadowOf(Looper.getMainLooper()).idle();
        run.stop();
    }

    @Test
    public void showsThisMonthsItems() {
        MainActivity main = MainRun.login();
        NewPerformanceActivity page = AppRun.launch(NewPerformanceActivity.class,
                new Intent(main, NewPerformanceActivity.class));
        // The page loads asynchronously, so the test waits for the item-name label before reading
        // the text once.
        AppRun.waitUntil("the items", () -> AppRun.visibleText(page).contains("指标项名称: 新增商户数"));
        String text = AppRun.visibleText(page);
        assertTrue(text, text.contains("实际值: 12"));
        assertTrue(text, text.contains("目标值: 20"));
        assertTrue(text, text.contains("达成率: 60%"));
        // The previous month's item name must be absent, which shows that the page filters by
        // month.
        assertFalse(text, text.contains("拜访次数"));
    }
}
