/*
 * Tests the daojia audit list, started from its intent over two stored audits for the BD: ORG1,
 * three days old, and ORG2, current. The first test checks the newest-first order, then taps the
 * older row and checks that the audit reaches the detail screen and is marked read through the
 * statistics endpoint. The second empties the table and refreshes. The third opens the newer audit
 * and rejects it, first without an opinion, then with one and a reason picked from a dialog, and
 * reads the result from the store.
 */
package com.rallevex.bdtool.mvp.maintodo.daojiaaudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.rallevex.bdtool.mvp.mainfunction.ApplyArea.click;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.daojia.DaojiaAudit;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.mainfunction.auditdaojia.detail.DaojiaAuditDetailActivity;
import com.rallevex.bdtool.mvp.maintodo.TodoArea;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.Store;

/**
 * New daojia merchants awaiting audit (no screen starts it; it is opened by its intent), the
 * newest first; a row opens the audit detail and marks the to-do read; there the application is rejected with an
 * opinion and a reason.
 */
@RunWith(RobolectricTestRunner.class)
public class NewDaojiaAuditActivityTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        Store.Account bd = TodoArea.addBd(run.store);
        long now = System.currentTimeMillis();
        // This audit is added first, so it is index 0 of the table, yet it shows second in the
        // list because it is older.
        TodoArea.add(run.store, "daojiaAudits", "bdId", bd.userId, "orgCode", "ORG1", "collectionId", "C1", "auditType", 1,
                "companyName", "鲜果到家", "companyAddress", "文一路3号", "notifyTime", now - 3 * 86400_000L);
        TodoArea.add(run.store, "daojiaAudits", "bdId", bd.userId, "orgCode", "ORG2", "collectionId", "C2", "auditType", 1,
                "companyName", "蔬菜到家", "companyAddress", "文二路4号", "notifyTime", now);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void listsAuditsAndOpensOneMarkingItRead() {
        MainActivity main = TodoArea.login();
        NewDaojiaAuditActivity audits = AppRun.launch(NewDaojiaAuditActivity.class, new Intent(main, NewDaojiaAuditActivity.class));
        AppRun.waitUntil("the audits", () -> AppRun.visibleText(audits).contains("鲜果到家"));
        String text = AppRun.visibleText(audits);
        // indexOf compares positions in the joined visible text, so ORG2's name and address must
        // come before ORG1's.
        assertTrue(text, text.indexOf("蔬菜到家\n文二路4号") < text.indexOf("鲜果到家\n文一路3号"));

        ListView list = audits.findViewById(R.id.ls_content);
        // Child 1 is the older ORG1 audit. The click goes to the row's ll_click_content view, not
        // to the ListView item.
        list.getChildAt(1).findViewById(R.id.ll_click_content).performClick();
        Intent detail = shadowOf(audits).getNextStartedActivity();
        assertEquals(DaojiaAuditDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The whole audit travels as a Serializable under daojia_audit, so its orgCode is read
        // back from the extra.
        assertEquals("ORG1", ((DaojiaAudit) detail.getSerializableExtra("daojia_audit")).getOrgCode());
        // Table index 0 is ORG1, the audit just opened, so its read flag shows the tap reached the
        // backend.
        AppRun.waitUntil("the read mark", () -> run.store.table("daojiaAudits").get(0).getBooleanValue("read"));
        // The read mark is requested with the opened audit's orgCode, ORG1 here.
        assertEquals("ORG1", run.backend.requests("/v1/statistics/todo/daojiaAudit").get(0).param("orgCode"));
    }

    @Test
    public void refreshAfterEveryAuditWasHandledEmptiesTheList() {
        MainActivity main = TodoArea.login();
        NewDaojiaAuditActivity audits = AppRun.launch(NewDaojiaAuditActivity.class, new Intent(main, NewDaojiaAuditActivity.class));
        AppRun.waitUntil("the audits", () -> AppRun.visibleText(audits).contains("鲜果到家"));
        // Clearing the table stands for every audit having been handled elsewhere. The rows on
        // screen stay until the list reloads.
        run.store.table("daojiaAudits").clear();
        // What a pull on the list does.
        audits.refreshData();
        // answered counts served responses: 1 for the first load and 2 once the refresh is served.
        // Only after that can the empty result replace the rows.
        AppRun.waitUntil("the empty list", () -> run.backend.answered("/v1/waitdo/daojia/audit/list") == 2
                && !AppRun.visibleText(audits).contains("鲜果到家"));
    }

    @Test
    public void openedAuditIsRejectedWithOpinionAndReason() {
        // The reason's rejectTypeIndex "3" differs from its rejectTypeCode "02", so the stored
        // rejectNoteType below shows which of the two the detail screen sends.
        TodoArea.add(run.store, "daojiaRejectReasons", "rejectTypeIndex", "3", "rejectTypeCode", "02", "rejectTypeName", "资质不全");
        MainActivity main = TodoArea.login();
        NewDaojiaAuditActivity audits = AppRun.launch(NewDaojiaAuditActivity.class, new Intent(main, NewDaojiaAuditActivity.class));
        AppRun.waitUntil("the audits", () -> AppRun.visibleText(audits).contains("鲜果到家"));
        ((ListView) audits.findViewById(R.id.ls_content)).getChildAt(0).findViewById(R.id.ll_click_content).performClick();
        DaojiaAuditDetailActivity detail = AppRun.follow(audits, DaojiaAuditDetailActivity.class);
        // 文二路4号 is ORG2's address, which confirms that child 0 was the newer audit.
        AppRun.waitUntil("the application", () -> AppRun.visibleText(detail).contains("文二路4号"));
        click(detail.findViewById(R.id.btn_reject));
        // With the opinion field empty, the reject stops at this toast, before any reason dialog.
        assertEquals("请填写审核意见", AppRun.latestToastText());

        ((EditText) detail.findViewById(R.id.et_opinion)).setText("营业执照过期");
        click(detail.findViewById(R.id.btn_reject));
        AppRun.waitUntil("the reject reasons", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog reasons = (AlertDialog) ShadowDialog.getLatestDialog();
        // Selects the only reason, at index 0, before confirming it with the positive button.
        reasons.getListView().performItemClick(null, 0, 0);
        click(reasons.getButton(DialogInterface.BUTTON_POSITIVE));
        // The store is read only after the detail screen is finishing.
        AppRun.waitUntil("the audit stored", detail::isFinishing);
        // Index 1 is ORG2, the audit that was opened and rejected.
        JSONObject audit = run.store.table("daojiaAudits").get(1);
        assertEquals("－1", audit.getString("status"));
        assertEquals("3", audit.getString("rejectNoteType"));
        assertEquals("营业执照过期", audit.getString("opinion"));
    }
}
