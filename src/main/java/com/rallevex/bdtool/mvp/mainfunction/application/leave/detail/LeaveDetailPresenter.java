/*
 * Drives the leave detail screen: it loads one leave record, tracks its photos, lets the user add
 * or remove photos, and uploads the photo set back to the server. Photos live in two shared
 * structures: photoKeys keeps the display order, and uploadedUrls maps each key that already has a
 * server URL. Server photos enter both at load time under a suffixed key. New photos enter only
 * photoKeys after compression, and UploadPhotoTask fills in their URLs before it sends the
 * comma-joined list. The activity must forward its results to onActivityResult, which handles both
 * the photo viewer and the camera or album picker.
 */
package com.rallevex.bdtool.mvp.mainfunction.application.leave.detail;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityOptionsCompat;

import com.velvafen.mobile.library.http.JavaApi;
import com.velvafen.mobile.library.pojo.PhotoTaker;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.velvafen.mobile.library.utils.HttpAsyTask;
import com.rallevex.bdtool.BdApplication;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.LeaveDetail;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.mvp.OnRequestListener;
import com.rallevex.bdtool.mvp.mainfunction.application.leave.detail.model.ILeaveDetailBiz;
import com.rallevex.bdtool.mvp.mainfunction.application.leave.detail.model.LeaveDetailBiz;
import com.rallevex.bdtool.mvp.photo.CheckPhotoActivity;
import com.pelbeza.commons.tools.BaseAsyncTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Response;

public class LeaveDetailPresenter implements LeaveDetailContract.Presenter {
    /**
     * onActivityResult tests this code before the picker's codes, so it has to differ from the
     * album and camera request codes or picker results would be taken for viewer deletions.
     */
    private final int checkPhotoRequestCode = 105;
    private ILeaveDetailBiz biz;
    private Activity activity;
    private LeaveDetailContract.View view;
    private long leaveId;
    private PhotoTaker photoTaker;
    /**
     * Ordered keys of every photo on screen; the upload joins URLs in this same order.
     */
    private ArrayList<String> photoKeys;
    /**
     * Maps a key to its server URL; a key missing here is a local photo not yet uploaded.
     */
    private HashMap<String, String> uploadedUrls;
    /**
     * Key of the photo last opened in the viewer, so a RESULT_OK from the viewer knows which photo
     * to drop.
     */
    private String currentPhotoUrl;

    public LeaveDetailPresenter(@NonNull LeaveDetailContract.View view, @NonNull Activity activity, long leaveId) {
        this.view = view;
        this.biz = new LeaveDetailBiz();
        this.activity = activity;
        this.leaveId = leaveId;
        // These are only initial capacities; neither collection is capped at three entries.
        photoKeys = new ArrayList<>(3);
        uploadedUrls = new HashMap<>(3);
        photoTaker = new PhotoTaker(0);
        photoTaker.setMaxSize(1600);
        // Compressed photos go into the app-wide disk cache, the same cache UploadPhotoTask reads
        // files from by key.
        photoTaker.setUseDiskLruCache(BdApplication.getInstance().getDiskCache());
        view.setPresenter(this);
    }

    @Override
    public void showPhotoDialog() {
        photoTaker.showDialog(activity);
    }

    @Override
    public ArrayList<String> getPhotoKeys() {
        return photoKeys;
    }

    @Override
    public void removePhoto(String photoKey) {
        // Removing a key that is not present leaves both collections unchanged.
        photoKeys.remove(photoKey);
        uploadedUrls.remove(photoKey);
    }

    @Override
    public HashMap<String, String> getUploadedUrls() {
        return uploadedUrls;
    }

    @Override
    public void loadDetail() {
        biz.loadLeaveDetailV3(activity, leaveId, new OnRequestListener() {
            @Override
            public void onSuccess(ResponseBody response) {
                LeaveDetail leaveDetail = response.getContentAs(LeaveDetail.class);
                // Empty URLs are skipped and never become photo entries; for example, URLs [a, "",
                // b] add two keys.
                for (String url : leaveDetail.getImgUrls()) {
                    if (TextUtils.isEmpty(url)) {
                        continue;
                    }
                    // keys with this suffix mark photos that are already on the server
                    String key = url + "zfurlzf";
                    photoKeys.add(key);
                    uploadedUrls.put(key, url);
                }
                // photoKeys is filled before the view is told to render, so getPhotoKeys already
                // holds the server photos at that point.
                view.showLeaveDetail(leaveDetail);
            }

            @Override
            public void onError(Retrofit2Error retrofit2Error) {
                view.onLoadFailed();
            }

            @Override
            public void onResponse(ResponseBody response) {
                view.onLoadFailed();
            }
        });
    }

    @Override
    public void deleteLeave() {
        biz.deleteLeave(activity, leaveId, new OnRequestListener() {
            @Override
            public void onSuccess(ResponseBody response) {
                view.onDeleteSuccess();
            }

            @Override
            public void onError(Retrofit2Error retrofit2Error) {

            }

            @Override
            public void onResponse(ResponseBody response) {

            }
        });
    }

    @Override
    public void openPhoto(View view, String photoUrl, boolean hasOption) {
        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                view, activity.getString(R.string.transition_name_photo));
        currentPhotoUrl = photoUrl;
        // Server photos open by their real URL from uploadedUrls and without the shared-element
        // transition; local photos pass their cache key and animate from the tapped view.
        if (photoUrl.endsWith("zfurlzf")) {
            String url = uploadedUrls.get(photoUrl);
            activity.startActivityForResult(CheckPhotoActivity.createViewIntent(activity, url, hasOption), checkPhotoRequestCode);
        } else {
            activity.startActivityForResult(CheckPhotoActivity.createViewIntent(activity, photoUrl, hasOption), checkPhotoRequestCode, optionsCompat.toBundle());
        }
    }

    @Override
    public void uploadPhotos() {
        UploadPhotoTask task = new UploadPhotoTask(activity);
        task.exec(new Void[0]);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results from both the viewer and the picker are ignored.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        if (checkPhotoRequestCode == requestCode) {
            // A RESULT_OK from the viewer means the user deleted the photo shown, so it leaves
            // both collections.
            removePhoto(currentPhotoUrl);
            view.onPhotoRemoved();
        } else if (photoTaker != null && (requestCode == photoTaker.getAlbumRequestCode()
                || requestCode == photoTaker.getCameraRequestCode())) {
            if (requestCode == photoTaker.getAlbumRequestCode()) {
                //set original file empty
                photoTaker.setOriginFilePath("");
            }
            // Compression runs off the main thread; afterwards the compressed file's key goes into
            // photoKeys only, so the photo stays unuploaded until UploadPhotoTask runs.
            new BaseAsyncTask<Void, Void, Boolean>(activity) {
                @Override
                protected void onPostException(Exception exception) {
                    exception.printStackTrace();
                    view.showError(exception.getMessage());
                }

                @Override
                protected void onPostWork(Boolean result) {
                    String photoKey = photoTaker.getCompressPhotoFileKey();
                    photoKeys.add(photoKey);
                    view.onPhotoAdded(photoKey);
                }

                @Override
                protected Boolean workInBackground(Void... arg0) {
                    photoTaker.compressPhoto(activity, data);
                    // The returned Boolean is not used; onPostWork reads the new key from
                    // photoTaker instead.
                    return null;
                }
            }.exec(new Void[0]);
        }
    }

    /**
     * Cannot be dismissed by back or an outside tap while the upload is running.
     */
    private class UploadDialog extends ProgressDialog {
        public UploadDialog(Context context) {
            super(context);
            setMessage("正在上传,请稍候");
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }
    }

    private class UploadPhotoTask extends HttpAsyTask<Void, Void> {
        public UploadPhotoTask(Activity context) {
            super(context, new UploadDialog(context));
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected ResponseBody workInBackground(Void... arg0) throws IOException {
            // Keys already in uploadedUrls, including server photos from loadDetail, are skipped.
            // Each new URL is stored at once, so after a failure the earlier uploads keep their
            // URLs and a retry sends only what is left.
            for (String key : photoKeys) {
                if (uploadedUrls.containsKey(key)) {
                    continue;
                }
                String url = JavaApi.uploadFile(BdApplication.getInstance().getDiskCache().getFile(key));
                if (TextUtils.isEmpty(url)) {
                    // One empty URL ends the task before updateLeavePhoto is called.
                    return ResponseBody.failed("上传图片失败\n请稍后重试");
                } else {
                    uploadedUrls.put(key, url);
                }
            }
            // Guards against sending a list that lacks some photo's URL.
            if (photoKeys.size() != uploadedUrls.size()) {
                return ResponseBody.failed("上传图片数量失败\n请稍后重试");
            }
            // Example: keys [k1, k2] mapped to u1 and u2 give "u1,u2"; an empty photo list sends
            // an empty string.
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < photoKeys.size(); i++) {
                if (i > 0) {
                    builder.append(",");
                }
                builder.append(uploadedUrls.get(photoKeys.get(i)));
            }
            // execute() blocks until the reply arrives, which is why this call sits in
            // workInBackground.
            Response<ResponseBody> response = BdApi.getRestClientV1().updateLeavePhoto(leaveId, builder.toString()).execute();
            if (response.isSuccessful()) {
                return response.body();
            } else {
                // HTTP errors become a failed body that carries the status code and message.
                return ResponseBody.failed(String.valueOf(response.code()), response.message());
            }
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        public void onFailed(ResponseBody response) {
            super.onFailed(response);
            // The base handling runs first, then the view is told the upload failed.
            view.onUploadFailed();
        }

        @Override
        public void onOk(ResponseBody response) {
            view.onUploadSuccess();
        }

        @Override
        protected void onPostException(Exception exception) {
            super.onPostException(exception);
            // Exceptions thrown by workInBackground, such as an IOException from the upload, end
            // here and are reported to the view as an upload failure.
            view.onUploadFailed();
        }
    }
}
