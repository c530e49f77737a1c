/*
 * Task detail with assignment: the presenter loads a task by id and either assigns it or reassigns
 * it to a given transporter, with filters such as count, gender, level and work status. The view
 * shows the detail, the supplier count, the transporters with their count, and assign-success and
 * loading-finished signals.
 */
package com.rallevex.bdtool.mvp.mainfunction.task;

import com.rallevex.bdtool.entity.SupplierInfoListBean;
import com.rallevex.bdtool.entity.TaskDetailBean;
import com.rallevex.bdtool.entity.task.TaskTransporterInfo;
import com.rallevex.bdtool.mvp.BaseView;

import java.util.List;

public interface TaskDetailContract {
    public interface View extends
        BaseView<Present> {

      void onAssignSuccess();

      void showSupplierCount(int continueCount, SupplierInfoListBean supplierInfoListBean);

      void showTaskDetail(TaskDetailBean taskDetailBean);

      void showTransporters(int transporterCount, List<TaskTransporterInfo> apiSuppliersBeanList);

      void finishLoading();
    }

    public interface Present {

      void assignTask(long taskId, String taskName, int type, int count, int gender, int level, int workStatus,
          int homeLocation);

      /**
       * Unlike assignTask, reassignTask names a transporter id and takes no homeLocation.
       */
      void reassignTask(long taskId, int transporterId, String taskName, int type, int count, int gender, int level,
          int workStatus);

      void loadTaskDetail(long id);
    }
}
