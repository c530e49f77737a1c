/*
 * Splits the order detail screen: the presenter loads the order, and the view shows it or closes
 * itself.
 */
package com.rallevex.bdtool.mvp.maincustomer.order.detail;

import com.rallevex.bdtool.entity.OrderDetail;
import com.rallevex.bdtool.mvp.BaseView;

public interface OrderDetailContract {
    public interface View extends BaseView<Presenter> {

      void showOrderDetail(OrderDetail orderDetail);

      void close();
    }

    public interface Presenter {
      void loadOrderDetail();
    }
}
