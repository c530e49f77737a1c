/*
 * Checks that the visit page, launched through newIntentWithOperation with page 3, supplier 301,
 * its name, operation 55 and coordinates 31.2 and 121.4, passes the name and operation into the
 * Dart entry visit. getVisitInfo is expected to return the page id, supplier id and supplier
 * latitude. Login is done before the launch because the page is opened by its intent.
 */
package com.rallevex.bdtool.flutter.visit;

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

/** The Flutter visit page, opened by the intent a task row builds: the entry and getVisitInfo carry the supplier and operation. */
@RunWith(RobolectricTestRunner.class)
public class VisitActivityTest {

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
    public void visitPageGetsItsSupplier() {
        ApplyArea.login();
        // The arguments in order are page id, supplier id, supplier name, operation id, latitude
        // and longitude; the checks below read them back.
        VisitActivity page = AppRun.launch(VisitActivity.class, VisitActivity.newIntentWithOperation(ApplicationProvider.getApplicationContext(), 3, 301L, "东门花店", 55L, 31.2, 121.4));
        String entry = ApplyArea.dartEntry("visit");
        // The name and operation 55 are checked in the entry; the ids and latitude are checked
        // through getVisitInfo.
        assertTrue(entry, entry.contains("\"businessName\":\"东门花店\"") && entry.contains("\"operationId\":55"));
        Map<?, ?> info = (Map<?, ?>) ApplyArea.dart(page, FlutterChannel.visitChannel, "getVisitInfo", null);
        assertEquals(3, info.get("pageId"));
        // The supplier id comes back as a long, 301L, not as an int.
        assertEquals(301L, info.get("businessId"));
        // Latitude 31.2 is compared with a 1e-9 tolerance.
        assertEquals(31.2, (Double) info.get("supplierLat"), 1e-9);
    }
}
