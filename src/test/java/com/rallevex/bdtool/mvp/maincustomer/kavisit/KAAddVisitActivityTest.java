/*
 * Runs the logistics visit forms against the test app. The tests cover a door visit to an
 * unsettled store placed on the map, editing today's visit from the records, a refused unpunched
 * visit, a professional market visit, and forms filled from a picked settled store or from a
 * potential in the user's own pool. setUp seeds the user and a place and sets the location
 * properties for every test. placedDoorVisit, choose and pick are shared steps that open the form,
 * answer bottom sheets and relay search results by hand. Stored rows are read from run.store
 * tables afterwards, and the backend request log shows what was never sent.
 */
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
import com.rallevex.bdtool.mvp.main.MainRun;
import com.rallevex.bdtool.mvp.maincustomer.CustomerArea;
import com.rallevex.bdtool.mvp.maincustomer.company.ChooseAddressActivity;
import com.rallevex.bdtool.mvp.mainfunction.FunctionRun;
import com.rallevex.bdtool.mvp.maincustomer.processmanagement.logisticsvisitrecord.SubordinateLogisticsVisitRecordActivity;
import com.rallevex.bdtool.mvp.maintodo.TodoArea;
import com.rallevex.bdtool.mvp.search.customer.SearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A door visit to a store not yet on the platform is placed on the map, punched, filled and sent. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class KAAddVisitActivityTest {

    private AppRun run;
    /**
     * Set by placedDoorVisit when it logs in, so todaysVisitOpensFromTheRecordsAndIsEdited can
     * later open the records menu from the same main screen.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        FunctionRun.seedUser(run, 25, 23, 40, 24, 29);
        // The place lets the address picker list "张杨路500号" near the user.
        CustomerArea.place(run.store, "星光便利店", "张杨路500号", 31.2290, 121.5250, "上海市", "浦东新区");
        shadowOf((Application) ApplicationProvider.getApplicationContext())
                .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // About 25 m from the place at 31.2290/121.5250; this latitude is the punch latitude later
        // asserted in doorVisitIsPunchedAndSent.
        System.setProperty("stub.location.lat", "31.2292");
        System.setProperty("stub.location.lng", "121.5251");
        System.setProperty("stub.location.city", "上海市");
        System.setProperty("stub.location.address", "上海市浦东新区张杨路500号");
    }

    @After
    public void tearDown() {
        // Clears all four location properties so none of them leaks into the next test.
        for (String key : new String[]{"lat", "lng", "city", "address"}) {
            System.clearProperty("stub.location." + key);
        }
        run.stop();
    }

    /** The new-store visit form with the store named, placed on the map and visited at its door. */
    private KAAddVisitActivity placedDoorVisit() {
        // Logging in here also fills the main field.
        KaVisitTypeSelectActivity types = FunctionRun.open(main = FunctionRun.login(), "物流拜访", KaVisitTypeSelectActivity.class);
        CustomerArea.tapBeside(types, "未入驻门店拜访", "新增");
        KAAddVisitActivity form = AppRun.follow(types, KAAddVisitActivity.class);
        ((EditText) form.findViewById(R.id.et_kavisit_supplier_name)).setText("星光便利店");

        // The position comes from the address picker rather than from typed text.
        form.findViewById(R.id.tv_kavisit_supplier_position).performClick();
        ChooseAddressActivity picker = AppRun.follow(form, ChooseAddressActivity.class);
        AppRun.waitUntil("the places nearby", () -> AppRun.visibleText(picker).contains("张杨路500号"));
        CustomerArea.tap(picker, "张杨路500号");
        // The picker's result is relayed to the form by hand, against the request the form
        // started.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // The visit method is set to door, which is stored later as visitType 1.
        choose(form, R.id.ll_kavisit_method, "上门");
        return form;
    }

    /** Opens the bottom sheet behind the view and taps the option; the sheet closes and reports it. */
    private static void choose(KAAddVisitActivity form, int viewId, String option) {
        // The clicked view opens a bottom sheet; latestDialog waits for one that holds the option
        // text, and tapText taps it.
        form.findViewById(viewId).performClick();
        FunctionRun.tapText(FunctionRun.latestDialog(option), option);
        AppRun.waitUntil("the sheet to close", () -> true);
    }

    @Test
    public void doorVisitIsPunchedAndSent() {
        KAAddVisitActivity form = placedDoorVisit();
        form.findViewById(R.id.tv_puntch_card).performClick();
        // The punch button's text changing to the re-punch label is the sign that the punch went
        // through.
        AppRun.waitUntil("the punch", () -> AppRun.visibleText(form).contains("重新打卡"));
        choose(form, R.id.ll_kavisit_aim_layout, "新增拜访");
        choose(form, R.id.ll_kavisit_result_layout, "有合作机会");
        ((EditText) form.findViewById(R.id.et_kavisit_feedback)).setText("老板愿意试用同城配送");

        // Confirm asks first; the visit is sent only after 确定 is tapped in that dialog.
        form.findViewById(R.id.tv_kavisit_confirm).performClick();
        FunctionRun.tapText(FunctionRun.latestDialog("确定要提交拜访吗?"), "确定");
        AppRun.waitUntil("the visit to be sent", form::isFinishing);
        assertEquals("添加成功", AppRun.latestToastText());
        JSONObject visit = run.store.table("shopVisits").get(0);
        assertEquals("星光便利店", visit.getString("supplierName"));
        assertEquals("张杨路500号", visit.getString("address"));
        assertEquals(1, visit.getIntValue("visitType"));
        // The stored punch latitude is the set position, 31.2292, not the place's 31.2290.
        assertEquals(31.2292, visit.getDoubleValue("punchLat"), 1e-6);
        // The chosen result option is stored as its text.
        assertEquals("有合作机会", visit.getString("achievementVal"));
    }

    @Test
    public void todaysVisitOpensFromTheRecordsAndIsEdited() {
        // The same visit is sent first, then found and edited.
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
        // The records entry is tapped by its text inside empty_layout.
        FunctionRun.tapText(types.findViewById(R.id.empty_layout), "物流拜访记录");
        SubordinateLogisticsVisitRecordActivity records = AppRun.follow(types, SubordinateLogisticsVisitRecordActivity.class);
        AppRun.waitUntil("the visit", () -> AppRun.visibleText(records).contains("老板愿意试用同城配送"));
        CustomerArea.tap(records, "星光便利店");
        // A record opens the same form class, titled for editing.
        KAAddVisitActivity edit = AppRun.follow(records, KAAddVisitActivity.class);
        EditText feedback = edit.findViewById(R.id.et_kavisit_feedback);
        // The detail loads asynchronously, so the wait is on the feedback text rather than on the
        // screen opening.
        AppRun.waitUntil("the visit's detail", () -> "老板愿意试用同城配送".equals(feedback.getText().toString()));
        assertEquals("编辑拜访详情", edit.getTitle().toString());
        assertTrue(AppRun.visibleText(edit).contains("星光便利店"));

        feedback.setText("老板已签约");
        edit.findViewById(R.id.tv_kavisit_confirm).performClick();
        FunctionRun.tapText(FunctionRun.latestDialog("确定要提交拜访吗?"), "确定");
        AppRun.waitUntil("the edit to be sent", edit::isFinishing);
        // Still one row after the edit, so editing updates the sent visit instead of adding
        // another.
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

    /** Starts the search the form opens for a result, searches it and hands the tapped row back. */
    private static void pick(KAAddVisitActivity form, String keyword, String row) {
        // Must follow the click that starts the search for a result; otherwise follow finds no
        // search and no started request is there for the hand-off below.
        SearchActivity search = AppRun.follow(form, SearchActivity.class);
        TodoArea.search(search, keyword);
        AppRun.waitUntil("the results", () -> AppRun.visibleText(search).contains(row));
        CustomerArea.tap(search, row);
        Intent asked = shadowOf(form).getNextStartedActivityForResult().intent;
        // The search's result code and intent go back to the form as the answer to its started
        // request.
        shadowOf(form).receiveResult(asked, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
    }

    @Test
    public void professionalMarketVisitIsSent() {
        // Two markets, so that searching "七浦" is seen to pick id 31 and not 32.
        CustomerArea.add(run.store, "professionalMarkets", "id", 31, "marketName", "七浦路服装市场");
        CustomerArea.add(run.store, "professionalMarkets", "id", 32, "marketName", "万商花鸟市场");
        KAAddVisitActivity form = FunctionRun.open(FunctionRun.login(), "专业市场拜访", KAAddVisitActivity.class);
        form.findViewById(R.id.professionalMarketSelectLl).performClick();
        pick(form, "七浦", "七浦路服装市场");
        assertTrue(AppRun.visibleText(form).contains("七浦路服装市场"));
        // Submitting with the register phone empty is refused by a toast before any dialog
        // appears.
        form.findViewById(R.id.tv_kavisit_confirm).performClick();
        assertEquals("请输入商户注册手机号", AppRun.latestToastText());
        // Clicks are enabled again before the form is used again.
        AppRun.enableClicks();

        ((EditText) form.findViewById(R.id.registerPhoneEt)).setText("13900000021");
        ((EditText) form.findViewById(R.id.marketSupplierEt)).setText("阿芳女装");
        ((EditText) form.findViewById(R.id.counterNumEt)).setText("A12");
        ((EditText) form.findViewById(R.id.floorNumEt)).setText("2");
        // The "需要" option is stored as needQuadicycle 1.
        choose(form, R.id.needWheeledTv, "需要");
        choose(form, R.id.ll_kavisit_method, "电话");
        choose(form, R.id.ll_kavisit_aim_layout, "新增拜访");
        choose(form, R.id.ll_kavisit_result_layout, "有合作机会");
        form.findViewById(R.id.tv_kavisit_confirm).performClick();
        FunctionRun.tapText(FunctionRun.latestDialog("确定要提交拜访吗?"), "确定");
        AppRun.waitUntil("the visit to be sent", form::isFinishing);
        JSONObject visit = run.store.table("marketVisits").get(0);
        assertEquals(31, visit.getIntValue("marketId"));
        assertEquals("阿芳女装", visit.getString("supplierName"));
        assertEquals(1, visit.getIntValue("needQuadicycle"));
    }

    @Test
    public void settledStoreVisitIsFilledFromThePickedStore() {
        // The store is tied through bdId to the signed-in user's account, found by email.
        CustomerArea.add(run.store, "suppliers", "supplierId", 501, "supplierName", "东门花店", "supplierAddress", "东门路1号",
                "supplierBoss", "王老板", "supplierPhone", "13900000501", "lat", 31.229, "lng", 121.525,
                "supplierCategory", 1, "bdId", run.store.userByEmail("zhang@corp.example").userId);
        KaVisitTypeSelectActivity types = FunctionRun.open(FunctionRun.login(), "物流拜访", KaVisitTypeSelectActivity.class);
        CustomerArea.tapBeside(types, "已入驻门店拜访", "新增");
        KAAddVisitActivity form = AppRun.follow(types, KAAddVisitActivity.class);
        form.findViewById(R.id.et_kavisit_supplier_name).performClick();
        pick(form, "东门", "东门花店");
        // Picking the store fills the form from its row: the address appears and the contact field
        // gets supplierBoss.
        AppRun.waitUntil("the store's visit info", () -> AppRun.visibleText(form).contains("东门路1号"));
        assertEquals("王老板", ((EditText) form.findViewById(R.id.et_kavisit_contact_name)).getText().toString());
    }

    @Test
    public void newStoreVisitNamesAPotentialOfMyPool() {
        int me = run.store.userByEmail("zhang@corp.example").userId;
        // Two potentials: this one is owned by the user, the next by another id, me + 1.
        CustomerArea.add(run.store, "potentials", "potentialId", 41, "supplierName", "星光便利店", "address", "张杨路500号",
                "lat", 31.229, "lng", 121.525, "ownerBdId", me, "bossName", "陈老板", "bossPhone", "13900000041", "dailyOrderCnt", "12", "shopCnt", "3");
        CustomerArea.add(run.store, "potentials", "potentialId", 42, "supplierName", "星光超市", "address", "浦东大道1号", "ownerBdId", me + 1);
        KaVisitTypeSelectActivity types = FunctionRun.open(FunctionRun.login(), "物流拜访", KaVisitTypeSelectActivity.class);
        CustomerArea.tapBeside(types, "未入驻门店拜访", "新增");
        KAAddVisitActivity form = AppRun.follow(types, KAAddVisitActivity.class);
        form.findViewById(R.id.et_kavisit_supplier_name).performClick();
        SearchActivity search = AppRun.follow(form, SearchActivity.class);
        TodoArea.search(search, "星光");
        AppRun.waitUntil("my potentials", () -> AppRun.visibleText(search).contains("星光便利店"));
        // The other owner's potential is left out of the search results.
        assertTrue(!AppRun.visibleText(search).contains("星光超市"));
        // The row's pick area (ShangHuSiHaiHolder) hands the potential back.
        ((android.view.View) CustomerArea.textView(search.getWindow().getDecorView(), "星光便利店").getParent())
                .findViewById(R.id.sihai_click_layout).performClick();
        Intent asked = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(asked, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // The potential's address and boss name fill the form.
        AppRun.waitUntil("the potential", () -> AppRun.visibleText(form).contains("张杨路500号"));
        assertEquals("陈老板", ((EditText) form.findViewById(R.id.et_kavisit_contact_name)).getText().toString());
    }

    @Test
    public void unsettledSupplierIsNamedAndPlacedBeforeItsVisit() {
        KAVisitUnSettledSupplierActivity entry = FunctionRun.open(FunctionRun.login(), "未入驻拜访", KAVisitUnSettledSupplierActivity.class);
        ((EditText) entry.findViewById(R.id.et_kavisit_supplier_name)).setText("星光便利店");
        entry.findViewById(R.id.tv_ok).performClick();
        // With only the name typed, the missing brand is named and the visit form does not open.
        assertEquals("请填写商户品牌", AppRun.latestToastText());
        AppRun.enableClicks();
        ((EditText) entry.findViewById(R.id.et_kavisit_supplier_brand)).setText("星光");
        entry.findViewById(R.id.tv_kavisit_supplier_position).performClick();
        ChooseAddressActivity picker = AppRun.follow(entry, ChooseAddressActivity.class);
        AppRun.waitUntil("the places nearby", () -> AppRun.visibleText(picker).contains("张杨路500号"));
        CustomerArea.tap(picker, "张杨路500号");
        Intent pick = shadowOf(entry).getNextStartedActivityForResult().intent;
        shadowOf(entry).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Once name, brand and position are set, ok opens the visit form carrying them and
        // finishes the entry screen.
        MainRun.click(entry.findViewById(R.id.tv_ok));
        KAAddVisitActivity form = AppRun.follow(entry, KAAddVisitActivity.class);
        assertTrue(entry.isFinishing());
        assertTrue(AppRun.visibleText(form).contains("星光便利店"));
        assertTrue(AppRun.visibleText(form).contains("张杨路500号"));

        choose(form, R.id.ll_kavisit_method, "电话");
        choose(form, R.id.ll_kavisit_aim_layout, "新增拜访");
        choose(form, R.id.ll_kavisit_result_layout, "有合作机会");
        ((EditText) form.findViewById(R.id.et_kavisit_feedback)).setText("老板想先试一周");
        form.findViewById(R.id.tv_kavisit_confirm).performClick();
        FunctionRun.tapText(FunctionRun.latestDialog("确定要提交拜访吗?"), "确定");
        AppRun.waitUntil("the visit to be sent", form::isFinishing);
        JSONObject visit = run.store.table("shopVisits").get(0);
        assertEquals("星光便利店", visit.getString("supplierName"));
        assertEquals("星光", visit.getString("brandName"));
        assertEquals("张杨路500号", visit.getString("address"));
        // The stored row holds the typed brand as brandName and the phone method as visitType 2,
        // against 1 for the door visits above.
        assertEquals(2, visit.getIntValue("feedbackType"));
        assertEquals(2, visit.getIntValue("visitType"));
        assertEquals("老板想先试一周", visit.getString("feedback"));
    }

    @Test
    public void potentialVisitedFromMyPoolIsFilledFromIt() {
        // This potential carries supplierId "-" and belongs to the signed-in user.
        CustomerArea.add(run.store, "potentials", "potentialId", 41, "supplierId", "-", "supplierName", "星光便利店", "address", "张杨路500号",
                "lat", 31.229, "lng", 121.525, "ownerBdId", run.store.userByEmail("zhang@corp.example").userId,
                "bossName", "陈老板", "bossPhone", "13900000041", "dailyOrderCnt", "12", "shopCnt", "3");
        com.rallevex.bdtool.mvp.mainfunction.shangjiku.ShangjikuTypeSelectActivity types = FunctionRun.open(FunctionRun.login(), "商机库",
                com.rallevex.bdtool.mvp.mainfunction.shangjiku.ShangjikuTypeSelectActivity.class);
        // The pool screen opens by tapping its label text on the type screen.
        FunctionRun.tapText(types.getWindow().getDecorView(), "潜力私海");
        com.rallevex.bdtool.mvp.mainfunction.shangjiku.ShanghuSihaiActivity pool = AppRun.follow(types,
                com.rallevex.bdtool.mvp.mainfunction.shangjiku.ShanghuSihaiActivity.class);
        android.widget.ListView list = pool.getListView();
        // The pool counts as loaded once its adapter holds the single potential seeded above.
        AppRun.waitUntil("my pool", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // Row 0 is built through the adapter and its visit button is clicked, which opens the
        // visit form for that potential.
        list.getAdapter().getView(0, null, list).findViewById(R.id.sihai_visit).performClick();
        KAAddVisitActivity form = AppRun.follow(pool, KAAddVisitActivity.class);
        EditText contact = form.findViewById(R.id.et_kavisit_contact_name);
        // Contact, address and phone on the form all come from the potential's row.
        AppRun.waitUntil("the potential's details", () -> "陈老板".equals(contact.getText().toString()));
        assertTrue(AppRun.visibleText(form).contains("张杨路500号"));
        assertTrue(AppRun.visibleText(form).contains("13900000041"));
    }
}
