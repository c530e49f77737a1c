/*
 * Checks the new-city audit list against a store of three pending suppliers, two with cityId 1 and
 * one with cityId 2. Only the city-1 rows are listed. Confirming the first row sets its status
 * from 1 to 2, and the list reloads without it.
 */
package com.rallevex.bdtool.mvp.mainfunction.audit.newcity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

/** Function grid "新城审核": the pending new suppliers of the BD's city; a confirmed one is passed and leaves the list. */
@RunWith(RobolectricTestRunner.class)
public class NewCityAuditActivityTest {

    private AppRun run;
    private JSONObject supplier;

    @Before
    public void setUp() throws Exception {
        // Owns the test backend, stopped in tearDown.
        run = new AppRun();
        FunctionRun.seedUser(run, 20);
        // Rows 61 and 62 share cityId 1 and status 1; row 63 has cityId 2 and must not appear.
        supplier = ApplyArea.add(run.store, "newCitySuppliers", "id", 61, "supplierId", 6001, "supplierName", "北站超市",
                "supplierPhone", "13900000061", "address", "北站路1号", "cityId", 1, "status", 1);
        ApplyArea.add(run.store, "newCitySuppliers", "id", 62, "supplierId", 6002, "supplierName", "南站超市",
                "supplierPhone", "13900000062", "address", "南站路2号", "cityId", 1, "status", 1);
        ApplyArea.add(run.store, "newCitySuppliers", "id", 63, "supplierId", 6003, "supplierName", "外城超市",
                "cityId", 2, "status", 1);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void confirmedSupplierIsPassed() {
        NewCityAuditActivity list = ApplyArea.open("新城审核", NewCityAuditActivity.class);
        ListView rows = list.findViewById(R.id.list);
        // Waiting for the second supplier rather than the first means the whole list is in before
        // the absence check.
        AppRun.waitUntil("the city's suppliers", () -> ApplyArea.rowsText(rows).contains("南站超市"));
        assertFalse(ApplyArea.rowsText(rows).contains("外城超市"));
        ApplyArea.tapRow(rows, 0);
        // Confirming the prompt the tap raised sends the pass for 北站超市, the first row.
        ApplyArea.confirm();
        // Once 北站超市 has left the reloaded list, its stored status can be read; 南站超市 must stay.
        AppRun.waitUntil("the list reloaded", () -> !ApplyArea.rowsText(rows).contains("北站超市"));
        assertEquals(2, supplier.getIntValue("status"));
        assertTrue(ApplyArea.rowsText(rows).contains("南站超市"));
    }
}
