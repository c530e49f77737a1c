package com.rallevex.bdtool.mvp.maincustomer.customermodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.main.MainRun;
import com.rallevex.bdtool.mvp.maincustomer.CustomerArea;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.backend.Store;

/** Job C2: a customer picked on the customer tab opens its detail page with the modules the server names. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class CustomerDetailActivityTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        Store.Account bd = MainRun.seedUser(run);
        CustomerArea.add(run.store, "customerTypes", "typeName", "我的物流", "typeId", 1, "category", 1);
        CustomerArea.add(run.store, "suppliers", "supplierId", 501, "supplierName", "东门花店", "bdId", bd.userId,
                "supplierCategory", 1, "distance", 300, "supplierAddress", "东门路1号", "supplierBoss", "王老板",
                "supplierLabelNames", "节点商户,风险门店", "brandStatus", -1);
        CustomerArea.add(run.store, "customerModules", "customerType", 1, "moduleId", 1, "moduleName", "基本信息");
    }

    @After
    public void tearDown() {
        run.stop();
    }

    private CustomerDetailActivity openDetail() {
        MainActivity main = MainRun.login();
        main.findViewById(R.id.rb_nav_customer).performClick();
        AppRun.waitUntil("the supplier list", () -> AppRun.visibleText(main).contains("东门花店"));
        CustomerArea.tap(main, "东门花店");
        return AppRun.follow(main, CustomerDetailActivity.class);
    }

    @Test
    public void showsTheBasicInfoModule() {
        CustomerDetailActivity detail = openDetail();
        AppRun.waitUntil("the basic info", () -> AppRun.visibleText(detail).contains("商户ID：501"));
        String text = AppRun.visibleText(detail);
        assertTrue(text, text.contains("东门花店"));
        assertTrue(text, text.contains("注册老板：王老板"));
        assertTrue(text, text.contains("风险门店"));
        assertTrue(text, text.contains("KA品牌:   无"));
        assertEquals("501", run.backend.requests("/v1/supplier/detail").get(0).param("supplierId"));
    }
}
