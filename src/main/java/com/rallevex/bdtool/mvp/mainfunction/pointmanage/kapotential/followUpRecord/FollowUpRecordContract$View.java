package com.rallevex.bdtool.mvp.mainfunction.pointmanage.kapotential.followUpRecord;

import com.rallevex.bdtool.entity.shangjiku.kapotential.FollowUpRecordBean;
import com.rallevex.bdtool.mvp.BaseView;

import java.util.List;

/**
 * The page count passed to showRecords is already rounded up from the total element count.
 */
public interface FollowUpRecordContract$View extends BaseView<FollowUpRecordContract$Presenter> {
    void showRecords(List<FollowUpRecordBean.ContentDTO> recordList, int totalPages);
}
