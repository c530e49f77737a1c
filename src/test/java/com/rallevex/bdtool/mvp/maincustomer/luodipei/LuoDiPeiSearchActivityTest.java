/*
 * Checks the station search reached from the customer tab, using seeded stations, a visit,
 * customer modules and daily order counts. The test first searches a term matching no station,
 * then one matching a single station. It opens that station's detail and checks its owner line,
 * last visit date and the line chart of the week's orders. The counts are dated relative to the
 * real clock, so the chart data falls inside the week whenever the test runs.
 */
package com.rallevex.bdtool.mvp.maincustomer.luodipei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.main.MainRun;
import com.rallevex.bdtool.mvp.maincustomer.CustomerArea;
import com.rallevex.bdtool.mvp.maincustomer.customermodule.CustomerDetailActivity;
import com.rallevex.bdtool.mvp.maintodo.TodoArea;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;

/** A station found with the customer tab's station search opens its detail with its info and daily chart. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class LuoDiPeiSearchActivityTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        MainRun.seedUser(run);
        // Category 1 station type, so the customer tab lists stations.
        CustomerArea.add(run.store, "customerTypes", "typeName", "落地配站点", "typeId", 3, "category", 1);
        // 张江站 carries full detail fields; 川沙站 has only what the list needs, and search must
        // exclude it.
        CustomerArea.add(run.store, "landmatches", "supplierId", 801, "supplierName", "张江站", "category", 1, "distance", 500,
                "boss", "王站长", "phone", "13600000001", "registerTime", "2023-01-01", "address", "张江路1号", "lastVisitTime", "2024-01-01");
        CustomerArea.add(run.store, "landmatches", "supplierId", 802, "supplierName", "川沙站", "category", 1, "distance", 900);
        // The detail shows this visit's createTime as the last visit date, not the row's own
        // lastVisitTime.
        CustomerArea.add(run.store, "landmatchVisits", "id", 1, "supplierId", 801, "createTime", "2024-03-05 10:00");
        CustomerArea.add(run.store, "customerModules", "customerType", 9, "moduleId", 1, "moduleName", "基本信息");
        CustomerArea.add(run.store, "customerModules", "customerType", 9, "moduleId", 23, "moduleName", "完成单量");
        // Module 23 for station 801 carries one child module, 14, named 近7日.
        CustomerArea.add(run.store, "customerModuleData", "customerId", 801, "moduleId", 23,
                "content", JSON.parseArray("[{\"childModuleId\":14,\"childName\":\"近7日\"}]"));
        SimpleDateFormat f = new SimpleDateFormat("yyyy.MM.dd");
        Calendar day = Calendar.getInstance();
        // Yesterday by the real clock, so the count is inside the last seven days on any run date.
        day.add(Calendar.DAY_OF_YEAR, -1);
        // Two tag types for the same day; the chart's last point is asserted at 30, so tagType 1
        // feeds the plotted line.
        CustomerArea.add(run.store, "landmatchDaily", "supplierId", 801, "statisticDate", f.format(day.getTime()), "tagType", 1, "count", 30);
        CustomerArea.add(run.store, "landmatchDaily", "supplierId", 801, "statisticDate", f.format(day.getTime()), "tagType", 2, "count", 8);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void foundStationOpensWithItsInfoAndChart() {
        MainActivity main = MainRun.login();
        main.findViewById(R.id.rb_nav_customer).performClick();
        // The tab's list must have loaded before the search field is tapped.
        AppRun.waitUntil("the stations", () -> AppRun.visibleText(main).contains("川沙站"));
        CustomerArea.tap(main, "站点名称/ID/电话");
        LuoDiPeiSearchActivity search = AppRun.follow(main, LuoDiPeiSearchActivity.class);
        // Baseline of answered list requests; if it is 1, the empty 浦东 answer is the one that
        // brings it to 2.
        int listed = run.backend.answered("/v1/landmatch/list");
        TodoArea.search(search, "浦东");
        AppRun.waitUntil("the empty answer", () -> run.backend.answered("/v1/landmatch/list") == listed + 1);
        // 浦东 matches neither station, so 张江站 must not show.
        assertFalse(AppRun.visibleText(search).contains("张江站"));
        TodoArea.search(search, "张江");
        AppRun.waitUntil("the station", () -> AppRun.visibleText(search).contains("张江站"));
        // 张江 narrows the list to one station.
        assertFalse(AppRun.visibleText(search).contains("川沙站"));

        TodoArea.tapRow(search.findViewById(R.id.lv_supplier), "张江站");
        CustomerDetailActivity detail = AppRun.follow(search, CustomerDetailActivity.class);
        AppRun.waitUntil("the station's info", () -> AppRun.visibleText(detail).contains("京东站长:王站长"));
        assertTrue(AppRun.visibleText(detail).contains("最后一次拜访日期:2024-03-05 10:00"));
        LineChartView chart = detail.findViewById(R.id.lcv);
        // Until the answer is drawn the chart holds its library's 4-point sample.
        AppRun.waitUntil("the week's orders", () -> chart.getLineChartData().getLines().get(0).getValues().size() == 7);
        // Seven points for the seven days, oldest first, so index 6 is yesterday's count of 30.
        List<PointValue> points = chart.getLineChartData().getLines().get(0).getValues();
        assertEquals(30f, points.get(6).getY(), 0.01f);
    }
}
