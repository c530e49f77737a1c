/*
 * Checks the food search page against two seeded platform stores. After login the test opens the
 * page by intent and waits for its search view. It then submits "南街果园" and waits until the
 * matching store's stats show. Finally it checks the title, the shown stats and discount, and that
 * the other platform's store is absent.
 */
package com.rallevex.bdtool.mvp.mainme.food;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.AppRun;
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

/** Food search: a typed shop name is looked up on the delivery platforms and compared. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class FoodSearchActivityTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        // The two stores sit on different platforms with different names. Only the daojia one, D7,
        // should match the query.
        run = new AppRun();
        MainRun.seedUser(run);
        JSONObject discount = new JSONObject();
        discount.put("info", "满20减3");
        // The discounts list holds one entry whose "info" text, "满20减3", must show on the page.
        CustomerArea.add(run.store, "platformStores", "platform", "daojia", "id", "D7", "name", "南街果园",
                "sales", "月售40单", "discounts", Collections.singletonList(discount), "gmv", 1200, "sku", 35);
        // Has no discounts. Its name must not appear for the query.
        CustomerArea.add(run.store, "platformStores", "platform", "eleme", "id", "E2", "name", "北街超市",
                "sales", "月售90单", "gmv", 9000, "sku", 300);
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        run.stop();
    }

    @Test
    public void typedNameIsComparedAcrossPlatforms() {
        MainActivity main = MainRun.login();
        // No screen of the app starts the search; it is opened by its intent.
        FoodSearchActivity search = AppRun.launch(FoodSearchActivity.class, new Intent(main, FoodSearchActivity.class));
        // The search view is only there once the page has built it, so the test waits before using
        // it.
        AppRun.waitUntil("the search box", () -> search.searchView != null);
        // The true argument submits the query, which sets the title and starts the lookup.
        search.searchView.setQuery("南街果园", true);
        // The gmv of 1200 shown as "1200元" marks that the store's stats have arrived.
        AppRun.waitUntil("the platform stats", () -> AppRun.visibleText(search).contains("1200元"));
        String text = AppRun.visibleText(search);
        assertEquals("搜索：南街果园", search.getTitle().toString());
        assertTrue(text, text.contains("南街果园"));
        assertTrue(text, text.contains("35个"));
        // "30元" is not seeded. It matches the gmv of 1200 divided by the 40 in the sales text:
        // 1200 / 40 = 30.
        assertTrue(text, text.contains("30元"));
        assertTrue(text, text.contains("满20减3"));
        assertFalse(text, text.contains("北街超市"));
    }
}
