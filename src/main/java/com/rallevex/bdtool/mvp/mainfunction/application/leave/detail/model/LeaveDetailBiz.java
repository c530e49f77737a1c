/*
 * Implements those calls by enqueueing a Retrofit request from the version-one REST client and
 * mapping BdCallback's three outcomes onto the listener. Transport errors go to onError, business
 * failures to onResponse and successes to onSuccess. Both detail loads hit the same getLeaveDetail
 * endpoint and differ only in the extra true argument given to BdCallback.
 */
package com.rallevex.bdtool.mvp.mainfunction.application.leave.detail.model;

import android.app.Activity;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.mvp.OnRequestListener;

public class LeaveDetailBiz implements ILeaveDetailBiz {
    @Override
    public void loadLeaveDetail(Activity activity, long id, final OnRequestListener listener) {
        // The true argument passed here and in deleteLeave is the only difference from
        // loadLeaveDetailV3, which builds its BdCallback without it.
        BdApi.getRestClientV1().getLeaveDetail(id).enqueue(new BdCallback(activity, true) {
            @Override
            protected void showRequestError(Retrofit2Error error) {
                // BdCallback's own error handling runs before the listener is told, so whatever
                // the base class does with the error happens first.
                super.showRequestError(error);
                listener.onError(error);
            }

            @Override
            protected void onBusinessFailure(ResponseBody body) {
                super.onBusinessFailure(body);
                // A business failure still carries a response body, so it goes to onResponse
                // rather than onError and callers can read the server's reply.
                listener.onResponse(body);
            }

            @Override
            protected void onBusinessSuccess(ResponseBody body) {
                // There is no super call here, so the listener alone handles a successful body.
                listener.onSuccess(body);
            }
        });
    }

    @Override
    public void loadLeaveDetailV3(Activity activity, long id, final OnRequestListener listener) {
        BdApi.getRestClientV1().getLeaveDetail(id).enqueue(new BdCallback(activity) {
            @Override
            protected void showRequestError(Retrofit2Error error) {
                super.showRequestError(error);
                listener.onError(error);
            }

            @Override
            protected void onBusinessFailure(ResponseBody body) {
                super.onBusinessFailure(body);
                listener.onResponse(body);
            }

            @Override
            protected void onBusinessSuccess(ResponseBody body) {
                listener.onSuccess(body);
            }
        });
    }

    @Override
    public void deleteLeave(Activity activity, long id, final OnRequestListener listener) {
        BdApi.getRestClientV1().deleteLeave(id).enqueue(new BdCallback(activity, true) {
            @Override
            protected void showRequestError(Retrofit2Error error) {
                super.showRequestError(error);
                listener.onError(error);
            }

            @Override
            protected void onBusinessFailure(ResponseBody body) {
                super.onBusinessFailure(body);
                listener.onResponse(body);
            }

            @Override
            protected void onBusinessSuccess(ResponseBody body) {
                listener.onSuccess(body);
            }
        });
    }
}
