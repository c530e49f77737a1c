/*
 * Splits a delivered ResponseBody by isOk: ok bodies go to onOk, and the rest switch the progress
 * UI to failed and go to onFailed.
 */
package com.velvafen.mobile.library.http.callback;

import android.app.Activity;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.pelbeza.commons.progress.DialogProgress;
import com.pelbeza.commons.progress.ProgressOperation;

public abstract class DadaRestCallback extends RetrofitCallback<ResponseBody> {

    public DadaRestCallback() {
    }

    public DadaRestCallback(Activity activity, ProgressOperation progressOperation) {
        super(activity, progressOperation);
    }

    public DadaRestCallback(Activity activity) {
        super(activity);
    }

    /**
     * True wraps a DialogProgress, which the parent constructor shows at once; false passes null,
     * so there is no progress UI.
     */
    public DadaRestCallback(Activity activity, boolean isShowDialog) {
        this(activity, isShowDialog ? DialogProgress.create(activity) : null);
    }

    public abstract void onFailed(ResponseBody rb);


    /**
     * Final so subclasses handle only onOk and onFailed.
     */
    @Override
    public final void onSuccess(ResponseBody content) {
        if (content.isOk()) {
            onOk(content);
        } else {
            showFailed();
            onFailed(content);
        }
    }

    public abstract void onOk(ResponseBody content);
}
