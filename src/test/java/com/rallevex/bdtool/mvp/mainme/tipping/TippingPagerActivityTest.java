/*
 * Seeds two "new" commission rows for 202611, with status 2 and status 3, and opens the pager with
 * time, title and bean extras. The test expects the first tab to list only the status-2 shop.
 * After the second tab is selected, the pager should move to it and that tab should list only the
 * status-3 shop. shops reads each tab's list straight from the activity's fragments and vp fields.
 */
package com.rallevex.bdtool.mvp.mainme.tipping;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.mytipping.TippingListBean;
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
 * Commissions that can't be had, in two tabs (no caller in the app: opened by its intent):
 * timed out, and repeated device.
 */
@RunWith(RobolectricTestRunner.class)
public class TippingPagerActivityTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        Store.Account account = MainRun.seedUser(run);
        commission(account, 2, 601, "超时的店");
        commission(account, 3, 602, "重复设备的店");
    }

    private void commission(Store.Account a, int status, long id, String shop) {
        JSONObject c = new JSONObject(true);
        c.put("bdId", a.userId);
        c.put("pointMonth", 202611);
        c.put("kind", "new");
        c.put("status", status);
        c.put("id", id);
        c.put("shopName", shop);
        c.put("money", 50);
        run.store.table("supplierCommissions").add(c);
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        run.stop();
    }

    /** The shops listed in one tab's page. */
    private static String shops(TippingPagerActivity pager, int tab) {
        // The fragment's view is null until it is created, and then shops returns an empty string,
        // which the waits treat as not loaded yet.
        View page = pager.fragments.get(tab).getView();
        ListView list = page == null ? null : page.findViewById(R.id.list);
        StringBuilder out = new StringBuilder();
        if (list != null && list.getAdapter() != null) {
            // Footer views are left out, and each shop ends with a newline so that the
            // exact-string checks also catch an extra row.
            for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
                out.append(((TippingListBean) list.getAdapter().getItem(i)).getShopName()).append('\n');
            }
        }
        return out.toString();
    }

    @Test
    public void eachTabListsItsKindOfLostCommission() {
        MainActivity main = MainRun.login();
        TippingPagerActivity pager = AppRun.launch(TippingPagerActivity.class, new Intent(main, TippingPagerActivity.class)
                .putExtra("time", "202611").putExtra("title", "无法获得的提成")
                .putExtra("bean", new TippingTabCellBean(2, 0, "无法获得的提成", "202611")));
        // The title is expected to come from the "title" extra.
        assertEquals("无法获得的提成", pager.getTitle().toString());
        AppRun.waitUntil("the first tab", () -> !shops(pager, 0).isEmpty());
        assertEquals("超时的店\n", shops(pager, 0));
        ((TabLayout) pager.findViewById(R.id.tabs)).getTabAt(1).select();
        assertEquals(1, pager.vp.getCurrentItem());
        // The second tab's page may load only when selected, so the test waits for it.
        AppRun.waitUntil("the second tab", () -> !shops(pager, 1).isEmpty());
        assertEquals("重复设备的店\n", shops(pager, 1));
    }
}
