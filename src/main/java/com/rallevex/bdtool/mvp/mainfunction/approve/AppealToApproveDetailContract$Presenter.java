package com.rallevex.bdtool.mvp.mainfunction.approve;

/**
 * Loads one appeal and submits the verify decision; results return through the view.
 */
public interface AppealToApproveDetailContract$Presenter {
    void submitApproval(int appealId, int verifyResult, int verifyUserId, String content);

    void loadDetail(int appealId);
}
