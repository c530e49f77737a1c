/*
 * Base class for background tasks whose result is a Retrofit Response<ResponseBody>; the final
 * onPostWork and onPostException send each outcome to exactly one handler. An HTTP status outside
 * 200-299, or an exception, goes to handleError. A successful response whose body reports isOk
 * goes to the abstract onOk. Any other body goes to onFailed, which by default toasts its error
 * message.
 */
package com.rallevex.bdtool.http;

import android.app.Activity;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.velvafen.mobile.library.utils.HttpErrorToast;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.pelbeza.commons.tools.BaseAsyncTask;
import com.pelbeza.commons.tools.DevUtil;
import com.pelbeza.commons.tools.Toasts;

import retrofit2.Response;

public abstract class Retrofit2AsyncTask<Params, Progress> extends BaseAsyncTask<Params, Progress, Response<ResponseBody>> {

    public Retrofit2AsyncTask(Activity activity) {
        super(activity);
    }

    protected abstract void onOk(ResponseBody responseBody);

    protected void handleError(Retrofit2Error retrofit2Error) {
        HttpErrorToast.show(retrofit2Error.getErrorCode());
        DevUtil.e("zf", "error msg =" + retrofit2Error.getErrorMessage());
    }

    @Override
    protected final void onPostWork(Response<ResponseBody> responseBodyResponse) {
        if (!responseBodyResponse.isSuccessful()) {
            handleError(new Retrofit2Error(null, responseBodyResponse));
        } else {
            // The body is read only after isSuccessful, because Retrofit gives a null body for
            // unsuccessful responses.
            ResponseBody body = responseBodyResponse.body();
            if (body.isOk()) {
                onOk(body);
            } else {
                onFailed(body);
            }
        }
    }

    protected void onFailed(ResponseBody body) {
        Toasts.shortToast(body.getErrorMsg());
    }

    @Override
    protected final void onPostException(Exception ex) {
        super.onPostException(ex);
        handleError(new Retrofit2Error(null, ex));
    }
}
