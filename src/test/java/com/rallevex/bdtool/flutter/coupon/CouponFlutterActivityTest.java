/*
 * Checks that the coupon page, launched through createSupplierListIntent for supplier 301, starts
 * the Dart entry coupon on couponListOfSupplierPage with that supplier, and that a coupon chosen
 * on the Dart side finishes the page with the coupon in its result. Login happens before the
 * launch because the page is opened by its intent, not through a menu.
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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import stubs.backend.Store;

/** The Flutter coupon page, opened by the supplier-list intent: the coupon Dart picks goes back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class CouponFlutterActivityTest {

    private AppRun run;
    private Store.Account account;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        account = FunctionRun.seedUser(run);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void pickedCouponGoesBackToTheCaller() {
        ApplyArea.login();
        // The 301L given here is what the entry is expected to carry as supplierId.
        CouponFlutterActivity page = AppRun.launch(CouponFlutterActivity.class, CouponFlutterActivity.createSupplierListIntent(ApplicationProvider.getApplicationContext(), 301L));
        String entry = ApplyArea.dartEntry("coupon");
        // The whole entry is used as the failure message, so a mismatch shows the actual route and
        // arguments.
        assertTrue(entry, entry.contains("[couponListOfSupplierPage, {\"supplierId\":301}]"));
        // The coupon map mirrors what Dart sends: rule id, name, type and value.
        Map<String, Object> coupon = new HashMap<>();
        coupon.put("ruleId", 4);
        coupon.put("couponName", "满30减5");
        coupon.put("couponType", 1);
        coupon.put("couponValue", 5.0);
        // A selectedCoupon call should both close the page and set a result for the screen that
        // started it.
        ApplyArea.dart(page, FlutterChannel.couponChannel, "selectedCoupon", coupon);
        assertTrue(page.isFinishing());
        Intent data = shadowOf(page).getResultIntent();
        // Only the presence of the CouponSearchItem extra is checked, not its field values.
        assertTrue(data.hasExtra("CouponSearchItem"));
    }
}
