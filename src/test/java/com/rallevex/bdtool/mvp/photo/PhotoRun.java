package com.rallevex.bdtool.mvp.photo;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.test.core.app.ApplicationProvider;

import com.rallevex.bdtool.AppRun;

import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * The user's side of a photo pick: the permissions granted, a picture on the device, and the
 * gallery (ACTION_GET_CONTENT) or crop screen answering with it.
 */
public final class PhotoRun {

    private PhotoRun() {
    }

    /** Grants what PhotoTaker asks for, as a user tapping "allow" does. */
    public static void grantPhotoPermissions() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A small JPEG picture in the app's files dir. */
    public static File picture(String name) throws IOException {
        File file = new File(ApplicationProvider.getApplicationContext().getFilesDir(), name + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 120, 200));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Waits for the activity to ask for a started-for-result intent with this action. */
    public static ShadowActivity.IntentForResult started(Activity activity, String action) {
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        AppRun.waitUntil("a " + action + " request", () -> {
            ShadowActivity.IntentForResult r = shadowOf(activity).getNextStartedActivityForResult();
            if (r != null && action.equals(r.intent.getAction())) {
                next[0] = r;
            }
            return next[0] != null;
        });
        return next[0];
    }

    /** The gallery hands back the picture the user chose. */
    public static void answerAlbum(Activity activity, File picture) {
        ShadowActivity.IntentForResult pick = started(activity, Intent.ACTION_GET_CONTENT);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    /** The crop screen writes the cropped picture where it was asked to and reports success. */
    public static void answerCrop(Activity activity, File picture) throws IOException {
        ShadowActivity.IntentForResult crop = started(activity, "com.android.camera.action.CROP");
        Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.copy(picture.toPath(), new File(out.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, null);
    }
}
