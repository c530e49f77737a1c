/*
 * Binds a store that has no KA brand to a library brand, then checks the customer detail screen.
 * setUp seeds a customer type, one supplier kept in a field, a module and two library brands. The
 * test goes from the customer tab to the detail, then to the brand search, then to the modify
 * form, and submits. It then relays results back by hand from modify to search to detail, after
 * which the detail shows the brand as pending.
 */
package com.rallevex.bdtool.mvp.maincustomer.ka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.main.MainRun;
import com.rallevex.bdtool.mvp.maincustomer.CustomerArea;
import com.rallevex.bdtool.mvp.maincustomer.customermodule.CustomerDetailActivity;
import com.rallevex.bdtool.mvp.mainfunction.ApplyArea;
import com.rallevex.bdtool.mvp.maintodo.TodoArea;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.backend.Store;

/** A store with no KA brand is bound to one found in the brand library; the page shows it pending. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class KAModifyActivityTest {

    private AppRun run;
    /**
     * Kept so the test can read brandStatus from this same row after the bind; the assertion
     * relies on the store updating the row object in place.
     */
    private JSONObject supplier;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        Store.Account bd = MainRun.seedUser(run);
        CustomerArea.add(run.store, "customerTypes", "typeName", "我的物流", "typeId", 1, "category", 1);
        // brandStatus -1 is the starting state, which the detail shows as no KA brand.
        supplier = CustomerArea.add(run.store, "suppliers", "supplierId", 501, "supplierName", "东门花店", "bdId", bd.userId,
                "supplierCategory", 1, "distance", 300, "supplierPhone", "13900000000", "brandStatus", -1);
        CustomerArea.add(run.store, "customerModules", "customerType", 1, "moduleId", 1, "moduleName", "基本信息");
        // Two brands let the search be seen to filter: only the one matching the keyword should
        // appear.
        CustomerArea.add(run.store, "brandLibrary", "id", 81, "brand", "鲜花连锁丙", "brandType", 1);
        CustomerArea.add(run.store, "brandLibrary", "id", 82, "brand", "水果连锁丁", "brandType", 1);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void bindsTheStoreToABrand() {
        MainActivity main = MainRun.login();
        main.findViewById(R.id.rb_nav_customer).performClick();
        AppRun.waitUntil("the supplier list", () -> AppRun.visibleText(main).contains("东门花店"));
        CustomerArea.tap(main, "东门花店");
        CustomerDetailActivity detail = AppRun.follow(main, CustomerDetailActivity.class);
        // The exact spacing in the label matters, since visibleText is matched with contains.
        AppRun.waitUntil("the KA line", () -> AppRun.visibleText(detail).contains("KA品牌:   无"));
        detail.findViewById(R.id.tv_ka_modify).performClick();
        KASearchActivity search = AppRun.follow(detail, KASearchActivity.class);

        TodoArea.search(search, "鲜花");
        AppRun.waitUntil("the brand found", () -> AppRun.visibleText(search).contains("鲜花连锁丙"));
        assertTrue(!AppRun.visibleText(search).contains("水果连锁丁"));
        TodoArea.tapRow(search.findViewById(R.id.lv_supplier), "鲜花连锁丙");
        KAModifyActivity modify = AppRun.follow(search, KAModifyActivity.class);
        // The submit button becoming enabled is the sign that the form has loaded the store.
        AppRun.waitUntil("the store's brand form", () -> modify.findViewById(R.id.bt_brand_submit).isEnabled());
        assertTrue(AppRun.visibleText(modify).contains("KA品牌:    鲜花连锁丙"));
        ApplyArea.click(modify.findViewById(R.id.bt_brand_submit));
        AppRun.waitUntil("the bind", modify::isFinishing);
        // The bind moves the row's brandStatus from -1 to 0, which the detail then shows as
        // pending.
        assertEquals(0, supplier.getIntValue("brandStatus"));
        // The bind row records library id 81, the brand that was picked.
        assertEquals(81, run.store.table("brandBinds").get(0).getIntValue("brandId"));

        // Results travel back one screen at a time, modify to search and then search to detail,
        // before the detail reloads its KA line.
        ApplyArea.returnResult(modify, search);
        ApplyArea.returnResult(search, detail);
        AppRun.waitUntil("the KA line", () -> AppRun.visibleText(detail).contains("KA品牌:   鲜花连锁丙 (待审核)"));
    }
}
