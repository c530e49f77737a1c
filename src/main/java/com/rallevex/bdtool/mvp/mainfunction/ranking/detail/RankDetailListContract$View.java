package com.rallevex.bdtool.mvp.mainfunction.ranking.detail;

import com.rallevex.bdtool.entity.RankDetail;
import com.rallevex.bdtool.mvp.BaseView;

import java.util.List;

public interface RankDetailListContract$View extends BaseView<RankDetailListContract$Presenter> {
    /**
     * totalPage decides whether another page may be requested.
     */
    void showRankDetails(List<RankDetail> rankDetails, int totalPage);

    /**
     * Called when a request fails, and ends the screen.
     */
    void closeView();
}
