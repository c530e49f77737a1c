package com.rallevex.bdtool.mvp.mainfunction.task;

import com.rallevex.bdtool.entity.SupplierInfoListBean;
import com.rallevex.bdtool.entity.TaskDetailBean;
import com.rallevex.bdtool.mvp.BaseView;

public interface TaskDetailLuodipeiStationContract$View extends BaseView<TaskDetailLuodipeiStationContract$Present> {
    void showTaskDetail(TaskDetailBean taskDetailBean);

    /**
     * Called when the task detail request fails, either on the network or with a business error.
     */
    void onTaskDetailError();

    /**
     * 加载任务供应商列表成功
     * @param count 供应商总量
     * @param supplierInfoListBean  供应商列表
     */
    void showSupplierList(int count, SupplierInfoListBean supplierInfoListBean);

    /**
     * Also called when the supplier response has no totalCount.
     */
    void onSupplierListError();
}
