package com.rallevex.bdtool.mvp.maincustomer.order.detail;

/**
 * Starts loading the order. The outcome reaches the view through showOrderDetail or close.
 */
public interface OrderDetailContract$Presenter {
  void loadOrderDetail();
}
