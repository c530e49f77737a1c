package com.rallevex.bdtool.mvp.mainfunction.audit.list;

interface AuditListContract$Presenter {
    /**
     * page starts at 1. The implementation fixes the page size at 10.
     */
    void loadList(int regionId, int status, int listType, int page);
}
