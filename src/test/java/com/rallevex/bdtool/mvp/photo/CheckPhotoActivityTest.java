/*
 * Drives an avatar change from start to finish. After a seeded user logs in, the me tab's avatar
 * opens CheckPhotoActivity, and its action-bar button opens a picker dialog. PhotoRun then answers
 * the gallery and crop requests with generated pictures. The test checks the stub backend's
 * uploads table and the result the photo screen sets, and hands that result back to MainActivity
 * by hand. It then waits until both the app's User and the server account hold the new URL.
 */
package com.rallevex.bdtool.mvp.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import android.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.User;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.main.MainRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubs.backend.Store;
import stubs.backend.UploadRoutes;

/** The me tab's avatar opens the photo, a new one is picked, cropped, uploaded and kept. */
@RunWith(RobolectricTestRunner.class)
public class CheckPhotoActivityTest {

    private AppRun run;
    private Store.Account account;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        account = MainRun.seedUser(run);
        // The account starts with a different photo URL, so the final equality checks can only
        // pass once the upload has replaced it.
        account.photo = UploadRoutes.UPLOAD_URL + "bdtool/old.jpg";
        // Permissions are granted before any screen starts, so the photo flow can reach the
        // gallery and crop steps without stopping to ask.
        PhotoRun.grantPhotoPermissions();
    }

    @After
    public void tearDown() {
        // Runs queued main-thread work before run.stop() tears the run down, so nothing posted
        // during the test is left pending.
        shadowOf(Looper.getMainLooper()).idle();
        run.stop();
    }

    @Test
    public void replacedAvatarIsUploadedAndKept() throws Exception {
        MainActivity main = MainRun.login();
        // The nav buttons are clicked only once the pager has an adapter; before that the me tab
        // may not be there to click into.
        AppRun.waitUntil("the pager", () -> ((ViewPager) main.findViewById(R.id.pager_main)).getAdapter() != null);
        MainRun.click(main.findViewById(R.id.rb_nav_myself));
        MainRun.click(main.findViewById(R.id.iv_user_avatar));
        CheckPhotoActivity photo = AppRun.follow(main, CheckPhotoActivity.class);

        photo.getSupportActionBar().getCustomView().performClick();
        // After this wait, the dialog entry at position 1 is clicked, and the test goes on to
        // answer a gallery request, so that entry has to lead to the album.
        AppRun.waitUntil("the picker", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        PhotoRun.answerAlbum(photo, PhotoRun.picture("shop"));
        PhotoRun.answerCrop(photo, PhotoRun.picture("cropped"));

        AppRun.waitUntil("the upload", () -> shadowOf(photo).getResultCode() == Activity.RESULT_OK);
        List<JSONObject> uploads = run.store.table("uploads");
        assertEquals(1, uploads.size());
        assertTrue(uploads.get(0).getLongValue("size") > 0);
        assertEquals(account.userId, uploads.get(0).getIntValue("userId"));
        String url = shadowOf(photo).getResultIntent().getStringExtra("url");
        assertEquals(uploads.get(0).getString("url"), url);

        photo.onBackPressed();
        // Robolectric does not pass a finished activity's result back to its caller, so the result
        // the photo screen set is delivered to MainActivity here.
        shadowOf(main).receiveResult(photo.getIntent(), Activity.RESULT_OK,
                shadowOf(photo).getResultIntent());
        // The server keeps the photo before it answers; the app takes it only from the answer.
        AppRun.waitUntil("the new photo", () -> url.equals(User.get().getPhoto()));
        assertEquals(url, account.photo);
    }
}
