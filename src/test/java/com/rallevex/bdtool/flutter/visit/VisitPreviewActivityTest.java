/*
 * Checks that the visit preview page, launched through newIntent with record 12, returns that id
 * when Dart calls getPreviewInfo on its channel. Login is done before the launch because the page
 * is opened by its intent, and the test plays the Dart side through ApplyArea.dart.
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

/** The Flutter visit preview page, opened by the intent a notification builds: Dart reads the record id. */
@RunWith(RobolectricTestRunner.class)
public class VisitPreviewActivityTest {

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
    public void previewGetsItsId() {
        ApplyArea.login();
        // The 12 given here is the id getPreviewInfo is expected to return.
        VisitPreviewActivity page = AppRun.launch(VisitPreviewActivity.class, VisitPreviewActivity.newIntent(ApplicationProvider.getApplicationContext(), 12));
        // The entry string is read but not checked; only the channel reply is asserted.
        String entry = ApplyArea.dartEntry("visitPreview");
        // getPreviewInfo takes no arguments, and its reply is a map.
        Map<?, ?> info = (Map<?, ?>) ApplyArea.dart(page, FlutterChannel.visitPreviewChannel, "getPreviewInfo", null);
        // The id comes back as the int 12, the same type it was given as.
        assertEquals(12, info.get("id"));
    }
}
