/*
 * Tests the form for requesting a delivery-time adjustment. setUp seeds merchant 501 for the user
 * and leader 77 above that user. openAddWithMerchant goes from the list screen through the
 * merchant search and back into the form. Each test then fills rule tiers, start and end periods
 * and an explanation before submitting. Validation is checked through toasts, and the stored
 * request is read from the timeApplies table.
 */
package com.rallevex.bdtool.mvp.mainfunction.timeadjustment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.maincustomer.CustomerArea;
import com.rallevex.bdtool.mvp.mainfunction.ApplyArea;
import com.rallevex.bdtool.mvp.mainfunction.FunctionRun;
import com.rallevex.bdtool.view.form.SingleMultiInputView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Store;

/** A request with a picked merchant, one rule tier, its period and explanation goes to the BD's leader. */
@RunWith(RobolectricTestRunner.class)
public class TimeAdjustmentAddActivityTest {

    /**
     * A fresh run for each test, stopped in tearDown.
     */
    private AppRun run;
    private Store.Account account;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        account = FunctionRun.seedUser(run, 42);
        // Merchant 501 is the one the search for 东门 must find.
        CustomerArea.add(run.store, "suppliers", "supplierId", 501, "supplierName", "东门花店", "bdId", account.userId);
        // Leader 77 must come back as approverBdId on the stored request.
        CustomerArea.add(run.store, "bdLeaders", "bdId", account.userId, "leaderId", 77);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /**
     * Each period view takes a day in its first input and a time in its second; the stored start
     * joins them, so 2024-06-01 and 10:00 become 2024-06-01 10:00.
     */
    private static void period(SingleMultiInputView view, String day, String time) {
        view.getInput1().setText(day);
        view.getInput2().setText(time);
    }

    /** Opens a new time adjustment and picks the merchant 东门花店 for it. */
    private static TimeAdjustmentAddActivity openAddWithMerchant() {
        MainActivity main = FunctionRun.login();
        TimeAdjustmentListActivity list = FunctionRun.open(main, "时效调整", TimeAdjustmentListActivity.class);
        FunctionRun.tapText(list.getWindow().getDecorView(), "新增时效调整");
        TimeAdjustmentAddActivity add = AppRun.follow(list, TimeAdjustmentAddActivity.class);

        ApplyArea.click(add.findViewById(R.id.tv_time_adjustment_add_supplier));
        TimeAdjustmentSearchActivity search = AppRun.follow(add, TimeAdjustmentSearchActivity.class);
        EditText keyword = search.findViewById(R.id.et_input_search);
        // The search starts on the IME search action, not on typing alone.
        keyword.setText("东门");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView found = search.findViewById(R.id.lv_supplier);
        // Waits until the result row is shown, so the tap by text can find it.
        AppRun.waitUntil("the merchant", () -> found.getAdapter() != null && found.getAdapter().getCount() > 0
                && AppRun.visibleText(search).contains("东门花店"));
        CustomerArea.tap(search, "东门花店");
        // Hands the search screen's result back to the form, which must then show the merchant
        // row.
        ApplyArea.returnResult(search, add);
        AppRun.waitUntil("the merchant row", () -> AppRun.visibleText(add).contains("东门花店"));
        return add;
    }

    @Test
    public void requestIsStoredForTheLeader() {
        TimeAdjustmentAddActivity add = openAddWithMerchant();
        // the add button stays below the rows, so the first merchant is numbered 1
        assertTrue(AppRun.visibleText(add).contains("商户1"));

        // The form starts with one tier; the values typed into its second and third inputs show up
        // as the first rule's bound and value.
        SingleMultiInputView tier = (SingleMultiInputView) ((android.view.ViewGroup) add.findViewById(R.id.miv_time_adjustment_add_supplier_rule)
                .findViewById(R.id.multi_items_layout)).getChildAt(0);
        tier.getInput2().setText("3");
        tier.getInput3().setText("30");
        period(add.findViewById(R.id.stv_time_adjustment_add_supplier_start_time), "2024-06-01", "10:00");
        // The end time is left blank to trigger the first validation toast.
        period(add.findViewById(R.id.stv_time_adjustment_add_supplier_end_time), "2024-06-30", "");
        ApplyArea.click(add.findViewById(R.id.tv_time_adjustment_add_supplier_submit));
        assertEquals("请填写结束时间", AppRun.latestToastText());
        period(add.findViewById(R.id.stv_time_adjustment_add_supplier_end_time), "2024-06-30", "22:00");
        ApplyArea.click(add.findViewById(R.id.tv_time_adjustment_add_supplier_submit));
        // Once the end time is filled, the missing explanation is the next check to fail.
        assertEquals("请填写调整说明", AppRun.latestToastText());

        ((EditText) add.findViewById(R.id.itv_time_adjustment_add_supplier_desc).findViewById(R.id.input_content)).setText("雨季配送变慢");
        ApplyArea.click(add.findViewById(R.id.tv_time_adjustment_add_supplier_submit));
        AppRun.waitUntil("the request to be sent", add::isFinishing);
        assertEquals("添加成功", AppRun.latestToastText());
        JSONObject stored = run.store.table("timeApplies").get(0);
        assertEquals(501L, stored.getLongValue("supplierId"));
        assertEquals("2024-06-01 10:00", stored.getString("effectStart"));
        assertEquals("雨季配送变慢", stored.getString("applyReason"));
        // 77 comes from the bdLeaders row seeded in setUp.
        assertEquals(77, stored.getIntValue("approverBdId"));
        assertEquals(30f, stored.getJSONArray("rules").getJSONObject(0).getFloatValue("value"), 0.01);
    }

    @Test
    public void removingAMiddleTierKeepsTheTiersAroundIt() {
        TimeAdjustmentAddActivity add = openAddWithMerchant();

        android.view.View rule = add.findViewById(R.id.miv_time_adjustment_add_supplier_rule);
        android.view.ViewGroup tiers = rule.findViewById(R.id.multi_items_layout);
        // Two clicks on add give three tiers in total.
        ApplyArea.click(rule.findViewById(R.id.multi_item_add));
        ApplyArea.click(rule.findViewById(R.id.multi_item_add));
        ((SingleMultiInputView) tiers.getChildAt(0)).getInput2().setText("3");
        ((SingleMultiInputView) tiers.getChildAt(0)).getInput3().setText("30");
        ((SingleMultiInputView) tiers.getChildAt(1)).getInput2().setText("6");
        ((SingleMultiInputView) tiers.getChildAt(1)).getInput3().setText("40");
        ((SingleMultiInputView) tiers.getChildAt(2)).getInput3().setText("50");
        // Closes the middle tier (6 and 40), leaving the 3 and 30 tier and the third tier with
        // value 50.
        ApplyArea.click(((SingleMultiInputView) tiers.getChildAt(1)).getCloseView());
        period(add.findViewById(R.id.stv_time_adjustment_add_supplier_start_time), "2024-06-01", "10:00");
        period(add.findViewById(R.id.stv_time_adjustment_add_supplier_end_time), "2024-06-30", "22:00");
        ((EditText) add.findViewById(R.id.itv_time_adjustment_add_supplier_desc).findViewById(R.id.input_content)).setText("雨季配送变慢");
        ApplyArea.click(add.findViewById(R.id.tv_time_adjustment_add_supplier_submit));

        AppRun.waitUntil("the request to be sent", add::isFinishing);
        com.alibaba.fastjson.JSONArray rules = run.store.table("timeApplies").get(0).getJSONArray("rules");
        assertEquals(2, rules.size());
        // the first tier keeps its end, and the tier now after it starts there
        assertEquals(3f, rules.getJSONObject(0).getFloatValue("toPoint"), 0.01);
        assertEquals(3f, rules.getJSONObject(1).getFloatValue("fromPoint"), 0.01);
        // The second stored rule is the former third tier, which keeps its value of 50.
        assertEquals(50f, rules.getJSONObject(1).getFloatValue("value"), 0.01);
    }
}
