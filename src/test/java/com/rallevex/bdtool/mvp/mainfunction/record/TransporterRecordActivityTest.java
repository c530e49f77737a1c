/*
 * Checks that the complaint entry in a supplier's history module, on the customer detail screen,
 * opens a record list that holds only records of that entry's kind. Setup seeds a BD user, one
 * supplier it owns, a customer type, module 9 with two child entries, and two transporter records
 * of different kinds for the same id. The test logs in, goes from the customer tab to the
 * supplier's detail screen, and taps the complaint entry's button.
 */
package com.rallevex.bdtool.mvp.mainfunction.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.main.MainRun;
import com.rallevex.bdtool.mvp.maincustomer.CustomerArea;
import com.rallevex.bdtool.mvp.maincustomer.customermodule.CustomerDetailActivity;
import com.rallevex.bdtool.mvp.mainfunction.ApplyArea;
import com.rallevex.bdtool.mvp.mainfunction.FunctionRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.backend.Store;

/** A supplier's Dada history module opens the complaint records of that transporter. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class TransporterRecordActivityTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        Store.Account bd = MainRun.seedUser(run);
        // The value 1 recurs as typeId here, as supplierCategory on the supplier and as
        // customerType on the module, so the supplier, this type and module 9 all share it.
        CustomerArea.add(run.store, "customerTypes", "typeName", "我的物流", "typeId", 1, "category", 1);
        CustomerArea.add(run.store, "suppliers", "supplierId", 501, "supplierName", "东门花店", "bdId", bd.userId,
                "supplierCategory", 1, "distance", 300, "supplierAddress", "东门路1号", "brandStatus", -1);
        CustomerArea.add(run.store, "customerModules", "customerType", 1, "moduleId", 9, "moduleName", "达达历史");
        // The test relies on the complaint child being shown as its name followed by its value in
        // parentheses, 投诉记录(1).
        CustomerArea.add(run.store, "customerModuleData", "customerId", 501, "moduleId", 9, "content",
                JSON.parseArray("[{\"childModuleId\":21,\"childName\":\"投诉记录\",\"value\":\"1\"},"
                        + "{\"childModuleId\":22,\"childName\":\"黑名单记录\",\"value\":\"1\"}]"));
        // Both records use transporterId 501, which is also the supplier's id, and differ only by
        // kind and text. The list screen must therefore filter by kind, not by id alone.
        ApplyArea.add(run.store, "transporterRecords", "transporterId", 501, "kind", "complaint",
                "createTime", "2026-12-01 10:00", "reason", "送达超时");
        ApplyArea.add(run.store, "transporterRecords", "transporterId", 501, "kind", "blacklist",
                "createTime", "2026-12-02 10:00", "reason", "多次违规");
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void historyOpensTheComplaintRecords() {
        MainActivity main = MainRun.login();
        main.findViewById(R.id.rb_nav_customer).performClick();
        AppRun.waitUntil("the supplier list", () -> AppRun.visibleText(main).contains("东门花店"));
        CustomerArea.tap(main, "东门花店");
        CustomerDetailActivity detail = AppRun.follow(main, CustomerDetailActivity.class);
        AppRun.waitUntil("the history module", () -> AppRun.visibleText(detail).contains("投诉记录(1)"));
        // findText returns the label, and its parent is the row. The button is looked up inside
        // that row, so the complaint entry's button is clicked rather than another entry's.
        View row = (View) FunctionRun.findText(detail.getWindow().getDecorView(), "投诉记录(1)").getParent();
        ApplyArea.click(row.findViewById(R.id.item_add_record_2));

        TransporterRecordActivity records = AppRun.follow(detail, TransporterRecordActivity.class);
        assertEquals("投诉记录", records.getTitle().toString());
        ListView rows = records.findViewById(R.id.lv_transporter_record);
        // Polls until the adapter holds one row, because only the complaint record of the two
        // stored records belongs on this screen.
        AppRun.waitUntil("the records", () -> rows.getAdapter().getCount() == 1);
        String shown = ApplyArea.rowsText(rows);
        assertTrue(shown, shown.contains("送达超时"));
        assertFalse(shown.contains("多次违规"));
    }
}
