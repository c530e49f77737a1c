/*
 * Drives the daojia fulfilment inspection form: pick a shop through search, punch near it, fill in
 * picker counts and issue notes, add a photo, submit, and find the inspection in its record list.
 * setUp seeds the 履约巡店 tab, one daojia shop with coordinates, a matching place, and the location
 * permission grant. openWithShop places the stubbed position, waits until the form holds a
 * location and relays the shop pick back to the form. type and firstEdit reach the EditText nested
 * inside each custom input view. The second test punches about 1.1 km away and expects the submit
 * to be refused with nothing posted.
 */
package com.rallevex.bdtool.mvp.maincustomer.djvisitv2.lvyue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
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
import com.rallevex.bdtool.mvp.maincustomer.djvisitv2.DjV2VisitRecordTypeSelectActivity;
import com.rallevex.bdtool.mvp.maincustomer.djvisitv2.DjV2VisitTypeSelectActivity;
import com.rallevex.bdtool.mvp.maincustomer.djvisitv2.SelectDJVisitSupplierActivity;
import com.rallevex.bdtool.mvp.mainfunction.FunctionRun;
import com.rallevex.bdtool.mvp.maintodo.TodoArea;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The third daojia visit form: a fulfilment inspection at a chosen shop, punched, with its picker staffing, photo and issues, sent and listed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class DJLvYueXunDianActivityTest {

    /**
     * One run per test, stopped in tearDown.
     */
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        FunctionRun.seedUser(run, 27, 28);
        CustomerArea.add(run.store, "visitEntries", "tabId", 3, "tabName", "履约巡店");
        // The coordinates are what the punch distance is measured from, and id 7001 is what the
        // form shows and sends as shopId.
        CustomerArea.add(run.store, "djShops", "id", 7001L, "shopName", "鲜果园(张江店)", "shopAdd", "祖冲之路100号",
                "lat", 31.2030, "lng", 121.5900, "venderId", "801", "venderName", "鲜果园");
        // Supplies the city and district that the punch address shows ahead of the street.
        CustomerArea.place(run.store, "鲜果园(张江店)", "祖冲之路100号", 31.2030, 121.5900, "上海市", "浦东新区");
        shadowOf((Application) ApplicationProvider.getApplicationContext())
                .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() {
        // These are JVM-wide properties, so clearing them keeps a stale position out of the next
        // test.
        System.clearProperty("stub.location.lat");
        System.clearProperty("stub.location.lng");
        run.stop();
    }

    /** The new inspection with the shop picked, the user standing at lat/lng. */
    private DJLvYueXunDianActivity openWithShop(MainActivity main, double lat, double lng) {
        // Set before the form opens, so the first location it gets is this point.
        System.setProperty("stub.location.lat", String.valueOf(lat));
        System.setProperty("stub.location.lng", String.valueOf(lng));
        DjV2VisitTypeSelectActivity kinds = FunctionRun.open(main, "到家拜访", DjV2VisitTypeSelectActivity.class);
        AppRun.waitUntil("the visit kinds", () -> AppRun.visibleText(kinds).contains("履约巡店"));
        CustomerArea.tapBeside(kinds, "履约巡店", "新增");
        DJLvYueXunDianActivity form = AppRun.follow(kinds, DJLvYueXunDianActivity.class);
        // Waiting for a location keeps the punch from running before the form has one.
        AppRun.waitUntil("a location fix", () -> form.punchCard.getLocation() != null);

        form.findViewById(R.id.tv_add_supplier).performClick();
        SelectDJVisitSupplierActivity shops = AppRun.follow(form, SelectDJVisitSupplierActivity.class);
        // The shop row appears only after a search.
        TodoArea.search(shops, "鲜果");
        AppRun.waitUntil("the shops", () -> AppRun.visibleText(shops).contains("鲜果园(张江店)"));
        TodoArea.tapRow(shops.findViewById(R.id.lv_supplier), "鲜果园(张江店)");
        // The pick is relayed by hand: the form's request intent, the shop list's result code and
        // its result intent all go through receiveResult.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(pick, shadowOf(shops).getResultCode(), shadowOf(shops).getResultIntent());
        AppRun.waitUntil("the picked shop", () -> AppRun.visibleText(form).contains("门店ID: 7001"));
        return form;
    }

    /**
     * Writes into the first EditText inside the view with inputId; that view must contain an
     * EditText for the cast and setText to work.
     */
    private static void type(DJLvYueXunDianActivity form, int inputId, String text) {
        ((EditText) firstEdit(form.findViewById(inputId))).setText(text);
    }

    /**
     * Depth-first: returns the view itself if it is an EditText, otherwise the first match found
     * among its children in order, or null for a view that holds none.
     */
    private static View firstEdit(View view) {
        if (view instanceof EditText) {
            return view;
        }
        // The instanceof test in the loop condition ends the loop at once for a plain View, which
        // has no children.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = firstEdit(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void inspectionIsSentAndListed() throws Exception {
        MainActivity main = FunctionRun.login();
        // About 120 m from the shop, inside 500 m.
        DJLvYueXunDianActivity form = openWithShop(main, 31.2040, 121.5905);
        form.findViewById(R.id.tv_puntch_card).performClick();
        FunctionRun.latestDialog("打卡成功!");
        AppRun.waitUntil("the punch address", () -> AppRun.visibleText(form).contains("上海市浦东新区祖冲之路100号"));
        // 3 pickers on site against 4 needed; the form is expected to fill in the shortage rate as
        // 25.00, and the same value is stored as 25.0 below.
        type(form, R.id.actualPickNumTv, "3");
        type(form, R.id.needPickNumTv, "4");
        assertEquals("25.00", ((EditText) firstEdit(form.findViewById(R.id.pickPeopleShortageRateTv))).getText().toString());
        type(form, R.id.systemRelationTv, "库存同步慢");
        type(form, R.id.processRelationTv, "交接流程清楚");
        type(form, R.id.ruleRelationTv, "超时规则需再讲解");
        // Attaches a photo; picPath is checked after the send.
        CustomerArea.takePhoto(form, form.takePhotoView);

        form.findViewById(R.id.bt_submit).performClick();
        AppRun.waitUntil("the inspection to be sent", form::isFinishing);
        assertEquals("添加成功", AppRun.latestToastText());
        // The first performanceTours row is the inspection just sent.
        JSONObject tour = run.store.table("performanceTours").get(0);
        assertEquals(7001L, tour.getLongValue("shopId"));
        assertEquals(4, tour.getIntValue("needPickNum"));
        assertEquals(25.0, tour.getDoubleValue("pickPeopleShortageRate"), 1e-6);
        assertTrue(tour.getString("picPath").startsWith("http"));

        DjV2VisitRecordTypeSelectActivity kinds = FunctionRun.open(main, "到家拜访记录", DjV2VisitRecordTypeSelectActivity.class);
        AppRun.waitUntil("the record kinds", () -> AppRun.visibleText(kinds).contains("履约巡店记录"));
        CustomerArea.tapBeside(kinds, "履约巡店记录", "查看");
        DJLvYueVisitRecordListActivity records = AppRun.follow(kinds, DJLvYueVisitRecordListActivity.class);
        // The record list shows the system note under its label.
        AppRun.waitUntil("the inspection in the records", () -> AppRun.visibleText(records).contains("系统相关: 库存同步慢"));
    }

    @Test
    public void punchFartherThan500mIsRefusedAndNothingIsSent() {
        // 0.01° north of the shop, about 1.1 km away.
        DJLvYueXunDianActivity form = openWithShop(FunctionRun.login(), 31.2130, 121.5900);
        form.findViewById(R.id.tv_puntch_card).performClick();
        FunctionRun.latestDialog("当前位置距离培训位置大于500米,无法打卡,请移动到培训位置附近后重试!");
        form.findViewById(R.id.bt_submit).performClick();
        // Without a successful punch, the submit stops at this toast.
        assertEquals("请打卡", AppRun.latestToastText());
        // No request was recorded at the tour endpoint.
        assertTrue(run.backend.requests("/v1/tour/add/performance/tour").isEmpty());
    }
}
