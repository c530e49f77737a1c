/*
 * Checks a customer chart that has two Y axes, first inside the customer detail and then in its
 * full-screen view, on a screen 1200 dp high. setUp seeds a customer type, supplier 501, module 20
 * with two child ranges, and three daily rows, one of them outside the last 7 days. The test goes
 * from the main screen's customer tab to the detail and then taps the landscape icon. The same
 * assertBothSeries check is applied to both chart views.
 */
package com.rallevex.bdtool.mvp.mainfunction.datacenter.landscape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.main.MainRun;
import com.rallevex.bdtool.mvp.maincustomer.CustomerArea;
import com.rallevex.bdtool.mvp.maincustomer.customermodule.CustomerDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.view.LineChartView;
import stubs.backend.Store;

/**
 * A customer's finished-orders / base-freight chart (two Y axes) opens full screen with both series.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ChartDoubleYLandscapeActivityTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        Store.Account bd = MainRun.seedUser(run);
        CustomerArea.add(run.store, "customerTypes", "typeName", "我的物流", "typeId", 1, "category", 1);
        CustomerArea.add(run.store, "suppliers", "supplierId", 501, "supplierName", "东门花店", "bdId", bd.userId,
                "supplierCategory", 1, "distance", 300, "supplierAddress", "东门路1号", "supplierBoss", "王老板", "brandStatus", -1);
        CustomerArea.add(run.store, "customerModules", "customerType", 1, "moduleId", 20, "moduleName", "完成单量/基础运费");
        CustomerArea.add(run.store, "customerModuleData", "customerId", 501, "moduleId", 20,
                "content", com.alibaba.fastjson.JSON.parseArray("[{\"childModuleId\":14,\"childName\":\"近7日\"},{\"childModuleId\":15,\"childName\":\"近30日\"}]"));
        // Dates use the yyyy.MM.dd form that the rows' statisticDate field carries.
        SimpleDateFormat f = new SimpleDateFormat("yyyy.MM.dd");
        Calendar day = Calendar.getInstance();
        // The first two rows fall within the last 7 days: two days ago (12 orders, 30.5) and,
        // after the +1 step, yesterday (8 orders, 20).
        day.add(Calendar.DAY_OF_YEAR, -2);
        CustomerArea.add(run.store, "nckaDaily", "dataId", 501, "dataType", 1, "statisticDate", f.format(day.getTime()),
                "finishOrder", 12, "basicFee", 30.5);
        day.add(Calendar.DAY_OF_YEAR, 1);
        CustomerArea.add(run.store, "nckaDaily", "dataId", 501, "dataType", 1, "statisticDate", f.format(day.getTime()),
                "finishOrder", 8, "basicFee", 20);
        day.add(Calendar.DAY_OF_YEAR, -20);
        // Stepping back 20 days from yesterday lands 21 days ago, outside the 7-day range. Its 99
        // values must therefore stay out of both the totals and the series.
        CustomerArea.add(run.store, "nckaDaily", "dataId", 501, "dataType", 1, "statisticDate", f.format(day.getTime()),
                "finishOrder", 99, "basicFee", 99);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    private static void assertBothSeries(LineChartView chart) {
        List<Line> lines = chart.getLineChartData().getLines();
        assertEquals(2, lines.size());
        assertEquals(2, lines.get(0).getValues().size());
        assertEquals(12f, lines.get(0).getValues().get(0).getY(), 0.01f);
        assertEquals(8f, lines.get(0).getValues().get(1).getY(), 0.01f);
        assertEquals(2, lines.get(1).getValues().size());
    }

    @Test
    public void customerChartOpensFullScreenWithBothSeries() {
        MainActivity main = MainRun.login();
        main.findViewById(R.id.rb_nav_customer).performClick();
        AppRun.waitUntil("the supplier list", () -> AppRun.visibleText(main).contains("东门花店"));
        CustomerArea.tap(main, "东门花店");
        CustomerDetailActivity detail = AppRun.follow(main, CustomerDetailActivity.class);
        // The heading sums the two in-range days: 12 + 8 = 20 orders and 30.5 + 20 = 50.5.
        AppRun.waitUntil("the chart", () -> AppRun.visibleText(detail).contains("完成单量(20单)/基础运费(50.5元)"));
        assertBothSeries(detail.findViewById(R.id.lcv));
        // The first request for this module's data must ask with rangeType 0, the range whose
        // figures appear above.
        assertEquals("0", run.backend.requests("/v1/nckasupplier/basic/finish").get(0).param("rangeType"));

        detail.findViewById(R.id.iv_top_landscape).performClick();
        ChartDoubleYLandscapeActivity chart = AppRun.follow(detail, ChartDoubleYLandscapeActivity.class);
        String text = AppRun.visibleText(chart);
        // The full-screen title repeats the same totals with 总计, and a legend entry for each
        // series must be visible.
        assertTrue(text, text.contains("完成单量(总计20单)/基础运费(总计50.5元)"));
        assertTrue(text, text.contains("━ 完成单量") && text.contains("━ 基础运费"));
        assertBothSeries(chart.findViewById(R.id.lcv));
    }
}
