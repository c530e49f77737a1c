/*
 * Opens the reversal tab of "发券记录" and follows its first row into the detail screen. It then
 * changes the stored application's status behind the screen. It checks that the following
 * withdrawal is refused and the detail stays open and unchanged.
 */
package com.rallevex.bdtool.mvp.mainfunction.newlyaddedcoupon.reversalOrder.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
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

/** A reversal-order application approved while its detail is open can no longer be withdrawn. */
@RunWith(RobolectricTestRunner.class)
public class ReversalOrderDetailActivityTest {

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

    @Test
    public void approvedApplicationIsNotWithdrawn() {
        AddedCouponListActivity list = ApplyArea.open("发券记录", AddedCouponListActivity.class);
        // Row 0 of tab 1 is application 51, the user's only type 2 application in the seed.
        ApplyArea.tapRow(AddedCouponListActivityTest.tab(list, 1), 0);
        ReversalOrderDetailActivity detail = AppRun.follow(list, ReversalOrderDetailActivity.class);
        AppRun.waitUntil("the detail", () -> AppRun.visibleText(detail).contains("冲单十二月"));

        // Index 0 is application 51 because seed adds it to this table first.
        JSONObject application = run.store.table("topUpApplications").get(0);
        // The stored object is changed only after the detail has loaded, so the screen still
        // offers withdrawal while the backend now holds status 2.
        application.put("status", 2);
        ApplyArea.click(detail.findViewById(R.id.withdrawBtn));
        FunctionRun.tapText(FunctionRun.latestDialog("确认撤回申请?"), "确定");
        AppRun.waitUntil("the answer", () -> "撤回申请失败".equals(AppRun.latestToastText()));
        // On a failed withdrawal the detail stays open and still shows its data, and the stored
        // status keeps the value 2.
        assertFalse(detail.isFinishing());
        assertEquals(2, application.getIntValue("status"));
        assertTrue(AppRun.visibleText(detail).contains("东门花店"));
    }
}
