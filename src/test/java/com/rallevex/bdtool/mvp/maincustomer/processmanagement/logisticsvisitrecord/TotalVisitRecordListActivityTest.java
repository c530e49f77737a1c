/*
 * Checks that a lead opens their own shop visits through the name view on
 * SuperiorLogisticsVisitRecordActivity. setUp seeds the lead with a level 2 work line, a led BD
 * with a level 1 line pointing to the lead, and one visit each, dated today. The test goes from
 * the grid cell to the type entry, then to the lead screen, and through nameTcv to
 * TotalVisitRecordListActivity. The led BD's visit must not appear there.
 */
package com.rallevex.bdtool.mvp.maincustomer.processmanagement.logisticsvisitrecord;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.maincustomer.CustomerArea;
import com.rallevex.bdtool.mvp.maincustomer.kavisit.WuliuVisitRecordTypeSelectActivity;
import com.rallevex.bdtool.mvp.mainfunction.FunctionRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubs.backend.Store;

/** A lead's 物流拜访记录 opens, from the lead's own name, the shop visits the lead made. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class TotalVisitRecordListActivityTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        Store.Account me = FunctionRun.seedUser(run, 23);
        // The led BD, whose visit is the one that must stay out of the lead's own list.
        Store.Account other = run.store.addUser("li@corp.example", "13800000009", "secret88", "李四");
        // Both visits carry the current date, so they fall in the period the screens show.
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        String shown = new SimpleDateFormat("yyyy年MM月dd日").format(new Date());
        CustomerArea.add(run.store, "shopVisits", "id", 1L, "bdId", me.userId, "bdName", "张三", "day", today, "time", shown,
                "feedbackType", 2, "supplierName", "星光便利店", "visitType", 1, "purposeVal", "陪同拜访",
                "achievementVal", "有合作机会", "feedback", "陪李四拜访老板");
        CustomerArea.add(run.store, "shopVisits", "id", 2L, "bdId", other.userId, "bdName", "李四", "day", today, "time", shown,
                "feedbackType", 2, "supplierName", "别人的店", "visitType", 2, "purposeVal", "日常维护",
                "achievementVal", "问题已解决", "feedback", "电话回访");
        // The lead's own level 2 line sends the records entry to the superior screen.
        CustomerArea.add(run.store, "workLines", "bdId", me.userId, "level", "2", "workName", "城市经理");
        // The level 1 line with the lead as leaderId puts this BD under the lead.
        CustomerArea.add(run.store, "workLines", "bdId", other.userId, "level", "1", "workName", "BD", "leaderId", me.userId);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void leadSeesOwnVisits() {
        WuliuVisitRecordTypeSelectActivity types = FunctionRun.open(FunctionRun.login(), "物流拜访记录",
                WuliuVisitRecordTypeSelectActivity.class);
        FunctionRun.tapText(types.findViewById(R.id.empty_layout), "物流拜访记录");
        SuperiorLogisticsVisitRecordActivity lead = AppRun.follow(types, SuperiorLogisticsVisitRecordActivity.class);
        // The lead's line shows as name and work name; waiting for it means the data is bound
        // before nameTcv is tapped.
        AppRun.waitUntil("the lead's line", () -> AppRun.visibleText(lead).contains("张三-城市经理"));
        lead.findViewById(R.id.nameTcv).performClick();
        TotalVisitRecordListActivity own = AppRun.follow(lead, TotalVisitRecordListActivity.class);

        AppRun.waitUntil("the lead's visits", () -> AppRun.visibleText(own).contains("星光便利店"));
        String shown = AppRun.visibleText(own);
        // The feedback text confirms that the listed visit is the lead's own record.
        assertTrue(shown, shown.contains("陪李四拜访老板"));
        assertFalse(shown, shown.contains("别人的店"));
    }
}
