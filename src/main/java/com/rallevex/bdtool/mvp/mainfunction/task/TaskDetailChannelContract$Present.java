package com.rallevex.bdtool.mvp.mainfunction.task;

import android.os.Bundle;

/**
 * Presenter side of the task detail channel screen. The setters only store values, which the next
 * loadSuppliers call sends.
 */
public interface TaskDetailChannelContract$Present {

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
