/*
 * Tests a leader's approval of a delivery-time adjustment. setUp builds one waiting request
 * (applyStatus 1) from BD 99 with two merchants and one approval node, names the seeded user as
 * approver and adds it to timeApplies. openWaitingRequest opens it from the approval list and
 * checks the action buttons and merchant rows. The tests then pass or reject it and read
 * applyStatus and refuseReason back from the same JSONObject. The last test checks that recreating
 * the approval screen still lists the request.
 */
package com.rallevex.bdtool.mvp.mainfunction.timeadjustment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.mainfunction.FunctionRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.backend.Store;

/** A leader approves or rejects a BD's delivery-time adjustment request. */
@RunWith(RobolectricTestRunner.class)
public class TimeAdjustmentApproveActivityTest {

    private AppRun run;
    private Store.Account leader;
    /**
     * The seeded request; this same object is added to the store, and the tests read its fields
     * after the screen acts.
     */
    private JSONObject apply;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        leader = FunctionRun.seedUser(run, 43);
        // true makes fastjson keep the fields in insertion order.
        apply = new JSONObject(true);
        apply.put("id", 1);
        apply.put("bdId", 99);
        apply.put("bdName", "李四");
        apply.put("applyStatus", 1);
        apply.put("applyReason", "雨天配送慢");
        // Naming the seeded user as approver makes the request appear in that user's approval
        // list.
        apply.put("approverBdId", leader.userId);
        JSONArray suppliers = new JSONArray();
        JSONObject s = new JSONObject(true);
        s.put("supplierId", 9001L);
        s.put("supplierName", "老王烧烤");
        suppliers.add(s);
        JSONObject second = new JSONObject(true);
        second.put("supplierId", 9002L);
        second.put("supplierName", "阿香米线");
        suppliers.add(second);
        apply.put("suppliers", suppliers);
        // The top-level supplierId and supplierName repeat the first merchant in the list.
        apply.put("supplierId", 9001L);
        apply.put("supplierName", "老王烧烤");
        JSONArray approves = new JSONArray();
        JSONObject node = new JSONObject(true);
        node.put("nodeName", "主管审批");
        node.put("approveStatus", 1);
        approves.add(node);
        apply.put("approves", approves);
        run.store.table("timeApplies").add(apply);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    private TimeAdjustmentDetailActivity openWaitingRequest() {
        MainActivity main = FunctionRun.login();
        TimeAdjustmentApproveActivity approve = FunctionRun.open(main, "时效审批", TimeAdjustmentApproveActivity.class);
        ListView list = approve.findViewById(R.id.list);
        AppRun.waitUntil("the waiting requests", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // Clicks row 0 through the list, passing its view and item id as a tap would.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, list.getAdapter().getItemId(0));
        TimeAdjustmentDetailActivity detail = AppRun.follow(approve, TimeAdjustmentDetailActivity.class);
        AppRun.waitUntil("the request", () -> AppRun.visibleText(detail).contains("调整说明"));
        // The pass and refuse buttons are shown while the request is still waiting.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_time_adjustment_option).getVisibility());
        // one row per merchant of the request
        assertTrue(AppRun.visibleText(detail).contains("老王烧烤\n门店ID：9001"));
        assertTrue(AppRun.visibleText(detail).contains("阿香米线\n门店ID：9002"));
        return detail;
    }

    @Test
    public void leaderPassesRequest() {
        TimeAdjustmentDetailActivity detail = openWaitingRequest();
        detail.findViewById(R.id.bt_time_adjustment_pass).performClick();
        AppRun.waitUntil("the approval", () -> "操作成功".equals(AppRun.latestToastText()));
        // After a pass, applyStatus is 2.
        assertEquals(2, apply.getIntValue("applyStatus"));
        // reloaded: already handled, so the buttons are gone
        AppRun.waitUntil("the reload", () -> detail.findViewById(R.id.ll_time_adjustment_option).getVisibility() == View.GONE);
    }

    @Test
    public void rejectionNeedsReason() {
        TimeAdjustmentDetailActivity detail = openWaitingRequest();
        detail.findViewById(R.id.bt_time_adjustment_refuse).performClick();
        // Confirming the dialog without a reason only shows a toast, and the status stays at 1.
        FunctionRun.latestDialog("请填写驳回此申请的原因").findViewById(R.id.bt_dialog_tips_positive).performClick();
        AppRun.waitUntil("the refusal", () -> "请填写驳回原因".equals(AppRun.latestToastText()));
        assertEquals(1, apply.getIntValue("applyStatus"));

        // Waits for the reloaded detail to show its buttons again before the second try.
        AppRun.waitUntil("the buttons again", () -> AppRun.visibleText(detail).contains("调整说明")
                && detail.findViewById(R.id.ll_time_adjustment_option).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.bt_time_adjustment_refuse).performClick();
        View dialog = FunctionRun.latestDialog("请填写驳回此申请的原因");
        EditText input = dialog.findViewById(R.id.et_dialog_tips_input).findViewById(R.id.et_input);
        input.setText("时效规则不合理");
        dialog.findViewById(R.id.bt_dialog_tips_positive).performClick();
        AppRun.waitUntil("the rejection", () -> "操作成功".equals(AppRun.latestToastText()));
        // After a rejection, applyStatus is 3, and the typed reason is stored as refuseReason.
        assertEquals(3, apply.getIntValue("applyStatus"));
        assertEquals("时效规则不合理", apply.getString("refuseReason"));
    }

    @Test
    public void recreatedScreenStillListsWaitingRequests() {
        FunctionRun.login();
        ActivityController<TimeAdjustmentApproveActivity> controller = Robolectric.buildActivity(TimeAdjustmentApproveActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), TimeAdjustmentApproveActivity.class)).setup();
        // Recreation rebuilds the activity, so the list is looked up on the new instance from
        // controller.get().
        controller.recreate();
        ListView list = controller.get().findViewById(R.id.list);
        AppRun.waitUntil("the waiting requests", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
    }
}
