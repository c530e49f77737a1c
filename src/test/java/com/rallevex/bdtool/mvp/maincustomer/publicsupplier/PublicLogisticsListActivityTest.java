/*
 * Opens PublicLogisticsListActivity by its intent and checks the pool. Two unowned merchants must
 * appear sorted by distance, and the BD's own merchant must be left out. The list request must
 * carry supplierType 2, and a row tap must open CustomerDetailActivity for that merchant. setUp
 * grants location and places the device, and tearDown clears that fix before stopping the run.
 */
package com.rallevex.bdtool.mvp.maincustomer.publicsupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.main.MainRun;
import com.rallevex.bdtool.mvp.maincustomer.CustomerArea;
import com.rallevex.bdtool.mvp.maincustomer.customermodule.CustomerDetailActivity;
import com.rallevex.bdtool.mvp.mainfunction.ApplyArea;
import com.rallevex.bdtool.mvp.maintodo.TodoArea;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.backend.Store;

/** The public pool lists the logistics merchants no BD owns, nearest first; a row opens its detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class PublicLogisticsListActivityTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        Store.Account bd = MainRun.seedUser(run);
        // bdId 0 leaves the merchant unowned; 701 at 900 is seeded before 702 at 100, so the
        // listed order cannot come from insertion order.
        CustomerArea.add(run.store, "suppliers", "supplierId", 701, "supplierName", "公海远店", "bdId", 0,
                "supplierCategory", 1, "distance", 900, "supplierAddress", "西路9号");
        CustomerArea.add(run.store, "suppliers", "supplierId", 702, "supplierName", "公海近店", "bdId", 0,
                "supplierCategory", 1, "distance", 100, "supplierAddress", "东路1号");
        // The nearest merchant, at 50, is the BD's own, so its absence shows that the pool filters
        // by owner before sorting by distance.
        CustomerArea.add(run.store, "suppliers", "supplierId", 703, "supplierName", "我的私海店", "bdId", bd.userId,
                "supplierCategory", 1, "distance", 50);
        ApplyArea.allowLocation();
        ApplyArea.locateAt(31.23, 121.47);
    }

    @After
    public void tearDown() {
        ApplyArea.locateAt(null, null);
        run.stop();
    }

    @Test
    public void listsThePoolNearestFirst() {
        MainActivity main = MainRun.login();
        // No screen of the app starts the list; it is opened by its intent.
        PublicLogisticsListActivity list = AppRun.launch(PublicLogisticsListActivity.class,
                new Intent(main, PublicLogisticsListActivity.class).putExtra("title", "公海物流商户").putExtra("supplierCategory", 1));
        AppRun.waitUntil("the pool", () -> AppRun.visibleText(list).contains("公海远店"));
        String text = AppRun.visibleText(list);
        assertTrue(text, text.indexOf("公海近店") < text.indexOf("公海远店"));
        assertFalse(text, text.contains("我的私海店"));
        // The first list request is expected to carry supplierType 2 for this pool screen.
        assertEquals("2", run.backend.requests("/v3/supplier/list").get(0).param("supplierType"));

        TodoArea.tapRow(list.findViewById(R.id.list_content), "公海近店");
        CustomerDetailActivity detail = AppRun.follow(list, CustomerDetailActivity.class);
        // The detail opens with the tapped merchant's id, 702, as its customerId extra.
        assertEquals(702, detail.getIntent().getLongExtra("customerId", 0));
    }
}
