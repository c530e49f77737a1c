package com.rallevex.bdtool.mvp.mainfunction.audit.idcard;

public interface AuditIdCardContract$Presenter {
    /**
     * Loads the ID card info for the presenter's verifyId and reports the result to the view.
     */
    void fetchIdCardInfo();
}
