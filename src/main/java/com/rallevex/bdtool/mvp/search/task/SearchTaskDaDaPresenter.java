/*
 * Searches the transporters of one task. Each call sends the stored task id, the keyword and the
 * page to the V4 task detail endpoint. The reply's count and transporterInfo list become a page
 * total and the rows passed to showPage. Only business success is handled here, other outcomes go
 * to BdCallback, and a retry repeats the same request.
 */
package com.rallevex.bdtool.mvp.search.task;

import android.app.Activity;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.task.TaskTransporterInfo;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.mvp.search.BaseSearchContract;
import com.rallevex.bdtool.mvp.search.BaseSearchPresenter;

import java.util.List;

import org.json.JSONException;

public class SearchTaskDaDaPresenter extends BaseSearchPresenter {

    /**
     * Fixed at construction, so every request from this presenter is scoped to the same task.
     */
    private long taskId;

    public SearchTaskDaDaPresenter(BaseSearchContract.View view, Activity activity, long taskId) {
        super(view, activity, "searchtaskdada");
        this.taskId = taskId;
    }

    @Override
    public void doSearch(String keyword, int page) {
        // The keyword is sent even when empty. The fixed numeric arguments never change; page is
        // the page asked for.
        BdApi.getRestClientV4().getTransporterTaskDetail(taskId, keyword, 0, 0, 0, 0, page, 0).enqueue(new BdCallback(activity, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody body) {
                int count = 0;
                // If count is missing, the JSONException is only logged and count stays 0. In that
                // case 0 pages are reported, but the list is still shown.
                try {
                    count = body.getContentAsObject().getInt("count");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                List<TaskTransporterInfo> transporterInfos = body.getContentChildsAs("transporterInfo", TaskTransporterInfo.class);
                // Dividing by 10.0 keeps the fraction so ceil rounds up: a count of 25 gives
                // ceil(2.5) = 3 pages, 20 gives 2, and 0 gives 0.
                view.showPage((int) Math.ceil(count / 10.0), transporterInfos);
            }
        });
    }

    @Override
    public void retrySearch(String keyword, int page) {
        doSearch(keyword, page);
    }
}
