/*
 * Checks the customer tab of the main screen against a stub store seeded with two customer types,
 * one cargo type, three suppliers and one brand. Two suppliers belong to the logged-in BD, at
 * distances 300 and 100; the third belongs to bd 999. Tests read the tab's visible text, tap items
 * by their label and inspect recorded /v4/supplier/list requests. The h1200dp qualifier makes the
 * screen tall enough that the seeded rows are laid out together.
 */
package com.rallevex.bdtool.mvp.newcustomer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.main.MainRun;
import com.rallevex.bdtool.mvp.maincustomer.CustomerArea;
import com.rallevex.bdtool.mvp.search.customer.SearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.backend.Store;

/** The customer tab lists the BD's customers of the chosen type and filters them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class NewCustomerFragmentTest {

    private AppRun run;
    private Store.Account bd;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        bd = MainRun.seedUser(run);
        CustomerArea.add(run.store, "customerTypes", "typeName", "我的物流", "typeId", 1, "category", 1);
        CustomerArea.add(run.store, "customerTypes", "typeName", "NKA品牌", "typeId", 2, "category", 0);
        CustomerArea.add(run.store, "cargoTypes", "cargoTypeId", 3, "cargoTypeName", "鲜花");
        // Only this supplier has cargo type 3, so the cargo filter should leave it alone in the
        // list.
        CustomerArea.add(run.store, "suppliers", "supplierId", 501, "supplierName", "东门花店", "bdId", bd.userId,
                "supplierCategory", 1, "cargoType", 3, "distance", 300, "supplierAddress", "东门路1号", "sevenOrderCountLabel", "12");
        CustomerArea.add(run.store, "suppliers", "supplierId", 502, "supplierName", "西街餐厅", "bdId", bd.userId,
                "supplierCategory", 1, "cargoType", 1, "distance", 100, "supplierAddress", "西街2号");
        // Although it is the nearest supplier, it belongs to another BD and must not be listed.
        CustomerArea.add(run.store, "suppliers", "supplierId", 503, "supplierName", "别人的店", "bdId", 999,
                "supplierCategory", 1, "distance", 50);
        CustomerArea.add(run.store, "brands", "brandId", 71, "brandName", "连锁甲", "brandType", 0, "bdId", bd.userId);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    private MainActivity openCustomerTab() {
        MainActivity main = MainRun.login();
        main.findViewById(R.id.rb_nav_customer).performClick();
        // The tab counts as loaded once the first supplier's name shows.
        AppRun.waitUntil("the supplier list", () -> AppRun.visibleText(main).contains("东门花店"));
        return main;
    }

    @Test
    public void listsMySuppliersNearestFirst() {
        MainActivity main = openCustomerTab();
        String text = AppRun.visibleText(main);
        // Distance 100 sorts before distance 300. The text itself is passed as the failure
        // message.
        assertTrue(text, text.indexOf("西街餐厅") < text.indexOf("东门花店"));
        assertFalse(text.contains("别人的店"));
        CustomerArea.tap(main, "搜索商户名称/ID/电话");
        assertEquals(SearchActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cargoFilterNarrowsTheList() {
        MainActivity main = openCustomerTab();
        CustomerArea.tap(main, "全部筛选");
        CustomerArea.tap(main, "鲜花");
        CustomerArea.tap(main, "确定");
        AppRun.waitUntil("the filtered list", () -> !AppRun.visibleText(main).contains("西街餐厅"));
        assertTrue(AppRun.visibleText(main).contains("东门花店"));
        // Request 0 is the first load and request 1 the reload after the filter; cargo type 3 is
        // sent as industryType.
        assertEquals("3", run.backend.requests("/v4/supplier/list").get(1).param("industryType"));
    }

    @Test
    public void switchingTypeShowsBrands() {
        MainActivity main = openCustomerTab();
        CustomerArea.tap(main, "我的物流");
        CustomerArea.tap(main, "NKA品牌");
        AppRun.waitUntil("the brand list", () -> AppRun.visibleText(main).contains("连锁甲"));
        // The brand view shows its own search hint.
        assertTrue(AppRun.visibleText(main).contains("请输入品牌ID或名称"));
    }

    @Test
    public void typeWithoutAListSendsNothing() {
        CustomerArea.add(run.store, "customerTypes", "typeName", "我的团购", "typeId", 4, "category", 0);
        MainActivity main = openCustomerTab();
        CustomerArea.tap(main, "我的物流");
        CustomerArea.tap(main, "我的团购");
        // Uses an always-true condition only to let pending main-thread work run before the
        // requests are counted.
        AppRun.waitUntil("the main looper", () -> true);
        // Only the first load's request is recorded; switching to this type adds none.
        assertEquals(1, run.backend.requests("/v4/supplier/list").size());
    }
}
