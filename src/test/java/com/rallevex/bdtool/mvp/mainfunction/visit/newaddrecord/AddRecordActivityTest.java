/*
 * Builds a merchant that the signed-in BD can reach from the customer tab, plus visit-module rows
 * that decide which modules the visit form shows and which ones are required. openCustomer and
 * openForm chain the navigation: they fix the location, log in, open the customer tab, then the
 * supplier detail page, then its add-visit row, and each step waits for text that appears once
 * loading has finished. Tests then fill or save the form and read the results from
 * run.backend.requests and run.store tables. tearDown clears the location before stopping the run,
 * because openCustomer and the rider test both set it.
 */
package com.rallevex.bdtool.mvp.mainfunction.visit.newaddrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.main.MainRun;
import com.rallevex.bdtool.mvp.maincustomer.CustomerArea;
import com.rallevex.bdtool.mvp.maincustomer.customermodule.CustomerDetailActivity;
import com.rallevex.bdtool.mvp.mainfunction.ApplyArea;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.backend.Store;

/**
 * A visit record on the modules the server sets, from a merchant's customer page; required modules first;
 * a saved draft fills the next form for the same merchant. A rider's visit from a rider task signs in first and
 * is sent by signing out. The form's helpers show the feedback script, take the remark entries and show the
 * material example.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class AddRecordActivityTest {

    private AppRun run;
    /**
     * Holds the seeded account so tests can read its userId and extend its function lists, as the
     * rider test does.
     */
    private Store.Account bd;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        bd = MainRun.seedUser(run);
        CustomerArea.add(run.store, "customerTypes", "typeName", "我的物流", "typeId", 1, "category", 1);
        // Supplier 501 carries this account's userId as bdId, and it is the row openCustomer waits
        // for and taps in the customer list.
        CustomerArea.add(run.store, "suppliers", "supplierId", 501, "supplierName", "东门花店", "bdId", bd.userId,
                "supplierCategory", 1, "distance", 300, "brandStatus", -1, "shopLabelName", "普通物流");
        // Module 2 for customer type 1, together with the content row for customer 501, gives the
        // detail page the 新增拜访 child that tapRow opens.
        CustomerArea.add(run.store, "customerModules", "customerType", 1, "moduleId", 2, "moduleName", "拜访");
        CustomerArea.add(run.store, "customerModuleData", "customerId", 501, "moduleId", 2,
                "content", JSON.parseArray("[{\"childModuleId\":2,\"childName\":\"新增拜访\"}]"));
        // With supplierId 0 and taskId 0 this row supplies both required modules, feedback with
        // one child and visit result, which produce the two refusal toasts in the commit test; the
        // helpers test adds a row keyed to 501 whose extra modules then appear on that merchant's
        // form.
        CustomerArea.add(run.store, "visitModules", "supplierId", 0, "taskId", 0, "visitModule", JSON.parseArray(
                "[{\"id\":7,\"name\":\"拜访反馈\",\"required\":1,\"child\":[{\"id\":1,\"name\":\"其他反馈\"}]},"
                        + "{\"id\":11,\"name\":\"拜访结果\",\"required\":1}]"));
    }

    @After
    public void tearDown() {
        // Passing null for both coordinates undoes the fixed position set during the test.
        ApplyArea.locateAt(null, null);
        run.stop();
    }

    /**
     * Finds the TextView whose text is exactly the title, then clicks the item_add_record_2 view
     * under the same parent; textView returns null when the title is not on screen, so calling
     * this early throws instead of tapping.
     */
    private static void tapRow(android.app.Activity activity, String title) {
        View label = CustomerArea.textView(activity.getWindow().getDecorView(), title);
        ((View) label.getParent()).findViewById(R.id.item_add_record_2).performClick();
    }

    /**
     * Location is granted and fixed before login, then each navigation step waits for its text, so
     * callers get a detail page whose 新增拜访 row is already laid out.
     */
    private static CustomerDetailActivity openCustomer() {
        ApplyArea.allowLocation();
        ApplyArea.locateAt(31.23, 121.47);
        MainActivity main = MainRun.login();
        main.findViewById(R.id.rb_nav_customer).performClick();
        AppRun.waitUntil("the supplier list", () -> AppRun.visibleText(main).contains("东门花店"));
        CustomerArea.tap(main, "东门花店");
        CustomerDetailActivity detail = AppRun.follow(main, CustomerDetailActivity.class);
        AppRun.waitUntil("the visit module", () -> AppRun.visibleText(detail).contains("新增拜访"));
        return detail;
    }

    /**
     * rb_success exists only once the form has built its modules from the server's list, so its
     * presence is the readiness signal; one detail page can open the form more than once, as the
     * draft test does.
     */
    private static AddRecordActivity openForm(CustomerDetailActivity detail) {
        tapRow(detail, "新增拜访");
        AddRecordActivity form = AppRun.follow(detail, AddRecordActivity.class);
        AppRun.waitUntil("the form's modules", () -> form.findViewById(R.id.rb_success) != null);
        return form;
    }

    /**
     * The 其他反馈 child's input uses the same item_add_record_2 id that tappable rows use, so the
     * cast relies on this row being a text input.
     */
    private static EditText feedback(AddRecordActivity form) {
        View label = CustomerArea.textView(form.getWindow().getDecorView(), "其他反馈");
        return (EditText) ((View) label.getParent()).findViewById(R.id.item_add_record_2);
    }

    @Test
    public void draftComesBackOnTheNextForm() {
        CustomerDetailActivity detail = openCustomer();
        AddRecordActivity form = openForm(detail);
        feedback(form).setText("下周再来");
        ((RadioButton) form.findViewById(R.id.rb_fail)).setChecked(true);
        // Temporary save shows its toast and sends nothing to the add endpoint, which the next
        // assertion checks.
        form.findViewById(R.id.tv_add_record_temp_save).performClick();
        assertEquals("暂存成功", AppRun.latestToastText());
        assertTrue(run.backend.requests("/v3/visit/add").isEmpty());

        // A second form opened from the same detail page: the feedback text and the checked fail
        // radio both come back, which is the saved draft being filled in.
        AddRecordActivity again = openForm(detail);
        assertEquals("下周再来", feedback(again).getText().toString());
        assertTrue(((RadioButton) again.findViewById(R.id.rb_fail)).isChecked());
    }

    @Test
    public void visitIsStoredOnceRequiredModulesAreFilled() {
        AddRecordActivity form = openForm(openCustomer());

        View commit = form.findViewById(R.id.tv_add_record_commit);
        // With nothing filled in, commit names the first missing required module; once feedback is
        // set, the next tap names the visit result, and no add request leaves while either check
        // fails.
        commit.performClick();
        assertEquals("请填写其他反馈", AppRun.latestToastText());
        feedback(form).setText("老板愿意试用");
        commit.performClick();
        assertEquals("请选择拜访结果", AppRun.latestToastText());
        assertTrue(run.backend.requests("/v3/visit/add").isEmpty());

        ((RadioButton) form.findViewById(R.id.rb_success)).setChecked(true);
        commit.performClick();
        // The form finishes only after a successful store, so isFinishing is the wait before
        // reading the visits table.
        AppRun.waitUntil("the visit to be stored", form::isFinishing);
        assertEquals("添加成功", AppRun.latestToastText());
        JSONObject visit = run.store.table("visits").get(0);
        assertEquals(501L, visit.getLongValue("shopId"));
        assertEquals(1, visit.getIntValue("visitResult"));
        // feedback is stored as JSON text keyed by child-module name, so it is parsed before 其他反馈
        // is read.
        assertEquals("老板愿意试用", JSON.parseObject(visit.getString("feedback")).getString("其他反馈"));
    }

    @Test
    public void riderVisitSignsInAndIsSentOnSigningOut() {
        bd.homeFunctions.add(15);
        bd.bdFunctions.add(15);
        ApplyArea.allowLocation();
        ApplyArea.locateAt(31.23, 121.47);
        // Task 82 has one rider, transporter 5501; the type-4 module rows give the rider page its
        // 新增拜访 row, and the taskId 82 module set puts a required sign-in module before feedback
        // and result.
        CustomerArea.add(run.store, "tasks", "taskId", 82L, "bdId", bd.userId, "taskTitle", "骑士回访", "taskStatus", 1,
                "taskType", 6, "taskObject", 1, "supplierCount", 1);
        // The rider row is kept because the stored visit updates its latelyVisitTime, which is
        // checked at the end.
        JSONObject rider = CustomerArea.add(run.store, "taskTransporters", "taskId", 82L, "transporterId", 5501L,
                "transporterName", "李骑士", "taskStatus", 1);
        CustomerArea.add(run.store, "customerModules", "customerType", 4, "moduleId", 2, "moduleName", "拜访");
        CustomerArea.add(run.store, "customerModuleData", "customerId", 5501, "moduleId", 2,
                "content", JSON.parseArray("[{\"childModuleId\":2,\"childName\":\"新增拜访\"}]"));
        CustomerArea.add(run.store, "visitModules", "supplierId", 0, "taskId", 82, "visitModule", JSON.parseArray(
                "[{\"id\":1,\"name\":\"签到\",\"required\":1},{\"id\":7,\"name\":\"拜访反馈\",\"required\":1,"
                        + "\"child\":[{\"id\":1,\"name\":\"其他反馈\"}]},{\"id\":11,\"name\":\"拜访结果\",\"required\":1}]"));

        com.rallevex.bdtool.mvp.mainfunction.task.TaskActivity tasks = com.rallevex.bdtool.mvp.mainfunction.FunctionRun.open(
                MainRun.login(), "我的任务", com.rallevex.bdtool.mvp.mainfunction.task.TaskActivity.class);
        android.widget.ListView list = tasks.findViewById(R.id.list);
        AppRun.waitUntil("the task", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // The row is built through the adapter rather than taken from the list's laid-out
        // children, and the click goes to its holder layout.
        list.getAdapter().getView(0, null, list).findViewById(R.id.ll_task_holder_layout).performClick();
        com.rallevex.bdtool.mvp.mainfunction.task.TaskDetailActivity detail = AppRun.follow(tasks,
                com.rallevex.bdtool.mvp.mainfunction.task.TaskDetailActivity.class);
        android.widget.ListView riders = detail.findViewById(R.id.lv_taskdetail);
        AppRun.waitUntil("the task's riders", () -> riders.getAdapter() != null && riders.getAdapter().getCount() == 1);
        riders.getAdapter().getView(0, null, riders).findViewById(R.id.ll_tasksupplier_holder).performClick();
        com.rallevex.bdtool.mvp.maincustomer.customermodule.child.TransporterDetailActivity page = AppRun.follow(detail,
                com.rallevex.bdtool.mvp.maincustomer.customermodule.child.TransporterDetailActivity.class);
        AppRun.waitUntil("the visit module", () -> AppRun.visibleText(page).contains("新增拜访"));
        tapRow(page, "新增拜访");
        AddRecordActivity form = AppRun.follow(page, AddRecordActivity.class);
        // visit_sign appears only when a sign-in module is in the set, so it is the readiness
        // signal for this form.
        AppRun.waitUntil("the form's modules", () -> form.findViewById(R.id.visit_sign) != null);

        // One button works in stages: the first tap signs in, the second is refused while required
        // feedback is empty, and the third, after feedback and result are filled, signs out and
        // sends the visit.
        form.findViewById(R.id.visit_sign).performClick();
        AppRun.waitUntil("the sign-in", () -> "签到成功".equals(AppRun.latestToastText()));
        form.findViewById(R.id.visit_sign).performClick();
        assertEquals("请填写其他反馈", AppRun.latestToastText());
        feedback(form).setText("骑士愿意继续跑单");
        ((RadioButton) form.findViewById(R.id.rb_success)).setChecked(true);
        form.findViewById(R.id.visit_sign).performClick();
        AppRun.waitUntil("the visit to be stored", form::isFinishing);
        JSONObject visit = run.store.table("visits").get(0);
        assertEquals(5501L, visit.getLongValue("transporterId"));
        // The visit's signTime must equal the time recorded by the sign-in step, which ties the
        // two requests together.
        assertEquals(run.store.table("visitSignIns").get(0).getLongValue("signTime"), visit.getLongValue("signTime"));
        assertEquals("骑士愿意继续跑单", JSON.parseObject(visit.getString("feedback")).getString("其他反馈"));
        // The rider's latelyVisitTime is a thousand times the visit's visitTime; for example, a
        // visitTime of 1_760_000_000 would have to appear as 1_760_000_000_000.
        assertEquals(visit.getLongValue("visitTime") * 1000, rider.getLongValue("latelyVisitTime"));
    }

    @Test
    public void helpersShowScriptTakeRemarksAndShowExample() {
        // This row, keyed to supplier 501, overrides the module set for this merchant: feedback
        // with two children, remark info with two entries, an optional material check and a
        // required result.
        CustomerArea.add(run.store, "visitModules", "supplierId", 501, "taskId", 0, "visitModule", JSON.parseArray(
                "[{\"id\":7,\"name\":\"拜访反馈\",\"child\":[{\"id\":1,\"name\":\"其他反馈\"},{\"id\":2,\"name\":\"竞对情况\"}]},"
                        + "{\"id\":16,\"name\":\"备注信息\",\"child\":[{\"id\":1,\"name\":\"门店面积\"},{\"id\":2,\"name\":\"店员人数\"}]},"
                        + "{\"id\":8,\"name\":\"物料检查\",\"required\":0},{\"id\":11,\"name\":\"拜访结果\",\"required\":1}]"));
        // The script map has two entries, which the refer screen lists as exactly two rows.
        CustomerArea.add(run.store, "scriptExamples", "taskId", 0, "script", "{\"老板嫌贵\":\"讲清按单计费\",\"已用别家\":\"先试用一周\"}");
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        // A real 60×40 PNG is encoded and stored as the upload for the example's URL, so the
        // example screen's image has bytes it can decode.
        android.graphics.Bitmap door = android.graphics.Bitmap.createBitmap(60, 40, android.graphics.Bitmap.Config.ARGB_8888);
        door.eraseColor(android.graphics.Color.BLUE);
        door.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        CustomerArea.add(run.store, "uploads", "key", "bdtool/door.png", "url", "http://upload.qiniu.com/bdtool/door.png", "data", png.toByteArray());
        CustomerArea.add(run.store, "materialExamples", "url", "http://upload.qiniu.com/bdtool/door.png");
        AddRecordActivity form = openForm(openCustomer());

        // Tapping the feedback module row opens the script screen, and its row count matches the
        // two script entries.
        tapRow(form, "拜访反馈");
        com.rallevex.bdtool.mvp.mainfunction.visit.addrecord.FeedbackReferActivity refer = AppRun.follow(form,
                com.rallevex.bdtool.mvp.mainfunction.visit.addrecord.FeedbackReferActivity.class);
        assertEquals(2, refer.getListView().getAdapter().getCount());
        assertTrue(ApplyArea.rowsText(refer.getListView()).contains("先试用一周"));

        tapRow(form, "备注信息");
        VisitRemarkInfoActivity remark = AppRun.follow(form, VisitRemarkInfoActivity.class);
        androidx.recyclerview.widget.RecyclerView entries = remark.findViewById(R.id.lv_remark_info_recycleview);
        AppRun.waitUntil("the entries", () -> entries.getChildCount() == 2);
        ((EditText) entries.getChildAt(0).findViewById(R.id.holder_remark_info_content)).setText("80平");
        ((EditText) entries.getChildAt(1).findViewById(R.id.holder_remark_info_content)).setText("3人");
        remark.findViewById(R.id.bt_remark_info_save).performClick();
        // returnResult hands the remark screen's result back to the form, which is how both
        // entries reach the visitModule payload checked at the end.
        ApplyArea.returnResult(remark, form);

        // The count is part of the row title, so the wait matches the exact 0/0 text the row shows
        // once it has loaded.
        AppRun.waitUntil("the material types", () -> CustomerArea.textView(form.getWindow().getDecorView(), "物料检查（已完成0/0）") != null);
        tapRow(form, "物料检查（已完成0/0）");
        com.rallevex.bdtool.mvp.mainfunction.visit.material.MaterialExampleActivity example = AppRun.follow(form,
                com.rallevex.bdtool.mvp.mainfunction.visit.material.MaterialExampleActivity.class);
        android.widget.ImageView picture = example.findViewById(R.id.iv_sample);
        // Each poll also advances the main looper by 250 ms, and the poll passes only when the
        // ImageView both has a drawable and is shown.
        AppRun.waitUntil("the example picture", () -> {
            // Picasso hands its decoded batch over after a short delay on its own clock
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250));
            return picture.getDrawable() != null && picture.isShown();
        });

        feedback(form).setText("老板愿意试用");
        ((RadioButton) form.findViewById(R.id.rb_success)).setChecked(true);
        form.findViewById(R.id.tv_add_record_commit).performClick();
        AppRun.waitUntil("the visit to be stored", form::isFinishing);
        // visitModule is stored as JSON text, so finding each quoted entry in it is enough to show
        // that the remark values were sent with the visit.
        String sent = run.store.table("visits").get(0).getString("visitModule");
        assertTrue(sent, sent.contains("\"80平\"") && sent.contains("\"3人\""));
    }
}
