/*
 * Robolectric tests for the coupon record list and CouponAuditDetailActivity. setUp seeds a user
 * and one pending audit, and keeps its JSONObject so a test can add fields before opening the list
 * and read its status afterwards. Two tests reach the list through the "发券审批" function entry, then
 * approve or reject. The third makes the user the applicant, seeds a customer and reaches the list
 * through the customer's record row to withdraw. openPending is shared: it waits for the row,
 * opens the detail and checks the amount and coupon summary.
 */
package com.rallevex.bdtool.mvp.maincustomer.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.maincustomer.CustomerArea;
import com.rallevex.bdtool.mvp.maincustomer.customermodule.CustomerDetailActivity;
import com.rallevex.bdtool.mvp.mainfunction.ApplyArea;
import com.rallevex.bdtool.mvp.mainfunction.FunctionRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.backend.Store;

/** Pending direct-coupon applications are approved or rejected; the applicant withdraws one from the customer's records. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class CouponRecordListActivityTest {

    private AppRun run;
    private Store.Account bd;
    /**
     * The seeded audit row. The status assertions read this object and do not query the table
     * again.
     */
    private JSONObject audit;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        // The 21 is passed through unchanged to the harness's seeding.
        bd = FunctionRun.seedUser(run, 21);
        // Status 0, total 120.0 and one coupon line (15 coupons worth 120.0 in all). bdId starts
        // at 999; the withdrawal test changes it to the seeded user.
        audit = CustomerArea.add(run.store, "couponAudits", "auditId", 71, "supplierId", 501, "supplierName", "东门花店",
                "bdId", 999, "auditBdName", "李四", "auditTime", "2026年12月01日 10:30", "auditStatus", 0,
                "totalAmount", 120.0, "couponAimName", "拉新", "comment", "节前冲量", "verifyFlowId", 5,
                "couponInfos", com.alibaba.fastjson.JSON.parseArray("[{\"couponName\":\"满30减8\",\"couponCount\":15,\"couponMoneySum\":120.0}]"));
    }

    @After
    public void tearDown() {
        run.stop();
    }

    private CouponAuditDetailActivity openPending(CouponRecordListActivity list) {
        // The list loads asynchronously; the row must also show the pending status text.
        AppRun.waitUntil("the pending list", () -> AppRun.visibleText(list).contains("东门花店"));
        assertTrue(AppRun.visibleText(list).contains("待审批"));
        CustomerArea.tap(list, "东门花店");
        CouponAuditDetailActivity detail = AppRun.follow(list, CouponAuditDetailActivity.class);
        AppRun.waitUntil("the detail", () -> AppRun.visibleText(detail).contains("节前冲量"));
        // findText must find the amount as text of its own, separate from the summary line.
        assertTrue(FunctionRun.findText(detail.getWindow().getDecorView(), "120.0元") != null);
        // The summary is built from the single couponInfos entry: name, 15 coupons, 120.0.
        assertTrue(AppRun.visibleText(detail).contains("满30减8，15张，价值120.0元"));
        return detail;
    }

    @Test
    public void approvesAPendingApplication() {
        // Both objects feed the reference dialog; the test checks that the 4.0 and 1.5 rates
        // appear in its text.
        audit.put("competitionInfoVO", JSONObject.parseObject("{\"id\":3,\"supplierId\":501,\"biddingDeliverFeeAvg\":9.5}"));
        audit.put("dadaThirtyRecentVO", JSONObject.parseObject("{\"fiveMinNoReceivedOrdRate\":4.0,\"fifteenMinNoReceivedOrdRate\":1.5}"));
        CouponRecordListActivity list = FunctionRun.open(ApplyArea.login(), "发券审批", CouponRecordListActivity.class);
        CouponAuditDetailActivity detail = openPending(list);
        ApplyArea.click(FunctionRun.findText(detail.getWindow().getDecorView(), "竞对单均价格"));
        View reference = FunctionRun.latestDialog("商户参考信息");
        String figures = ((TextView) reference.findViewById(R.id.tv_dialog_tips_content)).getText().toString();
        assertTrue(figures, figures.contains("\n5分钟未接单率:    4.0%") && figures.contains("\n15分钟未接单率:    1.5%"));
        // Closes the reference dialog before approving.
        reference.findViewById(R.id.bt_dialog_tips_positive).performClick();
        // Here withdrawBtn starts the approval, which a confirm dialog then completes.
        ApplyArea.click(detail.findViewById(R.id.withdrawBtn));
        FunctionRun.latestDialog("通过审核?").findViewById(R.id.bt_dialog_tips_positive).performClick();
        AppRun.waitUntil("the approval", () -> "审核成功".equals(AppRun.latestToastText()));
        // Approval moves the status from 0 to 2.
        assertEquals(2, audit.getIntValue("auditStatus"));
        // Returning the detail's result makes the list drop the approved row.
        ApplyArea.returnResult(detail, list);
        assertFalse(AppRun.visibleText(list).contains("东门花店"));
    }

    @Test
    public void rejectionCarriesTheReason() {
        CouponRecordListActivity list = FunctionRun.open(ApplyArea.login(), "发券审批", CouponRecordListActivity.class);
        CouponAuditDetailActivity detail = openPending(list);
        ApplyArea.click(detail.findViewById(R.id.refuseApplyTv));
        View dialog = FunctionRun.latestDialog("请输入驳回原因:");
        // The editable field sits inside the dialog's et_dialog_tips_input view.
        EditText input = dialog.findViewById(R.id.et_dialog_tips_input).findViewById(R.id.et_input);
        input.setText("预算不足");
        dialog.findViewById(R.id.bt_dialog_tips_positive).performClick();
        AppRun.waitUntil("the rejection", () -> "审核成功".equals(AppRun.latestToastText()));
        // Rejection moves the status to 3.
        assertEquals(3, audit.getIntValue("auditStatus"));
        // The reason goes out as the verifyInfo parameter of the first verify request.
        assertEquals("预算不足", run.backend.requests("/v1/coupon/verify/coupon").get(0).param("verifyInfo"));
    }

    @Test
    public void applicantWithdrawsFromTheCustomerRecords() {
        // Makes the seeded user the applicant, which selects the withdrawal view of the detail
        // page.
        audit.put("bdId", bd.userId);
        CustomerArea.add(run.store, "customerTypes", "typeName", "我的物流", "typeId", 1, "category", 1);
        CustomerArea.add(run.store, "suppliers", "supplierId", 501, "supplierName", "东门花店", "bdId", bd.userId,
                "supplierCategory", 1, "distance", 300);
        CustomerArea.add(run.store, "customerModules", "customerType", 1, "moduleId", 28, "moduleName", "发券记录");
        MainActivity main = ApplyArea.login();
        main.findViewById(R.id.rb_nav_customer).performClick();
        AppRun.waitUntil("the supplier list", () -> AppRun.visibleText(main).contains("东门花店"));
        CustomerArea.tap(main, "东门花店");
        CustomerDetailActivity customer = AppRun.follow(main, CustomerDetailActivity.class);
        AppRun.waitUntil("the records entry", () -> AppRun.visibleText(customer).contains("发券记录"));
        // Only the records module is seeded, so item_add_record_2 is that row's action.
        customer.findViewById(R.id.item_add_record_2).performClick();
        CouponRecordListActivity records = AppRun.follow(customer, CouponRecordListActivity.class);
        CouponAuditDetailActivity detail = openPending(records);
        // The applicant is not shown the reject action.
        assertEquals(View.GONE, detail.findViewById(R.id.refuseApplyTv).getVisibility());
        // The withdraw button is enabled asynchronously, so the test waits for it before tapping.
        AppRun.waitUntil("withdrawal allowed", () -> detail.findViewById(R.id.withdrawBtn).isEnabled());
        ApplyArea.click(detail.findViewById(R.id.withdrawBtn));
        AppRun.waitUntil("the withdrawal", () -> "撤回成功".equals(AppRun.latestToastText()));
        // Withdrawal removes the audit from the store entirely.
        assertTrue(run.store.table("couponAudits").isEmpty());
    }
}
