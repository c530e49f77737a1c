package com.rallevex.bdtool.mvp.mainfunction.task;

import com.rallevex.bdtool.entity.SupplierInfoListBean;
import com.rallevex.bdtool.entity.TaskDetailBean;
import com.rallevex.bdtool.mvp.BaseView;

public interface TaskDetailChannelContract$View extends
    BaseView<TaskDetailChannelContract$Present> {

  void onSupplierListError();

  /**
   * totalCount is read separately from the list bean, so it is not derived from the list's size.
   */
  void showSupplierList(int totalCount, SupplierInfoListBean supplierInfoListBean);

  void showTaskDetail(TaskDetailBean taskDetailBean);

  void finishLoading();
}
