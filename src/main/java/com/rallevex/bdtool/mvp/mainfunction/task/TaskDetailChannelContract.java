/*
 * Task detail with a paged supplier list. The presenter reads its task from a Bundle and takes
 * sort, status, area, supplier-type and page-size settings through setters. It then loads the task
 * detail and supplier pages by page number. The view shows the detail and each supplier page with
 * its total count, a supplier-list error and a loading-finished signal. The presenter type here is
 * named Present.
 */
package com.rallevex.bdtool.mvp.mainfunction.task;

import android.os.Bundle;

import com.rallevex.bdtool.entity.SupplierInfoListBean;
import com.rallevex.bdtool.entity.TaskDetailBean;
import com.rallevex.bdtool.mvp.BaseView;

public interface TaskDetailChannelContract {
    public interface View extends
        BaseView<Present> {

      void onSupplierListError();

      void showSupplierList(int totalCount, SupplierInfoListBean supplierInfoListBean);

      void showTaskDetail(TaskDetailBean taskDetailBean);

      void finishLoading();
    }

    public interface Present {

      void readArguments(Bundle bundle);

      void setSortType(int sortType);

      int getTaskObject();

      void loadTaskDetail();

      void setStatusFilter(int statusFilter);

      long getTaskId();

      void loadSuppliers(int page);

      void setPageSize(int pageSize);

      void setAreaFilter(int flag);

      int getTaskType();

      void setSupplierType(int supplierType);
    }
}
