/*
 * Shows one image full screen in a zoomable view and, when opened for upload, lets the user
 * replace it with a photo from the album or camera. onCreate reads the extras written by the two
 * factory methods and holds the enter transition until the first image load reports back. It also
 * adds a toolbar icon for delete or for upload. A picked photo goes through onActivityResult,
 * where it is compressed off the main thread into the disk cache, then either uploaded at once or
 * sent to the crop screen, whose output is uploaded in turn. onUploadResult shows the uploaded
 * image and sets the result the caller receives.
 */
package com.rallevex.bdtool.mvp.photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.View;
import android.view.Window;

import butterknife.BindView;

import com.velvafen.mobile.library.pojo.PhotoTaker;
import com.rallevex.bdtool.BdApplication;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.utils.UploadPhotoTask;
import com.rallevex.bdtool.utils.Utils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.pelbeza.commons.tools.BaseAsyncTask;
import com.pelbeza.commons.tools.FileUtil;
import com.pelbeza.commons.tools.Toasts;
import com.pelbeza.commons.tools.Util;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * Passes itself to UploadPhotoTask as the listener, so upload outcomes arrive in onUploadResult.
 */
public class CheckPhotoActivity extends BaseToolbarActivity implements UploadPhotoTask.OnPhotoUploadListener {

    @BindView(R.id.iv_photo_res)
    PhotoView photoIv;
    /**
     * Created in onCreate; onActivityResult dereferences it, so it depends on onCreate having run
     * first.
     */
    PhotoTaker photoTaker;
    /**
     * Holds the disk-cache key of the compressed photo, or the crop output path, and is handed to
     * UploadPhotoTask.
     */
    String cachedFilePath;
    /**
     * When true, a picked photo goes to the crop screen before it is uploaded; onCreate reads it
     * from "extra_edit_upload".
     */
    boolean editUpload = false;

    /**
     * Intent for viewing only; editable adds the dustbin icon, whose tap finishes with RESULT_OK
     * and no data.
     */
    public static Intent createViewIntent(Activity fromContext, String imageUri,
        boolean editable){

        Intent intent = new Intent(fromContext, CheckPhotoActivity.class);
        intent.putExtra("extra_img_uri", imageUri);
        intent.putExtra("extra_can_edit", editable);
        return intent;
    }
    /**
     * Intent that shows the upload icon; editUpload decides whether picked photos are cropped
     * before upload.
     */
    public static Intent createUploadIntent(Activity fromContext, String imageUri,
        boolean editUpload){

        Intent intent = new Intent(fromContext, CheckPhotoActivity.class);
        intent.putExtra("extra_img_uri", imageUri);
        intent.putExtra("extra_upload", true);
        intent.putExtra("extra_edit_upload", editUpload);
        return intent;
    }

    private void setupSharedElementTransition() {
        // Shared-element window transitions exist only from API 21.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }

        // inflate from res id.
        Transition arcTransition =
            TransitionInflater.from(this).inflateTransition(
                R.transition.changebounds_with_arcmotion);
        // The arc-motion bounds change runs for 600 ms.
        arcTransition.setDuration(600);

        // set it
        final Window wd = getWindow();
        wd.setSharedElementEnterTransition(arcTransition);
    }

    @Override
    protected int contentView() {
        return R.layout.activity_photo;
    }
    /**
     * Used when reloading the image after an upload. Both outcomes resume the postponed enter
     * transition so the screen is not left waiting, and an error also shows a "failed to load
     * image" toast.
     */
    Callback picassoCallback = new Callback() {
        @Override
        public void onError(Exception e) {
            supportStartPostponedEnterTransition();
            Toasts.shortToast("加载图片失败！");
        }

        @Override
        public void onSuccess() {
            supportStartPostponedEnterTransition();
        }
    };
    @Override
    public void onUploadResult(boolean success, List<UploadPhotoTask.UpPhotoBean> photos) {
        // Only the first uploaded photo is used; a successful upload with an empty list shows
        // nothing and sets no result.
        if (success) {
            if (!Util.isEmpty(photos)) {
                Picasso.get().load(photos.get(0).getUrl())
                    .placeholder(R.mipmap.ic_photo_loading)
                    .error(R.mipmap.ic_photo_load_failed)
                    .into(photoIv, picassoCallback);
                Intent intent = new Intent();
                intent.putExtra("url", photos.get(0).getUrl());
                // The caller gets the new URL under "url" with RESULT_OK.
                setResult(RESULT_OK, intent);
            }
        } else {
            Toasts.shortToast("上传失败");
            Intent intent = new Intent();
            intent.putExtra("url", "");
            // Failure is reported with the custom result code -999 and an empty "url".
            setResult(-999, intent);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Handles only successful returns from the PhotoTaker album or camera requests; other
        // requests fall through to the crop check below.
        if ((requestCode == photoTaker.getAlbumRequestCode() || requestCode == photoTaker
            .getCameraRequestCode()) && resultCode == Activity.RESULT_OK) {

            if (requestCode == photoTaker.getAlbumRequestCode()) {
                // An album pick has no camera output file, so the stored origin path is cleared
                // before compressing.
                photoTaker.setOriginFilePath("");
            }
            // Compression runs on a background thread, and onPostWork then reads the cache key
            // that compressPhoto produced.
            new BaseAsyncTask<Void, Void, Boolean>(this.getActivity()) {
                protected Boolean workInBackground(
                    Void... voids) throws Exception {
                    photoTaker.compressPhoto(CheckPhotoActivity.this.getActivity(), intent);
                    return null;
                }

                // A compression error is shown as a toast, and then neither an upload nor a crop
                // follows.
                protected void onPostException(Exception e) {
                    e.printStackTrace();
                    Toasts.shortToast(e.getMessage());
                }

                protected void onPostWork(Boolean result) {
                    cachedFilePath = photoTaker.getCompressPhotoFileKey();
                    if (!editUpload) {
                        new UploadPhotoTask(
                            CheckPhotoActivity.this, cachedFilePath, CheckPhotoActivity.this)
                            .exec();
                    } else {
                        // Resolves the cache key to a file and passes its URI to the crop screen,
                        // whose result returns under Utils.CROP_REQUEST_CODE.
                        Utils.startCropImage(
                            Utils.getCompatUri(BdApplication.getInstance().getDiskCache().getFile(cachedFilePath)),
                            CheckPhotoActivity.this.getActivity());
                    }
                }
            }.exec();
        }
        // The cropped output is read from the "avatar" auto cache directory.
        if (requestCode == Utils.CROP_REQUEST_CODE && resultCode == RESULT_OK) {
            // Replaces the earlier cache key with the crop output path before uploading.
            cachedFilePath = FileUtil.getAutoCacheDir("avatar").getAbsolutePath();
            new UploadPhotoTask(CheckPhotoActivity.this,
                cachedFilePath, CheckPhotoActivity.this).exec();
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Holds the enter transition until the load callback below starts it, so the shared
        // element animates onto the loaded image.
        supportPostponeEnterTransition();
        setupSharedElementTransition();
        setTitle("");


        // Configured before any toolbar tap can open the picker; photos are limited by
        // setMaxSize(1600) and stored in the application's disk cache.
        photoTaker = new PhotoTaker(1008);
        photoTaker.setMaxSize(1600);
        photoTaker.setUseDiskLruCache(BdApplication.getInstance().getDiskCache());
        editUpload = getIntentExtras().getBoolean("extra_edit_upload");

        boolean editable =  getIntentExtras().getBoolean("extra_can_edit");
        if (editable) {
            addActionBarIcon(R.mipmap.ic_dustbin, new View
                .OnClickListener() {
                public void onClick(View view) {
                    // Deletion is signalled only by RESULT_OK with no data; the caller decides
                    // what to remove.
                    setResult(RESULT_OK);
                    finish();
                }
            });
        }
        boolean showUpload =  getIntentExtras().getBoolean("extra_upload");
        if (showUpload) {
            addActionBarIcon(R.mipmap.ic_more, new View
                .OnClickListener() {
                public void onClick(View view) {
                    // Opens the PhotoTaker chooser, whose result comes back through
                    // onActivityResult.
                    photoTaker.showDialog(CheckPhotoActivity.this);
                }
            });
        }
        String imageUri = getIntentExtras().getString("extra_img_uri");

        // Both outcomes start the postponed transition; a failure also shows the load-failed
        // toast.
        Utils.loadImage(photoIv, imageUri, R.mipmap.ic_photo_loading,
            R.mipmap.ic_photo_load_failed,
            false, false, new Utils.AutoLoadOverListener() {
                @Override
                public void onLoadFinished(boolean success) {
                    if (success) {
                        supportStartPostponedEnterTransition();
                    } else {
                        supportStartPostponedEnterTransition();
                        Toasts.shortToast("加载图片失败！");
                    }
                }
            });
    }
}
