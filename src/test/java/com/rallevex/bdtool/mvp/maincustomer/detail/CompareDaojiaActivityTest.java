/*
 * Robolectric test of the store comparison page, opened by intent with a store name and filled
 * from platformStores rows, one row per platform. setUp lists the name on two platforms, once as
 * an exact match and once with a suffix, plus a different store on a third platform. The test
 * checks which stores and figures appear and that the panel fragment_layout1 is gone.
 */
package com.rallevex.bdtool.mvp.maincustomer.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.main.MainRun;
import com.rallevex.bdtool.mvp.maincustomer.CustomerArea;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** One store compared across delivery platforms: its sales, GMV and SKUs where it is listed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class CompareDaojiaActivityTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        MainRun.seedUser(run);
        JSONObject discount = new JSONObject();
        discount.put("info", "满30减5");
        // discounts is a list of objects whose info field is shown as text, asserted below as
        // 满30减5.
        CustomerArea.add(run.store, "platformStores", "platform", "eleme", "id", "E9", "name", "东门花店",
                "sales", "月售250单", "discounts", Collections.singletonList(discount), "gmv", 5000, "sku", 80);
        // This name only contains the searched name, yet the store is still expected, shown with
        // its platform prefix.
        CustomerArea.add(run.store, "platformStores", "platform", "meituan", "id", "M3", "name", "东门花店(总店)",
                "sales", "月售100单", "gmv", 3000, "sku", 60);
        // A different store on the third platform, and nothing of it may be shown.
        CustomerArea.add(run.store, "platformStores", "platform", "daojia", "id", "D1", "name", "西门果行",
                "sales", "月售10单", "gmv", 100, "sku", 5);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void comparesTheStoreWhereItIsListed() {
        MainActivity main = MainRun.login();
        // No screen of the app starts the comparison; it is opened by its intent.
        CompareDaojiaActivity compare = AppRun.launch(CompareDaojiaActivity.class,
                new Intent(main, CompareDaojiaActivity.class).putExtra("name", "东门花店"));
        // The wait needs both GMV figures because each platform's stats can arrive separately.
        AppRun.waitUntil("the platform stats", () -> AppRun.visibleText(compare).contains("5000元")
                && AppRun.visibleText(compare).contains("3000元"));
        String text = AppRun.visibleText(compare);
        assertTrue(text, text.contains("饿了么-东门花店"));
        assertTrue(text, text.contains("美团-东门花店(总店)"));
        assertTrue(text, text.contains("满30减5"));
        assertTrue(text, text.contains("80个"));
        // 20元 equals the first store's 5000 GMV divided by its 250 monthly orders.
        assertTrue(text, text.contains("20元"));
        assertFalse(text, text.contains("西门果行"));
        // fragment_layout1 must be gone once the stats are drawn.
        assertEquals(View.GONE, compare.findViewById(R.id.fragment_layout1).getVisibility());
    }
}
