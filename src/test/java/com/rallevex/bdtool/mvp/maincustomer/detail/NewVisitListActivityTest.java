/*
 * Drives the visit-record list end to end against a seeded backend store, reaching it four ways:
 * from a customer's detail page off the customer tab, through a rider intent with paging, from a
 * daojia store opened through an inspection notice, and from a brand's main account. setUp seeds
 * an owned supplier with a records module and three visit-history rows, one of them for another
 * supplier. Later tests add their own tables on top of that seed. Each test logs in, walks or
 * launches screens through AppRun, waits for text to appear, and then checks the order, the
 * content and what must stay out. tearDown resets the location stub and stops the run, so no state
 * reaches the next test.
 */
package com.rallevex.bdtool.mvp.maincustomer.detail;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.main.MainRun;
import com.rallevex.bdtool.mvp.maincustomer.CustomerArea;
import com.rallevex.bdtool.mvp.maincustomer.customermodule.CustomerDetailActivity;
import com.rallevex.bdtool.mvp.maintodo.xunjian.DaojiaXunjianListActivity;
import com.rallevex.bdtool.view.RefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.backend.Store;

/** The customer's visit records open from its detail page, newest first, with their feedback. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class NewVisitListActivityTest {

    /**
     * Holds one test's app run and its store; setUp builds a new one and tearDown stops it.
     */
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        // The seeded user's id becomes the supplier's bdId below, and that is what puts supplier
        // 501 into this user's customer list.
        Store.Account bd = MainRun.seedUser(run);
        CustomerArea.add(run.store, "customerTypes", "typeName", "我的物流", "typeId", 1, "category", 1);
        CustomerArea.add(run.store, "suppliers", "supplierId", 501, "supplierName", "东门花店", "bdId", bd.userId,
                "supplierCategory", 1, "distance", 300);
        // Module 2 is registered for customer type 1, and the module-data row lists the child
        // entry "拜访记录" for customer 501; the detail page needs both rows to show the records entry
        // the test waits for.
        CustomerArea.add(run.store, "customerModules", "customerType", 1, "moduleId", 2, "moduleName", "巡店记录");
        JSONObject child = new JSONObject();
        child.put("childModuleId", 1);
        child.put("childName", "拜访记录");
        CustomerArea.add(run.store, "customerModuleData", "customerId", 501, "moduleId", 2, "content", new JSONArray(java.util.Collections.singletonList(child)));
        // Feedback is stored as a JSON object string, and the list is expected to render each pair
        // as "key：value" with a full-width colon, as the "经营情况：良好" assertion checks.
        CustomerArea.add(run.store, "visitHistory", "supplierId", 501, "visitShopType", 1, "title", "日常拜访",
                "bd", "张三", "visitPerson", "王老板", "feedback", "{\"经营情况\":\"良好\"}", "visitTime", "2026年11月02日 10:15");
        CustomerArea.add(run.store, "visitHistory", "supplierId", 501, "visitShopType", 1, "title", "促单拜访",
                "bd", "张三", "visitPerson", "王老板", "feedback", "{\"发单意愿\":\"高\"}", "visitTime", "2026年12月01日 16:40");
        // Same staff and visit person but supplier 502, so this row must never appear in 501's
        // list; it shows the list filters by supplier.
        CustomerArea.add(run.store, "visitHistory", "supplierId", 502, "visitShopType", 1, "title", "别家拜访",
                "bd", "张三", "visitPerson", "李老板", "feedback", "", "visitTime", "2026年12月03日 09:00");
    }

    @After
    public void tearDown() {
        // Undoes any position set with locateAt during a test, so it cannot carry into the next
        // one.
        com.rallevex.bdtool.mvp.mainfunction.ApplyArea.locateAt(null, null);
        run.stop();
    }

    @Test
    public void showsTheCustomersVisits() {
        MainActivity main = MainRun.login();
        // The customer tab loads the supplier list asynchronously, so the test waits for the row
        // before tapping it.
        main.findViewById(R.id.rb_nav_customer).performClick();
        AppRun.waitUntil("the supplier list", () -> AppRun.visibleText(main).contains("东门花店"));
        CustomerArea.tap(main, "东门花店");
        CustomerDetailActivity detail = AppRun.follow(main, CustomerDetailActivity.class);
        AppRun.waitUntil("the records entry", () -> AppRun.visibleText(detail).contains("拜访记录"));
        // Here a window-wide lookup finds the entry, whereas the daojia and brand tests scope the
        // same id to the parent of the "拜访记录" label.
        detail.findViewById(R.id.item_add_record_2).performClick();
        NewVisitListActivity visits = AppRun.follow(detail, NewVisitListActivity.class);

        AppRun.waitUntil("the visits", () -> AppRun.visibleText(visits).contains("日常拜访"));
        String text = AppRun.visibleText(visits);
        // Newest first: 促单拜访 has the later visitTime, so its index must come before 日常拜访's.
        assertTrue(text, text.indexOf("促单拜访") < text.indexOf("日常拜访"));
        assertTrue(text, text.contains("经营情况：良好"));
        // The visit person is shown on the row as well.
        assertTrue(text, text.contains("王老板"));
        assertFalse(text, text.contains("别家拜访"));
    }

    /** A rider's visits (the intent the rider visit form's history row builds) load ten a page, then the rest. */
    @Test
    public void riderVisitsLoadTheirSecondPage() {
        // Twelve rows for transporter 5501, one hour apart, so ten fill the first page and two are
        // left for the second; visitTime here is a number of seconds, not the formatted string the
        // visitHistory rows use.
        for (int i = 1; i <= 12; i++) {
            CustomerArea.add(run.store, "visits", "transporterId", 5501L, "visitTime", 1764547200L + i * 3600L,
                    "visitAim", "骑士回访" + i, "feedback", "正常跑单");
        }
        MainActivity main = MainRun.login();
        // Launched directly with the intent that buildIntent returns, using the arguments the
        // rider form's history row builds.
        NewVisitListActivity visits = AppRun.launch(NewVisitListActivity.class, NewVisitListActivity.buildIntent(main, 4, 5501L, 0, 0));
        // A count of exactly 10 shows the page size; a count of 12 at this point would mean
        // everything came in one page.
        AppRun.waitUntil("the first page", () -> visits.getAdapter().getCount() == 10);
        RefreshLayout more = visits.findViewById(R.id.refreshLayout);
        // Load-more must be enabled after a full page; startLoadMore then asks for the next page,
        // and the adapter grows from 10 to 12.
        assertTrue(more.getEnableLoadMore());
        more.startLoadMore();
        AppRun.waitUntil("the second page", () -> visits.getAdapter().getCount() == 12);
    }

    /** A daojia store's inspection notice opens the store (no screen starts the notice list: by its intent); its records are the daojia visits. */
    @Test
    public void daojiaStoreListsItsDaojiaVisits() {
        // Category-3 supplier; its module rows below are keyed by customer type 3 to match.
        CustomerArea.add(run.store, "suppliers", "supplierId", 9001, "supplierName", "鲜果到家", "supplierCategory", 3);
        // The notice belongs to the logged-in account through that account's id and points at
        // store 9001, which is how tapping it opens this supplier.
        CustomerArea.add(run.store, "djMaterialNotices", "bdId", run.store.userByEmail("zhang@corp.example").userId,
                "supplierName", "鲜果到家", "storeNo", 9001, "notifyTime", "2024-05-01 10:00", "materialVOS", new JSONArray());
        CustomerArea.add(run.store, "customerModules", "customerType", 3, "moduleId", 2, "moduleName", "巡店记录");
        CustomerArea.add(run.store, "customerModuleData", "customerId", 9001, "moduleId", 2, "content",
                com.alibaba.fastjson.JSON.parseArray("[{\"childModuleId\":1,\"childName\":\"拜访记录\"}]"));
        // Two daojia visits for 9001, a month apart, plus one for 9002 that must stay out; the
        // list tells them apart by their "MM月dd日" dates.
        CustomerArea.add(run.store, "djVisits", "supplierId", 9001, "bdName", "李四", "visitTime", "2024-05-02 09:30", "photos", new JSONArray());
        CustomerArea.add(run.store, "djVisits", "supplierId", 9001, "bdName", "王五", "visitTime", "2024-06-02 15:00", "photos", new JSONArray());
        CustomerArea.add(run.store, "djVisits", "supplierId", 9002, "bdName", "赵六", "visitTime", "2024-06-03 15:00", "photos", new JSONArray());
        MainActivity main = MainRun.login();
        DaojiaXunjianListActivity notices = AppRun.launch(DaojiaXunjianListActivity.class, new android.content.Intent(main, DaojiaXunjianListActivity.class));
        AppRun.waitUntil("the notice", () -> AppRun.visibleText(notices).contains("鲜果到家"));
        // "开始巡检" on the notice row opens the store's detail page.
        CustomerArea.tap(notices, "开始巡检");
        CustomerDetailActivity detail = AppRun.follow(notices, CustomerDetailActivity.class);
        AppRun.waitUntil("the records entry", () -> AppRun.visibleText(detail).contains("拜访记录"));
        ((android.view.View) CustomerArea.textView(detail.getWindow().getDecorView(), "拜访记录").getParent())
                .findViewById(R.id.item_add_record_2).performClick();
        NewVisitListActivity visits = AppRun.follow(detail, NewVisitListActivity.class);

        AppRun.waitUntil("the daojia visits", () -> AppRun.visibleText(visits).contains("06月02日"));
        String text = AppRun.visibleText(visits);
        // The later visit must come before the earlier one.
        assertTrue(text, text.indexOf("06月02日") < text.indexOf("05月02日"));
        // The 06月03日 text belongs only to store 9002's visit, so its absence shows the list
        // filters by store.
        assertFalse(text, text.contains("06月03日"));
    }

    /** A brand's main account (brand list: no screen starts it, by its intent) lists the shop visits made to it. */
    @Test
    public void mainAccountListsItsShopVisits() {
        // The brand is owned by the logged-in account; enterprise 9201 joins it through brandId 71
        // and appears as its main account.
        CustomerArea.add(run.store, "myBrands", "id", 71, "brand", "连锁甲", "bdId", run.store.userByEmail("zhang@corp.example").userId);
        CustomerArea.add(run.store, "enterprises", "enterpriseId", 9201, "enterpriseName", "甲公司一", "brandId", 71);
        // Module rows for this account are keyed by customer type 101, in the same shape as the
        // other tests' module seeds.
        CustomerArea.add(run.store, "customerModules", "customerType", 101, "moduleId", 2, "moduleName", "巡店记录");
        CustomerArea.add(run.store, "customerModuleData", "customerId", 9201, "moduleId", 2, "content",
                com.alibaba.fastjson.JSON.parseArray("[{\"childModuleId\":1,\"childName\":\"拜访记录\"}]"));
        // Two shop visits for 9201 that differ in visitType and createDate, and one for 9301 whose
        // feedback must stay out.
        CustomerArea.add(run.store, "shopVisits", "id", 1, "supplierId", 9201, "supplierName", "甲公司一", "feedbackType", 1,
                "visitType", 1, "feedback", "谈妥合作", "bdName", "张三", "createDate", "2026-11-02 10:15");
        CustomerArea.add(run.store, "shopVisits", "id", 2, "supplierId", 9201, "supplierName", "甲公司一", "feedbackType", 1,
                "visitType", 2, "feedback", "已签约", "bdName", "张三", "createDate", "2026-12-01 16:40");
        CustomerArea.add(run.store, "shopVisits", "id", 3, "supplierId", 9301, "supplierName", "别家", "feedbackType", 1,
                "visitType", 1, "feedback", "别家反馈", "bdName", "张三", "createDate", "2026-12-02 09:00");
        // Location access is granted and a position placed before login; tearDown undoes the
        // position.
        com.rallevex.bdtool.mvp.mainfunction.ApplyArea.allowLocation();
        com.rallevex.bdtool.mvp.mainfunction.ApplyArea.locateAt(31.23, 121.47);
        MainActivity main = MainRun.login();
        com.rallevex.bdtool.mvp.maincustomer.brand.BrandListActivity brands = AppRun.launch(
                com.rallevex.bdtool.mvp.maincustomer.brand.BrandListActivity.class,
                new android.content.Intent(main, com.rallevex.bdtool.mvp.maincustomer.brand.BrandListActivity.class).putExtra("title", "我的品牌"));
        AppRun.waitUntil("the brands", () -> AppRun.visibleText(brands).contains("连锁甲"));
        // "查看主账号" on the brand row opens the list of the brand's main accounts.
        CustomerArea.tap(brands, "查看主账号");
        android.app.Activity accounts = AppRun.follow(brands, com.rallevex.bdtool.mvp.maincustomer.privatesupplier.PrivateLogisticsListActivity.class);
        AppRun.waitUntil("the main accounts", () -> AppRun.visibleText(accounts).contains("甲公司一"));
        CustomerArea.tap(accounts, "甲公司一");
        CustomerDetailActivity detail = AppRun.follow(accounts, CustomerDetailActivity.class);
        AppRun.waitUntil("the records entry", () -> AppRun.visibleText(detail).contains("拜访记录"));
        ((android.view.View) CustomerArea.textView(detail.getWindow().getDecorView(), "拜访记录").getParent())
                .findViewById(R.id.item_add_record_2).performClick();
        NewVisitListActivity visits = AppRun.follow(detail, NewVisitListActivity.class);

        AppRun.waitUntil("the shop visits", () -> AppRun.visibleText(visits).contains("拜访反馈: 谈妥合作"));
        String text = AppRun.visibleText(visits);
        // Ordered by createDate with the newest first, so 已签约, from the later visit, comes first.
        assertTrue(text, text.indexOf("已签约") < text.indexOf("谈妥合作"));
        // Both labels are rendered from the stored type codes of the shown visits; the test
        // expects 电话 as the way of visiting and 已入驻商户 among the lines.
        assertTrue(text, text.contains("拜访方式: 电话") && text.contains("已入驻商户"));
        assertFalse(text, text.contains("别家反馈"));
    }
}
