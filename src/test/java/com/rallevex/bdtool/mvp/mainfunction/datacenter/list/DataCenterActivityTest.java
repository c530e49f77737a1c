package com.rallevex.bdtool.mvp.mainfunction.datacenter.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.main.MainRun;
import com.rallevex.bdtool.mvp.maincustomer.CustomerArea;
import com.rallevex.bdtool.mvp.mainfunction.datacenter.detail.DataCenterDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import androidx.test.core.app.ApplicationProvider;

/**
 * Job F14: the data center (nothing in the app starts it, so it opens by its intent) lists the region's
 * indicators for all merchants; an indicator opens its detail with the day-by-day data.
 */
@RunWith(RobolectricTestRunner.class)
public class DataCenterActivityTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        MainRun.seedUser(run);
        CustomerArea.add(run.store, "dataCenterRegions", "supplierProperty", 0, "rank", 1, "dataItemName", "区域",
                "dataItems", JSON.parseArray("[{\"itemName\":\"完成单量\",\"itemTag\":2,\"itemUnit\":\"单\",\"yesterdayValue\":\"120\","
                        + "\"lastWeekValue\":\"700\",\"lastMonthValue\":\"3000\",\"weekRatio\":\"5\",\"monthRatio\":\"-2\"}]"));
        CustomerArea.add(run.store, "dataCenterRegions", "supplierProperty", 1, "rank", 1, "dataItemName", "区域",
                "dataItems", JSON.parseArray("[{\"itemName\":\"B端单量\",\"itemTag\":2,\"itemUnit\":\"单\",\"yesterdayValue\":\"80\"}]"));
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void listsAllMerchantIndicatorsAndOpensDetail() {
        MainRun.login();
        DataCenterActivity center = AppRun.launch(DataCenterActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), DataCenterActivity.class));
        AppRun.waitUntil("the indicators", () -> AppRun.visibleText(center).contains("完成单量"));
        String text = AppRun.visibleText(center);
        assertTrue(text, text.contains("120单"));
        assertTrue(text, !text.contains("B端单量"));
        // the home page behind asks for its own indicators too, in either order
        assertTrue(run.backend.requests("/v3/datacenter/region/list").stream().anyMatch(r -> "0".equals(r.param("supplierProperty"))));

        center.findViewById(R.id.item_area_click_left).performClick();
        // the home page behind asked for its own chart (tag 1) already
        AppRun.waitUntil("the home page's chart request", () -> !run.backend.requests("/v2/datacenter/region/rangeData/new").isEmpty());
        int before = run.backend.requests("/v2/datacenter/region/rangeData/new").size();
        DataCenterDetailActivity detail = AppRun.follow(center, DataCenterDetailActivity.class);
        AppRun.waitUntil("the detail's data", () -> run.backend.requests("/v2/datacenter/region/rangeData/new").size() > before);
        assertEquals("完成单量", detail.getTitle().toString());
        assertEquals("2", run.backend.requests("/v2/datacenter/region/rangeData/new").get(before).param("tagType"));
    }
}
