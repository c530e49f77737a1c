package com.rallevex.bdtool.mvp.mainfunction.task;

import android.os.Bundle;

public interface TaskDetailLuodipeiStationContract$Present {
    /**
     * Reads taskid and taskObject from the bundle; a null bundle leaves both at their current
     * values.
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

    void setPageIndex(int pageIndex);

    long getTaskId();

    void loadSuppliers(int inspectType);
}
