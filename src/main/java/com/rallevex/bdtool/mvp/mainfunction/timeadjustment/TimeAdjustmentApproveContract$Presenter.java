package com.rallevex.bdtool.mvp.mainfunction.timeadjustment;

/**
 * Presenter contract. It declares no methods.
 */
public interface TimeAdjustmentApproveContract$Presenter {
}
