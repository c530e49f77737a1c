/*
 * Paged ranking details: the presenter loads a page for a sort type within a start and end time.
 * The view shows the details with the total page count, or closes.
 */
package com.rallevex.bdtool.mvp.mainfunction.ranking.detail;

import com.rallevex.bdtool.entity.RankDetail;
import com.rallevex.bdtool.mvp.BaseView;

import java.util.List;

public interface RankDetailListContract {
    public interface View extends BaseView<Presenter> {
        void showRankDetails(List<RankDetail> rankDetails, int totalPage);

        void closeView();
    }

    public interface Presenter {
        void loadRankDetails (int sortType, int page, long startTime, long endTime);
    }
}
