/*
 * Logs in and starts the daojia inspection-notice list from its intent over one stored notice with
 * two materials. It checks that the row lists the notice's name and time followed by each
 * material's name and valid time. It also checks that the row's 开始巡检 button opens the supplier
 * detail.
 */
package com.rallevex.bdtool.mvp.maintodo.xunjian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.maincustomer.customermodule.CustomerDetailActivity;
import com.rallevex.bdtool.mvp.maintodo.TodoArea;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Store;

/** Daojia material-inspection notices with each store's materials. No screen starts it; it is opened by its intent. */
@RunWith(RobolectricTestRunner.class)
public class DaojiaXunjianListActivityTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        Store.Account bd = TodoArea.addBd(run.store);
        // materialVOS is an array of material objects, and the row draws one name and date pair
        // per element, in array order.
        TodoArea.add(run.store, "djMaterialNotices", "bdId", bd.userId, "supplierName", "鲜果到家", "storeNo", 9001,
                "supplierId", 801, "notifyTime", "2024-05-01 10:00", "materialVOS", new Object[]{
                        material("门头招牌", "2024-06-01"), material("价目表", "2024-07-01")});
    }

    private static JSONObject material(String name, String validTime) {
        // JSONObject(true) keeps insertion order, so materialName is serialized before validTime.
        return new JSONObject(true).fluentPut("materialName", name).fluentPut("validTime", validTime);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void listsNoticesWithMaterialsAndOpensTheStore() {
        MainActivity main = TodoArea.login();
        DaojiaXunjianListActivity notices = AppRun.launch(DaojiaXunjianListActivity.class,
                new Intent(main, DaojiaXunjianListActivity.class));
        AppRun.waitUntil("the notices", () -> AppRun.visibleText(notices).contains("鲜果到家"));
        String text = AppRun.visibleText(notices);
        // notifyTime is shown exactly as the stored string, not reformatted.
        assertTrue(text, text.contains("鲜果到家\n2024-05-01 10:00\n门头招牌\n2024-06-01\n价目表\n2024-07-01"));

        // find searches the whole decor view for the visible text view reading 开始巡检, and that view
        // itself is clicked.
        TodoArea.find(notices.getWindow().getDecorView(), "开始巡检").performClick();
        Intent detail = shadowOf(notices).getNextStartedActivity();
        assertEquals(CustomerDetailActivity.class.getName(), detail.getComponent().getClassName());
        // customerId carries the storeNo 9001, not the supplierId 801.
        assertEquals(9001, detail.getLongExtra("customerId", 0));
    }
}
