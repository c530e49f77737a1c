/*
 * Splits the add-leave form: the presenter owns the leave dates, leave type and photos, and
 * handles picking and uploading, while the view shows dates, type, photo thumbnails, submit state
 * and the upload outcome.
 */
package com.rallevex.bdtool.mvp.mainfunction.application.leave.add;

import android.content.Intent;

import com.rallevex.bdtool.entity.LeaveDate;
import com.rallevex.bdtool.entity.LeaveType;
import com.rallevex.bdtool.mvp.BaseView;

import java.util.ArrayList;
import java.util.HashMap;

public interface AddLeaveContract {
    public interface View extends BaseView<Presenter> {
        void showLeaveDates(ArrayList<LeaveDate> leaveDates);

        void showLeaveType(LeaveType leaveType);

        void addPhotoView(String photoKey);

        void removePhotoView();

        void setSubmitEnabled(boolean enable);

        void onUploadSuccess(int result);

        void onUploadFailed();

        void showError(String message);
    }

    public interface Presenter {
        ArrayList<String> getPhotoKeys();

        /**
         * Maps a photo key to its url; addPhotoView, removePhoto and openPhotoPreview take the
         * same kind of key.
         */
        HashMap<String, String> getPhotoUrls();

        ArrayList<LeaveDate> getLeaveDates();

        LeaveType getLeaveType();

        void removePhoto(String photoKey);

        void openPhotoPreview(android.view.View v, String photoKey);

        void pickLeaveDates();

        void pickLeaveType();

        void uploadPhoto(String reason);

        void showPhotoPicker();

        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
