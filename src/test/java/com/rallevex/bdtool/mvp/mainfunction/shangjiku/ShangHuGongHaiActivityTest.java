package com.rallevex.bdtool.mvp.mainfunction.shangjiku;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.mainfunction.FunctionRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Store;

/** Job F10: the opportunity pool; a merchant claimed from the public pool moves to the BD's private pool and back. */
@RunWith(RobolectricTestRunner.class)
public class ShangHuGongHaiActivityTest {

    private AppRun run;
    private Store.Account account;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        account = FunctionRun.seedUser(run, 29);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    private JSONObject potential(long id, String name, int dailyOrders, long owner) {
        JSONObject p = new JSONObject(true);
        p.put("potentialId", id);
        p.put("supplierId", "S" + id);
        p.put("supplierName", name);
        p.put("dailyOrderCnt", dailyOrders);
        p.put("ownerBdId", owner);
        run.store.table("potentials").add(p);
        return p;
    }

    private ShangjikuTypeSelectActivity openPool() {
        MainActivity main = FunctionRun.login();
        return FunctionRun.open(main, "商机库", ShangjikuTypeSelectActivity.class);
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static String name(ListView list, int position) {
        return ((com.rallevex.bdtool.entity.shangjiku.GongHaiShangHuBean) list.getAdapter().getItem(position)).getSupplierName();
    }

    @Test
    public void claimedMerchantLeavesPublicPool() {
        JSONObject bbq = potential(501, "老王烧烤", 30, 0);
        potential(502, "小李面馆", 12, 0);
        ShangjikuTypeSelectActivity types = openPool();
        FunctionRun.tapText(types.getWindow().getDecorView(), "商户公海");
        ShangHuGongHaiActivity pool = AppRun.follow(types, ShangHuGongHaiActivity.class);
        ListView list = pool.getListView();
        AppRun.waitUntil("the public pool", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // most daily orders first
        assertEquals("老王烧烤", name(list, 0));

        row(list, 0).findViewById(R.id.gonghai_checker_layout).performClick();
        assertEquals("已选1家店铺", ((android.widget.TextView) pool.findViewById(R.id.gonghai_select_count)).getText().toString());
        pool.findViewById(R.id.gonghai_select_confirm).performClick();
        FunctionRun.latestDialog("是否确定将商户认领至潜力私海?").findViewById(R.id.bt_dialog_tips_positive).performClick();

        AppRun.waitUntil("the claim", () -> "已成功认领1个商户,失败0个".equals(AppRun.latestToastText()));
        assertEquals(account.userId, bbq.getIntValue("ownerBdId"));
        // the list reloads half a second later
        org.robolectric.shadows.ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        AppRun.waitUntil("the reloaded pool", () -> list.getAdapter().getCount() == 1);
        assertEquals("小李面馆", name(list, 0));
    }

    @Test
    public void releasedMerchantReturnsToPublicPool() {
        JSONObject bbq = potential(501, "老王烧烤", 30, account.userId);
        JSONObject reason = new JSONObject(true);
        reason.put("id", 3);
        reason.put("releaseName", "非目标商户");
        run.store.table("releaseReasons").add(reason);
        ShangjikuTypeSelectActivity types = openPool();
        FunctionRun.tapText(types.getWindow().getDecorView(), "潜力私海");
        ShanghuSihaiActivity sihai = AppRun.follow(types, ShanghuSihaiActivity.class);
        ListView list = sihai.getListView();
        AppRun.waitUntil("the private pool", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);

        row(list, 0).findViewById(R.id.sihai_release).performClick();
        FunctionRun.tapText(FunctionRun.latestDialog("非目标商户"), "非目标商户");
        FunctionRun.latestDialog("是否确定释放此商户?").findViewById(R.id.bt_dialog_tips_positive).performClick();

        AppRun.waitUntil("the release", () -> "商户已成功释放".equals(AppRun.latestToastText()));
        assertEquals(0, bbq.getIntValue("ownerBdId"));
        assertEquals("非目标商户", run.backend.requests("/v2/potential/supplier/protected/release").get(0).param("text"));
    }
}
