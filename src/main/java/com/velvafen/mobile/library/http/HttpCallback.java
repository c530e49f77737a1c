/*
 * Wraps a Retrofit callback with an optional progress dialog and an activity lifecycle check.
 * Constructors may create or accept a dialog and show it at once. success hides the dialog only
 * when autoDissmiss is set, while failure always hides it. success delivers to onSucccess only if
 * no activity was given, or the activity is still alive and not finishing. Exceptions from
 * onSucccess and onError are caught and printed.
 */
package com.velvafen.mobile.library.http;

import android.app.Activity;
import android.app.ProgressDialog;

import com.velvafen.mobile.library.utils.HttpErrorToast;
import com.pelbeza.commons.tools.Dialogs;
import com.pelbeza.commons.tools.Toasts;

import java.lang.ref.WeakReference;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public abstract class HttpCallback<T> implements Callback<T> {

    protected boolean autoDissmiss;
    private ProgressDialog progressDialog;
    /**
     * Weak, so a pending request does not keep the activity alive; stays null with the no-argument
     * constructor.
     */
    private WeakReference<Activity> reference;

    public HttpCallback() {
    }

    protected void dissmisProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (Exception ex) {

            }
        }
    }

    @Override
    public final void failure(RetrofitError e) {
        dissmisProgress();
        try {
            onError(e);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    protected Activity getActivity() {
        return reference == null ? null : reference.get();
    }

    protected abstract void onSucccess(T t);

    protected void onError(RetrofitError e) {
        // Network failures get a generic toast. Otherwise a non-200 status shows the status-based
        // message. Anything else, such as no response or a failure on a 200 response, shows the
        // URL and body.
        if (e.isNetworkError()) {
            Toasts.shortToast("网络异常，请稍后再试！");
        } else {
            Response response = e.getResponse();
            if (response != null && response.getStatus() != 200) {
                HttpErrorToast.show(response.getStatus());
            } else Toasts.shortToast("出现未知错误：url=" + e.getUrl() + " body=" + e.getBody());
            e.printStackTrace();
        }

    }

    protected ProgressDialog progressDialog() {
        return progressDialog;
    }

    protected void showProgress() {
        Activity activity = getActivity();
        // Does nothing without a live activity or a dialog; exceptions from show are ignored.
        if (activity != null) {
            try {
                if (progressDialog != null && !progressDialog.isShowing()) {
                    progressDialog.show();
                }
            } catch (Exception ex) {

            }
        }
    }

    @Override
    public final void success(T t, Response response) {
        // With autoDissmiss false, the subclass must hide the dialog itself, for example through
        // dissmisProgress.
        if (autoDissmiss) {
            dissmisProgress();
        }

        try {
            // A collected or finishing activity silently drops the result; callbacks built without
            // an activity always deliver.
            if (reference != null) {
                Activity activity = reference.get();
                if (activity != null && !activity.isFinishing()) {
                    onSucccess(t);
                }
            } else {
                onSucccess(t);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public HttpCallback(Activity activity) {
        this.reference = new WeakReference<>(activity);
    }

    public HttpCallback(Activity activity, boolean showProgress) {
        this(activity, showProgress, "请稍候", "操作进行中...");
    }

    public HttpCallback(Activity activity, boolean showProgress, String title, String msg) {
        this(activity);
        // The dialog is created and shown only when showProgress is true, and is then always
        // dismissed on success.
        if (showProgress) {
            this.autoDissmiss = true;
            this.progressDialog = Dialogs.progressDialog(activity, title, msg);
            this.showProgress();
        }
    }

    public HttpCallback(Activity activity, ProgressDialog progressDialog, boolean autoDimiss) {
        this(activity);
        this.progressDialog = progressDialog;
        this.autoDissmiss = autoDimiss;
        // Shows the given dialog even when autoDimiss is false.
        this.showProgress();
    }

}
