/*
 * Fetches the supplier name for one verification id through the v1 REST client and forwards each
 * outcome to the given OnRequestListener. Business success goes to onSuccess. A request error and
 * a business failure each run the base BdCallback handling first, then reach onError and
 * onResponse respectively.
 */
package com.rallevex.bdtool.mvp.mainfunction.audit.auditname.model;

import android.app.Activity;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.mvp.OnRequestListener;

public class AuditSupplierNameBizImpl implements IAuditSupplierNameBiz {

    @Override
    public void loadSupplierName(Activity activity, long verifyId, OnRequestListener listener) {
        // The call is enqueued, so the listener is notified later from the callback, not before
        // this method returns.
        BdApi.getRestClientV1().getSupplierVerifyName(verifyId).enqueue(new BdCallback(activity) {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                listener.onSuccess(responseBody);
            }

            @Override
            protected void showRequestError(Retrofit2Error error) {
                super.showRequestError(error);
                listener.onError(error);
            }

            @Override
            protected void onBusinessFailure(ResponseBody response) {
                super.onBusinessFailure(response);
                listener.onResponse(response);
            }
        });
    }
}
