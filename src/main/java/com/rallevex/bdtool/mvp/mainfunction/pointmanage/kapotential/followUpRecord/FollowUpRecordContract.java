/*
 * Paged follow-up records for one business: the presenter requests a page of a given size, and the
 * view receives that page's records with the total page count.
 */
package com.rallevex.bdtool.mvp.mainfunction.pointmanage.kapotential.followUpRecord;

import com.rallevex.bdtool.entity.shangjiku.kapotential.FollowUpRecordBean;
import com.rallevex.bdtool.mvp.BaseView;

import java.util.List;

public interface FollowUpRecordContract {
    public interface View extends BaseView<Presenter> {
        void showRecords(List<FollowUpRecordBean.ContentDTO> recordList, int totalPages);
    }

    public interface Presenter {
        void requestRecords(long businessId, int page, int pageSize);
    }
}
