package com.rallevex.bdtool.mvp.mainme.newperformance;

import com.rallevex.bdtool.entity.PerformanceBean;
import com.rallevex.bdtool.mvp.BaseView;

import java.util.List;

public interface PerformanceContract {
    /**
     * Receives one month's performance list; null when the load failed.
     */
    public interface View extends BaseView<Presenter> {
        void showPerformanceList(List<PerformanceBean> list);
    }

    /**
     * Loads the performance list of a month given as yyyyMM.
     */
    public interface Presenter {
        void loadPerformance(int month);
    }
}
