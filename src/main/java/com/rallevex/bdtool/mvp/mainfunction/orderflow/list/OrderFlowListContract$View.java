package com.rallevex.bdtool.mvp.mainfunction.orderflow.list;

import com.rallevex.bdtool.entity.OrderInfo;
import com.rallevex.bdtool.mvp.BaseView;

import java.util.List;

/**
 * showOrders receives a page of results. onLoadFinished ends a failed request.
 */
public interface OrderFlowListContract$View extends BaseView<OrderFlowListContract$Presenter> {

    void onLoadFinished();

    void showOrders(List<OrderInfo> orders, int totalPage);
}
