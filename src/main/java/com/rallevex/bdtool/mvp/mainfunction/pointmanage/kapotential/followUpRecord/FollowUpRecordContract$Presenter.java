package com.rallevex.bdtool.mvp.mainfunction.pointmanage.kapotential.followUpRecord;

/**
 * Fetches one page of follow-up records for a business and reports them through the view.
 */
public interface FollowUpRecordContract$Presenter {
    void requestRecords(long businessId, int page, int pageSize);
}
