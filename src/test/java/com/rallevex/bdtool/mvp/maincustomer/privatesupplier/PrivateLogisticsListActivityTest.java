/*
 * Exercises PrivateLogisticsListActivity in three roles. The first is a BD's own merchant list,
 * where a long press asks to mark a shop closed. The second is a city KA brand's store list,
 * reached through the customer tab and the brand's detail, where a long press unlinks a store. The
 * third is a brand's main and sub account lists, reached from BrandListActivity. setUp seeds the
 * customer types, a brand owned by the signed-in BD with stores, and a device location, and each
 * test adds its own merchants before logging in. Results are checked on screen and on the store
 * rows that the stub backend changes in place.
 */
package com.rallevex.bdtool.mvp.maincustomer.privatesupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.main.MainRun;
import com.rallevex.bdtool.mvp.maincustomer.CustomerArea;
import com.rallevex.bdtool.mvp.maincustomer.customermodule.CustomerDetailActivity;
import com.rallevex.bdtool.mvp.mainfunction.ApplyArea;
import com.rallevex.bdtool.mvp.mainfunction.FunctionRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import stubs.backend.Store;

/**
 * A city KA brand's detail lists its stores; a long press unlinks one from the brand. A shop
 * is marked closed only without orders in the last seven days.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class PrivateLogisticsListActivityTest {

    private AppRun run;
    /**
     * The store row of 乙店南京路, kept so the unlink test can read its brandId after the backend has
     * changed it.
     */
    private JSONObject store;
    /**
     * The seeded BD; its userId is what makes the brand and the merchants below this BD's own.
     */
    private Store.Account bd;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        bd = MainRun.seedUser(run);
        // Two customer types of category 1; the unlink test taps 我的物流 and then CKA品牌 to reach the
        // brand list.
        CustomerArea.add(run.store, "customerTypes", "typeName", "我的物流", "typeId", 1, "category", 1);
        CustomerArea.add(run.store, "customerTypes", "typeName", "CKA品牌", "typeId", 2, "category", 1);
        // Brand 72 belongs to this BD, and its supplierCount of 2 matches the two stores seeded
        // for it below.
        CustomerArea.add(run.store, "brands", "brandId", 72, "brandName", "城市连锁乙", "brandType", 1, "bdId", bd.userId,
                "supplierCount", 2, "cityids", Collections.singletonMap("1", "上海"));
        // A single module row for the detail screen's customerType 10.
        CustomerArea.add(run.store, "customerModules", "customerType", 10, "moduleId", 1, "moduleName", "基本信息");
        // Stores 601 and 602 carry brandId 72 and are the ones the brand's store list is expected
        // to show.
        store = CustomerArea.add(run.store, "kaSuppliers", "brandSupplierId", 601, "brandSupplierName", "乙店南京路",
                "brandId", 72, "brandName", "城市连锁乙", "distance", 500);
        CustomerArea.add(run.store, "kaSuppliers", "brandSupplierId", 602, "brandSupplierName", "乙店淮海路",
                "brandId", 72, "brandName", "城市连锁乙", "distance", 800);
        // Store 603 belongs to brand 73, so it has to stay out of brand 72's list even though it
        // is the nearest.
        CustomerArea.add(run.store, "kaSuppliers", "brandSupplierId", 603, "brandSupplierName", "别家小店",
                "brandId", 73, "brandName", "别家", "distance", 100);
        // Grants the permission and a fix, so a list that asks for the device location gets one.
        ApplyArea.allowLocation();
        ApplyArea.locateAt(31.23, 121.47);
    }

    @After
    public void tearDown() {
        // Clears the system properties, since they outlive the test in the same JVM and would
        // otherwise place the device for later tests.
        ApplyArea.locateAt(null, null);
        run.stop();
    }

    /**
     * Long-presses the row that holds the given name by calling the list's long-click listener
     * directly with that row, its position and its id.
     */
    private static void longPress(ListView rows, String name) {
        View row = CustomerArea.textView(rows, name);
        // getPositionForView turns the row view into the list position that the listener expects.
        int position = rows.getPositionForView(row);
        rows.getOnItemLongClickListener().onItemLongClick(rows, row, position, rows.getItemIdAtPosition(position));
    }

    @Test
    public void closesOnlyAShopWithoutRecentOrders() {
        // busy has 3 orders in the last seven days and idle has 0, so only idle meets the closing
        // rule.
        JSONObject busy = CustomerArea.add(run.store, "suppliers", "supplierId", 511, "supplierName", "忙碌花店", "bdId", bd.userId,
                "supplierCategory", 1, "distance", 200, "sevenOrderCount", 3);
        JSONObject idle = CustomerArea.add(run.store, "suppliers", "supplierId", 512, "supplierName", "歇业花店", "bdId", bd.userId,
                "supplierCategory", 1, "distance", 400, "sevenOrderCount", 0);
        MainActivity main = MainRun.login();
        // No screen of the app opens the plain merchant list; it is opened by its intent.
        PrivateLogisticsListActivity list = AppRun.launch(PrivateLogisticsListActivity.class,
                PrivateLogisticsListActivity.newIntent(main, 1, "我的物流", -1L));
        AppRun.waitUntil("my merchants", () -> AppRun.visibleText(list).contains("歇业花店"));
        ListView rows = list.findViewById(R.id.list_content);

        // The positive button accepts the close action that the long press offered.
        longPress(rows, "忙碌花店");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // For the busy shop the app shows its refusal dialog.
        FunctionRun.latestDialog("商户近期有发单，不符合标记关店条件。请确认关店7天后再来操作");
        // An empty log of close requests shows that the refusal happened without any close call
        // reaching the backend.
        assertTrue(run.backend.requests("/v3/supplier/close").isEmpty());

        longPress(rows, "歇业花店");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The closed shop drops off the list once the close succeeds.
        AppRun.waitUntil("the shop closed", () -> !AppRun.visibleText(list).contains("歇业花店"));
        // The close moved idle's supplierCategory from 1 to 7 in the store, while busy kept 1.
        assertEquals(7, idle.getIntValue("supplierCategory"));
        assertEquals(1, busy.getIntValue("supplierCategory"));
    }

    @Test
    public void unlinksAStoreFromTheBrand() {
        // A merchant of the BD's own, whose name shows once the customer tab's first type list has
        // loaded.
        CustomerArea.add(run.store, "suppliers", "supplierId", 511, "supplierName", "忙碌花店", "bdId", bd.userId,
                "supplierCategory", 1, "distance", 200);
        MainActivity main = MainRun.login();
        // Opens the customer tab from the main screen's bottom navigation.
        main.findViewById(R.id.rb_nav_customer).performClick();
        // The first type's list answers before the brands are asked for, so it cannot replace them.
        AppRun.waitUntil("the customer types and their first list", () -> AppRun.visibleText(main).contains("忙碌花店"));
        CustomerArea.tap(main, "我的物流");
        CustomerArea.tap(main, "CKA品牌");
        AppRun.waitUntil("the brand list", () -> AppRun.visibleText(main).contains("城市连锁乙"));
        CustomerArea.tap(main, "城市连锁乙");
        // Tapping the brand row opens CustomerDetailActivity for brand 72.
        CustomerDetailActivity detail = AppRun.follow(main, CustomerDetailActivity.class);
        // The store count row is in the layout from the start; its tap works once the brand's answer is bound.
        AppRun.waitUntil("the brand info", () -> AppRun.visibleText(detail).contains("ID: 72"));
        // The store count row opens the brand's store list.
        detail.findViewById(R.id.ll_supplier_count).performClick();
        PrivateLogisticsListActivity list = AppRun.follow(detail, PrivateLogisticsListActivity.class);
        AppRun.waitUntil("the brand's stores", () -> AppRun.visibleText(list).contains("乙店淮海路"));
        String shown = AppRun.visibleText(list);
        assertTrue(shown, shown.contains("乙店南京路"));
        // Store 603 of brand 73 is absent, so the list is filtered by brand and not only by
        // distance.
        assertFalse(shown, shown.contains("别家小店"));

        ListView rows = list.findViewById(R.id.list_content);
        View row = CustomerArea.textView(rows, "乙店南京路");
        int position = rows.getPositionForView(row);
        // The same direct long-press call as longPress, here aimed at store 601.
        rows.getOnItemLongClickListener().onItemLongClick(rows, row, position, rows.getItemIdAtPosition(position));
        // The confirmation names both sides of the link, store 601 and brand 72, and its positive
        // button sends the unlink.
        FunctionRun.latestDialog("是否确认删除乙店南京路(ID: 601)和品牌城市连锁乙(ID: 72)的关联关系?")
                .findViewById(R.id.bt_dialog_tips_positive).performClick();
        AppRun.waitUntil("the unlink", () -> "删除成功".equals(AppRun.latestToastText()));
        // The backend cleared the link by setting the store row's brandId to 0.
        assertEquals(0, store.getIntValue("brandId"));
        // After the toast, the unlinked store also leaves the list on screen.
        AppRun.waitUntil("the row gone", () -> !AppRun.visibleText(list).contains("乙店南京路"));
    }

    /** A brand's main accounts (brand list: no screen starts it, by its intent) lead to each one's sub accounts, nearest first. */
    @Test
    public void brandsMainAccountListsItsSubAccounts() {
        // Brand 71 belongs to this BD; enterprise 9201 is under it, while 9203 is under brand 72.
        CustomerArea.add(run.store, "myBrands", "id", 71, "brand", "连锁甲", "bdId", bd.userId);
        CustomerArea.add(run.store, "enterprises", "enterpriseId", 9201, "enterpriseName", "甲公司一", "brandId", 71);
        CustomerArea.add(run.store, "enterprises", "enterpriseId", 9203, "enterpriseName", "乙公司", "brandId", 72);
        // Enterprise 9201 has stores at 300 and 100; store 613 at 50 belongs to 9203.
        CustomerArea.add(run.store, "suppliers", "supplierId", 611, "supplierName", "甲一分店A", "enterpriseId", 9201, "distance", 300);
        CustomerArea.add(run.store, "suppliers", "supplierId", 612, "supplierName", "甲一分店B", "enterpriseId", 9201, "distance", 100);
        CustomerArea.add(run.store, "suppliers", "supplierId", 613, "supplierName", "乙分店", "enterpriseId", 9203, "distance", 50);
        MainActivity main = MainRun.login();
        // BrandListActivity is started by its own intent, with the title extra it shows.
        com.rallevex.bdtool.mvp.maincustomer.brand.BrandListActivity brands = AppRun.launch(
                com.rallevex.bdtool.mvp.maincustomer.brand.BrandListActivity.class,
                new android.content.Intent(main, com.rallevex.bdtool.mvp.maincustomer.brand.BrandListActivity.class).putExtra("title", "我的品牌"));
        AppRun.waitUntil("the brands", () -> AppRun.visibleText(brands).contains("连锁甲"));
        // 查看主账号 opens the brand's main accounts, which is another PrivateLogisticsListActivity.
        CustomerArea.tap(brands, "查看主账号");
        PrivateLogisticsListActivity accounts = AppRun.follow(brands, PrivateLogisticsListActivity.class);
        AppRun.waitUntil("the brand's main accounts", () -> AppRun.visibleText(accounts).contains("甲公司一"));
        // Enterprise 9203 of brand 72 is left out of brand 71's main accounts.
        assertFalse(AppRun.visibleText(accounts).contains("乙公司"));

        // 查看子账号 opens the enterprise's stores in a further PrivateLogisticsListActivity.
        CustomerArea.tap(accounts, "查看子账号");
        PrivateLogisticsListActivity subs = AppRun.follow(accounts, PrivateLogisticsListActivity.class);
        AppRun.waitUntil("the sub accounts", () -> AppRun.visibleText(subs).contains("甲一分店A"));
        String shown = AppRun.visibleText(subs);
        // B at distance 100 comes before A at 300, although A was seeded first, so the order comes
        // from distance.
        assertTrue(shown, shown.indexOf("甲一分店B") < shown.indexOf("甲一分店A"));
        // 乙分店 at 50 is the nearest of all, so its absence shows the list is filtered by enterprise
        // first.
        assertFalse(shown, shown.contains("乙分店"));
    }
}
