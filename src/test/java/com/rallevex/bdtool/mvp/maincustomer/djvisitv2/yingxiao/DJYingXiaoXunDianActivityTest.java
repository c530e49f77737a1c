/*
 * Covers the marketing inspection form against the same test app, with the shop tied to the seeded
 * account through bdId. openWithShop takes the standing position as arguments, so one test stands
 * near the shop and another about a kilometre away. It opens the form, waits for a fix and picks
 * the shop through the supplier search, relaying the result by hand. The tests send a full
 * inspection and find it in the records list, check that a distant punch is refused and blocks
 * sending, and write a teach entry's feedback through the shared full-screen editor, which rejects
 * an empty text.
 */
package com.rallevex.bdtool.mvp.maincustomer.djvisitv2.yingxiao;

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
import com.rallevex.bdtool.mvp.maincustomer.djvisitv2.CommonEditActivity;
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

import stubs.backend.Store;

/** The second daojia visit form: a marketing inspection at a chosen shop, punched within 500 m, sent with its material photo and listed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class DJYingXiaoXunDianActivityTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        // The returned account supplies the userId that the shop row is tied to.
        Store.Account bd = FunctionRun.seedUser(run, 27, 28);
        // Tab 2 puts this inspection kind on the visit-kind screen.
        CustomerArea.add(run.store, "visitEntries", "tabId", 2, "tabName", "营销巡店");
        CustomerArea.add(run.store, "djShops", "id", 7001L, "shopName", "鲜果园(张江店)", "shopAdd", "祖冲之路100号",
                "lat", 31.2030, "lng", 121.5900, "venderId", "801", "venderName", "鲜果园", "bdId", bd.userId);
        // The place gives the punch its readable address, which is later waited for as city,
        // district and street in one string.
        CustomerArea.place(run.store, "鲜果园(张江店)", "祖冲之路100号", 31.2030, 121.5900, "上海市", "浦东新区");
        shadowOf((Application) ApplicationProvider.getApplicationContext())
                .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() {
        System.clearProperty("stub.location.lat");
        System.clearProperty("stub.location.lng");
        run.stop();
    }

    /** The new inspection with the shop picked, the user standing at lat/lng. */
    private DJYingXiaoXunDianActivity openWithShop(MainActivity main, double lat, double lng) {
        // Set before the form starts so its first fix uses this position; String.valueOf(31.2040)
        // gives "31.204", which parses back to the same value.
        System.setProperty("stub.location.lat", String.valueOf(lat));
        System.setProperty("stub.location.lng", String.valueOf(lng));
        DjV2VisitTypeSelectActivity kinds = FunctionRun.open(main, "到家拜访", DjV2VisitTypeSelectActivity.class);
        AppRun.waitUntil("the visit kinds", () -> AppRun.visibleText(kinds).contains("营销巡店"));
        CustomerArea.tapBeside(kinds, "营销巡店", "新增");
        DJYingXiaoXunDianActivity form = AppRun.follow(kinds, DJYingXiaoXunDianActivity.class);
        // The punch needs a location, so the form is used only once one is present.
        AppRun.waitUntil("a location fix", () -> form.punchCard.getLocation() != null);

        form.findViewById(R.id.tv_add_supplier).performClick();
        SelectDJVisitSupplierActivity shops = AppRun.follow(form, SelectDJVisitSupplierActivity.class);
        TodoArea.search(shops, "鲜果");
        AppRun.waitUntil("the shops", () -> AppRun.visibleText(shops).contains("鲜果园(张江店)"));
        TodoArea.tapRow(shops.findViewById(R.id.lv_supplier), "鲜果园(张江店)");
        // The supplier search's result is not delivered automatically; the form's started request
        // is matched with the search's result code and intent and handed back after the row tap
        // has set them.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(pick, shadowOf(shops).getResultCode(), shadowOf(shops).getResultIntent());
        AppRun.waitUntil("the picked shop", () -> AppRun.visibleText(form).contains("门店ID: 7001"));
        return form;
    }

    /**
     * Finds the input under the given id and replaces its text; a missing input fails with a
     * NullPointerException.
     */
    private static void type(DJYingXiaoXunDianActivity form, int inputId, String text) {
        ((EditText) firstEdit(form.findViewById(inputId))).setText(text);
    }

    /**
     * Depth-first search in child order for the first EditText at or below the view; a non-group
     * view that is not an EditText yields null.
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
    public void inspectionIsSentAndListed() throws Exception {
        MainActivity main = FunctionRun.login();
        DJYingXiaoXunDianActivity form = openWithShop(main, 31.2040, 121.5905);
        form.findViewById(R.id.tv_puntch_card).performClick();
        FunctionRun.latestDialog("打卡成功!");
        // The address appears only after a successful punch, so this wait confirms the punch
        // before any field is filled.
        AppRun.waitUntil("the punch address", () -> AppRun.visibleText(form).contains("上海市浦东新区祖冲之路100号"));
        type(form, R.id.shopKpNameTv, "王店长");
        type(form, R.id.contactTv, "13900000011");
        type(form, R.id.storeFullTimeEmpTv, "3");
        type(form, R.id.storePartTimeEmpTv, "2");
        type(form, R.id.storeBrandSalesTv, "1");
        // The total follows the three counts: 3 + 2 + 1 = 6.
        assertEquals("6", ((TextView) form.findViewById(R.id.storeAllWinNumberCountTv)).getText().toString());
        // Clearing one count drops the total to 5, so an empty count is taken as zero rather than
        // blocking the sum.
        type(form, R.id.storeBrandSalesTv, "");
        assertEquals("5", ((TextView) form.findViewById(R.id.storeAllWinNumberCountTv)).getText().toString());
        // Restored so that the inspection is sent with all three counts.
        type(form, R.id.storeBrandSalesTv, "1");
        type(form, R.id.materielFeedbackTv, "海报已张贴");
        type(form, R.id.tourShopFeedbackTv, "拣货区需要整理");
        // The single material photo; the stored picPath is later checked to hold an uploaded http
        // URL.
        CustomerArea.takePhoto(form, form.takePhotoView);

        form.findViewById(R.id.bt_submit).performClick();
        AppRun.waitUntil("the inspection to be sent", form::isFinishing);
        assertEquals("添加成功", AppRun.latestToastText());
        JSONObject tour = run.store.table("marketTours").get(0);
        // The shop picked through the search is stored as shopId 7001.
        assertEquals(7001L, tour.getLongValue("shopId"));
        assertEquals(3, tour.getIntValue("storeFullTimeEmp"));
        assertTrue(tour.getString("picPath").startsWith("http"));

        DjV2VisitRecordTypeSelectActivity kinds = FunctionRun.open(main, "到家拜访记录", DjV2VisitRecordTypeSelectActivity.class);
        AppRun.waitUntil("the record kinds", () -> AppRun.visibleText(kinds).contains("营销巡店记录"));
        CustomerArea.tapBeside(kinds, "营销巡店记录", "查看");
        DJYingXiaoVisitRecordListActivity records = AppRun.follow(kinds, DJYingXiaoVisitRecordListActivity.class);
        // The sent inspection is recognised in the records list by its feedback text.
        AppRun.waitUntil("the inspection in the records", () -> AppRun.visibleText(records).contains("巡店反馈: 拣货区需要整理"));
    }

    @Test
    public void punchFartherThan500mIsRefusedAndNothingIsSent() {
        // 31.2130 lies 0.01 degrees of latitude north of the shop, about 1.1 km, beyond the 500 m
        // named in the refusal dialog.
        DJYingXiaoXunDianActivity form = openWithShop(FunctionRun.login(), 31.2130, 121.5900);
        form.findViewById(R.id.tv_puntch_card).performClick();
        FunctionRun.latestDialog("当前位置距离培训位置大于500米,无法打卡,请移动到培训位置附近后重试!");
        // After the refused punch, submit stops at the punch toast and the backend receives no add
        // request.
        form.findViewById(R.id.bt_submit).performClick();
        assertEquals("请打卡", AppRun.latestToastText());
        assertTrue(run.backend.requests("/v1/tour/add/market/tour").isEmpty());
    }

    /** A teach entry's feedback is written on the full-screen editor, which refuses an empty text. */
    @Test
    public void teachFeedbackIsWrittenOnTheEditor() {
        DJYingXiaoXunDianActivity form = openWithShop(FunctionRun.login(), 31.2040, 121.5905);
        // Adding a teach entry shows its row, including the feedback field looked up below.
        CustomerArea.tap(form, "添加带教人");
        // The feedback input is reached by going from the "带教反馈" label to its parent and then to
        // the input_content view inside it.
        View feedback = ((View) CustomerArea.textView(form.getWindow().getDecorView(), "带教反馈").getParent()).findViewById(R.id.input_content);
        feedback.performClick();
        CommonEditActivity editor = AppRun.follow(form, CommonEditActivity.class);
        // An empty submit brings up the length warning dialog and leaves the editor open.
        editor.findViewById(R.id.bt_common_submit).performClick();
        FunctionRun.latestDialog("填写字数不符,请检查填写内容!");
        assertTrue(!editor.isFinishing());

        ((EditText) firstEdit(editor.findViewById(R.id.icv_common_input))).setText("复购讲解到位");
        // The second submit goes through MainRun.click rather than performClick.
        com.rallevex.bdtool.mvp.main.MainRun.click(editor.findViewById(R.id.bt_common_submit));
        assertTrue(editor.isFinishing());
        // The editor's result reaches the form only when it is delivered by hand against the
        // form's started request.
        Intent asked = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(asked, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // The text written in the editor now shows in the feedback field.
        assertEquals("复购讲解到位", ((TextView) feedback).getText().toString());
    }
}
