package com.rallevex.bdtool.mvp.maintodo.todolist;

import com.rallevex.bdtool.entity.NotifyBean;
import com.rallevex.bdtool.mvp.BaseView;

import java.util.List;

public interface MessageContract$View extends BaseView<MessageContract$Presenter> {
    /**
     * MessagePresenter calls this only with a non-empty list, so an empty reply leaves earlier
     * items shown.
     */
    void showNotifications(List<NotifyBean> notifyBeans);
}
