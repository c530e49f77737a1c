/*
 * Checks that the daojia group customer page, launched through newModifyIntent with id 7, starts
 * the Dart entry djCrm on the modify route with that id, and that a djKaSubmit call from Dart
 * finishes the page with RESULT_OK. Login is done before the launch because the page is opened by
 * its intent.
 */
package com.rallevex.bdtool.flutter.crm;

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

/** The Flutter daojia group customer page, opened by the modify intent: the entry carries the id; a submit closes it with OK. */
@RunWith(RobolectricTestRunner.class)
public class DjCrmActivityTest {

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
    public void modifyPageSubmitsToItsCaller() {
        ApplyArea.login();
        // The 7L given here is the id the entry is expected to carry.
        DjCrmActivity page = AppRun.launch(DjCrmActivity.class, DjCrmActivity.newModifyIntent(ApplicationProvider.getApplicationContext(), 7L));
        String entry = ApplyArea.dartEntry("djCrm");
        // The whole entry is the failure message, so a mismatch shows the actual route and
        // arguments.
        assertTrue(entry, entry.contains("[modify, {\"id\":7}]"));
        // djKaSubmit is sent with no arguments; the page is expected to finish on the call alone.
        ApplyArea.dart(page, FlutterChannel.djCrmChannel, "djKaSubmit", null);
        assertTrue(page.isFinishing());
        // The caller sees RESULT_OK, which is the only part of the result checked.
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }
}
