/*
 * Drives the daojia audit list and detail on a store holding two pending applications a minute
 * apart, one already decided (status "2"), and a dictionary of one vender class and two levels.
 * The list must show the newer application first and leave out the decided one. Its detail refuses
 * to pass until a class and a level are picked from dialogs. It then stores status "2" with the
 * chosen level code, and the application drops out of the list once the detail's result is
 * returned.
 */
package com.rallevex.bdtool.mvp.mainfunction.auditdaojia.list;

import static com.rallevex.bdtool.mvp.mainfunction.ApplyArea.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.mainfunction.ApplyArea;
import com.rallevex.bdtool.mvp.mainfunction.FunctionRun;
import com.rallevex.bdtool.mvp.mainfunction.auditdaojia.detail.DaojiaAuditDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.Store;

/**
 * Function grid "到家审核": the BD's pending daojia applications; one is passed with a vender class and level (not
 * without them) and leaves the list.
 */
@RunWith(RobolectricTestRunner.class)
public class DaojiaAuditListActivityTest {

    private AppRun run;
    private JSONObject audit;

    @Before
    public void setUp() throws Exception {
        // The test backend, stopped in tearDown.
        run = new AppRun();
        Store.Account a = FunctionRun.seedUser(run, 4);
        long now = System.currentTimeMillis();
        // notifyTime now against now − 60000 ms fixes the expected order: 鲜果铺, being newer, is
        // listed first.
        audit = ApplyArea.add(run.store, "daojiaAudits", "bdId", a.userId, "orgCode", "ORG1", "collectionId", "C1",
                "auditType", 1, "shopName", "鲜果铺", "companyName", "鲜果到家", "companyAddress", "文一路3号",
                "contactMan", "王五", "contactPhone", "13900000001", "notifyTime", now);
        ApplyArea.add(run.store, "daojiaAudits", "bdId", a.userId, "orgCode", "ORG2", "collectionId", "C2",
                "auditType", 2, "shopName", "蔬菜铺", "companyName", "蔬菜到家", "notifyTime", now - 60000);
        // Status "2" is a string, the same form the pass later writes; this row must not be
        // listed.
        ApplyArea.add(run.store, "daojiaAudits", "bdId", a.userId, "orgCode", "ORG3", "collectionId", "C3",
                "auditType", 1, "shopName", "已审的店", "status", "2", "notifyTime", now);
        ApplyArea.add(run.store, "daojiaAuditDics", "dicType", "venderClass", "dicCode", "A", "dicValue", "A级商家");
        ApplyArea.add(run.store, "daojiaAuditDics", "dicType", "venderLevel", "dicCode", "L1", "dicValue", "一层");
        // The levels keep this order in the chooser, so index 1 is 二层 with code L2.
        ApplyArea.add(run.store, "daojiaAuditDics", "dicType", "venderLevel", "dicCode", "L2", "dicValue", "二层");
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /**
     * Clicks the given field and selects item which in the list dialog it opens, taking the latest
     * dialog to be that chooser.
     */
    private static void choose(int textView, DaojiaAuditDetailActivity detail, int which) {
        click(detail.findViewById(textView));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, which, which);
    }

    @Test
    public void pendingApplicationIsPassedWithClassAndLevel() {
        DaojiaAuditListActivity list = ApplyArea.open("到家审核", DaojiaAuditListActivity.class);
        ListView rows = list.findViewById(R.id.list);
        // Waiting for the older application means both rows are in before the order is checked.
        AppRun.waitUntil("the pending applications", () -> ApplyArea.rowsText(rows).contains("蔬菜铺"));
        String text = ApplyArea.rowsText(rows);
        assertTrue(text, text.indexOf("鲜果铺") < text.indexOf("蔬菜铺") && !text.contains("已审的店"));
        ApplyArea.tapRow(rows, 0);

        DaojiaAuditDetailActivity detail = AppRun.follow(list, DaojiaAuditDetailActivity.class);
        AppRun.waitUntil("the application", () -> AppRun.visibleText(detail).contains("13900000001"));
        click(detail.findViewById(R.id.btn_pass));
        // With nothing chosen, the pass is refused with the choose-a-level toast.
        assertEquals("请选择商家级别", AppRun.latestToastText());
        choose(R.id.tv_vender_class, detail, 0);
        choose(R.id.tv_vender_level, detail, 1);
        assertTrue(AppRun.visibleText(detail).contains("二层"));
        click(detail.findViewById(R.id.btn_pass));
        // The detail closes once the stored answer is back.
        AppRun.waitUntil("the audit stored", detail::isFinishing);
        assertEquals("2", audit.getString("status"));
        assertEquals("L2", audit.getString("venderLevel"));

        // Handing the result back reloads the list, leaving only 蔬菜铺.
        ApplyArea.returnResult(detail, list);
        text = ApplyArea.rowsText(rows);
        assertTrue(text, text.contains("蔬菜铺") && !text.contains("鲜果铺"));
    }
}
