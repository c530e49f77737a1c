package com.rallevex.bdtool.mvp.mainfunction.workorder.detail;

import com.rallevex.bdtool.entity.WorkOrderDetail;
import com.rallevex.bdtool.mvp.BaseView;

/**
 * The activity treats showWorkOrderDetail as the first load, since it fixes initialStatus, and
 * refreshDetail as each later reload.
 */
public interface WorkOrderDetailContact$View extends BaseView<WorkOrderDetailContact$Presenter> {

    void showWorkOrderDetail(WorkOrderDetail detail);
    void refreshDetail(WorkOrderDetail detail);
    void onLoadError(String errorMsg);

    void onAcceptSuccess();
    void onOperateError(String error);

    void onReplySuccess();
    void onReplyError(String error);

}
