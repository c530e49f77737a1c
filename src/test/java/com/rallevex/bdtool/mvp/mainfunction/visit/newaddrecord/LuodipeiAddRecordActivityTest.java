/*
 * Seeds one landmatch visit with id 88, opens the Flutter-hosted visit records page, and plays the
 * Dart side's checkVisitDetail call on the visit task records channel with that id. That call
 * starts the native detail screen, which loads the record by id. The test then checks the screen's
 * fields, the hidden commit button, and the id sent in the load request.
 */
package com.rallevex.bdtool.mvp.mainfunction.visit.newaddrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.flutter.FlutterChannel;
import com.rallevex.bdtool.flutter.visit.VisitRecordsActivity;
import com.rallevex.bdtool.mvp.maincustomer.CustomerArea;
import com.rallevex.bdtool.mvp.mainfunction.ApplyArea;
import com.rallevex.bdtool.mvp.mainfunction.FunctionRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** A last-mile station visit opened from the landing visit records shows what was recorded, read only. */
@RunWith(RobolectricTestRunner.class)
public class LuodipeiAddRecordActivityTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        FunctionRun.seedUser(run, 17);
        CustomerArea.add(run.store, "landmatchVisits", "id", 88, "supplierId", 701, "supplierName", "城北落地配站",
                "createTime", "2024-05-02 10:00", "visitType", "电话", "roadAreasNumber", 6, "dailyGoodsArrivalNumber", 900,
                "siteDemand", "晚高峰缺人", "solution", "增派众包骑士", "lockProblem", "其他问题", "other", "仓库搬迁", "gapReason", "");
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void recordedVisitShowsReadOnly() {
        VisitRecordsActivity page = ApplyArea.open("落地配拜访", VisitRecordsActivity.class);
        Map<String, Object> args = new HashMap<>();
        args.put("dataId", 88);
        // visitTime is the current time in milliseconds; none of the assertions depend on its
        // value.
        args.put("visitTime", System.currentTimeMillis());
        // dart delivers the method call as if Dart had sent it, and it is this call that starts
        // LuodipeiAddRecordActivity from the records page.
        ApplyArea.dart(page, FlutterChannel.visitTaskRecordsChannel, "checkVisitDetail", args);
        LuodipeiAddRecordActivity visit = AppRun.follow(page, LuodipeiAddRecordActivity.class);
        // The title joins the supplier name and its id in parentheses, 701 here, and it only
        // appears after the detail has loaded, so it serves as the wait.
        AppRun.waitUntil("the visit", () -> AppRun.visibleText(visit).contains("城北落地配站(701)"));
        String text = AppRun.visibleText(visit);
        assertTrue(text, text.contains("2024-05-02 10:00"));
        assertTrue(text, text.contains("晚高峰缺人"));
        assertTrue(text, text.contains("增派众包骑士"));
        assertTrue(text, text.contains("仓库搬迁"));
        // A GONE commit button is the read-only check: nothing can be submitted from this view.
        assertEquals(android.view.View.GONE, visit.findViewById(R.id.tv_commit).getVisibility());
        // The first recorded getById request carries the id as the string "88".
        assertEquals("88", run.backend.requests("/v1/landmatch/visit/getById").get(0).param("id"));
    }
}
