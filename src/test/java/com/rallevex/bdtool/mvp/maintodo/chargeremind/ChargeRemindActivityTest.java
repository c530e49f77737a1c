/*
 * Starts the recharge-reminder list straight from its intent after a login. The store holds one
 * reminder for the logged-in BD and one under another bdId. One test checks which reminders show,
 * the row text and the supplier detail that a tap opens. The other makes the list endpoint fail
 * and checks the toast, the retry tip and the empty list.
 */
package com.rallevex.bdtool.mvp.maintodo.chargeremind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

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

import stubs.backend.ApiError;
import stubs.backend.Store;

/** The BD's recharge reminders; a row opens the supplier. No screen starts it; it is opened by its intent. */
@RunWith(RobolectricTestRunner.class)
public class ChargeRemindActivityTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        Store.Account bd = TodoArea.addBd(run.store);
        TodoArea.add(run.store, "rechargeNotices", "bdId", bd.userId, "supplierId", 601, "supplierName", "东门花店",
                "supplierAddress", "东门路1号", "useableDay", "3天", "notifyTime", 2);
        // This reminder sits under a different bdId, and the list must leave it out, as the
        // assertFalse below checks.
        TodoArea.add(run.store, "rechargeNotices", "bdId", 999, "supplierId", 602, "supplierName", "别人的店",
                "supplierAddress", "西街2号", "useableDay", "1天", "notifyTime", 1);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void listsMyRemindersAndOpensTheSupplier() {
        MainActivity main = TodoArea.login();
        ChargeRemindActivity remind = AppRun.launch(ChargeRemindActivity.class, new Intent(main, ChargeRemindActivity.class));
        AppRun.waitUntil("the reminders", () -> AppRun.visibleText(remind).contains("东门花店"));
        String text = AppRun.visibleText(remind);
        // Each row shows the name, 商户ID with the supplierId, the address, and the useableDay value
        // under its label, one text view per line.
        assertTrue(text, text.contains("东门花店\n商户ID：601\n东门路1号\n预计余额可用时间：3天"));
        assertFalse(text, text.contains("别人的店"));

        TodoArea.tapRow(remind.findViewById(R.id.ls_content), "东门花店");
        Intent detail = shadowOf(remind).getNextStartedActivity();
        assertEquals(CustomerDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The row's supplierId 601 travels as the long extra customerId. getLongExtra's default of
        // 0 fails the check if the extra is missing.
        assertEquals(601, detail.getLongExtra("customerId", 0));
    }

    @Test
    public void failedLoadShowsTheRetryTip() {
        // Only the reminder route is overridden. Every call to it throws ApiError, whose message
        // is the text the toast must show.
        run.backend.routes().get("/v1/waitdo/recharge/notice/list", req -> {
            throw new ApiError("服务繁忙");
        });
        MainActivity main = TodoArea.login();
        ChargeRemindActivity remind = AppRun.launch(ChargeRemindActivity.class, new Intent(main, ChargeRemindActivity.class));
        AppRun.waitUntil("the tip", () -> AppRun.visibleText(remind).contains("获取数据失败,请重新下拉刷新!"));
        assertEquals("服务繁忙", AppRun.latestToastText());
        // A failed first load leaves the adapter with no rows at all, not a partial page.
        assertEquals(0, ((ListView) remind.findViewById(R.id.ls_content)).getAdapter().getCount());
    }
}
