/*
 * Opens the audit list by intent and follows its action-bar search into SearchAuditActivity. It
 * searches the two suppliers awaiting audit by the full phone number of 7002. Only that supplier
 * must come back, and its row must show name, time left and address. Tapping the row must start
 * AuditSummaryActivity for 7002.
 */
package com.rallevex.bdtool.mvp.search.audit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.mainfunction.audit.list.AuditListActivity;
import com.rallevex.bdtool.mvp.mainfunction.audit.summary.AuditSummaryActivity;
import com.rallevex.bdtool.mvp.maintodo.TodoArea;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The audit list's search icon finds suppliers awaiting audit by name, id or phone; a row opens its audit. */
@RunWith(RobolectricTestRunner.class)
public class SearchAuditActivityTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        TodoArea.addBd(run.store);
        // Two suppliers with different phones, addresses and times left (1500 and 30), so the row
        // text shows which one matched.
        TodoArea.add(run.store, "verifySuppliers", "supplierId", 7001, "supplierName", "东门花店", "supplierPhone", "13900000001",
                "address", "东门路1号", "auditTimeLeft", 1500);
        TodoArea.add(run.store, "verifySuppliers", "supplierId", 7002, "supplierName", "西街餐厅", "supplierPhone", "13900000002",
                "address", "西街2号", "auditTimeLeft", 30);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void findsSupplierByPhoneAndOpensItsAudit() {
        // No screen of the app starts the audit list; it is opened by its intent.
        AuditListActivity list = AppRun.launch(AuditListActivity.class, new Intent(TodoArea.login(), AuditListActivity.class));
        list.getSupportActionBar().getCustomView().performClick();
        SearchAuditActivity search = AppRun.follow(list, SearchAuditActivity.class);

        TodoArea.search(search, "13900000002");
        AppRun.waitUntil("the result", () -> AppRun.visibleText(search).contains("西街餐厅"));
        assertEquals(1, search.supplierAdapter.getCount());
        // The stored auditTimeLeft of 30 is expected as a line with 30 minutes left, between the
        // name and the address.
        assertTrue(AppRun.visibleText(search), AppRun.visibleText(search).contains("西街餐厅\n剩余30分钟\n西街2号"));

        TodoArea.tapRow(search.findViewById(R.id.lv_supplier), "西街餐厅");
        Intent audit = shadowOf(search).getNextStartedActivity();
        assertEquals(AuditSummaryActivity.class.getName(), audit.getComponent().getClassName());
        // The supplier id travels as a long extra; the 0 default makes a missing extra fail the
        // check.
        assertEquals(7002, audit.getLongExtra("extra_supplier_id", 0));
    }
}
