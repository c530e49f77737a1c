package com.rallevex.bdtool.mvp.mainfunction.task;

public interface TaskDetailContract$Present {

  /**
   * assignTask takes homeLocation, while reassignTask takes transporterId instead.
   */
  void assignTask(long taskId, String taskName, int type, int count, int gender, int level, int workStatus,
      int homeLocation);

  void reassignTask(long taskId, int transporterId, String taskName, int type, int count, int gender, int level,
      int workStatus);

  void loadTaskDetail(long id);
}
