package com.rallevex.bdtool.mvp.mainfunction.timeadjustment;

import com.rallevex.bdtool.mvp.BaseView;

/**
 * View side of the contract, tied to its presenter type through BaseView.
 */
public interface TimeAdjustmentApproveContract$View extends BaseView<TimeAdjustmentApproveContract$Presenter> {
}
