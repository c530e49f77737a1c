/*
 * Checks the upgrade offer. Setup seeds a user and grants read access to external storage.
 * updateDialog waits for a showing alert dialog whose message starts with the current-version
 * prefix. With a newer release, login shows an offer with the notes. Its positive button starts
 * DownloadService, which the test builds from the captured intent. The download dialog then
 * updates until its title reports completion, the file exists with content, and one request hit
 * the download path. A forced release shown from the me page may be dismissed once, after which
 * checking again offers only the update. With no release, the check cell shows a toast.
 */
package com.velvafen.mobile.library.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.pelbeza.commons.R;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.main.MainRun;
import com.rallevex.bdtool.mvp.mainme.MeRun;
import com.velvafen.mobile.library.utils.DownloadService;
import com.velvafen.mobile.library.utils.UpgradeDownloadUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.time.Duration;

/**
 * The main screen offers a newer release; "立即更新" downloads it in the download dialog.
 * The me page's "检查更新" says so when there is nothing newer.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeDownloadDialogTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        MainRun.seedUser(run);
        shadowOf((Application) ApplicationProvider.getApplicationContext())
                .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        run.stop();
    }

    /**
     * Matches by the message prefix so that other alert dialogs are not taken for the offer.
     */
    private static AlertDialog updateDialog() {
        AppRun.waitUntil("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).startsWith("当前版本"));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void newReleaseIsOfferedAtStartAndDownloaded() {
        // The APK is served by the test backend, so its download requests can be counted.
        String url = run.backend.url() + "/download/bdtool-2.73.0.apk";
        // The last argument is false for this optional release; the forced test passes true.
        run.store.addRelease("a-bdtool", "2.73.0", "修复若干问题", url, false);
        MainActivity main = MainRun.login();
        AlertDialog offer = updateDialog();
        String message = shadowOf(offer).getMessage().toString();
        // The message gives the installed version, then the target version, then the release
        // notes.
        assertTrue(message, message.startsWith("当前版本2.72.00，可升级至版本2.73.0"));
        assertTrue(message, message.contains("修复若干问题"));
        assertEquals("稍后再说", offer.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The download runs in DownloadService, which Android starts; its dialog shows the progress.
        Intent[] download = new Intent[1];
        // Robolectric records started services without running them, so the intent is taken from
        // the started-service queue and the service is built by hand.
        AppRun.waitUntil("the download service", () -> {
            Intent next = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedService();
            if (next != null && DownloadService.class.getName().equals(next.getComponent().getClassName())) {
                download[0] = next;
            }
            return download[0] != null;
        });
        UpgradeDownloadDialog dialog = AppRun.follow(main, UpgradeDownloadDialog.class);
        // startCommand(0, 1) passes no flags and start id 1.
        Robolectric.buildService(DownloadService.class, download[0]).create().startCommand(0, 1);
        TextView title = dialog.findViewById(R.id.upgrade_title);
        // Each check advances the main looper by 100 ms so that progress updates posted there run.
        AppRun.waitUntil("the download", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return title.getText().toString().equals("BD工具下载完成");
        });
        // detectFile finds the saved APK from its URL; null would mean nothing was saved.
        File apk = UpgradeDownloadUtils.detectFile(url);
        assertNotNull(apk);
        assertTrue(apk.length() > 0);
        // Exactly one download request hit the backend.
        assertEquals(1, run.backend.requests("/download/bdtool-2.73.0.apk").size());
        // Once the download completes, the button offers installation.
        assertEquals("安装", ((TextView) dialog.findViewById(R.id.install_btn)).getText().toString());
    }

    /** A forced release may be put off once; asked again, the dialog offers only the update. */
    @Test
    public void forcedReleaseCanBePutOffOnlyOnce() {
        run.store.addRelease("a-bdtool", "2.80.0", "", run.backend.url() + "/download/bdtool-2.80.0.apk", true);
        // openMe logs in and opens the me page; the forced offer shows up there.
        MainActivity main = MeRun.openMe();
        AlertDialog offer = updateDialog();
        // A forced release says the current version is no longer supported.
        assertTrue(shadowOf(offer).getMessage().toString().startsWith("当前版本2.72.00已不支持，请升级至版本2.80.0"));
        assertEquals("下次再说", offer.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // Uses the single allowed put-off.
        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        MeRun.tapCell(main, "检查更新");
        // Waits for a different dialog object before matching, so the dismissed first offer is not
        // picked up again.
        AppRun.waitUntil("the second offer", () -> ShadowAlertDialog.getLatestAlertDialog() != offer);
        AlertDialog again = updateDialog();
        assertEquals("立即更新", again.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // The negative button has an empty label, so putting the update off is no longer offered.
        assertEquals(0, again.getButton(DialogInterface.BUTTON_NEGATIVE).getText().length());
    }

    @Test
    public void checkUpdateCellSaysTheAppIsCurrent() {
        MainActivity main = MeRun.openMe();
        MeRun.tapCell(main, "检查更新");
        // Waits for two isUpdate calls, one from opening the page and one from the tap, so the
        // toast is read only after the second answer.
        AppRun.waitUntil("the answer", () -> run.backend.requests("/v1/version/isUpdate").size() == 2
                && AppRun.latestToastText() != null);
        assertEquals("当前是最新版本", AppRun.latestToastText());
    }
}
