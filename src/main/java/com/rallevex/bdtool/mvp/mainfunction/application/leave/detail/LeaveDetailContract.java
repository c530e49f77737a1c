/*
 * Pairs a leave-detail screen with its presenter. The presenter loads or deletes one leave and
 * manages its photos, and reports each outcome through a matching view callback. The presenter
 * holds the photo keys and a string-to-string map of uploaded URLs, and the view reads both back
 * through getters. Results from screens the presenter opens reach it through onActivityResult.
 */
package com.rallevex.bdtool.mvp.mainfunction.application.leave.detail;

import android.content.Intent;

import com.rallevex.bdtool.entity.LeaveDetail;
import com.rallevex.bdtool.mvp.BaseView;

import java.util.ArrayList;
import java.util.HashMap;

public interface LeaveDetailContract {
    public interface View extends BaseView<Presenter> {
        void showError(String msg);

        void showLeaveDetail(LeaveDetail leaveDetail);

        void onLoadFailed();

        void onDeleteSuccess();

        void onUploadSuccess();

        void onUploadFailed();

        void onPhotoRemoved();

        void onPhotoAdded(String photoUrl);
    }

    public interface Presenter {
        ArrayList<String> getPhotoKeys();

        HashMap<String, String> getUploadedUrls();

        void loadDetail();

        void deleteLeave();

        void openPhoto(android.view.View view, String photoUrl, boolean canDelete);

        void showPhotoDialog();

        void removePhoto(String photoKey);

        void uploadPhotos();

        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
