/*
 * Robolectric tests of the customer detail page, reached from the customer tab, from the brand
 * list or from a task, with AppRun's backend and store answering its requests. setUp seeds a
 * logged-in account, one customer type, a supplier owned by that account and a basic-info module
 * for that type. Each test adds the modules and rows it needs before opening the page. openDetail
 * drives login, the customer tab and a tap on the supplier, and dialed waits for the dialer
 * intent. Tests then assert on what the page shows, on the requests the backend received and on
 * the rows written to the store.
 */
package com.rallevex.bdtool.mvp.maincustomer.customermodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.main.MainRun;
import com.rallevex.bdtool.mvp.maincustomer.CustomerArea;
import com.rallevex.bdtool.mvp.maincustomer.brand.BrandListActivity;
import com.rallevex.bdtool.mvp.maincustomer.order.list.OrderListActivity;
import com.rallevex.bdtool.mvp.mainfunction.FunctionRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.backend.Store;

/** A customer picked on the customer tab opens its detail page with the modules the server names. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class CustomerDetailActivityTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        // The returned account supplies the bdId that ties the supplier to the logged-in user, so
        // the supplier appears on that user's customer tab.
        Store.Account bd = MainRun.seedUser(run);
        CustomerArea.add(run.store, "customerTypes", "typeName", "我的物流", "typeId", 1, "category", 1);
        // brandStatus -1 is the value the basic info shows as no KA brand. The labels form one
        // comma-separated string, and the test asserts one of its parts.
        CustomerArea.add(run.store, "suppliers", "supplierId", 501, "supplierName", "东门花店", "bdId", bd.userId,
                "supplierCategory", 1, "distance", 300, "supplierAddress", "东门路1号", "supplierBoss", "王老板",
                "supplierLabelNames", "节点商户,风险门店", "brandStatus", -1, "supplierPhone", "13900000501");
        // Module 1 of customer type 1 is the basic-info module the detail page draws for this
        // supplier.
        CustomerArea.add(run.store, "customerModules", "customerType", 1, "moduleId", 1, "moduleName", "基本信息");
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /**
     * Must run after all seeding, because the list is loaded after login. It waits for the
     * supplier's name before tapping because the list fills asynchronously.
     */
    private CustomerDetailActivity openDetail() {
        MainActivity main = MainRun.login();
        main.findViewById(R.id.rb_nav_customer).performClick();
        AppRun.waitUntil("the supplier list", () -> AppRun.visibleText(main).contains("东门花店"));
        CustomerArea.tap(main, "东门花店");
        return AppRun.follow(main, CustomerDetailActivity.class);
    }

    /** The number the screen hands the phone's dialer, once it does. */
    private static String dialed(CustomerDetailActivity detail) {
        // A one-slot array lets the lambda keep the intent it polls, since captured locals must be
        // effectively final. getNextStartedActivity removes each intent it returns, so a later
        // call only sees newer starts.
        android.content.Intent[] dial = new android.content.Intent[1];
        AppRun.waitUntil("the dialer", () -> (dial[0] = org.robolectric.Shadows.shadowOf(detail).getNextStartedActivity()) != null);
        return dial[0].getDataString();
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
        // The first supplier detail request recorded carries the tapped supplier's id as a string
        // parameter.
        assertEquals("501", run.backend.requests("/v1/supplier/detail").get(0).param("supplierId"));
    }

    /** A brand opened from the brand list (no screen starts it: by its intent) shows its info and orders; its info is refreshed on request. */
    @Test
    public void brandShowsItsInfoAndOrdersAndIsRefreshed() {
        Store.Account bd = run.store.userByEmail("zhang@corp.example");
        // mainCount starts at 0 and is the field the refresh recomputes.
        CustomerArea.add(run.store, "myBrands", "id", 71, "brand", "连锁甲", "mainCount", 0, "bdId", bd.userId);
        // Two enterprises carry brand 71 and one carries 72, so counting by brand gives the 2
        // asserted after the refresh.
        CustomerArea.add(run.store, "enterprises", "enterpriseId", 9201, "enterpriseName", "甲公司一", "brandId", 71);
        CustomerArea.add(run.store, "enterprises", "enterpriseId", 9202, "enterpriseName", "甲公司二", "brandId", 71);
        CustomerArea.add(run.store, "enterprises", "enterpriseId", 9203, "enterpriseName", "乙公司", "brandId", 72);
        // Customer type 100 is used for brands here, and its three modules are brand info,
        // finished orders and the 15-minute unaccepted chart.
        CustomerArea.add(run.store, "customerModules", "customerType", 100, "moduleId", 13, "moduleName", "品牌信息");
        CustomerArea.add(run.store, "customerModules", "customerType", 100, "moduleId", 4, "moduleName", "订单完成量");
        CustomerArea.add(run.store, "customerModules", "customerType", 100, "moduleId", 19, "moduleName", "15分钟未接单");
        // Both data modules get a single child, id 14 named 近7日, so each chart covers the last
        // seven days.
        for (int module : new int[]{4, 19}) {
            CustomerArea.add(run.store, "customerModuleData", "customerId", 71, "moduleId", module,
                    "content", com.alibaba.fastjson.JSON.parseArray("[{\"childModuleId\":14,\"childName\":\"近7日\"}]"));
        }
        // Yesterday in yyyy.MM.dd, the form statisticDate uses, so the row falls on the last day
        // of the seven-day window.
        String yesterday = new java.text.SimpleDateFormat("yyyy.MM.dd").format(new java.util.Date(System.currentTimeMillis() - 24 * 3600 * 1000L));
        CustomerArea.add(run.store, "nckaDaily", "dataId", 71, "dataType", 100, "statisticDate", yesterday, "finishOrder", 12,
                "fifteenCnt", 2, "fifteenRate", 12.5);
        // A row of another data type with a larger count. The order total must stay 12, so only
        // dataType 100 counts for the brand.
        CustomerArea.add(run.store, "nckaDaily", "dataId", 71, "dataType", 101, "statisticDate", yesterday, "finishOrder", 99);
        MainActivity main = MainRun.login();
        BrandListActivity brands = AppRun.launch(BrandListActivity.class,
                new android.content.Intent(main, BrandListActivity.class).putExtra("title", "我的品牌"));
        AppRun.waitUntil("the brands", () -> AppRun.visibleText(brands).contains("连锁甲"));
        CustomerArea.tap(brands, "连锁甲");
        CustomerDetailActivity detail = AppRun.follow(brands, CustomerDetailActivity.class);

        AppRun.waitUntil("the brand's info", () -> AppRun.visibleText(detail).contains("ID 71"));
        AppRun.waitUntil("the brand's orders", () -> AppRun.visibleText(detail).contains("共12.0单"));
        // The expected 1.79% equals yesterday's 12.5 rate spread over the seven days (12.5 / 7 ≈
        // 1.786), rounded to two places, while the count shows the 2 unaccepted orders.
        AppRun.waitUntil("the brand's 15-minute chart", () -> AppRun.visibleText(detail).contains("15分钟未接单量(2单)/15分钟未接单率(1.79%)"));
        // Before the refresh the main-account count shows the stored 0.
        assertEquals("0", ((android.widget.TextView) detail.findViewById(R.id.tv_mainaccount_count)).getText().toString());
        detail.findViewById(R.id.bt_update_brand_info).performClick();
        AppRun.waitUntil("the refresh", () -> "更新成功".equals(AppRun.latestToastText()));
        // The refresh writes the new count back to the store: the 2 enterprises under brand 71.
        assertEquals(2, run.store.table("myBrands").get(0).getIntValue("mainCount"));
    }

    /** A merchant's 15-minute rate chart and its data module, whose "查看全部订单" lists its orders newest first. */
    @Test
    public void merchantShowsItsRateAndAllItsOrders() {
        CustomerArea.add(run.store, "customerModules", "customerType", 1, "moduleId", 12, "moduleName", "15分钟未接单率");
        // The 15-minute rate chart covers seven days through child 14.
        CustomerArea.add(run.store, "customerModuleData", "customerId", 501, "moduleId", 12,
                "content", com.alibaba.fastjson.JSON.parseArray("[{\"childModuleId\":14,\"childName\":\"近7日\"}]"));
        CustomerArea.add(run.store, "customerModules", "customerType", 1, "moduleId", 3, "moduleName", "经营数据");
        // The business-data content is a list of rows of name/value cells, and this one cell
        // renders as 今日单量：3.
        CustomerArea.add(run.store, "customerModuleData", "customerId", 501, "moduleId", 3,
                "content", com.alibaba.fastjson.JSON.parseArray("[[{\"childName\":\"今日单量\",\"value\":\"3\"}]]"));
        String yesterday = new java.text.SimpleDateFormat("yyyy.MM.dd").format(new java.util.Date(System.currentTimeMillis() - 24 * 3600 * 1000L));
        // Yesterday's rate for merchant 501 under dataType 1, expected as the seventh and last
        // point of the chart.
        CustomerArea.add(run.store, "nckaDaily", "dataId", 501, "dataType", 1, "statisticDate", yesterday, "fifteenCnt", 2, "fifteenRate", 12.5);
        CustomerArea.add(run.store, "orders", "orderId", 880001L, "supplierId", 501, "supplierName", "东门花店", "orderStatusTag", 4, "createTime", "2026-11-01 09:00");
        CustomerArea.add(run.store, "orders", "orderId", 880002L, "supplierId", 501, "supplierName", "东门花店", "orderStatusTag", 5, "createTime", "2026-11-02 09:00");
        // An order of another supplier, which the merchant's order list must leave out.
        CustomerArea.add(run.store, "orders", "orderId", 880003L, "supplierId", 502, "supplierName", "西街餐厅", "orderStatusTag", 4, "createTime", "2026-11-03 09:00");
        CustomerDetailActivity detail = openDetail();
        // Until the answer is drawn the chart holds its library's 4-point sample.
        AppRun.waitUntil("the week's rates", () -> detail.findViewById(R.id.lcv) != null
                && ((lecho.lib.hellocharts.view.LineChartView) detail.findViewById(R.id.lcv)).getLineChartData().getLines().get(0).getValues().size() == 7);
        // Index 6 is the seventh point, the last day of the window, which must carry yesterday's
        // 12.5.
        lecho.lib.hellocharts.view.LineChartView chart = detail.findViewById(R.id.lcv);
        assertEquals(12.5f, chart.getLineChartData().getLines().get(0).getValues().get(6).getY(), 0.01f);

        AppRun.waitUntil("the data module", () -> AppRun.visibleText(detail).contains("今日单量：3"));
        CustomerArea.tap(detail, "查看全部订单");
        OrderListActivity orders = AppRun.follow(detail, OrderListActivity.class);
        AppRun.waitUntil("the merchant's orders", () -> AppRun.visibleText(orders).contains("订单ID：880001"));
        String text = AppRun.visibleText(orders);
        // 880002 was created later and must come first, since the list runs newest first.
        assertTrue(text, text.indexOf("880002") < text.indexOf("880001"));
        assertTrue(text, text.contains("已取消") && !text.contains("880003"));
    }

    /** The basic info's call link places a two-way call; a caller number the platform refuses places none. */
    @Test
    public void callsTheMerchantFromItsBasicInfo() {
        CustomerDetailActivity detail = openDetail();
        AppRun.waitUntil("the basic info", () -> AppRun.visibleText(detail).contains("商户ID：501"));
        CustomerArea.tap(detail, "打电话");
        // The call dialog is found by the caller number it shows, and tapping 呼叫 starts the dialer
        // on the merchant's own phone.
        FunctionRun.tapText(FunctionRun.latestDialog("13800000001"), "呼叫");
        assertEquals("tel:13900000501", dialed(detail));

        CustomerArea.tap(detail, "打电话");
        android.view.View dialog = FunctionRun.latestDialog("13800000001");
        // 修改 makes the caller number editable. 12345 is then refused, and the refusal comes back
        // as the toast 主叫号码格式错误.
        FunctionRun.tapText(dialog, "修改");
        ((android.widget.EditText) dialog.findViewById(R.id.dialog_bdcall_number)).setText("12345");
        FunctionRun.tapText(dialog, "呼叫");
        AppRun.waitUntil("the refusal", () -> "主叫号码格式错误".equals(AppRun.latestToastText()));
        // Only the first call is stored, so the refused one adds no row.
        assertEquals(1, run.store.table("calls").size());
    }

    /** Opened within a task, the merchant is called through the platform, which dials its relay number. */
    @Test
    public void withinATaskTheCallGoesThroughThePlatform() {
        Store.Account bd = run.store.userByEmail("zhang@corp.example");
        // Function 15 is added to both of the account's function lists before login, ahead of
        // opening 我的任务 from the home screen.
        bd.homeFunctions.add(15);
        bd.bdFunctions.add(15);
        CustomerArea.add(run.store, "tasks", "taskId", 71L, "bdId", bd.userId, "taskTitle", "五月拉新", "taskStatus", 1, "taskType", 6, "taskObject", 2);
        CustomerArea.add(run.store, "taskSuppliers", "taskId", 71L, "supplierId", 501, "supplierName", "东门花店", "taskStatus", 1, "logisticalShop", true);
        // The relay row maps the merchant's phone to the number the dialer must get when the call
        // is placed within a task.
        CustomerArea.add(run.store, "callRelays", "calleeNbr", "13900000501", "relayNbr", "02155550000");
        com.rallevex.bdtool.mvp.mainfunction.task.TaskActivity tasks = FunctionRun.open(MainRun.login(), "我的任务",
                com.rallevex.bdtool.mvp.mainfunction.task.TaskActivity.class);
        AppRun.waitUntil("the tasks", () -> AppRun.visibleText(tasks).contains("五月拉新"));
        android.widget.ListView list = tasks.findViewById(R.id.list);
        // The first row view is built straight from the adapter and its holder clicked, which
        // starts the task's detail page.
        list.getAdapter().getView(0, null, list).findViewById(R.id.ll_task_holder_layout).performClick();
        com.rallevex.bdtool.mvp.mainfunction.task.TaskDetailActivity task = AppRun.follow(tasks,
                com.rallevex.bdtool.mvp.mainfunction.task.TaskDetailActivity.class);
        AppRun.waitUntil("the task's merchant", () -> AppRun.visibleText(task).contains("东门花店"));
        ((android.view.View) CustomerArea.textView(task.getWindow().getDecorView(), "东门花店").getParent())
                .findViewById(R.id.ll_tasksupplier_holder).performClick();
        // The customer detail page opened from the task places calls through the relay, as the
        // asserts below check.
        CustomerDetailActivity detail = AppRun.follow(task, CustomerDetailActivity.class);
        AppRun.waitUntil("the basic info", () -> AppRun.visibleText(detail).contains("商户ID：501"));

        CustomerArea.tap(detail, "打电话");
        FunctionRun.tapText(FunctionRun.latestDialog("13800000001"), "呼叫");
        assertEquals("tel:02155550000", dialed(detail));
        // The stored call row carries task 71.
        assertEquals(71L, run.store.table("calls").get(0).getLongValue("taskId"));
    }
}
