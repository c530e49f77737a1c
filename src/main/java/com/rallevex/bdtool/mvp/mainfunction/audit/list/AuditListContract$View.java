package com.rallevex.bdtool.mvp.mainfunction.audit.list;

import com.rallevex.bdtool.entity.VerifyDetail;
import com.rallevex.bdtool.mvp.BaseView;

import java.util.List;

interface AuditListContract$View extends BaseView<AuditListContract$Presenter> {
    /**
     * verifyLst may be empty. Fewer than 10 items ends paging.
     */
    void showAuditList(int totalPage, List<VerifyDetail> verifyLst);
    void onRequestComplete();
}
