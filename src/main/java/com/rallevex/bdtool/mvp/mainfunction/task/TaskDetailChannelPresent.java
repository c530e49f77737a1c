/*
 * Loads a task's detail and a page of its suppliers, and passes each result to the view. The view
 * stores sort, status, area, page size and supplier type through the setters. loadSuppliers reads
 * those fields when it builds each request, so a changed setting applies only to later loads.
 * readArguments must run before either load, because both requests use the task id taken from the
 * bundle. Both requests are asynchronous: a success goes to a view show method, while a failure
 * runs the base callback handling first and then tells the view.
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

import org.json.JSONException;

public class TaskDetailChannelPresent implements TaskDetailChannelContract.Present {

  private Activity activity;
  private TaskDetailChannelContract.View view;
  private long taskId;
  private int taskObject;
  private int sortType;
  private int statusFilter;
  private int pageSize;
  private int areaFilter;
  /**
   * Stays -1 only if no bundle is read. A bundle without "taskType" yields 0 instead.
   */
  private int taskType = -1;
  private int supplierType;

  public TaskDetailChannelPresent(Activity activity, TaskDetailChannelContract.View view) {
    this.activity = activity;
    this.view = view;
    // Registers this presenter with the view at construction, so the view can call back before any
    // argument is read.
    view.setPresenter(this);
  }

  @Override
  public void readArguments(Bundle bundle) {
    if (bundle != null) {
      // A missing key gives 0 for the id and for taskObject. A request would then use task id 0.
      taskId = bundle.getLong("taskid", 0);
      taskObject = bundle.getInt("taskObject");
      taskType = bundle.getInt("taskType");
    }
  }

  @Override
  public void setSortType(int sortType) {
    this.sortType = sortType;
  }

  @Override
  public int getTaskObject() {
    return taskObject;
  }

  @Override
  public void loadTaskDetail() {
    // Only the failure paths call finishLoading here. The success path shows the detail and leaves
    // any loading state to the view.
    BdApi.getRestClientV1().getTaskDetail(taskId).enqueue(new BdCallback(activity, true) {
      @Override
      protected void showRequestError(Retrofit2Error error) {
        super.showRequestError(error);
        view.finishLoading();
      }

      @Override
      protected void onBusinessFailure(ResponseBody response) {
        super.onBusinessFailure(response);
        view.finishLoading();
      }

      @Override
      protected void onBusinessSuccess(ResponseBody response) {
        TaskDetailBean taskDetailBean = response.getContentAs(TaskDetailBean.class);
        view.showTaskDetail(taskDetailBean);
      }
    });
  }

  @Override
  public void setStatusFilter(int statusFilter) {
    this.statusFilter = statusFilter;
  }

  @Override
  public long getTaskId() {
    return taskId;
  }

  @Override
  public void loadSuppliers(int page) {
    // The location is read from PhoneInfo at call time. Filters left unset are sent as 0, which is
    // the int field default.
    BdApi.getRestClientV3().getTaskSupplierDetail(taskId, page, PhoneInfo.lat, PhoneInfo.lng, sortType, supplierType,
        statusFilter, areaFilter, pageSize).enqueue(new BdCallback(activity, true) {
          @Override
          protected void showRequestError(Retrofit2Error error) {
            super.showRequestError(error);
            view.onSupplierListError();
          }

          @Override
          protected void onBusinessFailure(ResponseBody response) {
            super.onBusinessFailure(response);
            view.onSupplierListError();
          }

          @Override
          protected void onBusinessSuccess(ResponseBody response) {
            try {
              // The total is read from the raw content object apart from the bean. If "totalCount"
              // is missing, the JSONException is handled as a list error, so no list is shown for
              // that page.
              int totalCount = response.getContentAsObject().getInt("totalCount");
              SupplierInfoListBean supplierInfoListBean = response
                  .getContentAs(SupplierInfoListBean.class);
              view.showSupplierList(totalCount, supplierInfoListBean);
            } catch (JSONException e) {
              view.onSupplierListError();
            }
          }
        });
  }

  @Override
  public void setPageSize(int pageSize) {
    this.pageSize = pageSize;
  }

  @Override
  public void setAreaFilter(int flag) {
    this.areaFilter = flag;
  }

  @Override
  public int getTaskType() {
    return taskType;
  }

  @Override
  public void setSupplierType(int supplierType) {
    this.supplierType = supplierType;
  }
}
