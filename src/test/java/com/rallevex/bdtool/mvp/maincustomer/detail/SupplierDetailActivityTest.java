/*
 * Drives the legacy merchant detail page, reached from a task's merchant search and from a company
 * list, and checks its header data, order chart, visit count and the records list it opens. setUp
 * seeds a running task with one merchant and that merchant's supplier row. It also adds visits in
 * the shape the app's visit form writes, a visit to another shop, and a day of finished orders
 * dated yesterday. openDetail replays a BD's path through 我的任务, the task, its search and the
 * result row, and every test except the company one starts there. The form test adds a visit from
 * the page and expects the shown count to rise.
 */
package com.rallevex.bdtool.mvp.maincustomer.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.maincustomer.CustomerArea;
import com.rallevex.bdtool.mvp.maincustomer.company.CompanyListActivity;
import com.rallevex.bdtool.mvp.mainfunction.ApplyArea;
import com.rallevex.bdtool.mvp.mainfunction.FunctionRun;
import com.rallevex.bdtool.mvp.mainfunction.task.TaskActivity;
import com.rallevex.bdtool.mvp.mainfunction.task.TaskDetailActivity;
import com.rallevex.bdtool.mvp.mainfunction.visit.newaddrecord.AddRecordActivity;
import com.rallevex.bdtool.mvp.maintodo.TodoArea;
import com.rallevex.bdtool.mvp.search.task.TaskSupplierSearchActivity;
import com.pelbeza.commons.tools.DateUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.backend.Store;

/** A task's merchant opens on the legacy detail page with its data, order chart and visit count; its records list the visits made in the app. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class SupplierDetailActivityTest {

    /**
     * One run per test, built in setUp and stopped in tearDown.
     */
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        Store.Account bd = FunctionRun.seedUser(run, 15);
        // JSONObject(true) keeps keys in insertion order. Task 71 ties together the merchant row,
        // the visit modules seeded later and the span the comparison test uses.
        run.store.table("tasks").add(new JSONObject(true).fluentPut("taskId", 71L).fluentPut("bdId", bd.userId)
                .fluentPut("taskTitle", "五月拉新").fluentPut("taskStatus", 1).fluentPut("taskType", 6).fluentPut("taskObject", 2)
                .fluentPut("supplierCount", 1).fluentPut("taskEffectTime", "2024-05-01").fluentPut("taskExpireTime", "2024-05-31"));
        run.store.table("taskSuppliers").add(new JSONObject(true).fluentPut("taskId", 71L).fluentPut("supplierId", 9001L)
                .fluentPut("supplierName", "老王烧烤").fluentPut("supplierPhone", "13900000001").fluentPut("supplierType", 1));
        // Address, score and distance feed the page header; the test checks that 4.5 and the
        // address appear.
        TodoArea.add(run.store, "suppliers", "supplierId", 9001L, "supplierName", "老王烧烤", "supplierAddress", "建国路88号",
                "supplierPhone", "13900000001", "bdId", bd.userId, "score", 4.5, "distance", 300);
        // Visit times are seconds; 促单拜访's is later, so it leads the newest-first list.
        visit(9001L, "日常拜访", 1_700_000_000L);
        visit(9001L, "促单拜访", 1_760_000_000L);
        // A visit to shop 9002, which neither the count nor the list may include.
        visit(9002L, "别家拜访", 1_760_000_100L);
        // Start of today minus one day, in milliseconds, puts this order row on yesterday; its 12
        // finished orders are expected to show as "共12.0单", so the 2 cancelled ones do not add to
        // that total.
        long yesterday = DateUtil.startTimeOfDay() - 24 * 3600 * 1000L;
        TodoArea.add(run.store, "supplierOrderDays", "supplierId", 9001L, "day", yesterday, "finished", 12, "cancelled", 2);
    }

    /** A visit as the app's visit form stores it (RecordRoutes). */
    private void visit(long shopId, String aim, long seconds) {
        // The id is the current table size plus one, so the seeded visits get ids 1, 2 and 3 in
        // call order.
        TodoArea.add(run.store, "visits", "id", run.store.table("visits").size() + 1, "shopId", shopId, "bdName", "张三",
                "visitTime", seconds, "visitResult", 1, "visitAim", aim, "visitShopType", 1, "feedback", "{\"经营情况\":\"良好\"}");
    }

    @After
    public void tearDown() {
        // Undoes any position set with locateAt during a test.
        ApplyArea.locateAt(null, null);
        run.stop();
    }

    /** 我的任务 > the task > its search > the merchant, as a BD reaches the legacy detail page. */
    private static SupplierDetailActivity openDetail() {
        TaskActivity tasks = FunctionRun.open(FunctionRun.login(), "我的任务", TaskActivity.class);
        AppRun.waitUntil("the running tasks", () -> AppRun.visibleText(tasks).contains("五月拉新"));
        // Row 0 is the only seeded task; the click is sent to its holder layout rather than to the
        // row view itself.
        ListView list = tasks.findViewById(R.id.list);
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.ll_task_holder_layout).performClick();
        TaskDetailActivity task = AppRun.follow(tasks, TaskDetailActivity.class);
        AppRun.waitUntil("the task's merchants", () -> AppRun.visibleText(task).contains("老王烧烤"));
        // The action bar's custom view opens the task's merchant search.
        task.getSupportActionBar().getCustomView().performClick();
        TaskSupplierSearchActivity search = AppRun.follow(task, TaskSupplierSearchActivity.class);
        TodoArea.search(search, "老王");
        // Exactly one result for "老王" must be listed before its row is tapped.
        AppRun.waitUntil("the result", () -> search.supplierAdapter.getCount() == 1);
        TodoArea.tapRow(search.findViewById(R.id.lv_supplier), "老王烧烤");
        return AppRun.follow(search, SupplierDetailActivity.class);
    }

    @Test
    public void showsTheMerchantAndItsVisits() {
        SupplierDetailActivity detail = openDetail();

        // 拜访记录（2） counts only 9001's two visits, not 9002's.
        AppRun.waitUntil("the merchant", () -> AppRun.visibleText(detail).contains("拜访记录（2）"));
        // The chart loads apart from the header, so it has its own wait.
        AppRun.waitUntil("the order chart", () -> AppRun.visibleText(detail).contains("共12.0单"));
        String text = AppRun.visibleText(detail);
        assertTrue(text, text.contains("老王烧烤"));
        assertTrue(text, text.contains("9001"));
        assertTrue(text, text.contains("建国路88号"));
        assertTrue(text, text.contains("4.5"));

        // tv_see_record opens this merchant's records list.
        detail.findViewById(R.id.tv_see_record).performClick();
        NewVisitListActivity visits = AppRun.follow(detail, NewVisitListActivity.class);
        AppRun.waitUntil("the visits made in the app", () -> AppRun.visibleText(visits).contains("日常拜访"));
        String records = AppRun.visibleText(visits);
        assertTrue(records, records.indexOf("促单拜访") < records.indexOf("日常拜访"));
        assertTrue(records, records.contains("经营情况：良好"));
        assertFalse(records, records.contains("别家拜访"));
    }

    @Test
    public void visitAddedFromThePageIsCounted() {
        ApplyArea.allowLocation();
        ApplyArea.locateAt(31.23, 121.47);
        // A module set for task 71: a required feedback module with one child, and a required
        // result module; the form builds its inputs from it.
        TodoArea.add(run.store, "visitModules", "supplierId", 0, "taskId", 71L, "visitModule", JSON.parseArray(
                "[{\"id\":7,\"name\":\"拜访反馈\",\"required\":1,\"child\":[{\"id\":1,\"name\":\"其他反馈\"}]},"
                        + "{\"id\":11,\"name\":\"拜访结果\",\"required\":1}]"));
        SupplierDetailActivity detail = openDetail();
        AppRun.waitUntil("the merchant", () -> AppRun.visibleText(detail).contains("拜访记录（2）"));

        detail.findViewById(R.id.tv_add_record).performClick();
        AddRecordActivity form = AppRun.follow(detail, AddRecordActivity.class);
        // rb_success exists only once the modules have loaded, so its appearance signals that the
        // form can be filled.
        AppRun.waitUntil("the form's modules", () -> form.findViewById(R.id.rb_success) != null);
        View label = CustomerArea.textView(form.getWindow().getDecorView(), "其他反馈");
        ((EditText) ((View) label.getParent()).findViewById(R.id.item_add_record_2)).setText("老板答应下单");
        ((RadioButton) form.findViewById(R.id.rb_success)).setChecked(true);
        form.findViewById(R.id.tv_add_record_commit).performClick();
        AppRun.waitUntil("the visit to be stored", form::isFinishing);
        // Robolectric does not route an activity result on its own, so returnResult hands the
        // form's result to the detail page, which then shows the new count.
        ApplyArea.returnResult(form, detail);

        AppRun.waitUntil("the new count", () -> AppRun.visibleText(detail).contains("拜访记录（3）"));
        // The three seeded visits fill indexes 0 to 2, so the new one sits at index 3 and must
        // belong to 9001.
        assertEquals(9001L, run.store.table("visits").get(3).getLongValue("shopId"));
    }

    @Test
    public void companyFromTheCompanyListShowsItsVisits() {
        ApplyArea.allowLocation();
        // The user stands 0.01° of longitude west of the company at about 31.23° latitude, roughly
        // 951 m away, which the page is expected to show as "951m".
        ApplyArea.locateAt(31.2304, 121.4737);
        // The company is owned by the logged-in account and gets its own two visits below.
        TodoArea.add(run.store, "companies", "supplierId", 9101L, "companyName", "星海科技", "companyPhone", "021-55550101",
                "companyAddress", "世纪大道100号", "staffNum", "20-99人", "lat", 31.2304, "lng", 121.4837,
                "bdId", run.store.userByEmail("zhang@corp.example").userId);
        visit(9101L, "初次拜访", 1_760_000_000L);
        visit(9101L, "二次拜访", 1_760_100_000L);
        android.app.Activity main = FunctionRun.login();
        // No screen of the app starts the company list; it is opened by its intent.
        CompanyListActivity list = AppRun.launch(CompanyListActivity.class,
                new Intent(main, CompanyListActivity.class).putExtra("title", "我的公司"));
        AppRun.waitUntil("the companies", () -> AppRun.visibleText(list).contains("星海科技"));
        CustomerArea.tap(list, "星海科技");
        SupplierDetailActivity detail = AppRun.follow(list, SupplierDetailActivity.class);

        AppRun.waitUntil("the company", () -> AppRun.visibleText(detail).contains("拜访记录（2）"));
        String text = AppRun.visibleText(detail);
        assertTrue(text, text.contains("20-99人") && text.contains("世纪大道100号") && text.contains("9101"));
        assertTrue(text, text.contains("951m"));
        detail.findViewById(R.id.tv_see_record).performClick();
        NewVisitListActivity visits = AppRun.follow(detail, NewVisitListActivity.class);
        AppRun.waitUntil("the company's visits", () -> AppRun.visibleText(visits).contains("初次拜访"));
        String records = AppRun.visibleText(visits);
        // 二次拜访 has the later time, so it comes first.
        assertTrue(records, records.indexOf("二次拜访") < records.indexOf("初次拜访"));
        // Merchant 9001's visits must not show for the company.
        assertFalse(records, records.contains("日常拜访"));
    }

    /** A task's merchant compares its finished orders over the task with as many days before it. */
    @Test
    public void taskComparisonShowsTheTasksOrders() throws Exception {
        // Parsed days are midnight timestamps in the default time zone, matching how the order
        // rows are keyed.
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd");
        // This day falls inside the task's span.
        TodoArea.add(run.store, "supplierOrderDays", "supplierId", 9001L, "day", f.parse("2024-05-10").getTime(), "finished", 5, "cancelled", 1);
        // This day falls before the task starts, in the stretch that the comparison measures
        // against.
        TodoArea.add(run.store, "supplierOrderDays", "supplierId", 9001L, "day", f.parse("2024-04-20").getTime(), "finished", 3, "cancelled", 0);
        SupplierDetailActivity detail = openDetail();
        AppRun.waitUntil("the order chart", () -> AppRun.visibleText(detail).contains("共12.0单"));
        detail.findViewById(R.id.tv_compare_days).performClick();
        // Once the comparison is on, the chart is expected to total the task span's 5 finished
        // orders.
        AppRun.waitUntil("the comparison", () -> AppRun.visibleText(detail).contains("共5.0单"));
    }
}
