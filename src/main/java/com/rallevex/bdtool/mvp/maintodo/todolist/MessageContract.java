package com.rallevex.bdtool.mvp.maintodo.todolist;

import com.rallevex.bdtool.entity.NotifyBean;
import com.rallevex.bdtool.mvp.BaseView;

import java.util.List;

public interface MessageContract {
    public interface View extends BaseView<Presenter> {
        /**
         * MessagePresenter calls this only with a non-empty list, so an empty reply leaves earlier
         * items shown.
         */
        void showNotifications(List<NotifyBean> notifyBeans);
    }

    /**
     * Asynchronous; results reach the view through View.showNotifications, not a
     * return value.
     */
    public interface Presenter {
        void loadNotifications();
    }
}
