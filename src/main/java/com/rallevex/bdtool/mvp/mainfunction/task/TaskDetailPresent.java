/*
 * Presenter for the task detail screen, with three requests that each report to the view.
 * assignTask loads a page of transporters through the V4 client. reassignTask searches suppliers
 * through the V3 client and adds the phone's stored latitude and longitude. loadTaskDetail fetches
 * the task header and calls finishLoading if it fails. The presenter keeps no request state. Every
 * value is passed in per call, and results go straight to the view.
 */
package com.rallevex.bdtool.mvp.mainfunction.task;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.SupplierInfoListBean;
import com.rallevex.bdtool.entity.TaskDetailBean;
import com.rallevex.bdtool.entity.task.TaskTransporterInfo;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskDetailPresent implements TaskDetailContract.Present {
    private Activity activity;
    private TaskDetailContract.View view;

    public TaskDetailPresent(Activity activity, TaskDetailContract.View view) {
        this.activity = activity;
        this.view = view;
        view.setPresenter(this);
    }

    /**
     * Sends the arguments to the endpoint in this order. transporterIds comes before pageId here,
     * which is the reverse of reassignTask, so callers must match each position.
     */
    @Override
    public void assignTask(long taskId,
                           String transporterIds,
                           int pageId,
                           int showAutoCheck,
                           int autoCheckCount,
                           int fromType,
                           int sortType,
                           int filterType) {
        BdApi.getRestClientV4().getTransporterTaskDetail(taskId,
                transporterIds,
                pageId,
                showAutoCheck,
                autoCheckCount,
                fromType,
                sortType,
                filterType).enqueue(new BdCallback(activity) {
            @Override
            protected void showRequestError(Retrofit2Error error) {
                super.showRequestError(error);
                view.onAssignSuccess();
            }

            @Override
            protected void onBusinessFailure(ResponseBody responseBody) {
                super.onBusinessFailure(responseBody);
                view.onAssignSuccess();
            }

            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                // The response object gives the total in "count", the page id in "pageId" and a
                // flag in "useVisitTemplate". A missing or non-int key throws JSONException.
                try {
                    JSONObject jsonObject = responseBody.getContentAsObject();
                    int totalCount = jsonObject.getInt("count");
                    int pageId = jsonObject.getInt("pageId");
                    int showAutoCount  = jsonObject.getInt("useVisitTemplate");
                    // The "transporterInfo" value is read as a string and parsed by fastjson into
                    // a typed list.
                    List<TaskTransporterInfo> bean = JSON.parseArray(jsonObject.getString("transporterInfo"), TaskTransporterInfo.class);
                    // Copies the page-level pageId and useVisitTemplate onto every item, so each
                    // row carries them. For example, pageId 3 with flag 1 gives every transporter
                    // in the list pageId 3 and useVisitTemplate 1.
                    for (TaskTransporterInfo taskTransporterInfo : bean){
                        taskTransporterInfo.setPageId(pageId);
                        taskTransporterInfo.setUseVisitTemplate(showAutoCount);
                    }
                    view.showTransporters(totalCount, bean);
                } catch (JSONException e) {
                    view.onAssignSuccess();
                }

            }
        });
    }

    /**
     * pageId comes before transporterIds in this method. The call also appends the phone's stored
     * latitude and longitude after the filter type.
     */
    @Override
    public void reassignTask(long taskId,
                             int pageId,
                             String transporterIds,
                             int showAutoCheck,
                             int autoCheckCount,
                             int fromType,
                             int sortType,
                             int filterType) {
        BdApi.getRestClientV3().getTaskSupplierDetailBySearch(taskId,
                pageId,
                transporterIds,
                showAutoCheck,
                autoCheckCount,
                fromType,
                sortType,
                filterType,
                PhoneInfo.lat,
                PhoneInfo.lng).enqueue(new BdCallback(activity, true) {
            @Override
            protected void showRequestError(Retrofit2Error error) {
                super.showRequestError(error);
                view.onAssignSuccess();
            }

            @Override
            protected void onBusinessFailure(ResponseBody responseBody) {
                super.onBusinessFailure(responseBody);
                view.onAssignSuccess();
            }

            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                try {
                    // This endpoint names its total "totalCount", not "count" as in assignTask.
                    int totalCount = responseBody.getContentAsObject().getInt("totalCount");
                    SupplierInfoListBean bean = responseBody.getContentAs(SupplierInfoListBean.class);
                    view.showSupplierCount(totalCount, bean);
                } catch (JSONException e) {
                    view.onAssignSuccess();
                }
            }
        });
    }

    @Override
    public void loadTaskDetail(long taskId) {
        // Unlike the two list requests, a failure here only calls finishLoading, so the view can
        // hide its loading state.
        BdApi.getRestClientV1()
                .getTaskDetail(taskId)
                .enqueue(new BdCallback(activity, true) {
                    @Override
                    protected void showRequestError(Retrofit2Error error) {
                        super.showRequestError(error);
                        view.finishLoading();
                    }

                    @Override
                    protected void onBusinessFailure(ResponseBody responseBody) {
                        super.onBusinessFailure(responseBody);
                        view.finishLoading();
                    }

                    @Override
                    protected void onBusinessSuccess(ResponseBody responseBody) {
                        TaskDetailBean taskDetailBean = responseBody.getContentAs(TaskDetailBean.class);
                        view.showTaskDetail(taskDetailBean);

                    }
                });
    }
}
