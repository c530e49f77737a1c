/*
 * Tests the NKA/CKA brand search from two entry points. The first starts NkaCkaListActivity with
 * category 0, clicks its action bar's custom view and follows the search it starts, so the search
 * gets its parameters from the list. The second launches the search directly with the KA visit
 * form's createIntent arguments. setUp seeds two brands owned by the same BD, with brandType 0 and
 * 1, both matching the keyword, so the result count shows whether a type filter applies.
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
import com.rallevex.bdtool.entity.nkacka.NkaCkaBrandListBean;
import com.rallevex.bdtool.mvp.maincustomer.customermodule.CustomerDetailActivity;
import com.rallevex.bdtool.mvp.maincustomer.nkacka.NkaCkaListActivity;
import com.rallevex.bdtool.mvp.maintodo.TodoArea;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.backend.Store;

/**
 * The NKA/CKA brand search finds my brands of the list's type; a row opens the brand, or,
 * for the KA visit form (action 4), is handed back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SearchNKACKABrandActivityTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        Store.Account bd = TodoArea.addBd(run.store);
        // brandType 0: the only brand the category-0 list's search is expected to find.
        TodoArea.add(run.store, "brands", "brandId", 41, "brandName", "鲜果总部", "brandType", 0, "bdId", bd.userId);
        // brandType 1: left out by the list's search but found by the visit-form search.
        TodoArea.add(run.store, "brands", "brandId", 42, "brandName", "鲜果城市", "brandType", 1, "bdId", bd.userId);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void listSearchFindsBrandsOfItsTypeAndOpensOne() {
        // No screen of the app starts the NKA list; it is opened by its intent.
        NkaCkaListActivity list = AppRun.launch(NkaCkaListActivity.class, new Intent(TodoArea.login(), NkaCkaListActivity.class)
                .putExtra("category", 0).putExtra("title", "NKA"));
        list.getSupportActionBar().getCustomView().performClick();
        SearchNKACKABrandActivity search = AppRun.follow(list, SearchNKACKABrandActivity.class);

        TodoArea.search(search, "鲜果");
        AppRun.waitUntil("the result", () -> AppRun.visibleText(search).contains("鲜果总部"));
        // One row, because the brandType 1 brand matches the keyword but not the list's type.
        assertEquals(1, search.supplierAdapter.getCount());
        assertFalse(AppRun.visibleText(search).contains("鲜果城市"));

        TodoArea.tapRow(search.findViewById(R.id.lv_supplier), "鲜果总部");
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(CustomerDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(41, detail.getLongExtra("customerId", 0));
        // Besides the brand id, sent as customerId, the detail receives customerType 11.
        assertEquals(11, detail.getIntExtra("customerType", 0));
    }

    @Test
    public void visitFormPickIsHandedBack() {
        // The intent the KA visit form (KAAddVisitActivity) builds for its brand field.
        SearchNKACKABrandActivity search = AppRun.launch(SearchNKACKABrandActivity.class,
                SearchNKACKABrandActivity.createIntent(TodoArea.login(), -1, 1, 4, false));
        TodoArea.search(search, "鲜果");
        // Any type: both brands.
        AppRun.waitUntil("the results", () -> AppRun.visibleText(search).contains("鲜果城市"));
        assertEquals(2, search.supplierAdapter.getCount());
        TodoArea.tapRow(search.findViewById(R.id.lv_supplier), "鲜果城市");
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        // The result extra "brand" carries the brand's DataBean.
        NkaCkaBrandListBean.DataBean picked = shadowOf(search).getResultIntent().getParcelableExtra("brand");
        assertEquals(42, picked.getBrandId());
    }
}
