/*
 * Covers the me tab cells that start another screen without any further input. Each test seeds a
 * user, opens the me tab with MeRun.openMe, taps a cell by its shown name and inspects the intent
 * the main screen started. The scan tests also launch the scanner screen from the intent it was
 * started with. They then hand its result back to the main screen and check what the main screen
 * starts next, which is either a visit preview page or nothing.
 */
package com.rallevex.bdtool.mvp.mainme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.mvp.WebViewActivity;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.main.MainRun;
import com.rallevex.bdtool.mvp.notification.NotificationActivity;
import com.rallevex.bdtool.flutter.visit.VisitPreviewActivity;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The me cells that open a page by themselves (invite suppliers, messages, scan). */
@RunWith(RobolectricTestRunner.class)
public class MeFunctionRvHolderTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        MainRun.seedUser(run);
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        // scanResult is static, so clearing it here keeps one test's code from reaching the next.
        CaptureActivity.scanResult = null;
        run.stop();
    }

    @Test
    public void inviteCellOpensTheInviteListFromTheWebHost() {
        MainActivity main = MeRun.openMe();
        MeRun.tapCell(main, "邀请商户");
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The expected address is built from run.backend.url(), so the web page is served by the
        // test's own backend with the given path, config key and fragment.
        assertEquals(run.backend.url() + "/v1/web/index?configKey=bd.address#/invite/supplierList",
                web.getStringExtra("extras_url"));
    }

    @Test
    public void messagesCellOpensTheMessages() {
        MainActivity main = MeRun.openMe();
        MeRun.tapCell(main, "我的消息");
        AppRun.follow(main, NotificationActivity.class);
    }

    /** Scans a visit code and hands the scanner's answer back to the main screen. */
    private Intent scan(MainActivity main, String code) {
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA);
        // The scanner screen launched below is expected to return this code as its result.
        CaptureActivity.scanResult = code;
        MeRun.tapCell(main, "扫一扫");
        Intent toScanner = shadowOf(main).getNextStartedActivityForResult().intent;
        // The scanner intent also sits in the plain started queue. Dropping it here means the
        // final getNextStartedActivity sees only a page started after the result, or null.
        shadowOf(main).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), toScanner.getComponent().getClassName());
        CaptureActivity scanner = AppRun.launch(CaptureActivity.class, toScanner);
        // Delivers the scanner's result code and intent to the main screen as its activity result.
        shadowOf(main).receiveResult(toScanner, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void scanningAVisitPreviewCodeOpensThatPreview() {
        MainActivity main = MeRun.openMe();
        Intent preview = scan(main, "km://visit/preview?id=12");
        assertEquals(VisitPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(12, preview.getIntExtra("id", 0));
    }

    @Test
    public void scanningAnUnknownCodeOpensNothing() {
        MainActivity main = MeRun.openMe();
        // Each code fails in a different way: a different scheme, no "//" after "km:", and a
        // non-numeric id. In every case scan must return null, meaning nothing was started.
        assertNull(scan(main, "https://example.org/other"));
        assertNull(scan(main, "km:visit"));
        assertNull(scan(main, "km://visit/preview?id=abc"));
    }
}
