/*
 * Adapts a Retrofit call to DadaCall. execute runs the call synchronously, replaces a missing body
 * with a failed ApiResponse, and passes the result to each interceptor in list order before
 * returning it.
 */
package com.pelbeza.commons.http.call.impl;

import com.pelbeza.commons.http.ApiResponse;
import com.pelbeza.commons.http.call.DadaCall;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class DefaultDadaCall<R> implements DadaCall<R> {

    private final Call<ApiResponse<R>> call;
    private final List<DadaCall.Interceptor> interceptors;

    public DefaultDadaCall(Call<ApiResponse<R>> call, List<DadaCall.Interceptor> interceptors) {
        this.call = call;
        this.interceptors = interceptors;
    }

    /**
     * A response without a body (HTTP error) becomes ApiResponse.unknownError.
     */
    @Override
    public ApiResponse<R> execute() throws IOException {
        Response<ApiResponse<R>> response = call.execute();
        ApiResponse<R> body = response.body();
        // Retrofit leaves the body null for non-2xx replies; for example, a 500 reply becomes a
        // failed response whose message ends in "HTTP 500".
        if (body == null) {
            body = ApiResponse.unknownError(new IOException("HTTP " + response.code()));
        }
        // A null list skips interception, and the interceptors get the same object the caller
        // receives.
        if (interceptors != null) {
            for (DadaCall.Interceptor interceptor : interceptors) {
                interceptor.intercept(body);
            }
        }
        return body;
    }
}
