/*
 * Runs the add-leave form: the user picks a leave type, leave dates and proof photos, and the form
 * submits them as one request. The type, date and photo-preview pickers are activities started for
 * a result. The owning activity must forward their results to onActivityResult, which stores the
 * choice and re-evaluates whether submit is allowed. photoKeys holds local disk-cache keys in
 * display order, and photoUrls maps the keys already uploaded to their remote URLs.
 * UploadPhotoTask uploads any photos still missing, adds up the days, calls addLeave and hands the
 * returned id to the view.
 */
package com.rallevex.bdtool.mvp.mainfunction.application.leave.add;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;

import com.alibaba.fastjson.JSON;
import com.velvafen.mobile.library.http.JavaApi;
import com.velvafen.mobile.library.pojo.PhotoTaker;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.velvafen.mobile.library.utils.HttpAsyTask;
import com.rallevex.bdtool.BdApplication;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.LeaveDate;
import com.rallevex.bdtool.entity.LeaveType;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.mvp.mainfunction.application.leave.CalendarActivity;
import com.rallevex.bdtool.mvp.mainfunction.application.leave.SelectLeaveTypeActivity;
import com.rallevex.bdtool.mvp.photo.CheckPhotoActivity;
import com.pelbeza.commons.tools.Arrays;
import com.pelbeza.commons.tools.BaseAsyncTask;
import com.pelbeza.commons.tools.DevUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Response;

public class AddLeavePresenter implements AddLeaveContract.Presenter {
    /**
     * These three codes are checked before PhotoTaker's album and camera codes in
     * onActivityResult, so they must not equal those codes or photo results would be taken for
     * picker results.
     */
    private final int REQUEST_LEAVE_TYPE = 0x65;
    private final int REQUEST_LEAVE_DATE = 0x67;
    private final int REQUEST_PHOTO = 0x69;
    private AddLeaveContract.View view;
    private Activity activity;
    /**
     * Shared by the picker callbacks and UploadPhotoTask; a key present in photoUrls is treated as
     * uploaded and is skipped on a later submit.
     */
    private ArrayList<String> photoKeys;
    private HashMap<String, String> photoUrls;
    /**
     * Remembered between opening a preview and its result, so the REQUEST_PHOTO branch knows which
     * photo to drop.
     */
    private String selectedPhotoKey;
    private ArrayList<LeaveDate> leaveDates;
    private LeaveType leaveType;
    private int applyType;
    private boolean urgent;
    private PhotoTaker photoTaker;
    private String reason;

    /**
     * Null photo collections are replaced by empty ones with capacity 3, so later code never
     * null-checks them; leaveDates and leaveType may stay null until picked.
     */
    public AddLeavePresenter(@NonNull AddLeaveContract.View view, @NonNull Activity activity,
                      @Nullable ArrayList<String> photoKeys,
                      @Nullable HashMap<String, String> photoUrls,
                      @Nullable ArrayList<LeaveDate> leaveDates,
                      @Nullable LeaveType leaveType, @Nullable int applyType,
                      @Nullable boolean urgent) {
        this.view = view;
        this.activity = activity;
        this.photoKeys = photoKeys;
        this.photoUrls = photoUrls;
        this.leaveDates = leaveDates;
        this.leaveType = leaveType;
        this.applyType = applyType;
        this.urgent = urgent;
        this.photoKeys = photoKeys != null ? photoKeys : new ArrayList<String>(3);
        this.photoUrls = photoUrls != null ? photoUrls : new HashMap<String, String>(3);
        photoTaker = new PhotoTaker(0);
        photoTaker.setMaxSize(1600);
        photoTaker.setUseDiskLruCache(BdApplication.getInstance().getDiskCache());
        // Submit state is computed last so the view already has its presenter and the button
        // reflects any values passed in.
        this.view.setPresenter(this);
        updateSubmitState();
    }

    /**
     * Submit needs a type and at least one date, plus one of: the type needs no certificate, it
     * has certificate days above zero, or a photo exists. Example: isCertificate 1,
     * certificateDays 0 and no photos gives false; adding one photo makes it true.
     */
    private void updateSubmitState() {
        boolean isSupplementEnable = leaveType != null
                && !Arrays.isEmpty(leaveDates)
                //无需凭证||凭证天数大于0||本地已有凭证时,可以提交
                && (leaveType.getIsCertificate() == 0
                || leaveType.getCertificateDays() > 0
                || !Arrays.isEmpty(photoKeys));

        view.setSubmitEnabled(isSupplementEnable);
    }

    @Override
    public ArrayList<String> getPhotoKeys() {
        return this.photoKeys;
    }

    @Override
    public void removePhoto(String photoKey) {
        // Removing from both collections keeps the uploaded-URL map in step with the keys; callers
        // re-run updateSubmitState themselves.
        this.photoKeys.remove(photoKey);
        this.photoUrls.remove(photoKey);
    }

    @Override
    public HashMap<String, String> getPhotoUrls() {
        return photoUrls;
    }

    @Override
    public void openPhotoPreview(View target, String photoKey) {
        ActivityOptionsCompat options =
                ActivityOptionsCompat.makeSceneTransitionAnimation(activity, target,
                        activity.getString(R.string.transition_name_photo));
        this.selectedPhotoKey = photoKey;
        // Any RESULT_OK from this preview is handled below as a request to delete the selected
        // photo.
        activity.startActivityForResult(
                CheckPhotoActivity.createViewIntent(activity, photoKey, true),
                REQUEST_PHOTO, options.toBundle());
    }

    @Override
    public ArrayList<LeaveDate> getLeaveDates() {
        return leaveDates;
    }

    @Override
    public LeaveType getLeaveType() {
        return leaveType;
    }

    @Override
    public void pickLeaveDates() {
        activity.startActivityForResult(CalendarActivity.newIntent(activity, leaveDates, applyType), REQUEST_LEAVE_DATE);
    }

    @Override
    public void pickLeaveType() {
        activity.startActivityForResult(SelectLeaveTypeActivity.createIntent(activity, applyType), REQUEST_LEAVE_TYPE);
    }

    @Override
    public void uploadPhoto(String reason) {
        this.reason = reason;
        new UploadPhotoTask(activity).exec();

    }

    @Override
    public void showPhotoPicker() {
        photoTaker.showDialog(activity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for every request code, including camera and
        // album.
        if (Activity.RESULT_OK != resultCode) return;
        if (REQUEST_LEAVE_TYPE == requestCode) {
            // The new choice replaces the previous one outright; on RESULT_OK, data is expected to
            // carry the extra.
            leaveType = data.getParcelableExtra("extra_type");
            view.showLeaveType(leaveType);
            updateSubmitState();
            return;
        }
        if (REQUEST_LEAVE_DATE == requestCode) {
            leaveDates = data.getParcelableArrayListExtra("extra_date");
            view.showLeaveDates(leaveDates);
            updateSubmitState();
            return;
        }
        if (REQUEST_PHOTO == requestCode) {
            removePhoto(this.selectedPhotoKey);
            view.removePhotoView();
            updateSubmitState();
            return;
        }

        if (photoTaker != null) {
            if (requestCode == photoTaker.getAlbumRequestCode()
                    || requestCode == photoTaker.getCameraRequestCode()) {
                if (requestCode == photoTaker.getAlbumRequestCode()) {
                    // Only album picks clear the origin path before compression; camera picks keep
                    // the path the camera wrote to.
                    photoTaker.setOriginFilePath("");
                }
                // Compression runs off the main thread. The result flag is always null and unused,
                // and the new key is read from PhotoTaker once the work finishes.
                new BaseAsyncTask<Void, Void, Boolean>(activity) {
                    @Override
                    protected Boolean workInBackground(Void... voids) {
                        photoTaker.compressPhoto(activity, data);
                        return null;
                    }

                    @Override
                    protected void onPostWork(Boolean isOk) {
                        String photoKey = photoTaker.getCompressPhotoFileKey();
                        photoKeys.add(photoKey);
                        view.addPhotoView(photoKey);
                        updateSubmitState();
                    }

                    @Override
                    protected void onPostException(Exception e) {
                        e.printStackTrace();
                        view.showError(e.getMessage());
                    }
                }.exec();
            }
        }
    }

    /**
     * Shows a non-cancellable UploadDialog while it runs, so the user cannot leave mid-submit.
     */
    private class UploadPhotoTask extends HttpAsyTask<Void, Void> {
        public UploadPhotoTask(Activity context) {
            super(context, new UploadDialog(context));
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }

        @Override
        protected ResponseBody workInBackground(Void... params) throws
                IOException {
            // Photos already in photoUrls are skipped, so a retry uploads only what failed before.
            // The first empty URL aborts the submit, but URLs gained earlier are kept.
            for (String key : photoKeys) {
                if (photoUrls.containsKey(key)) continue;
                String filePath = BdApplication.getInstance().getDiskCache()
                        .getFilePath(key);
                String netUrl = JavaApi.uploadPicture(filePath);
                if (TextUtils.isEmpty(netUrl)) {
                    return ResponseBody.failed("上传图片失败\n请稍后重试");
                }
                DevUtil.e("zf", "netUrl = " + netUrl);
                photoUrls.put(key, netUrl);
            }
            // Guards against sending a URL list that does not line up one-to-one with the photos.
            if (photoKeys.size() != photoUrls.size()) {
                return ResponseBody.failed("上传图片数量失败\n请稍后重试");
            }
            StringBuilder imgUrlBuilder = new StringBuilder();
            // Joins URLs in photoKeys order with commas, e.g. keys [a, b] give "urlA,urlB"; no
            // photos give an empty string.
            for (int i = 0; i < photoKeys.size(); ++i) {
                if (i > 0) {
                    imgUrlBuilder.append(",");
                }
                imgUrlBuilder.append(photoUrls.get(photoKeys.get(i)));
            }
            // Periods 1 and 2 count as half a day and any other period as a whole day: periods 0,
            // 1 and 2 give 1 + 0.5 + 0.5 = 2.0.
            float leaveDays = 0f;
            for (LeaveDate d : leaveDates) {
                leaveDays += d.getPeriod() == 1 || d.getPeriod() == 2 ? 0.5f : 1f;
            }
            // Runs synchronously on the task's background thread; dates go as one JSON string and
            // urgent as 1 or 0.
            Response<ResponseBody> response = BdApi.getRestClientV1().addLeave(
                    leaveType.getId(),
                    JSON.toJSONString(leaveDates),
                    leaveDays,
                    reason,
                    imgUrlBuilder.toString(),
                    urgent ? 1 : 0
            ).execute();
            if (response.isSuccessful()) {
                return response.body();
            } else {
                // A non-2xx reply becomes a failed body carrying the HTTP code and message.
                return ResponseBody.failed(String.valueOf(response.code()), response.message());
            }
        }

        @Override
        public void onOk(ResponseBody responseBody) {
            try {
                // The content is split at ':' and '}' is stripped, e.g. {"id":42} gives "42" and
                // then 42; a non-numeric part reports failure to the view.
                int id = Integer.valueOf(responseBody.getContent().split(":")[1].replace("}", ""));
                view.onUploadSuccess(id);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                view.onUploadFailed();
            }
        }

        @Override
        public void onFailed(ResponseBody responseBody) {
            super.onFailed(responseBody);
            DevUtil.e("zf", responseBody.getErrorMsg());
            view.onUploadFailed();
        }

        @Override
        protected void onPostException(Exception e) {
            super.onPostException(e);
            view.onUploadFailed();
        }
    }

    private class UploadDialog extends ProgressDialog {
        public UploadDialog(Context context) {
            super(context);
            setMessage("正在上传,请稍候");
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }
    }
}
