/*
 * Covers the repeat-supplier flow. One repeat supplier owned by the seeded BD is listed, and its
 * row opens the confirm screen. Choosing the no-commission button and then the confirm dialog
 * removes the repeat row and stores a confirmation record.
 */
package com.rallevex.bdtool.mvp.mainfunction.repeatsupplier;

import static com.rallevex.bdtool.mvp.mainfunction.ApplyArea.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.mainfunction.ApplyArea;
import com.rallevex.bdtool.mvp.mainfunction.FunctionRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Store;

/** "重复商户" lists a supplier that repeats others; the BD gives up its commission and it moves to the history. */
@RunWith(RobolectricTestRunner.class)
public class RepeatSupplierListActivityTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        Store.Account a = FunctionRun.seedUser(run, 22);
        // repeatSupplierIds holds the other suppliers' ids as a string, here a single id.
        ApplyArea.add(run.store, "repeatSuppliers", "supplierId", 301, "supplierName", "东门花店", "bdId", a.userId,
                "repeatSupplierIds", "302");
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void givingUpTheCommissionConfirmsTheSupplier() {
        RepeatSupplierListActivity list = ApplyArea.open("重复商户", RepeatSupplierListActivity.class);
        ListView rows = list.findViewById(R.id.list);
        AppRun.waitUntil("the repeat supplier", () -> ApplyArea.rowsText(rows).contains("东门花店"));
        ApplyArea.tapRow(rows, 0);

        RepeatSupplierConfirmActivity confirm = AppRun.follow(list, RepeatSupplierConfirmActivity.class);
        click(confirm.findViewById(R.id.tv_no_gettipping));
        // A dialog must be accepted after the button is pressed before the screen finishes.
        ApplyArea.confirm();
        AppRun.waitUntil("the confirmation", confirm::isFinishing);
        assertEquals("操作成功", AppRun.latestToastText());
        // The confirmation moves supplier 301 out of repeatSuppliers and into repeatConfirms, with
        // confirmStatus 0 after the no-commission choice.
        assertTrue(run.store.table("repeatSuppliers").isEmpty());
        JSONObject h = run.store.table("repeatConfirms").get(0);
        assertEquals(301, h.getIntValue("supplierId"));
        assertEquals(0, h.getIntValue("confirmStatus"));
    }
}
