/*
 * Tests the data center list, its detail screen, the three calendar pickers and the ranking list
 * against the stub backend. setUp seeds two region entries: supplierProperty 0 with a 完成单量 item
 * (tag 2), and property 1 with a B端单量 item (tag 7) that allows a supplier list. openDetail is
 * shared: it logs in, opens the list, taps the first indicator and returns the detail after
 * checking the detail's own range request. confirm is shared by the picker tests and compares a
 * picker's result extras with the detail's next request and its shown range. tapCell and the raw
 * tapAt calls assume a calendar view seven 100 px columns wide.
 */
package com.rallevex.bdtool.mvp.mainfunction.datacenter.list;

import static com.rallevex.bdtool.mvp.mainfunction.ApplyArea.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.main.MainRun;
import com.rallevex.bdtool.mvp.maincustomer.CustomerArea;
import com.rallevex.bdtool.mvp.mainfunction.ApplyArea;
import com.rallevex.bdtool.mvp.mainfunction.FunctionRun;
import com.rallevex.bdtool.mvp.mainfunction.datacenter.calendar.CalendarCustomizeDateActivity;
import com.rallevex.bdtool.mvp.mainfunction.datacenter.calendar.CalendarSelectMonthActivity;
import com.rallevex.bdtool.mvp.mainfunction.datacenter.calendar.CalendarSelectWeekActivity;
import com.rallevex.bdtool.mvp.mainfunction.datacenter.detail.DataCenterDetailActivity;
import com.rallevex.bdtool.mvp.mainfunction.ranking.detail.RankAreaListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import androidx.test.core.app.ApplicationProvider;

import java.util.Calendar;

import stubs.backend.Req;

/**
 * The data center (nothing in the app starts it, so it opens by its intent) lists the region's
 * indicators for all merchants; an indicator opens its detail with the day-by-day data, where a week, a month or
 * days picked in the calendars are what the detail then asks for; an indicator's ranking lists its suppliers.
 */
@RunWith(RobolectricTestRunner.class)
public class DataCenterActivityTest {

    /**
     * Both the home page's chart and the detail call this path, so request counts are compared
     * before and after an action rather than read as absolute numbers.
     */
    private static final String RANGE = "/v2/datacenter/region/rangeData/new";

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        MainRun.seedUser(run);
        CustomerArea.add(run.store, "dataCenterRegions", "supplierProperty", 0, "rank", 1, "dataItemName", "区域",
                "dataItems", JSON.parseArray("[{\"itemName\":\"完成单量\",\"itemTag\":2,\"itemUnit\":\"单\",\"yesterdayValue\":\"120\","
                        + "\"lastWeekValue\":\"700\",\"lastMonthValue\":\"3000\",\"weekRatio\":\"5\",\"monthRatio\":\"-2\"}]"));
        CustomerArea.add(run.store, "dataCenterRegions", "supplierProperty", 1, "rank", 1, "dataItemName", "区域",
                "dataItems", JSON.parseArray("[{\"itemName\":\"B端单量\",\"itemTag\":7,\"itemUnit\":\"单\",\"yesterdayValue\":\"80\","
                        + "\"showSupplierList\":true}]"));
    }

    @After
    public void tearDown() {
        run.stop();
    }

    private DataCenterDetailActivity openDetail() {
        MainRun.login();
        DataCenterActivity center = AppRun.launch(DataCenterActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), DataCenterActivity.class));
        AppRun.waitUntil("the indicators", () -> AppRun.visibleText(center).contains("完成单量"));
        String text = AppRun.visibleText(center);
        // Only property 0's items show at first: 120单 is yesterdayValue followed by its unit, and
        // the property 1 item must be absent.
        assertTrue(text, text.contains("120单"));
        assertTrue(text, !text.contains("B端单量"));
        // the home page behind asks for its own indicators too, in either order
        assertTrue(run.backend.requests("/v3/datacenter/region/list").stream().anyMatch(r -> "0".equals(r.param("supplierProperty"))));

        center.findViewById(R.id.item_area_click_left).performClick();
        // the home page behind asked for its own chart (tag 1) already
        AppRun.waitUntil("the home page's chart request", () -> !run.backend.requests(RANGE).isEmpty());
        // Counting range requests before following the detail separates its request from the home
        // page's earlier one. The detail's first request is then at index before, and it must ask
        // for tag 2.
        int before = run.backend.requests(RANGE).size();
        DataCenterDetailActivity detail = AppRun.follow(center, DataCenterDetailActivity.class);
        AppRun.waitUntil("the detail's data", () -> run.backend.requests(RANGE).size() > before);
        assertEquals("完成单量", detail.getTitle().toString());
        assertEquals("2", run.backend.requests(RANGE).get(before).param("tagType"));
        return detail;
    }

    @Test
    public void listsAllMerchantIndicatorsAndOpensDetail() {
        openDetail();
    }

    @Test
    public void recreatedScreenBuildsFreshPages() {
        MainRun.login();
        // Built through a controller so that the same activity can be recreated. controller.get()
        // after recreate returns the rebuilt instance, not the first one.
        ActivityController<DataCenterActivity> controller = Robolectric.buildActivity(DataCenterActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), DataCenterActivity.class)).setup();
        controller.recreate();
        DataCenterActivity center = controller.get();
        AppRun.waitUntil("the indicators", () -> AppRun.visibleText(center).contains("完成单量"));
        // the title asks the adapter's page whether it has data: a restored stale page is not the adapter's
        click(center.findViewById(R.id.tv_title));
        assertTrue(AppRun.visibleText(center).contains("120单"));
        // filterPopup is read straight from the activity's field to confirm that the title tap
        // opened it after recreation.
        assertTrue(center.filterPopup.isShowing());
    }

    @Test
    public void failedListClosesTheScreen() {
        MainRun.login();
        // Every list request throws an ApiError carrying this message. The screen must finish and
        // show exactly that message as its latest toast.
        run.backend.routes().get("/v3/datacenter/region/list", req -> {
            throw new stubs.backend.ApiError("服务繁忙");
        });
        DataCenterActivity center = AppRun.launch(DataCenterActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), DataCenterActivity.class));
        AppRun.waitUntil("the screen to close", center::isFinishing);
        assertEquals("服务繁忙", AppRun.latestToastText());
    }

    /** A tap on the calendar view's cell (each of its 8 rows and 7 columns is drawn 100 px square here). */
    private static void tapCell(View calendar, int row, int col) {
        // The width argument, 700, is seven 100 px columns. Cells are tapped at their centres, so
        // row 2, column 3 lands at (350, 250).
        AppRun.tapAt(calendar, 700, col * 100 + 50, row * 100 + 50);
    }

    /** Confirms the picker and checks the range it hands back is the one the detail then asks for and shows. */
    private void confirm(Activity picker, DataCenterDetailActivity detail) {
        click(picker.findViewById(R.id.tv_confirm));
        // The picker returns start_utc, end_utc and date_range. A start of 0 would mean the extra
        // was missing.
        Intent result = shadowOf(picker).getResultIntent();
        assertTrue(result.getLongExtra("start_utc", 0) > 0);
        // Counts answered requests rather than sent ones, so the wait covers the stub's reply. The
        // last recorded request is then the detail's newest one.
        int before = run.backend.answered(RANGE);
        ApplyArea.returnResult(picker, detail);
        AppRun.waitUntil("the detail's request", () -> run.backend.answered(RANGE) > before);
        Req asked = run.backend.requests(RANGE).get(run.backend.requests(RANGE).size() - 1);
        assertEquals(String.valueOf(result.getLongExtra("start_utc", 0)), asked.param("startTime"));
        assertEquals(String.valueOf(result.getLongExtra("end_utc", 0)), asked.param("endTime"));
        TextView range = detail.findViewById(R.id.tv_date_range);
        // contentEquals compares the returned String with the CharSequence that getText gives,
        // waiting until the detail shows the same range the picker returned.
        AppRun.waitUntil("the range shown", () -> result.getStringExtra("date_range").contentEquals(range.getText()));
    }

    @Test
    public void pickedWeekMonthAndDaysAreWhatTheDetailAsksFor() {
        DataCenterDetailActivity detail = openDetail();
        // The detail starts on the week tab, and the week picker is opened from that state.
        AppRun.waitUntil("this week shown", () -> detail.findViewById(R.id.tv_week).isSelected());
        click(detail.findViewById(R.id.tv_date_range));
        CalendarSelectWeekActivity week = AppRun.follow(detail, CalendarSelectWeekActivity.class);
        // Row 0 holds the month arrows and rows 0 and 1 hold no dates, so row 2 is the first week
        // row and column 3 is its fourth cell.
        tapCell(week.findViewById(R.id.calendar_view), 2, 3);
        confirm(week, detail);

        click(detail.findViewById(R.id.tv_month));
        AppRun.waitUntil("this month shown", () -> detail.findViewById(R.id.tv_month).isSelected());
        click(detail.findViewById(R.id.tv_date_range));
        CalendarSelectMonthActivity month = AppRun.follow(detail, CalendarSelectMonthActivity.class);
        click(month.findViewById(R.id.iv_last_year));
        click(month.findViewById(R.id.tv_month_1));
        confirm(month, detail);
        // Choosing January of last year must produce a range ending on the 31st of January.
        assertTrue(((TextView) detail.findViewById(R.id.tv_date_range)).getText().toString().endsWith(".01.31"));

        click(detail.findViewById(R.id.tv_customize));
        CalendarCustomizeDateActivity days = AppRun.follow(detail, CalendarCustomizeDateActivity.class);
        Calendar c = Calendar.getInstance();
        // today is the zero-based day of the month, and first is the column of day 1 with Sunday
        // as 0. Day index today + first maps to row (today + first) / 7 + 2 and column (today +
        // first) % 7. For example, in a month starting on Wednesday (first 3), day 15 gives index
        // 17, which is row 4, column 3.
        int today = c.get(Calendar.DAY_OF_MONTH) - 1;
        c.set(Calendar.DAY_OF_MONTH, 1);
        int first = c.get(Calendar.DAY_OF_WEEK) - 1;
        // The first tap picks day 1 of the current month and the second tap picks today, giving a
        // range from the 1st to today.
        tapCell(days.findViewById(R.id.calendar_view), 2, first);
        tapCell(days.findViewById(R.id.calendar_view), (today + first) / 7 + 2, (today + first) % 7);
        confirm(days, detail);
    }

    @Test
    public void rowBelowTheLastWeekOfAMonthEndingOnSundayPicksNoWeek() {
        DataCenterDetailActivity detail = openDetail();
        click(detail.findViewById(R.id.tv_date_range));
        CalendarSelectWeekActivity week = AppRun.follow(detail, CalendarSelectWeekActivity.class);
        View calendar = week.findViewById(R.id.calendar_view);
        // back, by the left arrow, to the latest month whose last day is a Sunday
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        // Each pass taps the left arrow at (183, 50) once and moves the local calendar back one
        // month. The loop stops on the latest month whose last day is a Sunday.
        do {
            c.add(Calendar.MONTH, -1);
            AppRun.tapAt(calendar, 700, 183, 50);
            c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        } while (c.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY);
        int days = c.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, 1);
        // Columns start on Monday here: Monday to Saturday map to 1 to 6, and Sunday maps to 7.
        // Day d sits at index d + first - 2, so (days + first - 1) / 7 + 2 is the row just below
        // the last date. For example, a 30-day month starting on Saturday (first 6) has its last
        // day in row 6, and the tap goes to row 7.
        int first = c.get(Calendar.DAY_OF_WEEK) > 1 ? c.get(Calendar.DAY_OF_WEEK) - 1 : 7;
        tapCell(calendar, (days + first - 1) / 7 + 2, 3);

        // A tap below every date selects no week, so confirm must stay disabled.
        assertFalse(week.findViewById(R.id.tv_confirm).isEnabled());
    }

    @Test
    public void dayTappedAtTheCalendarsRightEdgeIsTheStart() {
        DataCenterDetailActivity detail = openDetail();
        click(detail.findViewById(R.id.tv_customize));
        CalendarCustomizeDateActivity days = AppRun.follow(detail, CalendarCustomizeDateActivity.class);
        View calendar = days.findViewById(R.id.calendar_view);
        AppRun.tapAt(calendar, 703, 183, 50);   // the left arrow: last month
        AppRun.tapAt(calendar, 703, 701, 250);  // the first week's Saturday, in the last pixels past seven 100 px columns

        String range = ((TextView) days.findViewById(R.id.tv_customize_date)).getText().toString();
        // Only the start has been chosen: a day 01 to 09 of last month, followed by the prompt
        // asking for an end date.
        assertTrue(range, range.matches("\\d{4}\\.\\d{2}\\.0\\d ～ 再选择结束日期"));
    }

    @Test
    public void rankingListsTheIndicatorsSuppliers() {
        // Two suppliers carry tag 7 under property 1, and one carries tag 8 and must not be
        // listed. The default order puts 远处大店 (thirtyOrder 90) above 近处小店 (30).
        CustomerArea.add(run.store, "cargoTypes", "cargoTypeId", 1, "cargoTypeName", "餐饮");
        CustomerArea.add(run.store, "regionSuppliers", "supplierProperty", 1, "itemTag", 7, "supplierId", 801, "supplierName", "近处小店",
                "lat", 31.2001, "lng", 121.4001, "address", "近路1号", "thirtyOrder", 30);
        CustomerArea.add(run.store, "regionSuppliers", "supplierProperty", 1, "itemTag", 7, "supplierId", 802, "supplierName", "远处大店",
                "lat", 31.3, "lng", 121.5, "address", "远路9号", "thirtyOrder", 90);
        CustomerArea.add(run.store, "regionSuppliers", "supplierProperty", 1, "itemTag", 8, "supplierId", 803, "supplierName", "别的指标");
        MainRun.login();
        DataCenterActivity center = AppRun.launch(DataCenterActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), DataCenterActivity.class));
        // Tapping the B端 tab switches the list to property 1, whose item allows the supplier
        // ranking.
        FunctionRun.tapText(center.getWindow().getDecorView(), "B端");
        AppRun.waitUntil("the B indicators", () -> FunctionRun.findText(center.getWindow().getDecorView(), "B端单量") != null);
        View card = FunctionRun.findText(center.getWindow().getDecorView(), "B端单量");
        // Climbs the view tree from the indicator's text until reaching the card that holds the
        // right-hand ranking button.
        while (card.findViewById(R.id.item_area_click_right) == null) {
            card = (View) card.getParent();
        }
        card.findViewById(R.id.item_area_click_right).performClick();

        RankAreaListActivity rank = AppRun.follow(center, RankAreaListActivity.class);
        ListView rows = rank.findViewById(R.id.list_content);
        AppRun.waitUntil("the suppliers", () -> ApplyArea.rowsText(rows).contains("近处小店"));
        String text = ApplyArea.rowsText(rows);
        assertTrue(text, text.indexOf("远处大店") < text.indexOf("近处小店") && !text.contains("别的指标"));
        // The tip counts only the two tag 7 suppliers.
        assertEquals("共2家商户", ((TextView) rank.findViewById(R.id.tv_rank_tips)).getText().toString());

        click(rank.findViewById(R.id.fl_tag_sort));
        FunctionRun.tapText(rank.getWindow().getDecorView(), "距离从近到远");
        // Choosing the distance sort must send orderType 14 in the newest supplier-list request
        // and move 近处小店 above 远处大店.
        AppRun.waitUntil("the suppliers by distance", () -> "14".equals(run.backend.requests("/v3/datacenter/region/supplier/list")
                .get(run.backend.requests("/v3/datacenter/region/supplier/list").size() - 1).param("orderType"))
                && ApplyArea.rowsText(rows).indexOf("近处小店") < ApplyArea.rowsText(rows).indexOf("远处大店"));
    }
}
