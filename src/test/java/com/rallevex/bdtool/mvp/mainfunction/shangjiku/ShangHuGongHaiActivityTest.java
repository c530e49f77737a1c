/*
 * Exercises the opportunity pool screens against the stub backend's potentials table: the public
 * pool and its claim, the private pool and its release, the add and edit form, search in both
 * pools, linking a potential to a supplier, and renaming one. A potential's ownerBdId is 0 while
 * it sits in the public pool and becomes the BD's userId once it is private, as the claim and
 * release tests show. The potential helper adds a row and returns that same object, and tests read
 * the backend's writes through it, so the stub must change rows in place. Most tests log in, open
 * the 商机库 cell, then tap an entry on the type select screen.
 */
package com.rallevex.bdtool.mvp.mainfunction.shangjiku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.entity.shangjiku.SiHaiShanghuBean;
import com.rallevex.bdtool.mvp.maincustomer.CustomerArea;
import com.rallevex.bdtool.mvp.mainfunction.FunctionRun;
import com.rallevex.bdtool.mvp.mainfunction.shangjiku.addpotemtial.AddedPotentialActivity;
import com.rallevex.bdtool.mvp.maintodo.TodoArea;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.Store;

/** The opportunity pool; a merchant claimed from the public pool moves to the BD's private pool and back. */
@RunWith(RobolectricTestRunner.class)
public class ShangHuGongHaiActivityTest {

    private AppRun run;
    /**
     * Seeded in setUp. Its userId marks potentials as private, and a claim or a new potential is
     * expected to carry it.
     */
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
        // The ordered form of fastjson's JSONObject keeps keys in insertion order.
        JSONObject p = new JSONObject(true);
        p.put("potentialId", id);
        // The supplierId is a string such as S501 until the potential is linked to a real
        // supplier; after that the link test expects 8801.
        p.put("supplierId", "S" + id);
        p.put("supplierName", name);
        p.put("dailyOrderCnt", dailyOrders);
        p.put("ownerBdId", owner);
        run.store.table("potentials").add(p);
        return p;
    }

    /**
     * Returns the type select screen. The public pool, the private pool and the add form are each
     * reached from it by tapping their label.
     */
    private ShangjikuTypeSelectActivity openPool() {
        MainActivity main = FunctionRun.login();
        return FunctionRun.open(main, "商机库", ShangjikuTypeSelectActivity.class);
    }

    private ShangHuGongHaiActivity openPublicPool() {
        ShangjikuTypeSelectActivity types = openPool();
        FunctionRun.tapText(types.getWindow().getDecorView(), "商户公海");
        return AppRun.follow(types, ShangHuGongHaiActivity.class);
    }

    /**
     * Builds a fresh row view from the adapter for the given position, so clicks on it run the
     * adapter's own listeners.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Reads the name from the adapter's item, so the checks do not depend on the row's layout.
     */
    private static String name(ListView list, int position) {
        return ((com.rallevex.bdtool.entity.shangjiku.GongHaiShangHuBean) list.getAdapter().getItem(position)).getSupplierName();
    }

    @Test
    public void claimedMerchantLeavesPublicPool() {
        JSONObject bbq = potential(501, "老王烧烤", 30, 0);
        potential(502, "小李面馆", 12, 0);
        ShangHuGongHaiActivity pool = openPublicPool();
        ListView list = pool.getListView();
        // Both potentials are public because their owner is 0.
        AppRun.waitUntil("the public pool", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // most daily orders first
        assertEquals("老王烧烤", name(list, 0));

        // Ticking one row's checker updates the count label. The claim is sent only after confirm
        // is pressed and the dialog's positive button is clicked.
        row(list, 0).findViewById(R.id.gonghai_checker_layout).performClick();
        assertEquals("已选1家店铺", ((android.widget.TextView) pool.findViewById(R.id.gonghai_select_count)).getText().toString());
        pool.findViewById(R.id.gonghai_select_confirm).performClick();
        FunctionRun.latestDialog("是否确定将商户认领至潜力私海?").findViewById(R.id.bt_dialog_tips_positive).performClick();

        // The toast reports 1 claimed and 0 failed, and the claimed row's owner becomes the BD.
        AppRun.waitUntil("the claim", () -> "已成功认领1个商户,失败0个".equals(AppRun.latestToastText()));
        assertEquals(account.userId, bbq.getIntValue("ownerBdId"));
        // the list reloads half a second later
        org.robolectric.shadows.ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        // After the delayed reload only the unclaimed potential remains, now at position 0.
        AppRun.waitUntil("the reloaded pool", () -> list.getAdapter().getCount() == 1);
        assertEquals("小李面馆", name(list, 0));
    }

    @Test
    public void orderRangeTooLargeForAnIntDoesNotCrashThePool() {
        potential(501, "老王烧烤", 30, 0);
        potential(502, "小李面馆", 12, 0);
        ShangHuGongHaiActivity pool = openPublicPool();
        ListView list = pool.getListView();
        AppRun.waitUntil("the public pool", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        android.view.ViewGroup titles = pool.filterSortGroup.findViewById(R.id.filter_sort_all_title_layout);
        // Child 2 of the title layout is the order count filter, and its title is read back after
        // confirming.
        titles.getChildAt(2).performClick();
        ((EditText) pool.filterSortGroup.findViewById(R.id.filter_sort_input_minvalue)).setText("3000000000");
        // 3000000000 exceeds Integer.MAX_VALUE (2147483647). After confirming, the title still
        // reads 全部单量 and both rows stay, so the bound is not applied and nothing throws.
        pool.filterSortGroup.findViewById(R.id.filter_sort_confirm).performClick();
        assertEquals("全部单量", ((android.widget.TextView) titles.getChildAt(2).findViewById(R.id.filter_sort_view_title)).getText().toString());
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void releasedMerchantReturnsToPublicPool() {
        JSONObject bbq = potential(501, "老王烧烤", 30, account.userId);
        // Release reason id 3. The release request carries its name in the text parameter, not its
        // id.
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
        // The first dialog lists the release reasons, and tapping one opens a second dialog that
        // asks for confirmation.
        FunctionRun.tapText(FunctionRun.latestDialog("非目标商户"), "非目标商户");
        FunctionRun.latestDialog("是否确定释放此商户?").findViewById(R.id.bt_dialog_tips_positive).performClick();

        AppRun.waitUntil("the release", () -> "商户已成功释放".equals(AppRun.latestToastText()));
        // Releasing sets the owner back to 0, which returns the potential to the public pool.
        assertEquals(0, bbq.getIntValue("ownerBdId"));
        assertEquals("非目标商户", run.backend.requests("/v2/potential/supplier/protected/release").get(0).param("text"));
    }

    @Test
    public void potentialIsAddedThenEdited() {
        CustomerArea.add(run.store, "potentialCategories", "id", 3, "name", "餐饮");
        ShangjikuTypeSelectActivity types = openPool();
        FunctionRun.tapText(types.getWindow().getDecorView(), "新增商机");
        AddedPotentialActivity add = AppRun.follow(types, AddedPotentialActivity.class);
        ((EditText) add.findViewById(R.id.et_added_potential_name)).setText("阿强烧烤");
        // Submitting with only a name fails at the address check first.
        add.findViewById(R.id.tv_added_potential_submit).performClick();
        assertEquals("请选择商户地址", AppRun.latestToastText());
        add.findViewById(R.id.tv_added_potential_address).performClick();
        // Answers the address picker that the form started for a result, with address, lat and lng
        // extras.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("address", "建国路8号").putExtra("lat", 39.9).putExtra("lng", 116.4));
        add.findViewById(R.id.tv_added_potential_category).performClick();
        // Waits for the category dialog that lists 餐饮, then clicks its first item.
        FunctionRun.latestDialog("餐饮");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        ((EditText) add.findViewById(R.id.et_added_potential_daily_order)).setText("45");
        add.findViewById(R.id.tv_added_potential_submit).performClick();
        // The stored row takes its owner from the logged-in BD and its category name from the
        // picked entry.
        AppRun.waitUntil("the new potential", add::isFinishing);
        JSONObject stored = run.store.table("potentials").get(0);
        assertEquals(account.userId, stored.getIntValue("ownerBdId"));
        assertEquals("餐饮", stored.getString("categoryName"));

        // The type select screen is still open under the finished form, so the private pool is
        // reached from it.
        FunctionRun.tapText(types.getWindow().getDecorView(), "潜力私海");
        ShanghuSihaiActivity sihai = AppRun.follow(types, ShanghuSihaiActivity.class);
        ListView list = sihai.getListView();
        AppRun.waitUntil("the private pool", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        row(list, 0).findViewById(R.id.editTv).performClick();
        AddedPotentialActivity edit = AppRun.follow(sihai, AddedPotentialActivity.class);
        EditText shops = edit.findViewById(R.id.et_added_potential_shop_count);
        // Waits until the form shows the stored daily orders, so the edit is made only after the
        // stored row has been loaded into the form.
        AppRun.waitUntil("the stored potential", () -> "45".contentEquals(((EditText) edit.findViewById(R.id.et_added_potential_daily_order)).getText()));
        shops.setText("3");
        edit.findViewById(R.id.tv_added_potential_submit).performClick();
        AppRun.waitUntil("the edit", edit::isFinishing);
        // shopCnt is stored as the string 3, and the table still holds one row, so saving an edit
        // updates the potential instead of adding another.
        assertEquals("3", stored.getString("shopCnt"));
        assertEquals(1, run.store.table("potentials").size());
    }

    @Test
    public void publicPoolIsSearched() {
        potential(501, "老王烧烤", 30, 0);
        potential(502, "小李面馆", 12, 0);
        ShangHuGongHaiActivity pool = openPublicPool();
        // The action bar's custom view opens the search screen.
        pool.getSupportActionBar().getCustomView().performClick();
        GonghaiSearchActivity search = AppRun.follow(pool, GonghaiSearchActivity.class);
        TodoArea.search(search, "面馆");
        AppRun.waitUntil("the match", () -> AppRun.visibleText(search).contains("小李面馆"));
        // Only the name containing 面馆 matches, and the other stays out of the results.
        assertFalse(AppRun.visibleText(search).contains("老王烧烤"));
    }

    @Test
    public void privatePotentialIsLinkedToSupplier() {
        JSONObject bbq = potential(501, "老王烧烤", 30, account.userId);
        CustomerArea.add(run.store, "suppliers", "supplierId", 8801, "supplierName", "老王烧烤总店", "bdId", account.userId,
                "supplierCategory", 1);
        FunctionRun.login();
        // Launched directly with shangjikuId set to the potential's id, 501, instead of through
        // the pool screens.
        SihaiSearchActivity search = AppRun.launch(SihaiSearchActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), SihaiSearchActivity.class).putExtra("shangjikuId", 501L));
        TodoArea.search(search, "老王");
        AppRun.waitUntil("the supplier", () -> search.supplierAdapter.getCount() == 1);
        View row = search.getSupplierListView().getAdapter().getView(0, null, search.getSupplierListView());
        row.findViewById(R.id.sihai_guanlian_supplier).performClick();
        FunctionRun.latestDialog("是否确定关联此商户?").findViewById(R.id.bt_dialog_tips_positive).performClick();
        AppRun.waitUntil("the link", search::isFinishing);
        // Linking replaces the potential's string supplierId S501 with the linked supplier's id as
        // a string.
        assertEquals("8801", bbq.getString("supplierId"));
    }

    @Test
    public void privatePotentialIsRenamed() {
        JSONObject bbq = potential(501, "老王烧烤", 30, account.userId);
        bbq.put("address", "建国路8号");
        FunctionRun.login();
        ModifySihaiShanghuInfoActivity modify = AppRun.launch(ModifySihaiShanghuInfoActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), ModifySihaiShanghuInfoActivity.class)
                        .putExtra("sihai", com.alibaba.fastjson.JSON.parseObject(bbq.toJSONString(), SiHaiShanghuBean.class)));
        EditText name = modify.findViewById(R.id.sihai_modify_supplier_name).findViewById(R.id.input_content);
        View confirm = modify.findViewById(R.id.sihai_modify_supplier_confirm);
        name.setText("");
        assertFalse(confirm.isEnabled());
        name.setText("老王烧烤二店");
        modify.findViewById(R.id.sihai_modify_supplier_address).findViewById(R.id.input_content).performClick();
        shadowOf(modify).receiveResult(shadowOf(modify).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("address", "建国路9号").putExtra("lat", 39.91).putExtra("lng", 116.41));
        confirm.performClick();
        AppRun.waitUntil("the new name", modify::isFinishing);
        // The screen finishes with result code 9900 after saving.
        assertEquals(9900, shadowOf(modify).getResultCode());
        assertEquals("老王烧烤二店", bbq.getString("supplierName"));
        assertEquals("建国路9号", bbq.getString("address"));
    }
}
