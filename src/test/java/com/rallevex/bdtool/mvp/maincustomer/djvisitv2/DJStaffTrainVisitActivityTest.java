/*
 * Drives the daojia training visit form from the visit-kind menu through the session pick, the
 * punch, the inputs and the photo to submission, then finds the visit in the training record list.
 * setUp seeds two visit tabs, one training session with its shop's coordinates, a matching place
 * for the address lookup, and the location and storage permission grants. openWithSession places
 * the stubbed position through system properties, waits until the form holds a location and relays
 * the session pick back to the form. The second test stands about 1.1 km away and expects both the
 * punch and the submit to be refused, with no request sent.
 */
package com.rallevex.bdtool.mvp.maincustomer.djvisitv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.maincustomer.CustomerArea;
import com.rallevex.bdtool.mvp.mainfunction.FunctionRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A new-store training visit (到家拜访, first kind) is made at a chosen session, punched within
 * 500 m of its shop, sent with its photo and listed in the daojia visit records.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class DJStaffTrainVisitActivityTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        FunctionRun.seedUser(run, 27, 28);
        CustomerArea.add(run.store, "visitEntries", "tabId", 1, "tabName", "拉新培训");
        CustomerArea.add(run.store, "visitEntries", "tabId", 2, "tabName", "营销巡店");
        // The session's lat and lng are the point the punch distance is measured from, and id 31
        // is what the sent visit carries as trainId.
        CustomerArea.add(run.store, "trainSessions", "id", 31L, "shopId", 5001L, "shopName", "鲜果园(张江店)",
                "shopAddress", "祖冲之路100号", "venderId", 801L, "venderName", "鲜果园", "cityId", 1L,
                "lat", 31.2030, "lng", 121.5900, "createTime", "2026-12-15 10:00");
        // The place supplies the city and district that the punch address is expected to show
        // ahead of the street address.
        CustomerArea.place(run.store, "鲜果园(张江店)", "祖冲之路100号", 31.2030, 121.5900, "上海市", "浦东新区");
        // Granted through the Robolectric application shadow before any screen opens.
        shadowOf((Application) ApplicationProvider.getApplicationContext())
                .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // System properties live for the whole JVM, so the stubbed position must be cleared or it
        // would carry into later tests.
        System.clearProperty("stub.location.lat");
        System.clearProperty("stub.location.lng");
        run.stop();
    }

    /** The new training form with the session picked, the user standing at lat/lng. */
    private DJStaffTrainVisitActivity openWithSession(MainActivity main, double lat, double lng) {
        // Set before the form opens, so the first location the form gets is this point.
        System.setProperty("stub.location.lat", String.valueOf(lat));
        System.setProperty("stub.location.lng", String.valueOf(lng));
        DjV2VisitTypeSelectActivity kinds = FunctionRun.open(main, "到家拜访", DjV2VisitTypeSelectActivity.class);
        AppRun.waitUntil("the visit kinds", () -> AppRun.visibleText(kinds).contains("营销巡店"));
        // Taps "新增" beside the 拉新培训 entry.
        CustomerArea.tapBeside(kinds, "拉新培训", "新增");
        DJStaffTrainVisitActivity form = AppRun.follow(kinds, DJStaffTrainVisitActivity.class);
        // Waiting for a location keeps the punch from running before the form has one.
        AppRun.waitUntil("a location fix", () -> form.punchCardNewTrain.getLocation() != null);

        form.findViewById(R.id.tv_add_train).performClick();
        SelectTrainListActivity sessions = AppRun.follow(form, SelectTrainListActivity.class);
        AppRun.waitUntil("the sessions", () -> AppRun.visibleText(sessions).contains("鲜果园(张江店)"));
        CustomerArea.tap(sessions, "鲜果园(张江店)");
        // Robolectric does not route results between activities, so the request intent is taken
        // from the form and handed back through receiveResult, together with the session list's
        // result code and intent.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(pick, shadowOf(sessions).getResultCode(), shadowOf(sessions).getResultIntent());
        AppRun.waitUntil("the picked session", () -> AppRun.visibleText(form).contains("门店地址: 祖冲之路100号"));
        return form;
    }

    @Test
    public void visitAtTheSessionIsSentAndListed() throws Exception {
        MainActivity main = FunctionRun.login();
        // 0.001° north and 0.0005° east of the session, about 120 m away, well inside 500 m.
        DJStaffTrainVisitActivity form = openWithSession(main, 31.2040, 121.5905);
        form.findViewById(R.id.tv_puntch_card).performClick();
        FunctionRun.latestDialog("打卡成功!");
        // The punch address joins the place's city, district and street address.
        AppRun.waitUntil("the punch address", () -> AppRun.visibleText(form).contains("上海市浦东新区祖冲之路100号"));

        // Tapping the aim input opens a choice dialog; picking 人效 is expected to be stored as
        // trainAim 2.
        form.trainAim.findViewById(R.id.input_content).performClick();
        FunctionRun.tapText(FunctionRun.latestDialog("人效"), "人效");
        form.icvNewTrainContent.getInput().setText("讲解拣货和打包流程");
        form.icvNewTrainFeedback.getInput().setText("高峰期人手不足");
        // Attaches a photo through the form's photo view; the stored picPath is checked below.
        CustomerArea.takePhoto(form, form.takePhotoView);
        form.findViewById(R.id.bt_new_train_submit).performClick();
        AppRun.waitUntil("the visit to be sent", form::isFinishing);
        assertEquals("添加成功", AppRun.latestToastText());
        // The first trainVisits row is the visit just sent, tied to session 31.
        JSONObject visit = run.store.table("trainVisits").get(0);
        assertEquals(31L, visit.getLongValue("trainId"));
        assertEquals(2, visit.getIntValue("trainAim"));
        assertEquals("讲解拣货和打包流程", visit.getString("trainContent"));
        // The stored path is a URL rather than the local photo's path.
        assertTrue(visit.getString("picPath").startsWith("http"));

        DjV2VisitRecordTypeSelectActivity kinds = FunctionRun.open(main, "到家拜访记录", DjV2VisitRecordTypeSelectActivity.class);
        AppRun.waitUntil("the record kinds", () -> AppRun.visibleText(kinds).contains("拉新培训记录"));
        CustomerArea.tapBeside(kinds, "拉新培训记录", "查看");
        DJNewTrainVisitRecordListActivity records = AppRun.follow(kinds, DJNewTrainVisitRecordListActivity.class);
        AppRun.waitUntil("the visit in the records", () -> AppRun.visibleText(records).contains("培训内容: 讲解拣货和打包流程"));
        assertTrue(AppRun.visibleText(records).contains("培训目的: 人效"));
    }

    @Test
    public void punchFartherThan500mIsRefusedAndNothingIsSent() {
        // 0.01° north of the session, about 1.1 km away.
        DJStaffTrainVisitActivity form = openWithSession(FunctionRun.login(), 31.2130, 121.5900);
        form.findViewById(R.id.tv_puntch_card).performClick();
        FunctionRun.latestDialog("当前位置距离培训位置大于500米,无法打卡,请移动到培训位置附近后重试!");
        // Without a successful punch, the submit stops at a toast.
        form.findViewById(R.id.bt_new_train_submit).performClick();
        assertEquals("请打卡后提交", AppRun.latestToastText());
        // No request was recorded at the training endpoint.
        assertTrue(run.backend.requests("/v1/train/add/info").isEmpty());
    }
}
