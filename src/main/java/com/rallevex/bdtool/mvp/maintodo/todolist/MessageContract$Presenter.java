package com.rallevex.bdtool.mvp.maintodo.todolist;

/**
 * Asynchronous; results reach the view through MessageContract$View.showNotifications, not a
 * return value.
 */
public interface MessageContract$Presenter {
    void loadNotifications();
}
