package com.rallevex.bdtool.mvp.mainfunction.application.leave.detail;

import com.rallevex.bdtool.entity.LeaveDetail;
import com.rallevex.bdtool.mvp.BaseView;

/**
 * Callbacks the presenter uses to push detail data, photo changes and load, delete and upload
 * results to the screen.
 */
public interface LeaveDetailContract$View extends BaseView<LeaveDetailContract$Presenter> {
    void showError(String msg);

    void showLeaveDetail(LeaveDetail leaveDetail);

    void onLoadFailed();

    void onDeleteSuccess();

    void onUploadSuccess();

    void onUploadFailed();

    void onPhotoRemoved();

    void onPhotoAdded(String photoUrl);
}
