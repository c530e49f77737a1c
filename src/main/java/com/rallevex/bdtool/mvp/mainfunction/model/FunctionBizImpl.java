/*
 * Loads a module's function data through the REST client's `getFunctionData` call and sends the
 * asynchronous outcome to an `OnRequestListener`. Request errors go to `onError`, business
 * failures to `onResponse` and successes to `onSuccess`. The error and failure paths run
 * `BdCallback`'s own handling first.
 */
package com.rallevex.bdtool.mvp.mainfunction.model;

import android.app.Activity;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.mvp.OnRequestListener;

public class FunctionBizImpl implements IFunctionBiz {
    @Override
    public void fetchFunctionData(Activity activity, int moduleId, final OnRequestListener listener) {
        BdApi.getRestClientV1().getFunctionData(moduleId).enqueue(new BdCallback(activity) {

            @Override
            protected void showRequestError(Retrofit2Error error) {
                // super runs first so BdCallback's own handling comes before the listener's.
                // onBusinessSuccess does not call super.
                super.showRequestError(error);
                listener.onError(error);
            }

            @Override
            protected void onBusinessFailure(ResponseBody body) {
                super.onBusinessFailure(body);
                // A business failure is handed to `onResponse` with its body rather than to
                // `onError`, so the listener can still read the server's reply.
                listener.onResponse(body);
            }

            @Override
            protected void onBusinessSuccess(ResponseBody body) {
                listener.onSuccess(body);
            }
        });
    }
}
