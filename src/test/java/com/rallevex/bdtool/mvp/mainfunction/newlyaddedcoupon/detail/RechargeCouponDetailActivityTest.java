/*
 * Opens the recharge tab of "发券记录" on the shared seed data and follows the first row into its
 * detail screen. It withdraws the application through the confirm dialog and checks the stored
 * status. It then confirms that the row is gone once the list reloads.
 */
package com.rallevex.bdtool.mvp.mainfunction.newlyaddedcoupon.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.mvp.mainfunction.ApplyArea;
import com.rallevex.bdtool.mvp.mainfunction.FunctionRun;
import com.rallevex.bdtool.mvp.mainfunction.newlyaddedcoupon.applylist.AddedCouponListActivity;
import com.rallevex.bdtool.mvp.mainfunction.newlyaddedcoupon.applylist.AddedCouponListActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Store;

/** A pending recharge-coupon application shows its detail and is withdrawn; it leaves the list. */
@RunWith(RobolectricTestRunner.class)
public class RechargeCouponDetailActivityTest {

    /**
     * Rebuilt in every setUp and stopped in tearDown.
     */
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        Store.Account a = FunctionRun.seedUser(run, 18);
        AddedCouponListActivityTest.seed(run.store, a.userId);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /**
     * Scans the table linearly for the row with this approvalId and returns null when there is
     * none.
     */
    private static JSONObject application(Store store, int approvalId) {
        for (JSONObject o : store.table("topUpApplications")) {
            if (o.getIntValue("approvalId") == approvalId) {
                return o;
            }
        }
        return null;
    }

    @Test
    public void pendingApplicationIsWithdrawn() {
        AddedCouponListActivity list = ApplyArea.open("发券记录", AddedCouponListActivity.class);
        // The user's only type 1 application is 52, so row 0 of tab 2 is the one being withdrawn.
        ListView rows = AddedCouponListActivityTest.tab(list, 2);
        ApplyArea.tapRow(rows, 0);

        RechargeCouponDetailActivity detail = AppRun.follow(list, RechargeCouponDetailActivity.class);
        // 充值100元返20元券 is application 52's desc, which shows that the detail loaded the right
        // application.
        AppRun.waitUntil("the detail", () -> AppRun.visibleText(detail).contains("充值100元返20元券"));
        assertTrue(AppRun.visibleText(detail).contains("东门花店"));

        ApplyArea.click(detail.findViewById(com.rallevex.bdtool.R.id.withdrawBtn));
        FunctionRun.tapText(FunctionRun.latestDialog("确认撤回申请?"), "确定");
        AppRun.waitUntil("the withdrawal", detail::isFinishing);
        assertEquals("撤回申请成功", AppRun.latestToastText());
        // The withdrawal changes the stored row in place, setting its status from 1 to 4.
        assertEquals(4, application(run.store, 52).getIntValue("status"));

        ApplyArea.returnResult(detail, list);
        // The rows list is the same ListView fetched earlier; returning the result reloads it
        // without 52.
        assertFalse(ApplyArea.rowsText(rows).contains("充值满百返券"));
    }
}
