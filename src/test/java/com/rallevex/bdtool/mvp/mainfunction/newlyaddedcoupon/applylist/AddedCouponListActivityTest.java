package com.rallevex.bdtool.mvp.mainfunction.newlyaddedcoupon.applylist;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.mainfunction.ApplyArea;
import com.rallevex.bdtool.mvp.mainfunction.FunctionRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Store;

/** Job G9: "发券记录" lists the user's own applications in three tabs: direct coupons, reversal orders, recharge coupons. */
@RunWith(RobolectricTestRunner.class)
public class AddedCouponListActivityTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        Store.Account a = FunctionRun.seedUser(run, 18);
        seed(run.store, a.userId);
    }

    /** One application of each kind for the user, and one of another BD. */
    public static void seed(Store store, int bdId) {
        ApplyArea.add(store, "couponAudits", "auditId", 41, "bdId", bdId, "supplierId", 301, "supplierName", "东门花店",
                "auditTime", "2026年12月10日 10:00", "auditStatus", 0, "totalAmount", "50");
        ApplyArea.add(store, "couponAudits", "auditId", 42, "bdId", bdId + 100, "supplierId", 302, "supplierName", "别人的店",
                "auditTime", "2026年12月10日 11:00", "auditStatus", 0, "totalAmount", "50");
        ApplyArea.add(store, "topUpApplications", "approvalId", 51, "bdId", bdId, "type", 2, "title", "冲单十二月",
                "startDate", 20261201, "endDate", 20261231, "status", 1, "allCost", "300", "approvalDate", "2026-12-01",
                "supplierIds", JSONArray.parseArray("[301]"));
        ApplyArea.add(store, "topUpApplications", "approvalId", 52, "bdId", bdId, "type", 1, "title", "充值满百返券",
                "startDate", 20261201, "endDate", 20261231, "status", 1, "allCost", "200", "approvalDate", "2026-12-02",
                "limit", 2, "desc", "充值100元返20元券", "supplierIds", JSONArray.parseArray("[301]"));
        ApplyArea.add(store, "suppliers", "supplierId", 301, "supplierName", "东门花店");
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** Swipes to the tab and answers its list once it shows rows. */
    public static ListView tab(AddedCouponListActivity list, int position) {
        ViewPager pager = list.findViewById(R.id.view_pager);
        pager.setCurrentItem(position);
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView().findViewById(R.id.list);
        AppRun.waitUntil("the rows of tab " + position, () -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        return rows;
    }

    @Test
    public void eachTabListsTheUsersApplications() {
        AddedCouponListActivity list = ApplyArea.open("发券记录", AddedCouponListActivity.class);
        String direct = ApplyArea.rowsText(tab(list, 0));
        assertTrue(direct, direct.contains("东门花店"));
        assertFalse(direct.contains("别人的店"));
        String reversal = ApplyArea.rowsText(tab(list, 1));
        assertTrue(reversal, reversal.contains("冲单十二月"));
        assertFalse(reversal.contains("充值满百返券"));
        String recharge = ApplyArea.rowsText(tab(list, 2));
        assertTrue(recharge, recharge.contains("充值满百返券") && recharge.contains("待审批"));
    }
}
