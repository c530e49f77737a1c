/*
 * Tests the KA supplier search in two modes, chosen by the fifth createIntent argument. With
 * action 0 it searches within the brand id passed last, and a tapped row starts the customer
 * detail and finishes. With action 3, a tap on a brand-bound supplier is ignored and a tap on an
 * unbound one is returned as the result. setUp seeds two KA suppliers sharing a keyword, one with
 * a brand and one without. The h2000dp qualifier gives a tall screen, so the list has room to lay
 * out every result row for tapRow.
 */
package com.rallevex.bdtool.mvp.search.nkacka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.ckanka.KASupplierListBean;
import com.rallevex.bdtool.mvp.maincustomer.customermodule.CustomerDetailActivity;
import com.rallevex.bdtool.mvp.maintodo.TodoArea;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The KA supplier search. From a brand's supplier list (action 0) it searches that brand's
 * suppliers and a row opens the supplier; from the bind-supplier form (action 3) it searches all KA
 * suppliers and hands back only one bound to no brand.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SearchKASupplierActivityTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        TodoArea.addBd(run.store);
        // Bound to brand 31, which the first test passes as the brand to search within.
        TodoArea.add(run.store, "kaSuppliers", "brandSupplierId", 6001, "brandSupplierName", "鲜果连锁一店", "brandId", 31,
                "brandName", "鲜果连锁", "address", "文一路1号");
        // No brandId, so it belongs to no brand; the bind flow accepts only this supplier.
        TodoArea.add(run.store, "kaSuppliers", "brandSupplierId", 6002, "brandSupplierName", "鲜果小铺", "address", "文二路2号");
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void brandSupplierSearchOpensTheSupplier() {
        // The intent the brand's supplier list (PrivateLogisticsListActivity, category 10) builds for its search icon.
        SearchKASupplierActivity search = AppRun.launch(SearchKASupplierActivity.class,
                SearchKASupplierActivity.createIntent(TodoArea.login(), 1, 10, false, 0, 31L));
        TodoArea.search(search, "鲜果");
        AppRun.waitUntil("the result", () -> AppRun.visibleText(search).contains("鲜果连锁一店"));
        // A count of one: the unbound supplier also matches the keyword but lies outside brand 31.
        assertEquals(1, search.supplierAdapter.getCount());
        assertTrue(AppRun.visibleText(search), AppRun.visibleText(search).contains("ID: 6001\n品牌: 鲜果连锁"));

        TodoArea.tapRow(search.findViewById(R.id.lv_supplier), "鲜果连锁一店");
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(CustomerDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The supplier's brandSupplierId travels to the detail as the customerId long extra.
        assertEquals(6001, detail.getLongExtra("customerId", 0));
        assertTrue(search.isFinishing());
    }

    @Test
    public void bindSearchHandsBackOnlyAnUnboundSupplier() {
        // The intent the bind-supplier form (KABindSupplierActivity) builds.
        SearchKASupplierActivity search = AppRun.launch(SearchKASupplierActivity.class,
                SearchKASupplierActivity.createIntent(TodoArea.login(), 1, 10, false, 3, 32L));
        TodoArea.search(search, "鲜果");
        AppRun.waitUntil("the results", () -> AppRun.visibleText(search).contains("鲜果小铺"));

        TodoArea.tapRow(search.findViewById(R.id.lv_supplier), "鲜果连锁一店");
        // Tapping the bound supplier leaves the screen open rather than handing the supplier back.
        assertFalse(search.isFinishing());
        TodoArea.tapRow(search.findViewById(R.id.lv_supplier), "鲜果小铺");
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        KASupplierListBean picked = shadowOf(search).getResultIntent().getParcelableExtra("supplier");
        // The result extra "supplier" holds the whole list bean, not just its id.
        assertEquals(6002, picked.getBrandSupplierId());
    }
}
