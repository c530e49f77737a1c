/*
 * Drives the "发券记录" screen and the forms it opens, using a stubbed backend store seeded with this
 * user's applications plus one application of another BD. The tab helper swipes the pager and
 * returns a tab's list once rows exist. The form helper seeds a budget, picks a coupon kind in the
 * add dialog, and fills the shared activity and coupon fields. The recharge test walks through the
 * missing-supplier check, a date clash and then a good submission. The reversal test shows that a
 * store busy in the chosen week cannot be picked. Both submissions end in the budget confirmation
 * dialog.
 */
package com.rallevex.bdtool.mvp.mainfunction.newlyaddedcoupon.applylist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.mainfunction.ApplyArea;
import com.rallevex.bdtool.mvp.maincustomer.CustomerArea;
import com.rallevex.bdtool.mvp.mainfunction.FunctionRun;
import com.rallevex.bdtool.mvp.mainfunction.newlyaddedcoupon.rechargeapply.RechargeRebateActivity;
import com.rallevex.bdtool.mvp.mainfunction.newlyaddedcoupon.reversalOrder.add.AddReversalOrderActivity;
import com.rallevex.bdtool.mvp.mainfunction.yunfeitiaozheng.YunFeiTiaoZhengAddActivityTest;
import com.rallevex.bdtool.mvp.mainfunction.yunfeitiaozheng.YunfeiSupplierSearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.Store;

/** "发券记录" lists the user's own applications in three tabs (direct coupons, reversal orders, recharge coupons) and adds recharge and reversal ones. */
@RunWith(RobolectricTestRunner.class)
public class AddedCouponListActivityTest {

    /**
     * Recreated for every test by setUp and stopped by tearDown.
     */
    private AppRun run;
    /**
     * The seeded user; its userId is the bdId that both seed and the budget rows use.
     */
    private Store.Account a;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        a = FunctionRun.seedUser(run, 18);
        seed(run.store, a.userId);
    }

    /** One application of each kind for the user, and one of another BD. */
    public static void seed(Store store, int bdId) {
        // Audit 41 belongs to the user and audit 42 to another BD (bdId + 100), so the direct tab
        // must show 东门花店 but never 别人的店.
        ApplyArea.add(store, "couponAudits", "auditId", 41, "bdId", bdId, "supplierId", 301, "supplierName", "东门花店",
                "auditTime", "2026年12月10日 10:00", "auditStatus", 0, "totalAmount", "50");
        ApplyArea.add(store, "couponAudits", "auditId", 42, "bdId", bdId + 100, "supplierId", 302, "supplierName", "别人的店",
                "auditTime", "2026年12月10日 11:00", "auditStatus", 0, "totalAmount", "50");
        // Application 51 is type 2 and shows in the reversal tab; application 52 is type 1 and
        // shows in the recharge tab. Both cover supplier 301 throughout December 2026, which is
        // why a later form dated in that month clashes.
        ApplyArea.add(store, "topUpApplications", "approvalId", 51, "bdId", bdId, "type", 2, "title", "冲单十二月",
                "startDate", 20261201, "endDate", 20261231, "status", 1, "allCost", "300", "approvalDate", "2026-12-01",
                "supplierIds", JSONArray.parseArray("[301]"));
        ApplyArea.add(store, "topUpApplications", "approvalId", 52, "bdId", bdId, "type", 1, "title", "充值满百返券",
                "startDate", 20261201, "endDate", 20261231, "status", 1, "allCost", "200", "approvalDate", "2026-12-02",
                "limit", 2, "desc", "充值100元返20元券", "supplierIds", JSONArray.parseArray("[301]"));
        // The only supplier the searches in these tests can find by the keyword 东门.
        ApplyArea.add(store, "suppliers", "supplierId", 301, "supplierName", "东门花店", "cityId", 1, "passFilter", true, "sevenOrderCount", 5);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** Swipes to the tab and answers its list once it shows rows. */
    public static ListView tab(AddedCouponListActivity list, int position) {
        // Selecting the page and idling the main looper lets the fragment create its view before
        // its list is looked up.
        ViewPager pager = list.findViewById(R.id.view_pager);
        pager.setCurrentItem(position);
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView().findViewById(R.id.list);
        // Waits for a non-empty adapter because the rows arrive from the backend after the view
        // exists; a tab with no rows therefore times out instead of returning an empty list.
        AppRun.waitUntil("the rows of tab " + position, () -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        return rows;
    }

    @Test
    public void eachTabListsTheUsersApplications() {
        AddedCouponListActivity list = ApplyArea.open("发券记录", AddedCouponListActivity.class);
        // The tabs are read in order 0, 1, 2: direct coupons, reversal orders, then recharge
        // coupons.
        String direct = ApplyArea.rowsText(tab(list, 0));
        assertTrue(direct, direct.contains("东门花店"));
        assertFalse(direct.contains("别人的店"));
        String reversal = ApplyArea.rowsText(tab(list, 1));
        assertTrue(reversal, reversal.contains("冲单十二月"));
        // The type 1 application 52 must not leak into the reversal tab.
        assertFalse(reversal.contains("充值满百返券"));
        String recharge = ApplyArea.rowsText(tab(list, 2));
        // 待审批 is the text the recharge row shows for the seeded status 1.
        assertTrue(recharge, recharge.contains("充值满百返券") && recharge.contains("待审批"));
    }

    /** Picks the coupon kind at this position of the add dialog and fills the form's activity and coupon. */
    private <T extends RechargeRebateActivity> T form(AddedCouponListActivity list, int kind, Class<T> type, String start, String end) {
        // A 1000-yuan budget for 上海 with cityId 1, which matches the supplier's cityId, is what
        // the later confirmation dialog reports.
        ApplyArea.add(run.store, "couponBudgets", "bdId", a.userId, "cityId", 1, "cityName", "上海", "restAmount", "1000");
        ApplyArea.click(list.findViewById(R.id.addedApplyBtn));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, kind, kind);
        T form = AppRun.follow(list, type);
        // values and ids are parallel arrays of eight entries, so the i-th text goes into the i-th
        // field; reordering one without the other fills the wrong fields.
        String[] values = {"满额返券", start, end, "2", "200", "满50减10", "10", "3"};
        int[] ids = {R.id.et_title, R.id.et_start_date, R.id.et_end_date, R.id.et_limit, R.id.et_gear_money, R.id.et_coupon_name, R.id.et_coupon_value, R.id.et_coupon_count};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) form.findViewById(ids[i])).setText(values[i]);
        }
        return form;
    }

    /** Confirms the budget the check answered and waits for the stored application. */
    private void confirmBudget(RechargeRebateActivity form, String budgetText) {
        // Fails unless the budget dialog shows exactly the expected remaining and deducted
        // amounts; the positive button submits the application, and the form finishing marks it as
        // stored.
        View dialog = FunctionRun.latestDialog("预算扣除明细");
        assertTrue(FunctionRun.findText(dialog, budgetText) != null);
        dialog.findViewById(R.id.bt_dialog_tips_positive).performClick();
        AppRun.waitUntil("the application", form::isFinishing);
    }

    @Test
    public void rechargeApplicationIsCheckedThenStored() {
        AddedCouponListActivity list = ApplyArea.open("发券记录", AddedCouponListActivity.class);
        // The dates 20261220 to 20261231 fall inside application 51 and 52's December 2026 span.
        RechargeRebateActivity form = form(list, 2, RechargeRebateActivity.class, "20261220", "20261231");
        form.findViewById(R.id.tv_submit).performClick();
        // Submitting before any store is picked is refused first, before the dates are checked.
        assertEquals("请选择参与活动的商户", AppRun.latestToastText());
        form.findViewById(R.id.tv_add_supplier).performClick();
        YunfeiSupplierSearchActivity search = YunFeiTiaoZhengAddActivityTest.search(form, YunfeiSupplierSearchActivity.class, "东门", "东门花店");
        CustomerArea.tap(search, "东门花店");
        assertEquals("选择成功，可继续选择", AppRun.latestToastText());
        // Leaving the search and returning its result hands the picked store back to the form.
        search.onBackPressed();
        ApplyArea.returnResult(search, form);
        form.findViewById(R.id.tv_submit).performClick();
        // Store 301 already has an activity in the chosen dates, so submission is refused by
        // naming the supplier id.
        AppRun.waitUntil("the clash", () -> "商户301在活动时间内已有活动".equals(AppRun.latestToastText()));

        ((EditText) form.findViewById(R.id.et_start_date)).setText("20270101");
        ((EditText) form.findViewById(R.id.et_end_date)).setText("20270131");
        form.findViewById(R.id.tv_submit).performClick();
        confirmBudget(form, "上海活动预算剩余1000元，本次扣除60.0元");
        // The deduction of 60 takes the restAmount from 1000 to 940 in the stored budget row.
        assertEquals(940.0, run.store.table("couponBudgets").get(0).getDoubleValue("restAmount"), 0.01);
        // The newest application is the last row, and it must list only the picked store 301.
        assertEquals("[301]", run.store.table("topUpApplications").get(run.store.table("topUpApplications").size() - 1).getString("supplierIds"));
        ApplyArea.returnResult(form, list);
        // Returning the form's result reloads the list, so the new title 满额返券 appears in the
        // recharge tab.
        AppRun.waitUntil("the new application", () -> ApplyArea.rowsText(tab(list, 2)).contains("满额返券"));
    }

    @Test
    public void reversalPicksStoresWithoutAnActivityNextWeek() {
        // Application 60 belongs to another BD (bdId 99) and spans 2000 to 2099. It is the only
        // application overlapping 20270101 to 20270107 for store 301, so the clash seen on picking
        // 东门花店 comes from it.
        ApplyArea.add(run.store, "topUpApplications", "approvalId", 60, "bdId", 99, "type", 2, "startDate", 20000101,
                "endDate", 20991231, "status", 2, "supplierIds", JSONArray.parseArray("[301]"));
        // Store 303 has no application, so it can be picked for the same week.
        ApplyArea.add(run.store, "suppliers", "supplierId", 303, "supplierName", "西门果铺", "cityId", 1, "passFilter", true, "sevenOrderCount", 5);
        AddedCouponListActivity list = ApplyArea.open("发券记录", AddedCouponListActivity.class);
        AddReversalOrderActivity form = form(list, 1, AddReversalOrderActivity.class, "20270101", "20270107");
        form.findViewById(R.id.tv_add_supplier).performClick();
        YunfeiSupplierSearchActivity search = YunFeiTiaoZhengAddActivityTest.search(form, YunfeiSupplierSearchActivity.class, "东门", "东门花店");
        CustomerArea.tap(search, "东门花店");
        AppRun.waitUntil("the clash", () -> String.valueOf(AppRun.latestToastText()).contains("已有一条在"));
        EditText keyword = search.findViewById(R.id.et_input_search);
        keyword.setText("西门");
        // The search runs from the keyboard's search action rather than from a button.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.waitUntil("the other store", () -> AppRun.visibleText(search).contains("西门果铺"));
        CustomerArea.tap(search, "西门果铺");
        AppRun.waitUntil("the pick", () -> "选择成功，可继续选择".equals(AppRun.latestToastText()));
        search.onBackPressed();
        ApplyArea.returnResult(search, form);
        assertTrue(AppRun.visibleText(form).contains("西门果铺"));

        form.findViewById(R.id.tv_submit).performClick();
        // A reversal order also needs an order-count goal, which the recharge form does not have.
        assertEquals("请输入冲单目标单量", AppRun.latestToastText());
        ((EditText) form.findViewById(R.id.et_order_count_goal)).setText("30");
        form.findViewById(R.id.tv_submit).performClick();
        // The coupon fields are the same as in the recharge test, so the deduction is also 60 from
        // 1000.
        confirmBudget(form, "上海活动预算剩余1000元，本次扣除60.0元");
        JSONObject stored = run.store.table("topUpApplications").get(run.store.table("topUpApplications").size() - 1);
        assertEquals(2, stored.getIntValue("type"));
        // Only 303 is stored, which confirms that the refused 301 was never added to the form.
        assertEquals("[303]", stored.getString("supplierIds"));
        assertEquals(30, stored.getIntValue("orderCountGoal"));
    }
}
