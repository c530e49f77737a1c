/*
 * Describes a failed call, either by its throwable or by its non-2xx response. It turns that into
 * a numeric code, a message and the request URL for display and logging.
 */
package com.rallevex.bdtool.http.callback;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public final class Retrofit2Error extends RuntimeException {


    private final Call call;
    private final Response response;
    private final boolean networkError;

    public Retrofit2Error(Call call, Response response) {
        this(call, response, null);
    }

    public Retrofit2Error(Call call, Response response, Throwable cause) {

        super(cause);
        this.call = call;
        this.response = response;
        // Only an IOException cause counts as a network error; a null cause or any other throwable
        // does not.
        this.networkError = cause instanceof IOException;
    }

    public Retrofit2Error(Call call, Throwable throwable) {
        this(call, null, throwable);
    }

    public boolean isNetworkError() {
        return networkError;
    }

    public int getErrorCode() {

        if (isNetworkError()) {
            return -1;
        } else {
            // Examples: a 404 reply gives 404, a non-IO failure without a response gives 0, and a
            // network error gives -1 before the response is looked at.
            return response == null ? 0 : response.code();
        }
    }

    public String getErrorMessage() {

        if (isNetworkError()) {
            return "网络异常，请稍后再试！";
        }else if (response != null && response.message() != null) {
            return response.message();
        }else{
            return "";
        }

    }

    public String getUrl() {
        // Returns an empty string when no call is held.
        return call == null ? "" : call.request().url().toString();
    }

}
