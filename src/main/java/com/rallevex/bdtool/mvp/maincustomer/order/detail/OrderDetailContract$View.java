package com.rallevex.bdtool.mvp.maincustomer.order.detail;

import com.rallevex.bdtool.entity.OrderDetail;
import com.rallevex.bdtool.mvp.BaseView;

/**
 * showOrderDetail renders a loaded order, and close ends the screen when loading fails.
 */
public interface OrderDetailContract$View extends BaseView<OrderDetailContract$Presenter> {

  void showOrderDetail(OrderDetail orderDetail);

  void close();
}
