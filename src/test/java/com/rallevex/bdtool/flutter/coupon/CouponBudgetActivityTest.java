/*
 * Checks that the coupon budget page, launched through its own createIntent for city 1, starts the
 * Dart entry budgetDetail with type 0 and that city, and that a jumpCouponDetail call with
 * couponType 5 starts the recharge coupon detail screen. setUp builds a fresh AppRun and seeds a
 * user, and tearDown stops it, so each test starts from its own run.
 */
package com.rallevex.bdtool.flutter.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.flutter.FlutterChannel;
import com.rallevex.bdtool.mvp.mainfunction.ApplyArea;
import com.rallevex.bdtool.mvp.mainfunction.FunctionRun;
import com.rallevex.bdtool.mvp.mainfunction.newlyaddedcoupon.detail.RechargeCouponDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import stubs.backend.Store;

/** The Flutter coupon budget page, opened by the coupon form's intent: a recharge coupon (type 5) opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class CouponBudgetActivityTest {

    private AppRun run;
    private Store.Account account;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        account = FunctionRun.seedUser(run);
    }

    @After
    public void tearDown() {
        // Pairs with the AppRun built in setUp, so the next test does not reuse this run.
        run.stop();
    }

    @Test
    public void budgetOpensARechargeDetail() {
        // The page is launched by its intent rather than opened from a menu, so login is done
        // first as its own step.
        ApplyArea.login();
        CouponBudgetActivity page = AppRun.launch(CouponBudgetActivity.class, CouponBudgetActivity.createIntent(ApplicationProvider.getApplicationContext(), 1));
        String entry = ApplyArea.dartEntry("budgetDetail");
        // The entry string doubles as the failure message, so a mismatch shows what Dart was
        // given; the 1 passed to createIntent should come back as cityId.
        assertTrue(entry, entry.contains("\"type\":0") && entry.contains("\"cityId\":1"));
        Map<String, Object> args = new HashMap<>();
        args.put("id", 52);
        args.put("couponType", 5);
        // Plays the Dart side: couponType 5 should select the recharge detail screen, and id 52
        // should be passed on as the approvalId extra.
        ApplyArea.dart(page, FlutterChannel.couponBudgetChannel, "jumpCouponDetail", args);
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(RechargeCouponDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The default of 0 makes a missing approvalId extra fail the check instead of throwing.
        assertEquals(52, detail.getIntExtra("approvalId", 0));
    }
}
