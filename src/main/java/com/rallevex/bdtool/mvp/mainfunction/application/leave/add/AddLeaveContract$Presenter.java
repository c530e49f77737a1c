package com.rallevex.bdtool.mvp.mainfunction.application.leave.add;

import android.content.Intent;
import android.view.View;

import com.rallevex.bdtool.entity.LeaveDate;
import com.rallevex.bdtool.entity.LeaveType;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Presenter for the add-leave screen. It holds the chosen photos, dates and leave type, and
 * handles the activity results it started.
 */
public interface AddLeaveContract$Presenter {
    ArrayList<String> getPhotoKeys();

    HashMap<String, String> getPhotoUrls();

    ArrayList<LeaveDate> getLeaveDates();

    LeaveType getLeaveType();

    void removePhoto(String photoKey);

    void openPhotoPreview(View v, String photoKey);

    void pickLeaveDates();

    void pickLeaveType();

    /**
     * Stores the typed reason, uploads any photo that has no URL yet, then submits the leave.
     */
    void uploadPhoto(String reason);

    void showPhotoPicker();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
