/*
 * Base class for background HTTP tasks whose result is a ResponseBody. Subclasses implement onOk
 * and may override onFailed and onError. onPostWork splits results by isOk. onPostException sends
 * Retrofit errors to onError and shows the message of any other exception as a toast. The
 * constructors only forward to BaseAsyncTask, which handles the activity and progress dialog.
 */
package com.velvafen.mobile.library.utils;

import android.app.Activity;
import android.app.ProgressDialog;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.pelbeza.commons.tools.BaseAsyncTask;
import com.pelbeza.commons.tools.Toasts;

import retrofit.RetrofitError;
import retrofit.client.Response;

public abstract class HttpAsyTask<Params, Progress> extends BaseAsyncTask<Params, Progress, ResponseBody> {

    public abstract void onOk(ResponseBody res);

    public void onFailed(ResponseBody res) {
        Toasts.shortToast(res.getErrorMsg());
    }

    protected void onError(RetrofitError error) {
        if (error.isNetworkError()) {
            Toasts.shortToast("网络异常，请稍后再试！");
        } else {

            Response response = error.getResponse();
            // A missing response or a 200 status has no HTTP code to explain, so the error message
            // is shown instead. Any other status goes to HttpErrorToast.
            if (response == null || response.getStatus() == 200) {
                Toasts.shortToast("出现未知错误：" + error.getMessage());
            } else {
                HttpErrorToast.show(response.getStatus());
            }
        }
    }

    /**
     * Final, so every subclass keeps the split between ok and failed. The result must not be null
     * here.
     */
    @Override
    protected final void onPostWork(ResponseBody result) {
        if (result.isOk())
            onOk(result);
        else
            onFailed(result);
    }

    @Override
    protected void onPostException(Exception e) {
        // The superclass handling runs first, then the exception is logged and reported.
        super.onPostException(e);
        e.printStackTrace();
        if (e instanceof RetrofitError) {
            RetrofitError error = (RetrofitError) e;
            onError(error);
        } else {
            Toasts.shortToast("出错了：" + e.getMessage());
        }
    }

    public HttpAsyTask() {
        super();
    }

    public HttpAsyTask(Activity activity) {
        super(activity);
    }

    public HttpAsyTask(Activity activity, boolean progress) {
        super(activity, progress);
    }

    public HttpAsyTask(Activity context, boolean progress, String title, String message) {
        super(context, progress, title, message);
    }

    public HttpAsyTask(Activity activity, ProgressDialog textProDialog) {
        super(activity, textProDialog);
    }
}
