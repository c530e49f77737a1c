/*
 * Runs three requests against a fixed work order id: load, accept and reply. Each request is
 * asynchronous and sends its outcome to one pair of view callbacks, for success or failure. A
 * business failure first runs handleErrorCode and then passes the server's message on. A request
 * error passes the error's own message through the same failure callback. loadDetail and refresh
 * share fetchDetail and differ only in which view method receives the detail.
 */
package com.rallevex.bdtool.mvp.mainfunction.workorder.detail;

import android.app.Activity;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.WorkOrderDetail;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;

/**
 * Loads one daojia work order, claims it and sends a reply. Failures reach the view as a message,
 * which it shows in a dialog.
 */
public class WorkOrderDetailPresenter implements WorkOrderDetailContact.Presenter {
    private final WorkOrderDetailContact.View view;
    private final Activity activity;
    /**
     * Every request this presenter makes uses this id; a different order needs a new presenter.
     */
    private final long workOrderId;

    public WorkOrderDetailPresenter(WorkOrderDetailContact.View view, Activity activity, long workOrderId) {
        this.view = view;
        this.activity = activity;
        this.workOrderId = workOrderId;
        // The view starts the first load from setPresenter.
        view.setPresenter(this);
    }

    @Override
    public void loadDetail() {
        // true sends the result to showWorkOrderDetail, the first-load path.
        fetchDetail(true);
    }

    @Override
    public void refresh() {
        // false sends the result to refreshDetail, so the first-load state in the view is not set
        // again.
        fetchDetail(false);
    }

    private void fetchDetail(final boolean firstLoad) {
        // The load uses the one-argument BdCallback constructor; accept and reply pass true as
        // well.
        BdApi.getRestClientV1().getDaojiaWorkOrderById(workOrderId).enqueue(new BdCallback(activity) {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                // The parsed detail is passed to the view as returned, without a null check.
                WorkOrderDetail detail = responseBody.getContentAs(WorkOrderDetail.class);
                if (firstLoad) {
                    view.showWorkOrderDetail(detail);
                } else {
                    view.refreshDetail(detail);
                }
            }

            @Override
            protected void onBusinessFailure(ResponseBody responseBody) {
                // handleErrorCode runs before the view sees the message, so its handling of the
                // code comes first.
                handleErrorCode(responseBody.getErrorCode());
                view.onLoadError(responseBody.getErrorMsg());
            }

            @Override
            protected void showRequestError(Retrofit2Error error) {
                // Network-level errors reach the view through the same load-error callback as
                // business failures.
                view.onLoadError(error.getErrorMessage());
            }
        });
    }

    @Override
    public void acceptOrder() {
        // Accepting returns no data; the view gets only the success signal and reloads itself if
        // it needs the new state.
        BdApi.getRestClientV1().receiveDaojiaWorkOrder(workOrderId).enqueue(new BdCallback(activity, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                view.onAcceptSuccess();
            }

            @Override
            protected void onBusinessFailure(ResponseBody responseBody) {
                handleErrorCode(responseBody.getErrorCode());
                view.onOperateError(responseBody.getErrorMsg());
            }

            @Override
            protected void showRequestError(Retrofit2Error error) {
                view.onOperateError(error.getErrorMessage());
            }
        });
    }

    @Override
    public void submitReply(String reply) {
        // The reply text is sent exactly as given; nothing here trims or checks it.
        BdApi.getRestClientV1().replyDaojiaWorkOrder(workOrderId, reply).enqueue(new BdCallback(activity, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                view.onReplySuccess();
            }

            @Override
            protected void onBusinessFailure(ResponseBody responseBody) {
                handleErrorCode(responseBody.getErrorCode());
                view.onReplyError(responseBody.getErrorMsg());
            }

            @Override
            protected void showRequestError(Retrofit2Error error) {
                view.onReplyError(error.getErrorMessage());
            }
        });
    }
}
