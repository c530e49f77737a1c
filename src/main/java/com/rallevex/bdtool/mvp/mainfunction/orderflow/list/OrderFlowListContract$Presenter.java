package com.rallevex.bdtool.mvp.mainfunction.orderflow.list;

/**
 * page starts at 1. filterTime is in epoch milliseconds.
 */
public interface OrderFlowListContract$Presenter {
    void loadOrders(int page, long filterTime, int cargoType);
}
