/*
 * Loads one order's detail for an OrderDetailContract.View and passes the result back to it. The
 * constructor registers itself through setPresenter; loadOrderDetail queues the request, and the
 * callback either shows the parsed order or closes the view on any request or business failure.
 */
package com.rallevex.bdtool.mvp.maincustomer.order.detail;

import android.app.Activity;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.OrderDetail;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;

public class OrderDetailPresenter implements OrderDetailContract.Presenter {

  private Activity  activity;
  private OrderDetailContract.View view;
  private long orderId;

  public OrderDetailPresenter(Activity activity,OrderDetailContract.View view, long orderId) {
    this.activity=activity;
    this.view=view;
    this.orderId=orderId;
    // Registration comes last so the view receives a fully initialised presenter.
    view.setPresenter(this);
  }

  @Override public void loadOrderDetail() {
    BdApi.getRestClientV1().getOrderDetail(orderId).enqueue(new BdCallback(activity) {
      @Override protected void showRequestError(Retrofit2Error error) {
        super.showRequestError(error);
        OrderDetailPresenter.this.view.close();
      }

      @Override protected void onBusinessSuccess(ResponseBody body) {
        // An empty body or content returns silently, leaving the view open but unfilled.
        if(body==null||body.getContent()==null){
          return;
        }
        OrderDetail data = body.getContentAs(OrderDetail.class);
        OrderDetailPresenter.this.view.showOrderDetail(data);
      }

      @Override protected void onBusinessFailure(ResponseBody body) {
        super.onBusinessFailure(body);
        OrderDetailPresenter.this.view.close();
      }
    });
  }
}
