/*
 * Requests one page of visits from the REST client and turns the callback's three outcomes into
 * listener calls. Success becomes onSuccess, a business failure becomes onResponse, and a request
 * error becomes onError.
 */
package com.rallevex.bdtool.mvp.mainfunction.visit.visitrecord.model;

import android.app.Activity;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.mvp.OnRequestListener;

public class VisitRecordBizImpl implements IVisitRecordBiz {

    @Override
    public void loadVisitRecords(Activity activity, long bdAccountId, int pageIndex, OnRequestListener listener) {
        BdApi.getRestClientV2().listVisits(bdAccountId, pageIndex).enqueue(new BdCallback(activity) {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                listener.onSuccess(responseBody);
            }

            @Override
            protected void onBusinessFailure(ResponseBody responseBody) {
                // The base handling runs before the listener is told, so whatever it does happens
                // first.
                super.onBusinessFailure(responseBody);
                listener.onResponse(responseBody);
            }

            @Override
            protected void showRequestError(Retrofit2Error error) {
                // The base class reports the error before the listener is told, and the presenter
                // then ends its refresh.
                super.showRequestError(error);
                listener.onError(error);
            }
        });
    }
}
