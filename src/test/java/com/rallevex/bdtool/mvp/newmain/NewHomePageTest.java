/*
 * Logs in against a seeded stub store and reads the home tab's visible text and progress ring. One
 * test seeds two notices for the caller, one for another user and two ranking rows. It then checks
 * that only the caller's notices show and that the higher-valued supplier ranks first. The other
 * test sets a performance prediction and switches the format locale to German, which writes
 * decimals with a comma, to check that the month ring still shows the share of the month gone by.
 * The locale is restored in finally.
 */
package com.rallevex.bdtool.mvp.newmain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.main.MainRun;

import com.rallevex.bdtool.view.CircleProgressBar;

import java.util.Calendar;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Store;

/** The home tab shows the caller's newest notices and the supplier ranking from the server. */
@RunWith(RobolectricTestRunner.class)
public class NewHomePageTest {

    private AppRun run;
    private Store.Account account;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        account = MainRun.seedUser(run);
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        run.stop();
    }

    @Test
    public void homeShowsNoticesAndRanking() {
        long now = System.currentTimeMillis();
        // The two notices are one minute apart.
        run.store.addMessage(account, 1, "任务", "本周拜访任务已下发", now - 60000);
        run.store.addMessage(account, 2, "审核", "商户资料审核通过", now);
        run.store.addRank(1, 1, 1, 0, 501, "城南便利店", 80);
        // The value 120 beats 80, so 河西水果铺 should appear above 城南便利店.
        run.store.addRank(1, 1, 1, 0, 502, "河西水果铺", 120);
        Store.Account other = run.store.addUser("li@corp.example", "13800000002", "secret88", "李四");
        run.store.addMessage(other, 1, "任务", "别人的任务", now);
        MainActivity main = MainRun.login();
        // Waits until one item from each block, notices and ranking, shows.
        AppRun.waitUntil("the notices and the ranking", () -> {
            String text = AppRun.visibleText(main);
            return text.contains("商户资料审核通过") && text.contains("河西水果铺");
        });
        String text = AppRun.visibleText(main);
        assertTrue(text.contains("本周拜访任务已下发"));
        assertTrue(text.contains("城南便利店"));
        assertFalse(text.contains("别人的任务"));
        assertTrue(text.indexOf("河西水果铺") < text.indexOf("城南便利店"));
    }

    @Test
    public void monthRingDrawsUnderACommaDecimalLocale() throws Exception {
        JSONObject predict = new JSONObject();
        predict.put("month", "202612");
        predict.put("actualResult", "3200");
        predict.put("updateTime", "2026-12-17 08:00");
        account.performancePredict = predict;
        Locale format = Locale.getDefault(Locale.Category.FORMAT);
        Locale.setDefault(Locale.Category.FORMAT, Locale.GERMANY);
        try {
            MainActivity main = MainRun.login();
            // The ring is checked only once the performance block shows the seeded actualResult.
            AppRun.waitUntil("the performance block", () -> AppRun.visibleText(main).contains("预估绩效：3200"));
            AppRun.screenshot(main, "home-ring-comma-locale");
            CircleProgressBar ring = main.findViewById(R.id.performance_progress_view);
            Calendar today = Calendar.getInstance();
            // The share of the month elapsed; for example, day 15 of a 30-day month gives 50.0. It
            // is capped at 100 and compared with a tolerance of 0.051.
            float share = today.get(Calendar.DAY_OF_MONTH) * 100.0f / today.getActualMaximum(Calendar.DAY_OF_MONTH);
            assertEquals(Math.min(100f, share), ring.getPercent(), 0.051f);
        } finally {
            Locale.setDefault(Locale.Category.FORMAT, format);
        }
    }
}
