/*
 * Checks that the freight big-customer page, launched through newIntent for merchant 9, gives that
 * merchant id back when Dart calls getMerchantId. It then checks that a sendCheckedSuppliers call
 * finishes the page with RESULT_OK and a FreightBigCustomerResultBean in the result. The test
 * plays the Dart side through ApplyArea.dart on the freight channel, first reading and then
 * sending.
 */
package com.rallevex.bdtool.flutter.freight;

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
import com.rallevex.bdtool.entity.yunfei.FreightBigCustomerResultBean;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import stubs.backend.Store;

/** The Flutter freight big-customer page, opened by its intent: Dart reads the merchant and hands back the suppliers it checked. */
@RunWith(RobolectricTestRunner.class)
public class FlutterAddBigCustomerActivityTest {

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
    public void checkedSuppliersGoBackToTheCaller() {
        ApplyArea.login();
        // The 9L given here is the value getMerchantId is expected to return.
        FlutterAddBigCustomerActivity page = AppRun.launch(FlutterAddBigCustomerActivity.class, FlutterAddBigCustomerActivity.newIntent(ApplicationProvider.getApplicationContext(), 9L));
        String entry = ApplyArea.dartEntry("addBigCustomer");
        // The reply is compared against a long, so the id must come back as 9L and not as an int
        // 9.
        assertEquals(9L, ApplyArea.dart(page, FlutterChannel.freightChannel, "getMerchantId", null));
        // One supplier map shaped like what Dart sends, holding id, cargo type, name and city.
        Map<String, Object> supplier = new HashMap<>();
        supplier.put("supplierId", 301);
        supplier.put("cargoType", 2);
        supplier.put("supplierName", "东门花店");
        supplier.put("cityId", 1);
        Map<String, Object> args = new HashMap<>();
        args.put("merchantId", 9);
        args.put("merchantName", "大客户甲");
        // A single-element list is enough to check that the first checked supplier survives the
        // trip.
        args.put("checkedSuppliers", Collections.singletonList(supplier));
        // Sending the checked suppliers should close the page and hand them to the caller.
        ApplyArea.dart(page, FlutterChannel.freightChannel, "sendCheckedSuppliers", args);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // The result carries the suppliers as a parcelable bean under the checkedSuppliers key.
        FreightBigCustomerResultBean bean = (FreightBigCustomerResultBean) shadowOf(page).getResultIntent().getParcelableExtra("checkedSuppliers");
        // The supplierId sent as int 301 is expected back as long 301L once it has passed into the
        // bean.
        assertEquals(301L, bean.getCheckedSuppliers().get(0).getSupplierId());
    }
}
