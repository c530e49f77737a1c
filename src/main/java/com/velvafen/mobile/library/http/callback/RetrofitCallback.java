/*
 * Base Retrofit callback that drives an optional progress UI and delivers results only to a live
 * activity. success switches to content and calls onSuccess unless the given activity is gone or
 * finishing. failure shows the failed state and calls onError. Exceptions from either handler are
 * printed, not rethrown.
 */
package com.velvafen.mobile.library.http.callback;

import android.app.Activity;

import com.pelbeza.commons.progress.ProgressOperation;

import java.lang.ref.WeakReference;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public abstract class RetrofitCallback<T> implements Callback<T> {
    private ProgressOperation progressOperation;
    /**
     * Weak so that a pending request does not keep the activity alive.
     */
    private WeakReference<Activity> reference;

    public RetrofitCallback(Activity act) {
        reference = new WeakReference<Activity>(act);
    }

    public RetrofitCallback(Activity act, ProgressOperation pop) {
        this(act);
        this.progressOperation = pop;
        // Progress shows as soon as the callback is constructed, normally just before the call is
        // made.
        showProgress();
    }

    public RetrofitCallback() {
    }


    @Override
    public final void failure(RetrofitError error) {
        showFailed();
        try {
            onError(error);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    protected abstract void onError(RetrofitError error);

    protected Activity getActivity() {
        return reference != null ? reference.get() : null;
    }

    protected void showContent() {
        if (progressOperation != null) {
            progressOperation.showContent();
        }
    }

    protected void showFailed() {
        if (progressOperation != null) {
            progressOperation.showFailed();
        }
    }

    protected void showProgress() {
        if (progressOperation != null) {
            progressOperation.showProgress();
        }
    }

    @Override
    public final void success(T pojo, Response response) {
        // Runs even when delivery is skipped below.
        showContent();

        try {
            if (reference != null) {
                Activity act = reference.get();
                if (act != null && !act.isFinishing()) {
                    onSuccess(pojo);
                }
            } else {
                onSuccess(pojo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected abstract void onSuccess(T pojo);
}
