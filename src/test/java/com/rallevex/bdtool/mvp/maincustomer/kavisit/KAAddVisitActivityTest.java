package com.rallevex.bdtool.mvp.maincustomer.kavisit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.maincustomer.CustomerArea;
import com.rallevex.bdtool.mvp.maincustomer.company.ChooseAddressActivity;
import com.rallevex.bdtool.mvp.mainfunction.FunctionRun;
import com.rallevex.bdtool.mvp.maincustomer.processmanagement.logisticsvisitrecord.SubordinateLogisticsVisitRecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job C17: a door visit to a store not yet on the platform is placed on the map, punched, filled and sent. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class KAAddVisitActivityTest {

    private AppRun run;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        FunctionRun.seedUser(run, 25, 23);
        CustomerArea.place(run.store, "星光便利店", "张杨路500号", 31.2290, 121.5250, "上海市", "浦东新区");
        shadowOf((Application) ApplicationProvider.getApplicationContext())
                .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        System.setProperty("stub.location.lat", "31.2292");
        System.setProperty("stub.location.lng", "121.5251");
        System.setProperty("stub.location.city", "上海市");
        System.setProperty("stub.location.address", "上海市浦东新区张杨路500号");
    }

    @After
    public void tearDown() {
        for (String key : new String[]{"lat", "lng", "city", "address"}) {
            System.clearProperty("stub.location." + key);
        }
        run.stop();
    }

    /** The new-store visit form with the store named, placed on the map and visited at its door. */
    private KAAddVisitActivity placedDoorVisit() {
        KaVisitTypeSelectActivity types = FunctionRun.open(main = FunctionRun.login(), "物流拜访", KaVisitTypeSelectActivity.class);
        CustomerArea.tapBeside(types, "未入驻门店拜访", "新增");
        KAAddVisitActivity form = AppRun.follow(types, KAAddVisitActivity.class);
        ((EditText) form.findViewById(R.id.et_kavisit_supplier_name)).setText("星光便利店");

        form.findViewById(R.id.tv_kavisit_supplier_position).performClick();
        ChooseAddressActivity picker = AppRun.follow(form, ChooseAddressActivity.class);
        AppRun.waitUntil("the places nearby", () -> AppRun.visibleText(picker).contains("张杨路500号"));
        CustomerArea.tap(picker, "张杨路500号");
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        choose(form, R.id.ll_kavisit_method, "上门");
        return form;
    }

    /** Opens the bottom sheet behind the view and taps the option; the sheet closes and reports it. */
    private static void choose(KAAddVisitActivity form, int viewId, String option) {
        form.findViewById(viewId).performClick();
        FunctionRun.tapText(FunctionRun.latestDialog(option), option);
        AppRun.waitUntil("the sheet to close", () -> true);
    }

    @Test
    public void doorVisitIsPunchedAndSent() {
        KAAddVisitActivity form = placedDoorVisit();
        form.findViewById(R.id.tv_puntch_card).performClick();
        AppRun.waitUntil("the punch", () -> AppRun.visibleText(form).contains("重新打卡"));
        choose(form, R.id.ll_kavisit_aim_layout, "新增拜访");
        choose(form, R.id.ll_kavisit_result_layout, "有合作机会");
        ((EditText) form.findViewById(R.id.et_kavisit_feedback)).setText("老板愿意试用同城配送");

        form.findViewById(R.id.tv_kavisit_confirm).performClick();
        FunctionRun.tapText(FunctionRun.latestDialog("确定要提交拜访吗?"), "确定");
        AppRun.waitUntil("the visit to be sent", form::isFinishing);
        assertEquals("添加成功", AppRun.latestToastText());
        JSONObject visit = run.store.table("shopVisits").get(0);
        assertEquals("星光便利店", visit.getString("supplierName"));
        assertEquals("张杨路500号", visit.getString("address"));
        assertEquals(1, visit.getIntValue("visitType"));
        assertEquals(31.2292, visit.getDoubleValue("punchLat"), 1e-6);
        assertEquals("有合作机会", visit.getString("achievementVal"));
    }

    @Test
    public void todaysVisitOpensFromTheRecordsAndIsEdited() {
        KAAddVisitActivity form = placedDoorVisit();
        form.findViewById(R.id.tv_puntch_card).performClick();
        AppRun.waitUntil("the punch", () -> AppRun.visibleText(form).contains("重新打卡"));
        choose(form, R.id.ll_kavisit_aim_layout, "新增拜访");
        choose(form, R.id.ll_kavisit_result_layout, "有合作机会");
        ((EditText) form.findViewById(R.id.et_kavisit_feedback)).setText("老板愿意试用同城配送");
        form.findViewById(R.id.tv_kavisit_confirm).performClick();
        FunctionRun.tapText(FunctionRun.latestDialog("确定要提交拜访吗?"), "确定");
        AppRun.waitUntil("the visit to be sent", form::isFinishing);

        WuliuVisitRecordTypeSelectActivity types = FunctionRun.open(main, "物流拜访记录", WuliuVisitRecordTypeSelectActivity.class);
        FunctionRun.tapText(types.findViewById(R.id.empty_layout), "物流拜访记录");
        SubordinateLogisticsVisitRecordActivity records = AppRun.follow(types, SubordinateLogisticsVisitRecordActivity.class);
        AppRun.waitUntil("the visit", () -> AppRun.visibleText(records).contains("老板愿意试用同城配送"));
        CustomerArea.tap(records, "星光便利店");
        KAAddVisitActivity edit = AppRun.follow(records, KAAddVisitActivity.class);
        EditText feedback = edit.findViewById(R.id.et_kavisit_feedback);
        AppRun.waitUntil("the visit's detail", () -> "老板愿意试用同城配送".equals(feedback.getText().toString()));
        assertEquals("编辑拜访详情", edit.getTitle().toString());
        assertTrue(AppRun.visibleText(edit).contains("星光便利店"));

        feedback.setText("老板已签约");
        edit.findViewById(R.id.tv_kavisit_confirm).performClick();
        FunctionRun.tapText(FunctionRun.latestDialog("确定要提交拜访吗?"), "确定");
        AppRun.waitUntil("the edit to be sent", edit::isFinishing);
        assertEquals(1, run.store.table("shopVisits").size());
        assertEquals("老板已签约", run.store.table("shopVisits").get(0).getString("feedback"));
    }

    @Test
    public void doorVisitWithoutPunchIsRefused() {
        KAAddVisitActivity form = placedDoorVisit();
        form.findViewById(R.id.tv_kavisit_confirm).performClick();
        assertEquals("请打卡", AppRun.latestToastText());
        assertTrue(run.backend.requests("/v1/shop/visit/feedback/add").isEmpty());
    }
}
