/*
 * Seeds three commission rows for month 202611: two of kind "new" with status 0 and 2, and one of
 * kind "redeem". It also seeds a title row of type 2000, then opens the list through newIntent
 * with a tab-cell bean. The test expects only the status-0 "new" row and the title tip to show. It
 * then taps the button to the lost commissions and expects a second instance of the same activity
 * to list the status-2 row and not the status-0 one.
 */
package com.rallevex.bdtool.mvp.mainme.tipping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.entity.mytipping.TippingTabCellBean;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.main.MainRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Store;

/**
 * The older commission lists (no caller in the app: opened by their intent): new-merchant
 * commissions of a month with their header, and the button to the ones that can't be had.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTippingListActivityTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        Store.Account account = MainRun.seedUser(run);
        commission(account, "new", 0, 501, "好邻居超市", 88.5);
        commission(account, "new", 2, 502, "街角花店", 40);
        commission(account, "redeem", 0, 503, "老王烧烤", 12);
        JSONObject title = new JSONObject(true);
        // The list is expected to show this title row's text as its tip.
        title.put("type", 2000);
        title.put("title", "新拓商户达成30单即可获得提成");
        run.store.table("commissionTitles").add(title);
    }

    private void commission(Store.Account a, String kind, int status, long id, String shop, double money) {
        JSONObject c = new JSONObject(true);
        c.put("bdId", a.userId);
        // Matches the "202611" given in the tab-cell bean. Both list titles below are expected to
        // end in (11月).
        c.put("pointMonth", 202611);
        c.put("kind", kind);
        c.put("status", status);
        c.put("id", id);
        c.put("shopName", shop);
        c.put("money", money);
        c.put("startDate", "2026-11-01");
        run.store.table("supplierCommissions").add(c);
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        run.stop();
    }

    /**
     * Same depth-first walk as a label lookup, but it matches any TextView and returns it as a
     * View, so the test can click a button found by its exact text.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void newMerchantCommissionsAndTheOnesThatCantBeHad() {
        MainActivity main = MainRun.login();
        MyTippingListActivity list = AppRun.launch(MyTippingListActivity.class,
                MyTippingListActivity.newIntent(main, new TippingTabCellBean(2, 0, "新拓商户提成", "202611")));
        // The tip comes from a request of its own, answered in either order with the rows.
        AppRun.waitUntil("the list and its tip", () -> AppRun.visibleText(list).contains("好邻居超市")
                && AppRun.visibleText(list).contains("新拓商户达成30单即可获得提成"));
        String text = AppRun.visibleText(list);
        // The title is expected to combine the bean's label with the month taken from 202611.
        assertEquals("新拓商户提成(11月)", list.getTitle().toString());
        assertTrue(text, text.contains("新拓商户达成30单即可获得提成"));
        assertTrue(text, text.contains("ID: 501"));
        // The status-2 row and the "redeem" row must both be left out of this list.
        assertFalse(text, text.contains("街角花店"));
        assertFalse(text, text.contains("老王烧烤"));

        withText(list.getWindow().getDecorView(), "查看无法获得的提成").performClick();
        // The click starts a new MyTippingListActivity, which is followed here rather than reusing
        // the current one.
        MyTippingListActivity lost = AppRun.follow(list, MyTippingListActivity.class);
        AppRun.waitUntil("the other list", () -> AppRun.visibleText(lost).contains("街角花店"));
        assertEquals("无法获得的提成(11月)", lost.getTitle().toString());
        assertFalse(AppRun.visibleText(lost).contains("好邻居超市"));
    }
}
