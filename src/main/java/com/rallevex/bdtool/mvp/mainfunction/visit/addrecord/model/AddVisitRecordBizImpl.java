/*
 * Asks the V1 REST client's checkVisitMaterialInspect for a shop's record options and routes the
 * outcome to an OnRequestListener: request errors go to onError, business failures to onResponse,
 * and business successes to onSuccess.
 */
package com.rallevex.bdtool.mvp.mainfunction.visit.addrecord.model;

import android.app.Activity;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.mvp.OnRequestListener;

public class AddVisitRecordBizImpl implements IAddVisitRecordBiz {

    @Override
    public void fetchRecordOptions(Activity activity, long shopId, final OnRequestListener onRequestListener) {
        // The call is enqueued, so this method returns at once and the listener is invoked later
        // from the callback.
        BdApi.getRestClientV1().checkVisitMaterialInspect(shopId, "1,2,3").enqueue(new BdCallback(activity, true) {
            @Override
            protected void showRequestError(Retrofit2Error retrofit2Error) {
                // Errors and business failures run the base handling first; onBusinessSuccess
                // skips super and only forwards the body.
                super.showRequestError(retrofit2Error);
                onRequestListener.onError(retrofit2Error);
            }

            @Override
            protected void onBusinessFailure(ResponseBody response) {
                super.onBusinessFailure(response);
                onRequestListener.onResponse(response);
            }

            // The listener's onSuccess gets the body here, while a business failure is
            // forwarded to onResponse, so the names do not match.
            @Override
            protected void onBusinessSuccess(ResponseBody response) {
                onRequestListener.onSuccess(response);
            }
        });

    }
}
