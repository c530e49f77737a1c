/*
 * Fetches the notification summaries each time loadNotifications is called and hands the parsed
 * list to the view; the constructor links view and presenter both ways through setPresenter.
 */
package com.rallevex.bdtool.mvp.maintodo.todolist;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.NotifyBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.pelbeza.commons.tools.Util;

import java.util.List;

public class MessagePresenter implements MessageContract.Presenter{
    private final MessageContract.View view;
    public MessagePresenter(MessageContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadNotifications() {
        BdApi.getRestClientV1().listNotifySummaries().enqueue(new BdCallback() {
            @Override
            protected void onBusinessSuccess(ResponseBody resp) {
                List<NotifyBean> list = resp.getContentAsList(NotifyBean.class);
                // A null or empty result leaves the view untouched, so only a non-empty list
                // reaches showNotifications.
                if (!Util.isEmpty(list)) {
                    view.showNotifications(list);
                }
            }
        });
    }
}
