/*
 * Declares the work order detail contract. The presenter loads or refreshes the detail, accepts
 * the order and submits replies, and each kind of action has its own success and error callbacks
 * on the view.
 */
package com.rallevex.bdtool.mvp.mainfunction.workorder.detail;

import com.rallevex.bdtool.entity.WorkOrderDetail;
import com.rallevex.bdtool.mvp.BaseView;

public interface WorkOrderDetailContact {
    public interface View extends BaseView<Presenter> {

        void showWorkOrderDetail(WorkOrderDetail detail);
        void refreshDetail(WorkOrderDetail detail);
        void onLoadError(String errorMsg);

        void onAcceptSuccess();
        void onOperateError(String error);

        void onReplySuccess();
        void onReplyError(String error);

    }

    public interface Presenter {

        void loadDetail();

        void refresh();

        void acceptOrder();

        void submitReply(String reply);

    }
}
