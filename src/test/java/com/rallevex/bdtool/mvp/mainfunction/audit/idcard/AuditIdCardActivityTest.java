/*
 * Walks the offline ID-card audit of one supplier in Robolectric against the test backend's store.
 * Only its ID card is pending (idCardStatus 1, name and address at 2). The test goes from the list
 * to the summary, the ID-card page and the reason list, and hands each result back by hand. It
 * then checks that committing stores status 3 with the chosen reason and leaves the name status
 * alone.
 */
package com.rallevex.bdtool.mvp.mainfunction.audit.idcard;

import static com.rallevex.bdtool.mvp.mainfunction.ApplyArea.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.mainfunction.ApplyArea;
import com.rallevex.bdtool.mvp.mainfunction.FunctionRun;
import com.rallevex.bdtool.mvp.mainfunction.audit.list.AuditListActivity;
import com.rallevex.bdtool.mvp.mainfunction.audit.refusereason.AuditRefuseReasonListActivity;
import com.rallevex.bdtool.mvp.mainfunction.audit.summary.AuditSummaryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import stubs.backend.Store;

/**
 * The ID-card step of an offline audit: the card is shown, refused with a reason picked from the list,
 * and the refusal is sent from the summary. No class of the tree starts the audit list, so it is opened by its intent.
 */
@RunWith(RobolectricTestRunner.class)
public class AuditIdCardActivityTest {

    /**
     * Holds the test backend for one test; it is built in setUp and stopped in tearDown so nothing
     * carries into the next test.
     */
    private AppRun run;
    /**
     * The supplier's row in the store, read again after the commit so the assertions see what the
     * backend wrote.
     */
    private JSONObject supplier;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        Store.Account a = FunctionRun.seedUser(run);
        // idCardNum is the text the ID-card page is later waited for; idCardStatus 1 makes the ID
        // card the item to judge.
        supplier = ApplyArea.add(run.store, "verifySuppliers", "supplierId", 802, "bdId", a.userId, "supplierName", "北门粮店",
                "supplierPhone", "13900000009", "address", "北门路9号", "distance", 200, "auditTimeLeft", 60,
                "nameAuditId", 21, "nameStatus", 2, "idCardAuditId", 22, "idCardStatus", 1, "addressAuditId", 23,
                "addressStatus", 2, "idCardNum", "110101199001011234", "idCardValidity", "2020.01.01-2040.01.01");
        // Two reasons of different verifyType: the reason list must show only the type-1 one, so a
        // count of 1 proves the filter.
        ApplyArea.add(run.store, "verifyRefuseReasons", "verifyType", 1, "reasonId", 7, "reason", "身份证模糊");
        ApplyArea.add(run.store, "verifyRefuseReasons", "verifyType", 2, "reasonId", 8, "reason", "名称不符");
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void idCardIsRefusedWithItsReason() {
        ApplyArea.login();
        AuditListActivity list = AppRun.launch(AuditListActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), AuditListActivity.class));
        // Row 0 is the single seeded supplier.
        ApplyArea.tapRow((ListView) list.findViewById(R.id.list_content), 0);
        AuditSummaryActivity summary = AppRun.follow(list, AuditSummaryActivity.class);
        // The title turning into the supplier name marks the detail as loaded, so the ID-card item
        // is clicked on a filled summary.
        AppRun.waitUntil("the audit detail", () -> "北门粮店".contentEquals(summary.getTitle()));
        click(summary.findViewById(R.id.tv_supplier_id_card));

        AuditIdCardActivity idCard = AppRun.follow(summary, AuditIdCardActivity.class);
        AppRun.waitUntil("the ID card", () -> AppRun.visibleText(idCard).contains("110101199001011234"));
        click(idCard.findViewById(R.id.tv_audit_refuse));

        AuditRefuseReasonListActivity reasons = AppRun.follow(idCard, AuditRefuseReasonListActivity.class);
        ListView reasonList = reasons.findViewById(R.id.lv_refuse_reason);
        // The adapter exists only once the reasons have arrived, so the count is read after that.
        AppRun.waitUntil("the reasons", () -> reasonList.getAdapter() != null);
        assertEquals("only the ID-card reasons", 1, reasonList.getAdapter().getCount());
        // Confirming with nothing checked must raise the select-a-reason toast and keep the screen
        // open.
        click(reasons.findViewById(R.id.tv_confirm));
        assertEquals(reasons.getString(R.string.please_select_refuse_reason), AppRun.latestToastText());
        assertFalse(reasons.isFinishing());

        // Checking row 0 picks 身份证模糊, the only reason listed.
        reasonList.setItemChecked(0, true);
        click(reasons.findViewById(R.id.tv_confirm));
        // Results go back in stack order: the reasons to the ID-card page, then the ID-card page
        // to the summary, which is paused before and resumed after, as on a real return.
        ApplyArea.returnResult(reasons, idCard);
        ReflectionHelpers.callInstanceMethod(Activity.class, summary, "performPause");
        ApplyArea.returnResult(idCard, summary);
        ReflectionHelpers.callInstanceMethod(Activity.class, summary, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));
        // The summary shows the reason only after it has taken the ID-card result.
        assertTrue(AppRun.visibleText(summary).contains("身份证模糊"));

        click(summary.findViewById(R.id.tv_commit));
        // The commit answers later, so the test waits for both the stored status 3 and the summary
        // closing.
        AppRun.waitUntil("the refusal stored", () -> supplier.getIntValue("idCardStatus") == 3 && summary.isFinishing());
        assertEquals("身份证模糊", supplier.getString("idCardAuditReason"));
        // The name status, already 2, must not be rewritten by an ID-card refusal.
        assertEquals(2, supplier.getIntValue("nameStatus"));
    }
}
