/*
 * Address-audit map contract: the presenter either starts the audit or submits a corrected address
 * with its latitude and longitude. The view hears of each success, or of a failed modify.
 */
package com.rallevex.bdtool.mvp.mainfunction.audit.auditaddr;

import com.rallevex.bdtool.mvp.BaseView;

public interface AuditAddrMapContract {
    public interface View extends BaseView<Presenter> {

        void onModifyFailed();

        void onStartAuditSuccess();

        void onModifyAddrSuccess();
    }

    public interface Presenter {

        void submitCorrectAddr(String correctAddress, double updateLat,
                               double updateLng);

        void startAudit();
    }
}
