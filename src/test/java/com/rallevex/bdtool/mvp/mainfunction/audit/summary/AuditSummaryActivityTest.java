package com.rallevex.bdtool.mvp.mainfunction.audit.summary;

import static com.rallevex.bdtool.mvp.mainfunction.ApplyArea.click;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.mainfunction.ApplyArea;
import com.rallevex.bdtool.mvp.mainfunction.FunctionRun;
import com.rallevex.bdtool.mvp.mainfunction.audit.auditname.AuditSupplierNameActivity;
import com.rallevex.bdtool.mvp.mainfunction.audit.list.AuditListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import stubs.backend.Store;

/**
 * Job G5: a supplier under offline audit opens its summary; its name is passed and the decision is
 * sent. No class of the tree starts the audit list, so it is opened by its intent.
 */
@RunWith(RobolectricTestRunner.class)
public class AuditSummaryActivityTest {

    private AppRun run;
    private JSONObject supplier;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        Store.Account a = FunctionRun.seedUser(run);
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
        ApplyArea.tapRow((ListView) list.findViewById(R.id.list_content), 0);

        AuditSummaryActivity summary = AppRun.follow(list, AuditSummaryActivity.class);
        AppRun.waitUntil("the audit detail", () -> "西门花店".contentEquals(summary.getTitle()));
        click(summary.findViewById(R.id.tv_supplier_name_audit));

        AuditSupplierNameActivity name = AppRun.follow(summary, AuditSupplierNameActivity.class);
        AppRun.waitUntil("the name", () -> AppRun.visibleText(name).contains("西门花店"));
        click(name.findViewById(R.id.tv_audit_pass));
        // back on the summary: it gets the result, then resumes
        ReflectionHelpers.callInstanceMethod(Activity.class, summary, "performPause");
        ApplyArea.returnResult(name, summary);
        ReflectionHelpers.callInstanceMethod(Activity.class, summary, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));

        click(summary.findViewById(R.id.tv_commit));
        AppRun.waitUntil("the decision stored", () -> supplier.getIntValue("nameStatus") == 2);
        assertEquals(2, supplier.getIntValue("idCardStatus"));
    }
}
