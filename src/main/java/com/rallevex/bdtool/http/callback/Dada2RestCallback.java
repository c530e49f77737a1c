/*
 * Turns transport-level callbacks into business-level ones. A 2xx reply whose body isOk goes to
 * onBusinessSuccess; any other body goes to onBusinessFailure after the progress view shows
 * failure; transport errors go to showRequestError. When mockContent holds text, both paths
 * instead build a synthetic ResponseBody from it, show a toast and deliver it as success or
 * failure according to mockAsSuccess. Both entry points are final, so subclasses only see the
 * business methods and showRequestError.
 */
package com.rallevex.bdtool.http.callback;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.velvafen.mobile.library.utils.HttpErrorToast;
import com.pelbeza.commons.progress.ProgressOperation;
import com.pelbeza.commons.tools.DevUtil;
import com.pelbeza.commons.tools.Toasts;

import retrofit2.Response;

public abstract class Dada2RestCallback extends Retrofit2Callback<ResponseBody> {

    /**
     * Non-empty text here overrides every real result, whether success or error.
     */
    private String mockContent;
    private boolean mockAsSuccess = true; // 模拟数据按成功结果处理

    public Dada2RestCallback() {
    }

    public Dada2RestCallback(Activity activity) {
        super(activity);

    }

    public Dada2RestCallback(Activity activity, ProgressOperation progressOperation) {
        super(activity, progressOperation);
    }

    protected abstract void onBusinessSuccess(ResponseBody responseBody);

    protected abstract void onBusinessFailure(ResponseBody responseBody);

    @Override
    protected final void onRequestError(Retrofit2Error error) {
        if (!TextUtils.isEmpty(mockContent)) {
            Toasts.shortToast("当前数据为虚拟数据,上线前请改正");
            if (mockAsSuccess) {
                ResponseBody responseBody = ResponseBody.success();
                // This is a substring test. For {"content":[1,2]}, the content field's value
                // becomes the body content. If the text is not JSON, or has no content field, the
                // exception falls back to the raw text.
                if (mockContent.contains("content")) {
                    try {
                        responseBody.setContent(JSON.parseObject(mockContent).getString("content").toString());
                    } catch (Exception e) {
                        responseBody.setContent(mockContent);
                    }
                } else {
                    responseBody.setContent(mockContent);
                }
                onBusinessSuccess(responseBody);
            } else {
                // A mock failure carries the whole text as its failed body.
                onBusinessFailure(ResponseBody.failed(mockContent));
            }
        } else {
            showRequestError(error);
        }
    }

    @Override
    protected final void onHttpResponse(Response<ResponseBody> response) {

        if (!TextUtils.isEmpty(mockContent)) {
            Toasts.shortToast("当前数据为虚拟数据,上线前请改正");
            if (mockAsSuccess) {
                ResponseBody responseBody = ResponseBody.success();
                if (mockContent.contains("content")) {
                    try {
                        responseBody.setContent(JSON.parseObject(mockContent).getString("content").toString());
                    } catch (Exception e) {
                        responseBody.setContent(mockContent);
                    }
                } else {
                    responseBody.setContent(mockContent);
                }
                onBusinessSuccess(responseBody);
            } else {
                onBusinessFailure(ResponseBody.failed(mockContent));
            }
        } else {
            // Only reached for 2xx replies, because the base class routes other statuses to
            // onRequestError.
            ResponseBody responseBody = response.body();
            if (responseBody.isOk()) {
                onBusinessSuccess(responseBody);
            } else {
                // The base class has already shown content for this 2xx reply; this switches the
                // progress view to failed.
                showProgressFailed();
                onBusinessFailure(responseBody);
            }
        }
    }

    protected void showRequestError(Retrofit2Error retrofit2Error) {
        // The toast is chosen by the numeric code: -1 for network errors, the HTTP status when
        // there is a response, otherwise 0.
        HttpErrorToast.show(retrofit2Error.getErrorCode());
        DevUtil.e("zf","出现错误：url="+retrofit2Error.getUrl()+" error msg ="+retrofit2Error.getErrorMessage());
    }
}
