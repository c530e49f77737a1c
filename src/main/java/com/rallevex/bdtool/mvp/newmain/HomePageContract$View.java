package com.rallevex.bdtool.mvp.newmain;

import com.rallevex.bdtool.entity.NotifyBean;
import com.rallevex.bdtool.entity.PerformancePredictShowBean;
import com.rallevex.bdtool.mvp.BaseView;

import java.util.List;

/**
 * Home page results. The hide methods end a loading state when its request fails.
 */
public interface HomePageContract$View extends BaseView<HomePageContract$Presenter> {
    void showPerformance(PerformancePredictShowBean performance);
    void showAnnouncement(String announce);
    void showNotifications(List<NotifyBean> notifications);
    void hidePerformanceLoading();
    void hideNotificationsLoading();
}
