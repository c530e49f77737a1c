/*
 * Declares the view and presenter sides of the task detail screen. The presenter restores its
 * arguments, loads the task detail and supplier lists, and reports each load to the view through a
 * show method on success or an error method on failure.
 */
package com.rallevex.bdtool.mvp.mainfunction.task;

import android.os.Bundle;

import com.rallevex.bdtool.entity.SupplierInfoListBean;
import com.rallevex.bdtool.entity.TaskDetailBean;
import com.rallevex.bdtool.mvp.BaseView;

public interface TaskDetailLuodipeiStationContract {
    public interface View extends BaseView<Present> {
        void showTaskDetail(TaskDetailBean taskDetailBean);

        void onTaskDetailError();

        /**
         * 加载任务供应商列表成功
         * @param count 供应商总量
         * @param supplierInfoListBean  供应商列表
         */
        void showSupplierList(int count, SupplierInfoListBean supplierInfoListBean);

        void onSupplierListError();
    }

    public interface Present {
        /**
         * Takes the saved instance state, so the presenter's arguments can come back when the
         * screen is rebuilt.
         */
        void restoreArguments(Bundle savedInstanceState);

        /**
         * 仅含 0 时视为未选择
         * @param depositoryIds
         */
        void setSelectedSupplierIds(int[] depositoryIds);

        int getTaskObject();

        /**
         * 加载任务详情
         */
        void loadTaskDetail();

        /**
         * loadSuppliers takes no page argument, so paging is set through this call.
         */
        void setPageIndex(int pageIndex);

        long getTaskId();

        void loadSuppliers(int inspectType);
    }
}
