/*
 * Seeds four commission rows for the current month, three for the user and one for another bdId.
 * The tests then cover three flows on the commission page: detail rows ordered by freight with
 * totals split by commission type, search by merchant ID from the search page, and declaring a row
 * a repeat merchant, then opening the explanation page. Supplier IDs are derived from the table
 * size at insert time, so the seeding order fixes them.
 */
package com.rallevex.bdtool.mvp.mainme.tipping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.mytipping.NewTippingDetailListBean;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.main.MainRun;
import com.rallevex.bdtool.mvp.maintodo.TodoArea;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubs.backend.Store;

/**
 * My commission (no caller in the app: opened by its intent): this month's details and totals; a merchant
 * declared a repeat merchant, and the commission explanation.
 */
@RunWith(RobolectricTestRunner.class)
public class NewMytippingActivityTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        Store.Account account = MainRun.seedUser(run);
        int month = Integer.parseInt(new SimpleDateFormat("yyyyMM").format(new Date()));
        commission(account.userId, month, 1, "乙店", 200, 20.5);
        commission(account.userId, month, 2, "甲店", 300, 30);
        commission(account.userId, month, 1, "丙店", 100, 10);
        // Belongs to another user, so its 900 freight and 90 commission must stay out of both the
        // list and the totals.
        commission(account.userId + 1, month, 1, "别人的店", 900, 90);
    }

    private JSONObject commission(int bdId, int month, int type, String supplier, double freight, double amount) {
        JSONObject c = new JSONObject(true);
        c.put("bdId", bdId);
        c.put("calMonth", month);
        c.put("commissionType", type);
        // 7000 plus the rows already in the table: 乙店 7000, 甲店 7001, 丙店 7002, the other user's
        // shop 7003.
        c.put("supplierId", 7000 + run.store.table("commissions").size());
        c.put("supplierName", supplier);
        c.put("brandName", "品牌");
        c.put("freight", freight);
        c.put("totalCommission", amount);
        c.put("label", type == 1 ? 1 : 3);
        c.put("updateTime", "更新于今日06:00");
        run.store.table("commissions").add(c);
        return c;
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        run.stop();
    }

    @Test
    public void showsTheMonthsDetailsByFreightWithTotals() {
        MainActivity main = MainRun.login();
        NewMytippingActivity page = AppRun.launch(NewMytippingActivity.class, new Intent(main, NewMytippingActivity.class));
        ListView list = page.findViewById(R.id.list);
        AppRun.waitUntil("the details", () -> list.getAdapter() != null
                && list.getAdapter().getCount() - list.getFooterViewsCount() == 3);
        StringBuilder order = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            order.append(((NewTippingDetailListBean) list.getAdapter().getItem(i)).getSupplierName());
        }
        // The freights are 300, 200 and 100, so descending freight gives 甲店, 乙店, 丙店.
        assertEquals("甲店乙店丙店", order.toString());
        // The month total is 20.5 + 30 + 10 = 60.5 over the user's rows only.
        assertEquals("60.5", ((TextView) page.findViewById(R.id.new_tipping_month_money)).getText().toString());
        // The type-1 rows sum to 20.5 + 10 = 30.5, and the type-2 row gives 30, printed below as
        // "30.0".
        assertEquals("30.5", ((TextView) page.findViewById(R.id.newAddMerchantCommissionTv)).getText().toString());
        assertEquals("30.0", ((TextView) page.findViewById(R.id.chanceMerchantCommissionTv)).getText().toString());
        assertEquals("更新于今日06:00", ((TextView) page.findViewById(R.id.updateDateTimeTv)).getText().toString());
    }

    @Test
    public void searchByMerchantIdFindsThatMerchantsCommission() {
        MainActivity main = MainRun.login();
        NewMytippingActivity page = AppRun.launch(NewMytippingActivity.class, new Intent(main, NewMytippingActivity.class));
        page.findViewById(R.id.new_tipping_month_search).performClick();
        SearchMyTippingSuppplierActivity search = AppRun.follow(page, SearchMyTippingSuppplierActivity.class);
        AppRun.enableClicks();
        TodoArea.search(search, "老王");
        // A query that is not a number is refused with a toast saying only merchant-ID search is
        // supported.
        assertEquals("目前只支持商户ID搜索", AppRun.latestToastText());
        AppRun.enableClicks();
        // 7000 is 乙店's ID from the seeding order.
        TodoArea.search(search, "7000");
        AppRun.waitUntil("the result", () -> AppRun.visibleText(search).contains("乙店"));
        assertFalse(AppRun.visibleText(search).contains("甲店"));
        // Exactly one detail request should carry supplierId 7000.
        assertEquals(1, run.backend.requests("/v1/dada/commission/detail").stream()
                .filter(r -> "7000".equals(r.param("supplierId"))).count());
    }

    @Test
    public void aMerchantIsDeclaredRepeatAndTheExplanationOpens() {
        // Row 0 is 乙店, the first one seeded. Setting canReport to 1 makes its row offer the
        // repeat-merchant declaration.
        JSONObject declarable = run.store.table("commissions").get(0);
        declarable.put("canReport", 1);
        MainActivity main = MainRun.login();
        NewMytippingActivity page = AppRun.launch(NewMytippingActivity.class, new Intent(main, NewMytippingActivity.class));
        ListView list = page.findViewById(R.id.list);
        AppRun.waitUntil("the details", () -> list.getAdapter() != null && list.getAdapter().getCount() - list.getFooterViewsCount() == 3);
        // 乙店 is second in freight order, hence position 1. A null convertView makes the adapter
        // build a fresh row.
        android.view.View row = list.getAdapter().getView(1, null, list);
        assertEquals("乙店", ((TextView) row.findViewById(R.id.item_new_tipping_holder_shop_name)).getText().toString());
        assertEquals(android.view.View.VISIBLE, row.findViewById(R.id.repeatMerchantDeclareLL).getVisibility());
        row.findViewById(R.id.repeatMerchantDeclareBtn).performClick();
        // Confirms the declaration in the dialog that the button opens.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_tips_positive).performClick();
        AppRun.waitUntil("the declaration", () -> "申报成功".equals(AppRun.latestToastText()));
        // After the toast the list reloads, and the declared row should come back marked as a
        // repeat.
        AppRun.waitUntil("the list reloaded", () -> ((NewTippingDetailListBean) list.getAdapter().getItem(1)).getIsRepeat() == 1);
        // The backend is expected to clear canReport on the same stored row.
        assertEquals(0, declarable.getIntValue("canReport"));

        page.findViewById(R.id.declareLl).performClick();
        // Following asserts that the explanation activity was started by the tap.
        AppRun.follow(page, NewMyTippingExplainActivity.class);
    }
}
