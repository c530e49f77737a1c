package com.rallevex.bdtool.mvp.mainfunction.visit.newaddrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
 * Job F3: a visit record on the modules the server sets, from a merchant's customer page; required modules first;
 * a saved draft fills the next form for the same merchant.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class AddRecordActivityTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        Store.Account bd = MainRun.seedUser(run);
        CustomerArea.add(run.store, "customerTypes", "typeName", "我的物流", "typeId", 1, "category", 1);
        CustomerArea.add(run.store, "suppliers", "supplierId", 501, "supplierName", "东门花店", "bdId", bd.userId,
                "supplierCategory", 1, "distance", 300, "brandStatus", -1, "shopLabelName", "普通物流");
        CustomerArea.add(run.store, "customerModules", "customerType", 1, "moduleId", 2, "moduleName", "拜访");
        CustomerArea.add(run.store, "customerModuleData", "customerId", 501, "moduleId", 2,
                "content", JSON.parseArray("[{\"childModuleId\":2,\"childName\":\"新增拜访\"}]"));
        CustomerArea.add(run.store, "visitModules", "supplierId", 0, "taskId", 0, "visitModule", JSON.parseArray(
                "[{\"id\":7,\"name\":\"拜访反馈\",\"required\":1,\"child\":[{\"id\":1,\"name\":\"其他反馈\"}]},"
                        + "{\"id\":11,\"name\":\"拜访结果\",\"required\":1}]"));
    }

    @After
    public void tearDown() {
        ApplyArea.locateAt(null, null);
        run.stop();
    }

    private static void tapRow(android.app.Activity activity, String title) {
        View label = CustomerArea.textView(activity.getWindow().getDecorView(), title);
        ((View) label.getParent()).findViewById(R.id.item_add_record_2).performClick();
    }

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

    private static AddRecordActivity openForm(CustomerDetailActivity detail) {
        tapRow(detail, "新增拜访");
        AddRecordActivity form = AppRun.follow(detail, AddRecordActivity.class);
        AppRun.waitUntil("the form's modules", () -> form.findViewById(R.id.rb_success) != null);
        return form;
    }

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
        form.findViewById(R.id.tv_add_record_temp_save).performClick();
        assertEquals("暂存成功", AppRun.latestToastText());
        assertTrue(run.backend.requests("/v3/visit/add").isEmpty());

        AddRecordActivity again = openForm(detail);
        assertEquals("下周再来", feedback(again).getText().toString());
        assertTrue(((RadioButton) again.findViewById(R.id.rb_fail)).isChecked());
    }

    @Test
    public void visitIsStoredOnceRequiredModulesAreFilled() {
        AddRecordActivity form = openForm(openCustomer());

        View commit = form.findViewById(R.id.tv_add_record_commit);
        commit.performClick();
        assertEquals("请填写其他反馈", AppRun.latestToastText());
        feedback(form).setText("老板愿意试用");
        commit.performClick();
        assertEquals("请选择拜访结果", AppRun.latestToastText());
        assertTrue(run.backend.requests("/v3/visit/add").isEmpty());

        ((RadioButton) form.findViewById(R.id.rb_success)).setChecked(true);
        commit.performClick();
        AppRun.waitUntil("the visit to be stored", form::isFinishing);
        assertEquals("添加成功", AppRun.latestToastText());
        JSONObject visit = run.store.table("visits").get(0);
        assertEquals(501L, visit.getLongValue("shopId"));
        assertEquals(1, visit.getIntValue("visitResult"));
        assertEquals("老板愿意试用", JSON.parseObject(visit.getString("feedback")).getString("其他反馈"));
    }
}
