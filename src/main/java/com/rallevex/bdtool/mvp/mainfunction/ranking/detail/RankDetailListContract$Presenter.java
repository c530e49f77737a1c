package com.rallevex.bdtool.mvp.mainfunction.ranking.detail;

public interface RankDetailListContract$Presenter {
    /**
     * page starts at 1. startTime and endTime are epoch milliseconds for the first and last day.
     */
    void loadRankDetails (int sortType, int page, long startTime, long endTime);
}
