package com.rallevex.bdtool.mvp.mainfunction.audit.auditaddr;

import com.rallevex.bdtool.mvp.BaseView;

public interface AuditAddrMapContract$View extends BaseView<AuditAddrMapContract$Presenter> {

    /**
     * Called on both network error and business failure.
     */
    void onModifyFailed();

    void onStartAuditSuccess();

    void onModifyAddrSuccess();
}
