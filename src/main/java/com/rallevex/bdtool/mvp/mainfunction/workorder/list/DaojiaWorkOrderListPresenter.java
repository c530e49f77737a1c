/*
 * Requests one page of work orders for a status and hands the parsed result to the view. The
 * constructor stores the view and activity and then registers itself with the view through
 * setPresenter. Request errors and business failures first run the BdCallback base handling and
 * then call finishLoading. On success, the response content is parsed and passed to
 * showWorkOrders.
 */
package com.rallevex.bdtool.mvp.mainfunction.workorder.list;

import android.app.Activity;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.daojia.WorkOrder;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;

public class DaojiaWorkOrderListPresenter implements DaojiaWorkOrderListContract.Presenter {
    private DaojiaWorkOrderListContract.View view;
    private Activity activity;

    @Override
    public void loadOrders(int statusId, int pageNo) {
        // Page size is fixed, so pageNo counts in steps of 10 orders: page 2 covers orders 11 to
        // 20, if the server counts pages from 1.
        int pageSize = 10;
        BdApi.getRestClientV1().listDaojiaWorkOrders(statusId, pageNo, pageSize).enqueue(new BdCallback(activity) {
            @Override
            protected void showRequestError(Retrofit2Error error) {
                // The base handling runs before finishLoading, so the error is shown before the
                // loading state is cleared.
                super.showRequestError(error);
                view.finishLoading();
            }

            @Override
            protected void onBusinessFailure(ResponseBody json) {
                super.onBusinessFailure(json);
                view.finishLoading();
            }

            @Override
            protected void onBusinessSuccess(ResponseBody json) {
                // The whole response content is parsed as one WorkOrder object, not as a list.
                WorkOrder workOrder = json.getContentAs(WorkOrder.class);
                view.showWorkOrders(workOrder);
            }
        });
    }

    public DaojiaWorkOrderListPresenter(DaojiaWorkOrderListContract.View view, Activity activity) {
        this.view = view;
        this.activity = activity;
        // Registration happens last, so both fields are already set if the view calls loadOrders
        // right away.
        view.setPresenter(this);
    }
}
