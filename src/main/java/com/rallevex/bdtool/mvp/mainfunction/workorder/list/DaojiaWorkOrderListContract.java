package com.rallevex.bdtool.mvp.mainfunction.workorder.list;

import com.rallevex.bdtool.entity.daojia.WorkOrder;
import com.rallevex.bdtool.mvp.BaseView;

public interface DaojiaWorkOrderListContract {
    /**
     * One status tab of the work order list.
     */
    public interface View extends BaseView<Presenter> {
        /**
         * Receives one page together with the pending and in-progress counts.
         */
        void showWorkOrders(WorkOrder workOrder);

        /**
         * Called when a load fails, so the list leaves its loading state.
         */
        void finishLoading();
    }

    public interface Presenter {
        /**
         * statusId 0 pending, 1 in progress, 2 closed; pageNo starts at 1.
         */
        void loadOrders(int statusId, int pageNo);
    }
}
