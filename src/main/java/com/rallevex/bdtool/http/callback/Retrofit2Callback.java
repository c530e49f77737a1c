/*
 * Wraps Retrofit's Callback so results reach subclasses only while their activity is alive. It
 * also drives an optional progress view: loading at construction, content on 2xx replies, and
 * failed on other statuses and on failures. onResponse and onFailure are final; subclasses
 * implement onHttpResponse for 2xx replies and onRequestError for everything else.
 */
package com.rallevex.bdtool.http.callback;

import android.app.Activity;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelbeza.commons.progress.ProgressOperation;

import java.lang.ref.WeakReference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class Retrofit2Callback<T> implements Callback<T> {

    private ProgressOperation progressOperation;

    /**
     * Held weakly, so a pending request does not keep a closed activity in memory.
     */
    private WeakReference<Activity> activityRef;

    private boolean isActivityGone() {
        // False when no activity was given, so such callbacks always deliver. Otherwise it is true
        // once the activity has been collected or is finishing.
        return activityRef != null && (activityRef.get() == null || activityRef.get().isFinishing());
    }

    public Retrofit2Callback() {

    }

    public Retrofit2Callback(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    public Retrofit2Callback(Activity activity, @NonNull ProgressOperation progressOperation) {

        this(activity);

        // Without an activity, the progress operation is neither stored nor shown, so later
        // progress calls do nothing.
        if (activity != null) {

            this.progressOperation = progressOperation;
            showProgressLoading();
        }
    }

    @CheckResult
    @Nullable
    protected Activity getActivity() {
        return activityRef == null ? null : activityRef.get();
    }


    protected abstract void onHttpResponse(Response<T> response);

    protected abstract void onRequestError(Retrofit2Error error);

    protected void showProgressFailed() {
        if (progressOperation != null) {
            progressOperation.showFailed();
        }
    }

    protected void showProgressLoading() {
        if (progressOperation != null) {
            progressOperation.showProgress();
        }
    }

    protected void showProgressContent() {
        if (progressOperation != null) {
            progressOperation.showContent();
        }
    }


    @Override
    public final void onFailure(Call<T> call, Throwable t) {

        // Printed before the activity check, so failures are logged even when they are dropped.
        t.printStackTrace();

        if (isActivityGone()) {
            return;
        }

        showProgressFailed();
        onRequestError(new Retrofit2Error(call, t));
    }

    @Override
    public final void onResponse(Call<T> call, Response<T> response) {


        if (isActivityGone()) {
            return;
        }

        // isSuccessful means a 2xx status; any other status becomes a Retrofit2Error that carries
        // the response.
        if (response.isSuccessful()) {

            showProgressContent();
            // Exceptions thrown by subclass handlers are printed and swallowed here instead of
            // propagating out of onResponse.
            try {
                onHttpResponse(response);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {

            showProgressFailed();
            try {
                onRequestError(new Retrofit2Error(call, response));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
