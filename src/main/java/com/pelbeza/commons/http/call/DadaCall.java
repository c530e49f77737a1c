package com.pelbeza.commons.http.call;

import com.pelbeza.commons.http.ApiResponse;

import java.io.IOException;

/**
 * What a Retrofit method declared with a DadaCall return type gives: one request whose parsed
 * ApiResponse passes through the interceptors before the caller sees it.
 */
public interface DadaCall<R> {

    /**
     * Sends the request on the calling thread.
     */
    ApiResponse<R> execute() throws IOException;

    interface Interceptor {
        /**
         * Sees every response in order, e.g. to react to an error code.
         */
        void intercept(ApiResponse<?> response);
    }
}
