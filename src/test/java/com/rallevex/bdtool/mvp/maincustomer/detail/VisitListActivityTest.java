/*
 * Checks the legacy visit list's paging, its newest-first order, its filtering by shop and what a
 * row tap starts, using twelve visits to shop 9001 and one to 9002, with the list launched through
 * createIntent.
 */
package com.rallevex.bdtool.mvp.maincustomer.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.LinearLayout;

import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.mainfunction.FunctionRun;
import com.rallevex.bdtool.mvp.mainfunction.visit.detail.VisitDetailActivity;
import com.rallevex.bdtool.mvp.maintodo.TodoArea;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The legacy visit list of a merchant, ten visits a page with "加载更多" under a full page's last row.
 * Only SupplierDetailActivity starts it, for a category-3 merchant no caller passes, so it is started by its intent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class VisitListActivityTest {

    /**
     * One run per test, stopped in tearDown.
     */
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        FunctionRun.seedUser(run);
        for (int i = 1; i <= 12; i++) {
            // The visits are an hour apart, so "第12次拜访" is the newest; twelve rows make one full
            // page of ten plus two.
            TodoArea.add(run.store, "visits", "id", i, "shopId", 9001L, "bdName", "张三", "visitTime", 1_760_000_000L + i * 3600L,
                    "visitResult", 1, "visitAim", "第" + i + "次拜访", "visitShopType", 1, "feedback", "反馈" + i);
        }
        // A visit to another shop, which must never show.
        TodoArea.add(run.store, "visits", "id", 13, "shopId", 9002L, "bdName", "张三", "visitTime", 1_760_100_000L,
                "visitResult", 2, "visitAim", "别家拜访", "visitShopType", 1, "feedback", "");
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void pagesThroughTheMerchantsVisits() {
        MainActivity main = FunctionRun.login();
        VisitListActivity visits = AppRun.launch(VisitListActivity.class, VisitListActivity.createIntent(main, 1, 9001L, 0));
        LinearLayout rows = visits.findViewById(R.id.ll_vertical_layout);
        AppRun.waitUntil("the first page", () -> rows.getChildCount() == 10);
        String text = AppRun.visibleText(visits);
        assertTrue(text, text.indexOf("第12次拜访") < text.indexOf("第3次拜访"));
        // No photos are seeded, so each row reports zero material photos.
        assertTrue(text, text.contains("上传了0张物料照片"));
        // The load-more link sits in the tenth row, index 9, the last row of a full page.
        View more = rows.getChildAt(9).findViewById(R.id.tv_load_more);
        assertEquals(View.VISIBLE, more.getVisibility());

        more.performClick();
        AppRun.waitUntil("the second page", () -> rows.getChildCount() == 12);
        // After all 12 rows have loaded the link is hidden.
        assertEquals(View.GONE, more.getVisibility());
        text = AppRun.visibleText(visits);
        assertTrue(text, text.contains("第1次拜访"));
        assertTrue(text, !text.contains("别家拜访"));

        rows.getChildAt(0).performClick();
        // Row 0 is the newest visit. Robolectric records the intent an activity starts instead of
        // running it, so the test reads the component from that intent.
        assertEquals(VisitDetailActivity.class.getName(), shadowOf(visits).getNextStartedActivity().getComponent().getClassName());
    }
}
