/*
 * Runs the logistics agent enablement visit end to end under Robolectric against a stubbed backend
 * store. setUp seeds a user and one customer place, grants location and storage permissions, and
 * sets stub.location system properties, and tearDown clears them again. openPunched walks from the
 * main screen to the new-visit form and punches in, which both tests need first. The first test
 * fills and sends the form, then checks the stored agentTours row and the record list. The second
 * checks that an empty agent name is refused before any request is made.
 */
package com.rallevex.bdtool.mvp.maincustomer.kavisit.wuliudailishang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.maincustomer.CustomerArea;
import com.rallevex.bdtool.mvp.maincustomer.kavisit.KaVisitTypeSelectActivity;
import com.rallevex.bdtool.mvp.maincustomer.kavisit.WuliuVisitRecordTypeSelectActivity;
import com.rallevex.bdtool.mvp.mainfunction.FunctionRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An agent enablement visit is punched, filled, sent with its photo and listed in the agent records. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class WuLiuDaiLiShangFuNengAddVisitActivityTest {

    /**
     * A fresh run for each test, built in setUp and stopped in tearDown; its store and backend are
     * what the assertions read.
     */
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        FunctionRun.seedUser(run, 25, 23);
        // The place's address is what openPunched waits to see after punching, and it sits a few
        // metres from the stubbed position set below.
        CustomerArea.place(run.store, "顺达物流", "沪南路2000号", 31.2001, 121.5502, "上海市", "浦东新区");
        // Location is needed for the punch fix and storage for the visit photo.
        shadowOf((Application) ApplicationProvider.getApplicationContext())
                .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The visit's stored latitude is asserted against this stubbed 31.2003, not the place's
        // 31.2001, so the row carries the user's position.
        System.setProperty("stub.location.lat", "31.2003");
        System.setProperty("stub.location.lng", "121.5500");
        System.setProperty("stub.location.city", "上海市");
    }

    @After
    public void tearDown() {
        // Clears exactly the keys setUp set, so later tests do not see this position.
        for (String key : new String[]{"lat", "lng", "city"}) {
            System.clearProperty("stub.location." + key);
        }
        run.stop();
    }

    /** The new agent visit, opened from 物流拜访 and punched where the user stands. */
    private WuLiuDaiLiShangFuNengAddVisitActivity openPunched(MainActivity main) {
        KaVisitTypeSelectActivity types = FunctionRun.open(main, "物流拜访", KaVisitTypeSelectActivity.class);
        // Taps the 新增 action on the 代理商赋能拜访 row of the type selector.
        CustomerArea.tapBeside(types, "代理商赋能拜访", "新增");
        WuLiuDaiLiShangFuNengAddVisitActivity form = AppRun.follow(types, WuLiuDaiLiShangFuNengAddVisitActivity.class);
        // The punch needs a location fix, so the click waits until punchCard has one.
        AppRun.waitUntil("a location fix", () -> form.punchCard.getLocation() != null);
        form.findViewById(R.id.tv_puntch_card).performClick();
        // Expects the punch's success dialog.
        FunctionRun.latestDialog("打卡成功!");
        // The placed customer's address appearing shows the punch resolved to it.
        AppRun.waitUntil("the punch address", () -> AppRun.visibleText(form).contains("沪南路2000号"));
        return form;
    }

    /**
     * Inputs are wrapper views, so the text goes into the first EditText inside them; inputId must
     * contain one.
     */
    private static void type(Activity form, int inputId, String text) {
        ((EditText) firstEdit(form.findViewById(inputId))).setText(text);
    }

    /**
     * Depth-first search that returns the view itself when it is an EditText, else the first
     * EditText among its children in order, else null.
     */
    private static View firstEdit(View view) {
        if (view instanceof EditText) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstEdit(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void visitIsSentWithPhotoAndListed() throws Exception {
        MainActivity main = FunctionRun.login();
        WuLiuDaiLiShangFuNengAddVisitActivity form = openPunched(main);
        type(form, R.id.input_agent_name, "顺达物流");
        type(form, R.id.input_employee_name, "王芳");
        type(form, R.id.input_employee_phone, "13900000007");
        // Clicking the enable-type field opens a choice dialog; picking 辅导 is stored as enableType
        // 2 and listed as the label 辅导.
        firstEdit(form.findViewById(R.id.input_enable_type)).performClick();
        FunctionRun.tapText(FunctionRun.latestDialog("辅导"), "辅导");
        type(form, R.id.input_pick_desc, "讲解了下单流程");
        // One photo here gives the single pics entry, whose value starting with http shows it was
        // uploaded before the visit was sent.
        CustomerArea.takePhoto(form, form.takePhotoView);

        form.findViewById(R.id.bt_submit).performClick();
        // The form finishing marks the send as done.
        AppRun.waitUntil("the visit to be sent", form::isFinishing);
        assertEquals("添加成功", AppRun.latestToastText());
        JSONObject visit = run.store.table("agentTours").get(0);
        assertEquals("顺达物流", visit.getString("agentName"));
        assertEquals("13900000007", visit.getString("employeePhone"));
        assertEquals(2, visit.getIntValue("enableType"));
        assertEquals(31.2003, visit.getDoubleValue("lat"), 1e-6);
        assertEquals(1, visit.getJSONArray("pics").size());
        assertTrue(visit.getJSONArray("pics").getString(0).startsWith("http"));

        // The record list opens from the separate 物流拜访记录 entry, then its 物流代理商赋能记录 choice.
        WuliuVisitRecordTypeSelectActivity records = FunctionRun.open(main, "物流拜访记录", WuliuVisitRecordTypeSelectActivity.class);
        FunctionRun.tapText(records.getWindow().getDecorView(), "物流代理商赋能记录");
        WuLiuDaiLiShangFuNengVisitRecordListActivity list = AppRun.follow(records, WuLiuDaiLiShangFuNengVisitRecordListActivity.class);
        AppRun.waitUntil("the visit in the list", () -> AppRun.visibleText(list).contains("顺达物流"));
        assertTrue(AppRun.visibleText(list).contains("赋能类型: 辅导"));
        assertTrue(AppRun.visibleText(list).contains("反馈内容: 讲解了下单流程"));
    }

    @Test
    public void emptyAgentNameIsRefusedAndNothingIsSent() {
        // Only the employee name is filled, leaving the agent name empty.
        WuLiuDaiLiShangFuNengAddVisitActivity form = openPunched(FunctionRun.login());
        type(form, R.id.input_employee_name, "王芳");
        form.findViewById(R.id.bt_submit).performClick();
        assertEquals("请填写代理商名称", AppRun.latestToastText());
        // Refusal happens before sending, so the add endpoint never gets a request.
        assertTrue(run.backend.requests("/v1/tour/agent/add").isEmpty());
    }
}
