/*
 * Logs in and starts the visit-exception list straight from its intent. It checks that the one
 * stored exception for the BD shows its supplier name, address and exceptionRatio, and that
 * tapping the row opens the supplier detail. The store holds only that record, so both the list
 * and the started intent come from it.
 */
package com.rallevex.bdtool.mvp.maintodo.daodianerror.chargeremind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.maincustomer.customermodule.CustomerDetailActivity;
import com.rallevex.bdtool.mvp.maintodo.TodoArea;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Store;

/** Today's in-store visit exceptions; a row opens the supplier. No screen starts it; it is opened by its intent. */
@RunWith(RobolectricTestRunner.class)
public class DaodianErrorActivityTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        Store.Account bd = TodoArea.addBd(run.store);
        TodoArea.add(run.store, "visitExceptions", "bdId", bd.userId, "supplierId", 701, "supplierName", "南湖超市",
                "supplierAddress", "南湖路5号", "exceptionRatio", "40%", "notifyTime", 1);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void listsExceptionsAndOpensTheSupplier() {
        MainActivity main = TodoArea.login();
        DaodianErrorActivity errors = AppRun.launch(DaodianErrorActivity.class, new Intent(main, DaodianErrorActivity.class));
        AppRun.waitUntil("the exceptions", () -> AppRun.visibleText(errors).contains("南湖超市"));
        // Each value is checked on its own, so the test does not fix the order or labels of the
        // row's lines.
        assertTrue(AppRun.visibleText(errors), AppRun.visibleText(errors).contains("南湖路5号"));
        assertTrue(AppRun.visibleText(errors), AppRun.visibleText(errors).contains("40%"));

        TodoArea.tapRow(errors.findViewById(R.id.ls_content), "南湖超市");
        Intent detail = shadowOf(errors).getNextStartedActivity();
        assertEquals(CustomerDetailActivity.class.getName(), detail.getComponent().getClassName());
        // supplierId 701 reaches CustomerDetailActivity as the long extra customerId, read with a
        // default of 0.
        assertEquals(701, detail.getLongExtra("customerId", 0));
    }
}
