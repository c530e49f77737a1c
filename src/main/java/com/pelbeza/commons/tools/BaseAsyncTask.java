package com.pelbeza.commons.tools;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

/**
 * Runs workInBackground on a pool thread and hands its result to onPostWork, or what it threw to
 * onPostException, on the main thread. A progress dialog, if given or asked for, is shown in
 * onPreExecute and dismissed before either callback.
 */
public abstract class BaseAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    protected Activity activity;
    /**
     * Subclasses reach it by reflection under this name (UploadPhotoTask), so keep the name.
     */
    private ProgressDialog progressDialog;
    private Exception exception;

    public BaseAsyncTask() {
    }

    public BaseAsyncTask(Activity activity) {
        this.activity = activity;
    }

    public BaseAsyncTask(Activity activity, boolean progress) {
        this(activity, progress, null, "请稍候...");
    }

    public BaseAsyncTask(Activity activity, boolean progress, String title, String message) {
        this.activity = activity;
        if (progress && activity != null) {
            this.progressDialog = Dialogs.progressDialog(activity, title, message);
        }
    }

    public BaseAsyncTask(Activity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    protected abstract Result workInBackground(Params... params) throws Exception;

    protected abstract void onPostWork(Result result);

    /**
     * Logs the exception; subclasses that override it call super first.
     */
    protected void onPostException(Exception e) {
        DevUtil.e(getClass().getName(), e);
    }

    /**
     * Starts the task on the shared thread pool.
     */
    @SafeVarargs
    public final BaseAsyncTask<Params, Progress, Result> exec(Params... params) {
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        return this;
    }

    @Override
    protected void onPreExecute() {
        if (progressDialog != null && activity != null && !activity.isFinishing()) {
            progressDialog.show();
        }
    }

    @Override
    protected final Result doInBackground(Params... params) {
        try {
            return workInBackground(params);
        } catch (Exception e) {
            exception = e;
            return null;
        }
    }

    @Override
    protected final void onPostExecute(Result result) {
        dismissProgress();
        if (exception != null) {
            onPostException(exception);
        } else {
            onPostWork(result);
        }
    }

    @Override
    protected void onCancelled(Result result) {
        dismissProgress();
    }

    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // the window is already gone with its activity
            }
        }
    }
}
