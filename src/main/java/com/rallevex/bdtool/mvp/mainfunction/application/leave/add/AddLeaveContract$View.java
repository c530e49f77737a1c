package com.rallevex.bdtool.mvp.mainfunction.application.leave.add;

import com.rallevex.bdtool.entity.LeaveDate;
import com.rallevex.bdtool.entity.LeaveType;
import com.rallevex.bdtool.mvp.BaseView;

import java.util.ArrayList;

/**
 * View for the add-leave screen. The presenter registers itself through setPresenter when it is
 * built.
 */
public interface AddLeaveContract$View extends BaseView<AddLeaveContract$Presenter> {
    void showLeaveDates(ArrayList<LeaveDate> leaveDates);

    void showLeaveType(LeaveType leaveType);

    void addPhotoView(String photoKey);

    void removePhotoView();

    void setSubmitEnabled(boolean enable);

    /**
     * result is the id read from the submit response.
     */
    void onUploadSuccess(int result);

    void onUploadFailed();

    void showError(String message);
}
