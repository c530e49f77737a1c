package com.rallevex.bdtool.mvp.mainfunction.timeadjustment;

public class TimeAdjustmentApprovePresenter implements TimeAdjustmentApproveContract.Presenter {
    private final TimeAdjustmentApproveContract.View view;

    /**
     * Hands itself to the view through setPresenter as soon as it is constructed.
     */
    public TimeAdjustmentApprovePresenter(TimeAdjustmentApproveContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }
}
