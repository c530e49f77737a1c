/*
 * Seeds six rank rows for 202611 across two cities, the last one for the logged-in user with the
 * lowest money, plus an update note for the month. It then opens the rank page with time and type
 * extras. With type 1 the test expects a nationwide board: top three, the update note and the
 * user's own card at place 6. With type 2 and an info bean naming 上海, it expects that city's board
 * only, and tapping the first place's area field switches it to that person's nationwide place.
 */
package com.rallevex.bdtool.mvp.mainme.tipping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.mytipping.TippingPerMonthInfoBean;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.main.MainRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Store;

/** Commission ranks (no caller in the app: opened by its intent), nationwide and in one city. */
@RunWith(RobolectricTestRunner.class)
public class TippingRankActivityTest {

    private AppRun run;
    /**
     * Kept so the user's own rank row can use their userId.
     */
    private Store.Account account;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        account = MainRun.seedUser(run);
        rank(201, 1, "北京", "李一", 9000);
        rank(202, 2, "上海", "王二", 8000);
        rank(203, 1, "北京", "赵三", 7000);
        rank(204, 2, "上海", "钱四", 6000);
        rank(205, 2, "上海", "孙五", 5000);
        // The user's 4000 is the lowest of the six, so their nationwide place is 6, asserted
        // below.
        rank(account.userId, 1, "北京", "张三", 4000);
        JSONObject u = new JSONObject(true);
        u.put("pointMonth", 202611);
        u.put("updateInfo", "数据更新至11月30日");
        run.store.table("commissionRankUpdates").add(u);
    }

    private void rank(int bdId, int cityId, String city, String name, double money) {
        JSONObject r = new JSONObject(true);
        r.put("pointMonth", 202611);
        r.put("cityId", cityId);
        r.put("city", city);
        r.put("bdId", bdId);
        r.put("name", name);
        r.put("money", money);
        run.store.table("commissionRanks").add(r);
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        run.stop();
    }

    /**
     * Reads a view's text. The cast requires the view to be a TextView.
     */
    private static String text(TippingRankActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void countryRankShowsTopThreeAndTheUsersCard() {
        MainActivity main = MainRun.login();
        TippingRankActivity page = AppRun.launch(TippingRankActivity.class, new Intent(main, TippingRankActivity.class)
                .putExtra("time", "202611").putExtra("type", 1));
        // Nationwide, the money order 9000, 8000, 7000 puts 李一, 王二 and 赵三 in the top three across
        // both cities.
        AppRun.waitUntil("the ranking", () -> text(page, R.id.tv_rank_name_1st).contains("李一"));
        // The title is expected to combine the nationwide label with month 11 taken from "202611".
        assertEquals("全国11月提成排行榜", page.getTitle().toString());
        assertTrue(text(page, R.id.tv_rank_name_2nd).contains("王二"));
        assertTrue(text(page, R.id.tv_rank_name_3rd).contains("赵三"));
        assertEquals("数据更新至11月30日", text(page, R.id.tv_tipping_rank_datatip));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_tipping_rank_me_card_layout).getVisibility());
        assertEquals("6", text(page, R.id.item_tipping_rank_number));
    }

    @Test
    public void cityRankListsOnlyThatCity() {
        MainActivity main = MainRun.login();
        TippingPerMonthInfoBean info = new TippingPerMonthInfoBean(4000.0, "上海", 6, 3, "", 2);
        TippingRankActivity page = AppRun.launch(TippingRankActivity.class, new Intent(main, TippingRankActivity.class)
                .putExtra("time", "202611").putExtra("type", 2).putExtra("infoBean", info));
        // The 上海 rows in money order are 8000, 6000 and 5000, so the top three are 王二, 钱四 and 孙五.
        AppRun.waitUntil("the ranking", () -> text(page, R.id.tv_rank_name_1st).contains("王二"));
        assertTrue(text(page, R.id.tv_rank_name_3rd).contains("孙五"));
        // Money is expected with a yen sign and a thousands separator: 6000 gives ¥6,000.
        assertEquals("¥6,000", text(page, R.id.tv_rank_money_2nd));
        assertEquals("¥5,000", text(page, R.id.tv_rank_money_3rd));
        assertFalse(AppRun.visibleText(page).contains("李一"));
        page.findViewById(R.id.tv_rank_area_1st).performClick();
        // 王二's 8000 is second nationwide behind 李一's 9000, so the tapped field is expected to read
        // 全国第2名.
        assertEquals("全国第2名", text(page, R.id.tv_rank_area_1st));
    }
}
