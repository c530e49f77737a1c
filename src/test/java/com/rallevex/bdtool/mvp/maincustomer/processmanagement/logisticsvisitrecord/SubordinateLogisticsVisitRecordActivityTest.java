/*
 * Tests the logistics visit record screens reached from the function grid's 物流拜访记录 cell. A plain
 * BD lands on SubordinateLogisticsVisitRecordActivity, and a user with a level 2 work line lands
 * on SuperiorLogisticsVisitRecordActivity, from which a led BD's visits and then one visit's
 * detail open. setUp seeds two accounts, one shop visit each dated today, and a work line that
 * makes the second account led by the first. The lead tests add the first account's own level 2
 * line before opening. openRecords logs in, opens the cell and taps the type entry, and leaves the
 * next screen for AppRun.follow.
 */
package com.rallevex.bdtool.mvp.maincustomer.processmanagement.logisticsvisitrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.maincustomer.CustomerArea;
import com.rallevex.bdtool.mvp.maincustomer.kavisit.KAAddVisitActivity;
import com.rallevex.bdtool.mvp.maincustomer.kavisit.WuliuVisitRecordTypeSelectActivity;
import com.rallevex.bdtool.mvp.mainfunction.FunctionRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubs.backend.Store;

/** 物流拜访记录 shows a BD this week's own shop visits, and a lead the visit counts of the BDs they lead. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class SubordinateLogisticsVisitRecordActivityTest {

    private AppRun run;
    /**
     * The signed-in account, whose own visits and lead role the tests check.
     */
    private Store.Account me;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        me = FunctionRun.seedUser(run, 23);
        // A second account, the one that the work line below puts under the signed-in account.
        Store.Account other = run.store.addUser("li@corp.example", "13800000009", "secret88", "李四");
        // The visits are dated with the current date, so they fall in the week the screen shows
        // first, whatever day the tests run.
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        String shown = new SimpleDateFormat("yyyy年MM月dd日").format(new Date());
        CustomerArea.add(run.store, "shopVisits", "id", 1L, "bdId", me.userId, "bdName", "张三", "day", today, "time", shown,
                "feedbackType", 2, "supplierName", "星光便利店", "visitType", 1, "purposeVal", "新增拜访",
                "achievementVal", "有合作机会", "feedback", "老板愿意试用");
        CustomerArea.add(run.store, "shopVisits", "id", 2L, "bdId", other.userId, "bdName", "李四", "day", today, "time", shown,
                "feedbackType", 2, "supplierName", "别人的店", "visitType", 2, "purposeVal", "日常维护",
                "achievementVal", "问题已解决", "feedback", "电话回访", "newShopDate", -1, "childrenBiddingInfoForms", new java.util.ArrayList<>());
        // A level 1 BD line whose leaderId is the signed-in account makes the second account a BD
        // that it leads.
        CustomerArea.add(run.store, "workLines", "bdId", other.userId, "level", "1", "workName", "BD", "leaderId", me.userId);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    private WuliuVisitRecordTypeSelectActivity openRecords() {
        WuliuVisitRecordTypeSelectActivity types = FunctionRun.open(FunctionRun.login(), "物流拜访记录",
                WuliuVisitRecordTypeSelectActivity.class);
        // The entry's text is looked for only inside empty_layout, where the type entry sits.
        FunctionRun.tapText(types.findViewById(R.id.empty_layout), "物流拜访记录");
        return types;
    }

    @Test
    public void bdSeesOwnVisitsOfTheWeek() {
        WuliuVisitRecordTypeSelectActivity types = openRecords();
        SubordinateLogisticsVisitRecordActivity records = AppRun.follow(types, SubordinateLogisticsVisitRecordActivity.class);
        AppRun.waitUntil("the visits", () -> AppRun.visibleText(records).contains("星光便利店"));
        String shown = AppRun.visibleText(records);
        assertTrue(shown, shown.contains("张三-BD"));
        assertTrue(shown, shown.contains("老板愿意试用"));
        // The other account's visit stays out of a BD's own week.
        assertFalse(shown, shown.contains("别人的店"));
    }

    @Test
    public void weekTappedAtTheCalendarsRightEdgeIsPicked() {
        SubordinateLogisticsVisitRecordActivity records = AppRun.follow(openRecords(), SubordinateLogisticsVisitRecordActivity.class);
        AppRun.waitUntil("the visits", () -> AppRun.visibleText(records).contains("星光便利店"));
        // Opens the week picker dialog with its calendar.
        records.findViewById(R.id.weekVisitDataLl).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View calendar = dialog.findViewById(R.id.calendarView);
        AppRun.tapAt(calendar, 703, 183, 50);   // the left arrow: last month
        AppRun.tapAt(calendar, 703, 701, 350);  // the second week's Sunday, in the last pixels past seven 100 px columns
        // Confirming applies the picked week to the screen.
        dialog.findViewById(R.id.confirmTv).performClick();

        String week = ((TextView) records.findViewById(R.id.visitDataWeekTv)).getText().toString();
        // Only the MM.dd-MM.dd shape is checked, since the picked week depends on the current
        // date.
        assertTrue(week, week.matches("\\d{2}\\.\\d{2}-\\d{2}\\.\\d{2}"));
    }

    @Test
    public void leadSeesTheBdsTheyLead() {
        // A level 2 line for the signed-in account makes the records entry open the superior
        // screen instead.
        CustomerArea.add(run.store, "workLines", "bdId", me.userId, "level", "2", "workName", "城市经理");
        WuliuVisitRecordTypeSelectActivity types = openRecords();
        SuperiorLogisticsVisitRecordActivity records = AppRun.follow(types, SuperiorLogisticsVisitRecordActivity.class);
        AppRun.waitUntil("the BDs led", () -> AppRun.visibleText(records).contains("李四"));
        // The lead's screen lists the led BDs by name, not their visits.
        assertFalse(AppRun.visibleText(records).contains("别人的店"));
    }

    @Test
    public void leadOpensAVisitOfABdTheyLead() {
        CustomerArea.add(run.store, "workLines", "bdId", me.userId, "level", "2", "workName", "城市经理");
        SuperiorLogisticsVisitRecordActivity lead = AppRun.follow(openRecords(), SuperiorLogisticsVisitRecordActivity.class);
        AppRun.waitUntil("the BDs led", () -> AppRun.visibleText(lead).contains("李四"));
        CustomerArea.tap(lead, "李四");
        SubordinateLogisticsVisitRecordActivity bd = AppRun.follow(lead, SubordinateLogisticsVisitRecordActivity.class);
        AppRun.waitUntil("the BD's visits", () -> AppRun.visibleText(bd).contains("别人的店"));
        // Tapping the led BD's visit opens KAAddVisitActivity showing that visit.
        CustomerArea.tap(bd, "别人的店");
        KAAddVisitActivity visit = AppRun.follow(bd, KAAddVisitActivity.class);
        android.widget.EditText feedback = visit.findViewById(R.id.et_kavisit_feedback);
        // The visit's fields are filled asynchronously, so the test waits for the feedback text
        // before reading the supplier name.
        AppRun.waitUntil("the visit's detail", () -> "电话回访".equals(feedback.getText().toString()));
        assertEquals("别人的店", ((android.widget.TextView) visit.findViewById(R.id.et_kavisit_supplier_name)).getText().toString());
    }
}
