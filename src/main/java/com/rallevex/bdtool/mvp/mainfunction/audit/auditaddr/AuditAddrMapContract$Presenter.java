package com.rallevex.bdtool.mvp.mainfunction.audit.auditaddr;

public interface AuditAddrMapContract$Presenter {

    /**
     * The coordinates are the map camera centre when the user confirms.
     */
    void submitCorrectAddr(String correctAddress, double updateLat,
                           double updateLng);

    void startAudit();
}
