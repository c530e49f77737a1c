/*
 * Paged audit list: the presenter loads one page filtered by region, status and list type. The
 * view gets that page's items with the total page count, plus a request-complete signal.
 */
package com.rallevex.bdtool.mvp.mainfunction.audit.list;

import com.rallevex.bdtool.entity.VerifyDetail;
import com.rallevex.bdtool.mvp.BaseView;

import java.util.List;

public interface AuditListContract {
    interface View extends BaseView<Presenter> {
        void showAuditList(int totalPage, List<VerifyDetail> verifyLst);
        void onRequestComplete();
    }

    interface Presenter {
        void loadList(int regionId, int status, int listType, int page);
    }
}
