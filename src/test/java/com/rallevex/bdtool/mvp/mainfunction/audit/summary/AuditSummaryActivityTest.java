/*
 * Runs the offline audit summary of one supplier whose name alone is pending (nameStatus 1, ID
 * card and address 2). One test passes the name on its own page, hands the result back, commits,
 * and checks the store and a second load of the list. Two tests open the add-verify-time dialog
 * through the toolbar popup. An entry of 3 must extend auditTimeLeft and write one record, while
 * an empty entry only closes the dialog.
 */
package com.rallevex.bdtool.mvp.mainfunction.audit.summary;

import static com.rallevex.bdtool.mvp.mainfunction.ApplyArea.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.VerifyDetail;
import com.rallevex.bdtool.mvp.mainfunction.ApplyArea;
import com.rallevex.bdtool.mvp.mainfunction.FunctionRun;
import com.rallevex.bdtool.mvp.mainfunction.audit.auditname.AuditSupplierNameActivity;
import com.rallevex.bdtool.mvp.mainfunction.audit.list.AuditListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import stubs.backend.Store;

/**
 * A supplier under offline audit opens its summary; its name is passed and the decision is
 * sent, and the list reloads; its audit time is extended from the toolbar menu (an empty entry sends nothing). No class of the tree starts the audit list, so it is opened by its intent.
 */
@RunWith(RobolectricTestRunner.class)
public class AuditSummaryActivityTest {

    /**
     * The test backend, stopped in tearDown.
     */
    private AppRun run;
    private JSONObject supplier;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        Store.Account a = FunctionRun.seedUser(run);
        // auditTimeLeft starts at 60, the base the extension tests add to.
        supplier = ApplyArea.add(run.store, "verifySuppliers", "supplierId", 801, "bdId", a.userId, "supplierName", "西门花店",
                "supplierPhone", "13900000008", "address", "西门路8号", "distance", 300, "auditTimeLeft", 60,
                "nameAuditId", 11, "nameStatus", 1, "idCardAuditId", 12, "idCardStatus", 2, "addressAuditId", 13,
                "addressStatus", 2);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void nameIsPassedAndSent() {
        ApplyArea.login();
        AuditListActivity list = AppRun.launch(AuditListActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), AuditListActivity.class));
        // Row 0 is the single seeded supplier.
        ApplyArea.tapRow((ListView) list.findViewById(R.id.list_content), 0);

        AuditSummaryActivity summary = AppRun.follow(list, AuditSummaryActivity.class);
        // The title turning into the supplier name marks the detail as loaded.
        AppRun.waitUntil("the audit detail", () -> "西门花店".contentEquals(summary.getTitle()));
        click(summary.findViewById(R.id.tv_supplier_name_audit));

        AuditSupplierNameActivity name = AppRun.follow(summary, AuditSupplierNameActivity.class);
        AppRun.waitUntil("the name", () -> AppRun.visibleText(name).contains("西门花店"));
        // The summary learns of the pass only once the name page's result is handed back below.
        click(name.findViewById(R.id.tv_audit_pass));
        // back on the summary: it gets the result, then resumes
        ReflectionHelpers.callInstanceMethod(Activity.class, summary, "performPause");
        ApplyArea.returnResult(name, summary);
        ReflectionHelpers.callInstanceMethod(Activity.class, summary, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));

        // Commit sends the name decision; the ID card, already at 2, must keep its value.
        click(summary.findViewById(R.id.tv_commit));
        AppRun.waitUntil("the decision stored", () -> supplier.getIntValue("nameStatus") == 2);
        assertEquals(2, supplier.getIntValue("idCardStatus"));
        // the summary's broadcast has the list load again
        ListView rows = list.findViewById(R.id.list_content);
        // Two answers of the list endpoint mean the first load plus one reload; row 0 must then
        // show nameStatus 2 from the new data.
        AppRun.waitUntil("the list reloaded", () -> run.backend.answered("/v2/supplier/verify/list") == 2
                && ((VerifyDetail) rows.getAdapter().getItem(0)).getNameStatus() == 2);
    }

    /** Opens the summary from the list and the add-verify-time dialog from its toolbar menu. */
    private Dialog openAddVerifyTimeDialog() {
        ApplyArea.login();
        AuditListActivity list = AppRun.launch(AuditListActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), AuditListActivity.class));
        ApplyArea.tapRow((ListView) list.findViewById(R.id.list_content), 0);
        AuditSummaryActivity summary = AppRun.follow(list, AuditSummaryActivity.class);
        AppRun.waitUntil("the audit detail", () -> "西门花店".contentEquals(summary.getTitle()));
        // The toolbar's custom view opens a popup window, whose add-verify-time entry is clicked
        // through the latest popup Robolectric tracked.
        click(summary.getSupportActionBar().getCustomView());
        click(Shadows.shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.tv_add_verify_time));
        // Waiting until the latest dialog holds the input field makes sure callers get the
        // add-verify-time dialog and not another one.
        AppRun.waitUntil("the add-verify-time dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.et_add_verify_time) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void auditTimeIsExtended() {
        Dialog dialog = openAddVerifyTimeDialog();
        // The dialog states three extensions left this month.
        assertEquals("本月剩余3次延长机会！", ((android.widget.TextView) dialog.findViewById(R.id.tv_remaining_time)).getText().toString());
        ((EditText) dialog.findViewById(R.id.et_add_verify_time)).setText("3");
        click(dialog.findViewById(R.id.tv_confirm));
        // The record and the supplier's new time are awaited together, so the exact value is not
        // checked before both are written.
        AppRun.waitUntil("the extension stored", () -> run.store.table("addVerifyTimes").size() == 1 && supplier.getIntValue("auditTimeLeft") != 60);
        // The entry 3 is scaled by 24 × 60, so 60 becomes 60 + 4320 = 4380.
        assertEquals(60 + 3 * 24 * 60, supplier.getIntValue("auditTimeLeft"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void emptyExtensionIsNotSent() {
        Dialog dialog = openAddVerifyTimeDialog();
        // Confirm with the field left empty.
        click(dialog.findViewById(R.id.tv_confirm));
        assertFalse(dialog.isShowing());
        // No record and an unchanged 60 show that nothing was stored.
        assertEquals(0, run.store.table("addVerifyTimes").size());
        assertEquals(60, supplier.getIntValue("auditTimeLeft"));
    }
}
