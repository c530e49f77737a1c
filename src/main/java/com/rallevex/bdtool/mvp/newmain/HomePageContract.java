/*
 * Declares the home page contract. It has three separate loads, for performance, the announcement
 * and notifications, and each reports to its own view method. Performance and notifications also
 * have a hide-loading callback, while the announcement has none.
 */
package com.rallevex.bdtool.mvp.newmain;

import com.rallevex.bdtool.entity.NotifyBean;
import com.rallevex.bdtool.entity.PerformancePredictShowBean;
import com.rallevex.bdtool.mvp.BaseView;

import java.util.List;

public interface HomePageContract {
    public interface View extends BaseView<Presenter> {
        void showPerformance(PerformancePredictShowBean performance);
        void showAnnouncement(String announce);
        void showNotifications(List<NotifyBean> notifications);
        void hidePerformanceLoading();
        void hideNotificationsLoading();
    }

    /**
     * Home page loads. Each call starts one request and reports the result to View.
     */
    public interface Presenter {
        void loadPerformance();
        void loadAnnouncement();
        void loadNotifications();
    }
}
