package com.rallevex.bdtool.mvp.mainfunction.application.leave.detail;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * photoKeys gives the photo order; getUploadedUrls maps keys that already have a server URL to
 * that URL.
 */
public interface LeaveDetailContract$Presenter {
    ArrayList<String> getPhotoKeys();

    HashMap<String, String> getUploadedUrls();

    void loadDetail();

    void deleteLeave();

    void openPhoto(View view, String photoUrl, boolean canDelete);

    void showPhotoDialog();

    void removePhoto(String photoKey);

    void uploadPhotos();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
