/*
 * Paged order list: the presenter loads one page filtered by a long time value and a cargo type.
 * The view shows the orders with the total page count, plus a load-finished signal.
 */
package com.rallevex.bdtool.mvp.mainfunction.orderflow.list;

import com.rallevex.bdtool.entity.OrderInfo;
import com.rallevex.bdtool.mvp.BaseView;

import java.util.List;

public interface OrderFlowListContract {
    public interface View extends BaseView<Presenter> {

        void onLoadFinished();

        void showOrders(List<OrderInfo> orders, int totalPage);
    }

    public interface Presenter {
        void loadOrders(int page, long filterTime, int cargoType);
    }
}
