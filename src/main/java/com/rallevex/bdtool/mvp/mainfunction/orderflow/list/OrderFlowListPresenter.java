/*
 * Fetches one page of orders for a fixed order status and reports the result to the list view. The
 * constructor registers itself with the view, so the view has a presenter before its first load.
 * Each loadOrders call queues one request. The answer ends in exactly one call back to the view:
 * showOrders when content is present, otherwise onLoadFinished on an empty response, a business
 * failure or a request error.
 */
package com.rallevex.bdtool.mvp.mainfunction.orderflow.list;

import android.app.Activity;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.OrderInfo;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;

import java.util.List;

public class OrderFlowListPresenter implements OrderFlowListContract.Presenter {

    private OrderFlowListContract.View view;
    private Activity activity;

    private int orderStatus;

    public OrderFlowListPresenter(Activity activity, OrderFlowListContract.View view, int orderStatus) {
        this.activity = activity;
        this.view = view;
        this.orderStatus = orderStatus;
        // Registering here is why the activity can call loadOrders right after constructing this
        // presenter.
        view.setPresenter(this);
    }

    @Override
    public void loadOrders(int page, long filterTime, int cargoTypeId) {
        // orderStatus is fixed when the presenter is built. The page, time filter and cargo type
        // come from each call.
        BdApi.getRestClientV3()
                .getOrderCategoryDetail(orderStatus, page, filterTime, cargoTypeId)
                .enqueue(new BdCallback(activity) {
                    @Override
                    protected void onBusinessSuccess(ResponseBody response) {
                        // A response without content calls onLoadFinished, so the view stops its
                        // refresh indicators.
                        if (response != null && response.getContent() != null) {
                            List<OrderInfo> list = response.getContentChildsAs("orderInfos", OrderInfo.class);
                            // optInt gives 0 when totalPage is absent, which the view treats as
                            // the last page.
                            int totalPage = response.getContentAsObject().optInt("totalPage");
                            view.showOrders(list, totalPage);
                        } else {
                            view.onLoadFinished();
                        }
                    }

                    @Override
                    protected void showRequestError(Retrofit2Error error) {
                        super.showRequestError(error);
                        // The base class shows the error first. onLoadFinished then stops the
                        // view's refresh and load-more indicators.
                        view.onLoadFinished();
                    }

                    @Override
                    protected void onBusinessFailure(ResponseBody response) {
                        super.onBusinessFailure(response);
                        // As with request errors, the base class reports the failure and the view
                        // ends its loading state.
                        view.onLoadFinished();
                    }
                });
    }
}
