/*
 * Runs the visit supplier search under Robolectric against run.backend. setUp seeds one BD account
 * and two suppliers that match the same keyword. The test launches the screen from its own
 * createIntent, searches, and checks that exactly one row shows. It then taps that row and reads
 * the result the activity sets before finishing. Each test gets a fresh AppRun, which tearDown
 * stops.
 */
package com.rallevex.bdtool.mvp.search.customer;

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

import stubs.backend.Store;

/** The visit supplier search finds one of my suppliers to visit and hands the pick back. No screen starts it; it is opened by its intent. */
@RunWith(RobolectricTestRunner.class)
public class SearchVisitActivityTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        Store.Account bd = TodoArea.addBd(run.store);
        // Owned by the seeded BD, so this is the one row the search should show.
        TodoArea.add(run.store, "suppliers", "supplierId", 301, "supplierName", "东门花店", "supplierAddress", "东门路1号",
                "bdId", bd.userId, "supplierCategory", 1, "distance", 320);
        // Same keyword and a shorter distance, but owned by bdId 999 rather than the seeded BD;
        // the expected count of one shows it is filtered out, not just ranked lower.
        TodoArea.add(run.store, "suppliers", "supplierId", 302, "supplierName", "东门餐厅", "supplierAddress", "东门路2号",
                "bdId", 999, "supplierCategory", 1, "distance", 100);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void findsMySupplierAndHandsThePickBack() {
        SearchVisitActivity search = AppRun.launch(SearchVisitActivity.class,
                SearchVisitActivity.createIntent(TodoArea.login(), 1));
        TodoArea.search(search, "东门");
        AppRun.waitUntil("the result", () -> AppRun.visibleText(search).contains("东门花店"));
        String text = AppRun.visibleText(search);
        // The row text joins the name, the id, the distance in metres and the address with line
        // breaks, in that order.
        assertTrue(text, text.contains("东门花店\n商户ID: 301\n距离我: 320米\n东门路1号"));
        assertEquals(1, search.supplierAdapter.getCount());

        TodoArea.tapRow(search.findViewById(R.id.lv_supplier), "东门花店");
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        Intent result = shadowOf(search).getResultIntent();
        assertEquals(301, ((SupplierInfoBean) result.getParcelableExtra("extra_supplier_info")).getSupplierId());
        // The type passed to createIntent (1) comes back unchanged as extra_supplier_type.
        assertEquals(1, result.getIntExtra("extra_supplier_type", 0));
    }
}
