/*
 * Checks the web page screen opened from the me tab: where it loads and with which headers, what
 * the two JS bridges return or do, how a child page hands a result back, photo taking through the
 * bridge, and header handling for links. Every test enters through openPerformancePage, which logs
 * in, waits for the main pager's adapter, switches to the me tab and follows the started
 * WebViewActivity. The web helper returns the ShadowWebView of container_webview. The tests
 * inspect its last loaded URL, extra headers, evaluated script and bridges.
 */
package com.rallevex.bdtool.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.TrainingSupportWebviewActivity;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.main.MainRun;
import com.rallevex.bdtool.mvp.photo.PhotoRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWebView;

import stubs.backend.Store;

/**
 * The me tab's performance cell opens the web page from the web host, signed with the
 * user's headers; the page's calls on the JS bridge answer, and a page it opens hands its result
 * back to it.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private AppRun run;
    private Store.Account account;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        account = MainRun.seedUser(run);
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        run.stop();
    }

    private static ShadowWebView web(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.container_webview));
    }

    private WebViewActivity openPerformancePage() {
        MainActivity main = MainRun.login();
        AppRun.waitUntil("the pager", () -> ((ViewPager) main.findViewById(R.id.pager_main)).getAdapter() != null);
        MainRun.click(main.findViewById(R.id.rb_nav_myself));
        MainRun.click(main.findViewById(R.id.performance_layout));
        return AppRun.follow(main, WebViewActivity.class);
    }

    @Test
    public void pageLoadsFromWebHostAndItsBridgeAnswers() throws Exception {
        WebViewActivity page = openPerformancePage();
        ShadowWebView web = web(page);
        // The expected URL is the backend base plus the web path, with a configKey query and the
        // performance page's hash route.
        assertEquals(run.backend.url() + "/v1/web/index?configKey=bd.address#/myPerformance", web.getLastLoadedUrl());
        String token = web.getLastAdditionalHttpHeaders().get("User-Token");
        // The store maps each issued token to its user id, so this proves the header carries the
        // logged-in user's own token.
        assertEquals(account.userId, (int) run.store.tokens.get(token));

        TrainingSupportWebviewActivity.JavaScriptInterface bridge =
                (TrainingSupportWebviewActivity.JavaScriptInterface) web.getJavascriptInterface("nativeCode");
        assertEquals(account.userId, bridge.getUserId());
        assertEquals(token, bridge.getUserToken());
        // A page reaches only the bridge's public methods.
        assertEquals("{}", bridge.getClass().getMethod("getWifiState").invoke(bridge));

        // Opening a page from the bridge starts a second WebViewActivity on top of this one, and
        // that child's own bridge then finishes it with the JSON as its result.
        bridge.startNewWebViewActivity(run.backend.url() + "/v1/web/index#/pick");
        WebViewActivity child = AppRun.follow(page, WebViewActivity.class);
        ((TrainingSupportWebviewActivity.JavaScriptInterface) web(child).getJavascriptInterface("nativeCode"))
                .backToPreWebView("{\"id\":7}");
        assertTrue(child.isFinishing());
        // Robolectric does not deliver the child's result by itself, so its result code and intent
        // are handed to the parent here. The looper then runs so the parent can pass the result to
        // its web view.
        shadowOf(page).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // The JSON text ends up in single quotes inside setInfo, so the page receives it as one
        // string argument.
        assertEquals("javascript:setInfo('{\"id\":7}')", web.getLastEvaluatedJavascript());
    }

    @Test
    public void bridgeRefusesAVisitWithoutShop() {
        WebViewActivity page = openPerformancePage();
        ((WebViewActivity.JavaScriptInterfaceOfLogisticsRiskStore) web(page).getJavascriptInterface("riskStore"))
                .visitSupplier(0);
        // Runs whatever the bridge call posted to the main thread before the toast and the started
        // activities are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("商户Id错误", AppRun.latestToastText());
        assertEquals(null, shadowOf(page).getNextStartedActivity());
    }

    /** The page asks for a camera shot, the user backs out of the camera and picks an album picture instead. */
    @Test
    public void albumPictureAfterCancelledCameraIsSentToThePage() throws Exception {
        WebViewActivity page = openPerformancePage();
        PhotoRun.grantPhotoPermissions();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        // Registers an activity for ACTION_IMAGE_CAPTURE so the capture intent resolves in the
        // test's package manager.
        shadowOf(page.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        TrainingSupportWebviewActivity.JavaScriptInterface bridge =
                (TrainingSupportWebviewActivity.JavaScriptInterface) web(page).getJavascriptInterface("nativeCode");

        bridge.takePhoto(false);
        // The capture request the page launched for result is answered with RESULT_CANCELED and no
        // data, which is the user backing out of the camera.
        ShadowActivity.IntentForResult shot = PhotoRun.started(page, MediaStore.ACTION_IMAGE_CAPTURE);
        shadowOf(page).receiveResult(shot.intent, Activity.RESULT_CANCELED, null);
        bridge.pickPhoto(false);
        PhotoRun.answerAlbum(page, PhotoRun.picture("shop"));

        // Two waits: first the store records one upload, then the web view loads an
        // onGetPhotoSuccess javascript URL.
        AppRun.waitUntil("the upload", () -> run.store.table("uploads").size() == 1);
        AppRun.waitUntil("the page told", () -> web(page).getLastLoadedUrl().startsWith("javascript:onGetPhotoSuccess("));
        String key = run.store.table("uploads").get(0).getString("key");
        // The file name after the last slash of the upload key must appear in the script; for
        // example, a key a/b/c.jpg gives c.jpg.
        assertTrue(web(page).getLastLoadedUrl().contains(key.substring(key.lastIndexOf('/') + 1)));
    }

    /** A link on the page to another site opens without the user's headers; one on the page's host keeps them. */
    @Test
    public void linkToAnotherSiteGetsNoUserHeaders() {
        WebViewActivity page = openPerformancePage();
        ShadowWebView web = web(page);
        WebView view = page.findViewById(R.id.container_webview);
        // The test calls the web view client directly, as the web view would on a link tap, and
        // the client loads the URL itself with its own header map.
        web.getWebViewClient().shouldOverrideUrlLoading(view, "https://www.example.org/news");
        assertTrue(web.getLastLoadedUrl().startsWith("https://www.example.org/news"));
        assertFalse(web.getLastAdditionalHttpHeaders().containsKey("User-Token"));
        // A link on the backend host, differing only in its hash route, gets the token header
        // again.
        web.getWebViewClient().shouldOverrideUrlLoading(view, run.backend.url() + "/v1/web/index#/rank");
        assertTrue(web.getLastAdditionalHttpHeaders().containsKey("User-Token"));
    }
}
