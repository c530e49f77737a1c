/*
 * Checks the new supplier picker against two suppliers of the same BD: 401 in city 1 with a phone
 * number, and 402 in city 2 without one. A partial phone search must return only 401 and send the
 * BD's city with the request. A tap on the row must finish with RESULT_OK and the picked supplier
 * as a parcelable extra.
 */
package com.rallevex.bdtool.mvp.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.SupplierInfoBean;
import com.rallevex.bdtool.mvp.maintodo.TodoArea;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Req;
import stubs.backend.Store;

/** The new supplier picker searches my city's suppliers and hands the pick back. No screen starts it; it is opened by its intent. */
@RunWith(RobolectricTestRunner.class)
public class NewSearchSupplierActivityTest {

    private AppRun run;
    private Store.Account bd;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        bd = TodoArea.addBd(run.store);
        TodoArea.add(run.store, "suppliers", "supplierId", 401, "supplierName", "北站水果", "supplierAddress", "北站路8号",
                "supplierPhone", "13900000001", "bdId", bd.userId, "supplierCategory", 1, "cityId", 1, "distance", 1500);
        TodoArea.add(run.store, "suppliers", "supplierId", 402, "supplierName", "北站烟酒", "supplierAddress", "北站路9号",
                "bdId", bd.userId, "supplierCategory", 1, "cityId", 2, "distance", 90);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void findsSupplierByPhoneAndHandsThePickBack() {
        NewSearchSupplierActivity search = AppRun.launch(NewSearchSupplierActivity.class,
                new Intent(TodoArea.login(), NewSearchSupplierActivity.class));
        // 1390000 is only a prefix of 401's phone 13900000001, so a partial match is expected to
        // find it.
        TodoArea.search(search, "1390000");
        AppRun.waitUntil("the result", () -> AppRun.visibleText(search).contains("北站水果"));
        assertTrue(AppRun.visibleText(search), AppRun.visibleText(search).contains("地址：北站路8号"));
        // Exactly one row: 402, with no phone and a different city, must not appear.
        assertEquals(1, search.supplierAdapter.getCount());
        Req req = run.backend.requests("/v4/supplier/search").get(0);
        // The screen must scope the search to the logged-in BD's city, sent as a string parameter.
        assertEquals(String.valueOf(bd.cityId), req.param("cityId"));

        TodoArea.tapRow(search.findViewById(R.id.lv_supplier), "北站水果");
        // The tap itself sets the result, so it is read without any wait.
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertEquals(401, ((SupplierInfoBean) shadowOf(search).getResultIntent().getParcelableExtra("supplier")).getSupplierId());
    }
}
