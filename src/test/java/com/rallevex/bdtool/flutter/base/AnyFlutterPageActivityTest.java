/*
 * Checks the generic Flutter host page. After login, the activity is launched with the intent that
 * createIntent builds from a page name and a JSON parameter string. The Dart entry jumpAnyPage
 * must receive both as its argument list. getBaseUrl on the native-info channel must return the
 * stub backend's URL, the one AppRun set as the debug host.
 */
package com.rallevex.bdtool.flutter.base;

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

/** Any Flutter page, opened by the intent the debug dialog builds: the entry gets the page name and params. */
@RunWith(RobolectricTestRunner.class)
public class AnyFlutterPageActivityTest {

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
    public void anyPageRunsWithItsNameAndParams() {
        ApplyArea.login();
        // launch starts the activity straight from the intent, with no earlier screen to follow.
        AnyFlutterPageActivity page = AppRun.launch(AnyFlutterPageActivity.class, AnyFlutterPageActivity.createIntent(ApplicationProvider.getApplicationContext(), "testPage", "{\"a\":1}"));
        String entry = ApplyArea.dartEntry("jumpAnyPage");
        // The expected text is the argument list in printed form: the page name, then the JSON
        // exactly as it was passed.
        assertTrue(entry, entry.contains("[testPage, {\"a\":1}]"));
        Map<?, ?> base = (Map<?, ?>) ApplyArea.dart(page, FlutterChannel.nativeInfoChannel, "getBaseUrl", null);
        assertEquals(run.backend.url(), base.get("baseUrl"));
    }
}
