/*
 * Presenter for the station task detail screen. It keeps the task id, task object, paging values
 * and supplier filter, then turns them into two requests whose results go to the view.
 * restoreArguments must run before either load, or taskId stays 0 and that value is sent.
 * loadTaskDetail fetches the task header. loadSuppliers fetches one page of suppliers, filtered by
 * the current selection and the phone's stored location. Each request ends in exactly one view
 * callback, either a show method or the matching error method.
 */
package com.rallevex.bdtool.mvp.mainfunction.task;

import android.app.Activity;
import android.os.Bundle;

import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.SupplierInfoListBean;
import com.rallevex.bdtool.entity.TaskDetailBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.utils.JavaKtCollectionsKt;

import org.json.JSONException;

public class TaskDetailLuodipeiStationPresent implements TaskDetailLuodipeiStationContract.Present {
    private Activity activity;
    private TaskDetailLuodipeiStationContract.View view;

    private long taskId;
    private int taskObject;
    private int pageIndex;
    /**
     * Fixed page size sent with every supplier request. The caller moves through pages with
     * setPageIndex.
     */
    private int pageSize = 10;

    private int sortType;
    private int filterType;
    private int[] selectedSupplierIds;

    public TaskDetailLuodipeiStationPresent(Activity activity, TaskDetailLuodipeiStationContract.View view) {
        this.activity = activity;
        this.view = view;
        view.setPresenter(this);
    }

    /**
     * Reads the id under the key "taskid" and the object under "taskObject". If the bundle is
     * null, both keep their current values.
     */
    @Override
    public void restoreArguments(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            taskId = savedInstanceState.getLong("taskid", 0);
            taskObject = savedInstanceState.getInt("taskObject");
        }
    }

    /**
     * A single entry of 0 is stored as an empty array. For example, {0} becomes {}, while {0, 4}
     * is kept as it is. A null argument throws NullPointerException on the length check.
     */
    public void setSelectedSupplierIds(int[] selectedSupplierIds) {
        if (selectedSupplierIds.length == 1 && selectedSupplierIds[0] == 0) {
            this.selectedSupplierIds =  new int[0];
            return;
        }
        this.selectedSupplierIds = selectedSupplierIds;
    }

    @Override
    public int getTaskObject() {
        return taskObject;
    }

    @Override
    public void loadTaskDetail() {
        // The detail request uses the V1 client, while the supplier list uses V3.
        BdApi.getRestClientV1()
                .getTaskDetail(taskId)
                .enqueue(new BdCallback(activity, true) {
                    @Override
                    protected void showRequestError(Retrofit2Error error) {
                        super.showRequestError(error);
                        view.onTaskDetailError();
                    }

                    @Override
                    protected void onBusinessFailure(ResponseBody responseBody) {
                        super.onBusinessFailure(responseBody);
                        view.onTaskDetailError();
                    }

                    @Override
                    protected void onBusinessSuccess(ResponseBody responseBody) {
                        TaskDetailBean taskDetailBean = responseBody.getContentAs(TaskDetailBean.class);
                        view.showTaskDetail(taskDetailBean);
                    }
                });
    }

    @Override
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Override
    public long getTaskId() {
        return taskId;
    }

    /**
     * Page size, page index, sort type, filter type and the supplier id string are read from the
     * fields at call time. Set them before calling this.
     */
    public void loadSuppliers(int inspectType) {
        // This value stays an empty string when no selection has been set. Otherwise it is the ids
        // joined with a comma separator.
        String depositoryIdStr = "";
        if (selectedSupplierIds != null) {
            depositoryIdStr = JavaKtCollectionsKt.joinInts(selectedSupplierIds, ",");
        }
        BdApi.getRestClientV3()
                .getLuodipeiSupplierList(taskId,
                        inspectType,
                        PhoneInfo.lat,
                        PhoneInfo.lng, pageSize, pageIndex,
                        sortType, filterType, depositoryIdStr)
                .enqueue(new BdCallback(activity, true) {
                    @Override
                    protected void showRequestError(Retrofit2Error error) {
                        super.showRequestError(error);
                        view.onSupplierListError();
                    }

                    @Override
                    protected void onBusinessFailure(ResponseBody responseBody) {
                        super.onBusinessFailure(responseBody);
                        view.onSupplierListError();
                    }

                    @Override
                    protected void onBusinessSuccess(ResponseBody responseBody) {
                        try {
                            // If "totalCount" is missing or not an int, JSONException is thrown
                            // and the view gets the list error instead of a result. The same
                            // content is then mapped a second time into the bean.
                            int count = responseBody.getContentAsObject().getInt("totalCount");
                            SupplierInfoListBean bean = responseBody.getContentAs(SupplierInfoListBean.class);
                            view.showSupplierList(count, bean);
                        } catch (JSONException e) {
                            view.onSupplierListError();
                        }
                    }
                });
    }

}
