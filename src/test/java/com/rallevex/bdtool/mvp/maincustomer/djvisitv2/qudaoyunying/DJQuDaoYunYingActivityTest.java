/*
 * Drives the channel operations visit form end to end under Robolectric, against a backend whose
 * tables live in run.store. setUp seeds the user, the visit entry, one shop and its geocoded
 * place, and grants fine location. openWithShop then sets the location properties, opens the form,
 * waits for a fix and picks the shop through the supplier search, handing the search's result back
 * by hand. The first test punches, fills, photographs and sends the visit, checks the stored row,
 * then finds it in the records list and reopens it read-only. The second sends an empty form and
 * checks that nothing reaches the add endpoint.
 */
package com.rallevex.bdtool.mvp.maincustomer.djvisitv2.qudaoyunying;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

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

/** The fourth daojia visit form: a channel operations visit at a chosen shop, punched, with staff and picker counts, photos and feedback, sent, listed and opened again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class DJQuDaoYunYingActivityTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        FunctionRun.seedUser(run, 27, 28);
        // The tab row makes the visit-kind screen offer this kind; openWithShop waits for its name
        // before tapping beside it.
        CustomerArea.add(run.store, "visitEntries", "tabId", 4, "tabName", "渠道运营");
        // The shop's lat/lng match the place below, so the punch address resolves to the place's
        // city, district and street joined into one string, which the tests wait for.
        CustomerArea.add(run.store, "djShops", "id", 7001L, "shopName", "鲜果园(张江店)", "shopAdd", "祖冲之路100号",
                "lat", 31.2030, "lng", 121.5900, "venderId", "801", "venderName", "鲜果园");
        CustomerArea.place(run.store, "鲜果园(张江店)", "祖冲之路100号", 31.2030, 121.5900, "上海市", "浦东新区");
        // Granted up front so the form can read a location without a permission prompt; without it
        // the wait for a fix in openWithShop would not end.
        shadowOf((Application) ApplicationProvider.getApplicationContext())
                .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() {
        // Cleared after each test so one test's location does not leak into the next.
        System.clearProperty("stub.location.lat");
        System.clearProperty("stub.location.lng");
        run.stop();
    }

    /** The new visit with the shop picked, the user standing next to it. */
    private DJQuDaoYunYingActivity openWithShop(MainActivity main) {
        // Set before the form opens, since the form reads its location when it starts;
        // 31.2040/121.5905 lies about 110 m north and 50 m east of the shop's 31.2030/121.5900.
        System.setProperty("stub.location.lat", "31.2040");
        System.setProperty("stub.location.lng", "121.5905");
        DjV2VisitTypeSelectActivity kinds = FunctionRun.open(main, "到家拜访", DjV2VisitTypeSelectActivity.class);
        AppRun.waitUntil("the visit kinds", () -> AppRun.visibleText(kinds).contains("渠道运营"));
        CustomerArea.tapBeside(kinds, "渠道运营", "新增");
        DJQuDaoYunYingActivity form = AppRun.follow(kinds, DJQuDaoYunYingActivity.class);
        // Waiting for the fix first keeps the later punch from running with no location.
        AppRun.waitUntil("a location fix", () -> form.punchCard.getLocation() != null);

        form.findViewById(R.id.tv_add_supplier).performClick();
        SelectDJVisitSupplierActivity shops = AppRun.follow(form, SelectDJVisitSupplierActivity.class);
        TodoArea.search(shops, "鲜果");
        AppRun.waitUntil("the shops", () -> AppRun.visibleText(shops).contains("鲜果园(张江店)"));
        TodoArea.tapRow(shops.findViewById(R.id.lv_supplier), "鲜果园(张江店)");
        // Robolectric does not pass results between activities on its own, so the request the form
        // started is taken here and the search's result code and intent are delivered to it; this
        // must come after the row tap, which sets that result.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(pick, shadowOf(shops).getResultCode(), shadowOf(shops).getResultIntent());
        // The shop id shows on the form only once the result has been handled.
        AppRun.waitUntil("the picked shop", () -> AppRun.visibleText(form).contains("门店ID: 7001"));
        return form;
    }

    /**
     * A null from firstEdit passes the cast, so a missing input shows up as a NullPointerException
     * at the caller's setText or getText.
     */
    private static EditText edit(DJQuDaoYunYingActivity form, int inputId) {
        return (EditText) firstEdit(form.findViewById(inputId));
    }

    /**
     * Searches depth-first in child order: returns the view itself if it is an EditText, otherwise
     * the first EditText found below it, or null when there is none. The loop condition re-checks
     * for a ViewGroup, so a plain leaf falls straight to null. An id may therefore point either at
     * the input or at a layout holding it.
     */
    private static View firstEdit(View view) {
        if (view instanceof EditText) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = firstEdit(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void visitIsSentListedAndOpened() throws Exception {
        MainActivity main = FunctionRun.login();
        DJQuDaoYunYingActivity form = openWithShop(main);
        form.findViewById(R.id.tv_puntch_card).performClick();
        // Waits for the punch confirmation dialog; the address text appears only after the punch.
        FunctionRun.latestDialog("打卡成功!");
        AppRun.waitUntil("the punch address", () -> AppRun.visibleText(form).contains("上海市浦东新区祖冲之路100号"));
        edit(form, R.id.shopKpNameTv).setText("王店长");
        edit(form, R.id.shopKpPhoneTv).setText("13800138000");
        edit(form, R.id.storeFullTimeEmpTv).setText("2");
        edit(form, R.id.storePartTimeEmpTv).setText("3");
        edit(form, R.id.storeBrandSalesTv).setText("1");
        // The total is kept up to date from the three counts: 2 + 3 + 1 = 6.
        assertEquals("6", ((TextView) form.findViewById(R.id.storeAllWinNumberCountTv)).getText().toString());
        edit(form, R.id.promotionPickerNeedTv).setText("10");
        edit(form, R.id.promotionPickerActualTv).setText("7");
        // With 10 pickers needed and 7 actual, the shortfall of 3 over 10 gives 30.00, shown with
        // two decimals.
        assertEquals("30.00", edit(form, R.id.pickerNeedRateTv).getText().toString());
        edit(form, R.id.materialDescTv).setText("海报已张贴");
        edit(form, R.id.cruisDescTv).setText("拣货区整洁");
        // Each of the three photo views gets a picture; the stored row is later checked for an
        // uploaded URL in pickPics.
        CustomerArea.takePhoto(form, form.shopHeaderPhotoView);
        CustomerArea.takePhoto(form, form.materialPhotoView);
        CustomerArea.takePhoto(form, form.pickPhotoView);

        form.findViewById(R.id.bt_submit).performClick();
        // Sending finishes the form, so isFinishing marks the request as done.
        AppRun.waitUntil("the visit to be sent", form::isFinishing);
        assertEquals("添加成功", AppRun.latestToastText());
        JSONObject tour = run.store.table("channelTours").get(0);
        assertEquals(7001L, tour.getLongValue("supplierId"));
        // Only the sum is checked, so how the 6 is split across the three counts is not pinned
        // here.
        assertEquals(6, tour.getIntValue("storeFullTimeEmp") + tour.getIntValue("storePartTimeEmp") + tour.getIntValue("storeBrandSales"));
        // The rate reaches the store as the number 30.0, not the "30.00" text shown on the form.
        assertEquals(30.0, tour.getDoubleValue("pickerNeedRate"), 1e-6);
        assertTrue(tour.getJSONArray("pickPics").getString(0).startsWith("http"));

        DjV2VisitRecordTypeSelectActivity kinds = FunctionRun.open(main, "到家拜访记录", DjV2VisitRecordTypeSelectActivity.class);
        AppRun.waitUntil("the record kinds", () -> AppRun.visibleText(kinds).contains("渠道运营记录"));
        CustomerArea.tapBeside(kinds, "渠道运营记录", "查看");
        DJQuDaoVisitRecordListActivity records = AppRun.follow(kinds, DJQuDaoVisitRecordListActivity.class);
        AppRun.waitUntil("the visit in the records", () -> AppRun.visibleText(records).contains("巡店反馈: 拣货区整洁"));
        // No teach entry was added, so the record shows the teach flag as no.
        assertTrue(AppRun.visibleText(records).contains("是否带教: 否"));
        CustomerArea.tap(records, "巡店反馈: 拣货区整洁");
        // Tapping a record opens the same form class, this time loaded with the saved visit.
        DJQuDaoYunYingActivity detail = AppRun.follow(records, DJQuDaoYunYingActivity.class);
        // The detail loads asynchronously, so the wait is on a field's value rather than on the
        // screen opening.
        AppRun.waitUntil("the visit's detail", () -> "王店长".equals(edit(detail, R.id.shopKpNameTv).getText().toString()));
        assertTrue(AppRun.visibleText(detail).contains("鲜果园(张江店)"));
        assertEquals("6", ((TextView) detail.findViewById(R.id.storeAllWinNumberCountTv)).getText().toString());
        // The hidden submit button marks the reopened visit as view-only.
        assertEquals(View.GONE, detail.findViewById(R.id.bt_submit).getVisibility());
    }

    @Test
    public void emptyFieldIsNamedAndNothingIsSent() {
        DJQuDaoYunYingActivity form = openWithShop(FunctionRun.login());
        form.findViewById(R.id.tv_puntch_card).performClick();
        FunctionRun.latestDialog("打卡成功!");
        AppRun.waitUntil("the punch address", () -> AppRun.visibleText(form).contains("上海市浦东新区祖冲之路100号"));
        form.findViewById(R.id.bt_submit).performClick();
        // The toast names the first missing field, the shop KP. The check runs before any request,
        // so the backend log for the add path stays empty.
        assertEquals("请填写门店KP", AppRun.latestToastText());
        assertTrue(run.backend.requests("/v1/tour/channel/add").isEmpty());
    }
}
