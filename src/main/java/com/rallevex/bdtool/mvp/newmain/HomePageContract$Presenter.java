package com.rallevex.bdtool.mvp.newmain;

/**
 * Home page loads. Each call starts one request and reports the result to HomePageContract$View.
 */
public interface HomePageContract$Presenter {
    void loadPerformance();
    void loadAnnouncement();
    void loadNotifications();
}
