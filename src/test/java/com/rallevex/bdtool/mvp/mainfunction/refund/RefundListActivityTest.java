/*
 * Drives the deposit refund flow against the stub backend. The list screen's action bar opens the
 * add form, and the form collects a supplier and a reason through two picker screens whose results
 * are handed back with returnResult. The first test submits an Alipay account, checks the stored
 * refund row, returns the form's result to the list and opens the new entry's detail. The second
 * test shows that a blank account keeps the submit button disabled and sends nothing.
 */
package com.rallevex.bdtool.mvp.mainfunction.refund;

import static com.rallevex.bdtool.mvp.mainfunction.ApplyArea.click;
import static com.rallevex.bdtool.mvp.mainfunction.ApplyArea.returnResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.mainfunction.ApplyArea;
import com.rallevex.bdtool.mvp.mainfunction.FunctionRun;
import com.rallevex.bdtool.mvp.mainfunction.refund.add.AddRefundActivity;
import com.rallevex.bdtool.mvp.mainfunction.refund.detail.RefundDetailActivity;
import com.rallevex.bdtool.mvp.mainfunction.refund.select.SelectRefundReasonActivity;
import com.rallevex.bdtool.mvp.mainfunction.refund.select.SelectRefundSupplierActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.backend.Store;

/** "商户退款" lists the deposit refunds; a refund to Alipay is filled in, sent, listed and opened. */
@RunWith(RobolectricTestRunner.class)
public class RefundListActivityTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        // The seeded user's userId becomes the supplier's bdId, which links the supplier to the
        // logged-in BD. The supplier's phone is later copied into the refund without being typed.
        Store.Account account = FunctionRun.seedUser(run, 5);
        ApplyArea.add(run.store, "suppliers", "supplierId", 1024L, "supplierName", "老王烧烤",
                "supplierPhone", "13900000001", "bdId", account.userId);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /**
     * Waits until the list has an adapter with more than position rows. It then clicks the view
     * the adapter builds for that position and passes position as the row id too.
     */
    private static void tapRow(Activity screen, int listId, int position) {
        ListView list = screen.findViewById(listId);
        AppRun.waitUntil("row " + position, () -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Opens the add form and picks the supplier and the reason "商户不再合作". */
    private static AddRefundActivity fillSupplierAndReason(RefundListActivity refunds) {
        refunds.getSupportActionBar().getCustomView().performClick();
        AddRefundActivity add = AppRun.follow(refunds, AddRefundActivity.class);
        click(add.findViewById(R.id.fl_click_select_supplier));
        SelectRefundSupplierActivity suppliers = AppRun.follow(add, SelectRefundSupplierActivity.class);
        // Row 0 is the only seeded supplier. returnResult then delivers the picker's result to the
        // form, and that result fills in the supplier.
        tapRow(suppliers, R.id.list, 0);
        returnResult(suppliers, add);
        click(add.findViewById(R.id.fl_click_select_reason));
        SelectRefundReasonActivity reasons = AppRun.follow(add, SelectRefundReasonActivity.class);
        // Row index 1 ends up as refundReason 2 in the stored refund, as the first test asserts.
        tapRow(reasons, R.id.list_content, 1);
        returnResult(reasons, add);
        return add;
    }

    @Test
    public void alipayRefundIsSentListedAndOpened() {
        RefundListActivity refunds = ApplyArea.open("商户退款", RefundListActivity.class);
        AddRefundActivity add = fillSupplierAndReason(refunds);
        // The form shows the picked supplier as its id and name joined by a full-width slash. The
        // list row later joins them with a full-width colon.
        assertTrue(AppRun.visibleText(add).contains("1024／老王烧烤"));

        ((EditText) add.findViewById(R.id.edt_ali_pay)).setText("wang@pay.example");
        click(add.findViewById(R.id.tv_submit_application));
        // Submitting ends by finishing the form, so waiting on isFinishing waits for the backend
        // reply.
        AppRun.waitUntil("the refund to be sent", add::isFinishing);
        assertEquals("提交成功", AppRun.latestToastText());
        List<JSONObject> stored = run.store.table("refunds");
        assertEquals(1, stored.size());
        // The account typed into the Alipay field is stored with accountType 1. supplierPhone
        // comes from the supplier row, not from any field on the form.
        assertEquals(1, stored.get(0).getIntValue("accountType"));
        assertEquals("wang@pay.example", stored.get(0).getString("accountNo"));
        assertEquals(2, stored.get(0).getIntValue("refundReason"));
        assertEquals("13900000001", stored.get(0).getString("supplierPhone"));

        // Hands the finished form's result back to the list, after which the test waits for the
        // reloaded row.
        returnResult(add, refunds);
        AppRun.waitUntil("the new refund", () -> AppRun.visibleText(refunds).contains("退款原因：商户不再合作"));
        assertTrue(AppRun.visibleText(refunds).contains("1024：老王烧烤"));

        tapRow(refunds, R.id.list, 0);
        RefundDetailActivity detail = AppRun.follow(refunds, RefundDetailActivity.class);
        AppRun.waitUntil("the refund detail", () -> AppRun.visibleText(detail).contains("wang@pay.example"));
        assertTrue(AppRun.visibleText(detail).contains("支付宝"));
    }

    @Test
    public void noAccountKeepsSubmitOff() {
        AddRefundActivity add = fillSupplierAndReason(ApplyArea.open("商户退款", RefundListActivity.class));
        EditText account = add.findViewById(R.id.edt_ali_pay);
        // Three spaces count as no account: the button stays disabled and no request reaches the
        // add endpoint, so the text is trimmed before the check.
        account.setText("   ");
        assertFalse(add.findViewById(R.id.tv_submit_application).isEnabled());
        assertTrue(run.backend.requests("/v1/supplier/refund/add").isEmpty());
    }
}
