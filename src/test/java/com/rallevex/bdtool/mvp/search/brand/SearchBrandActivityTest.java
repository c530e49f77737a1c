/*
 * Seeds three brands: 31 and 32 belong to the logged-in BD, and 33 belongs to BD 999. It opens the
 * brand list by intent and goes through its action-bar search. A keyword search must return only
 * brand 31, show its id under the name and offer no submit history. A tap must then start
 * CustomerDetailActivity with customerId 31.
 */
package com.rallevex.bdtool.mvp.search.brand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.maincustomer.brand.BrandListActivity;
import com.rallevex.bdtool.mvp.maincustomer.customermodule.CustomerDetailActivity;
import com.rallevex.bdtool.mvp.maintodo.TodoArea;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Store;

/** The brand list's search icon finds my brands by name or id; a row opens the brand. */
@RunWith(RobolectricTestRunner.class)
public class SearchBrandActivityTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        Store.Account bd = TodoArea.addBd(run.store);
        TodoArea.add(run.store, "myBrands", "id", 31, "brand", "鲜果连锁", "brandType", 1, "mainCount", 3, "bdId", bd.userId);
        TodoArea.add(run.store, "myBrands", "id", 32, "brand", "鲜花连锁", "brandType", 2, "mainCount", 1, "bdId", bd.userId);
        // Brand 33 belongs to another BD and must not appear in this BD's results.
        TodoArea.add(run.store, "myBrands", "id", 33, "brand", "鲜肉连锁", "brandType", 2, "mainCount", 1, "bdId", 999);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void findsMyBrandAndOpensIt() {
        // No screen of the app starts the brand list; it is opened by its intent.
        BrandListActivity brands = AppRun.launch(BrandListActivity.class,
                new Intent(TodoArea.login(), BrandListActivity.class).putExtra("title", "我的品牌"));
        // Waiting for brand 32 makes sure the list has loaded before its search icon is clicked.
        AppRun.waitUntil("my brands", () -> AppRun.visibleText(brands).contains("鲜花连锁"));
        brands.getSupportActionBar().getCustomView().performClick();
        SearchBrandActivity search = AppRun.follow(brands, SearchBrandActivity.class);

        TodoArea.search(search, "鲜果");
        AppRun.waitUntil("the result", () -> AppRun.visibleText(search).contains("鲜果连锁"));
        String text = AppRun.visibleText(search);
        // A row renders the name, a newline and then ID: followed by the brand id.
        assertTrue(text, text.contains("鲜果连锁\nID: 31"));
        assertFalse(text, text.contains("鲜肉连锁"));
        // The adapter holds one brand, since the keyword matches neither 32's nor 33's name.
        assertEquals(1, search.supplierAdapter.getCount());
        // Opened with no main account, the screen offers no submit history.
        assertFalse(text, text.contains("提交历史"));

        TodoArea.tapRow(search.findViewById(R.id.lv_supplier), "鲜果连锁");
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(CustomerDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The brand id is passed as customerId, read as a long with a 0 default so a missing extra
        // fails.
        assertEquals(31, detail.getLongExtra("customerId", 0));
    }
}
