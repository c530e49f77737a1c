/*
 * Bridges Retrofit to the DadaCall type. The factory builds one adapter for each service method
 * and passes in the resolved content type. Retrofit then hands each raw call to adapt, which wraps
 * it in a DefaultDadaCall that shares the same interceptor list.
 */
package com.pelbeza.commons.http.calladapter;

import com.pelbeza.commons.http.ApiResponse;
import com.pelbeza.commons.http.call.DadaCall;
import com.pelbeza.commons.http.call.impl.DefaultDadaCall;

import java.lang.reflect.Type;
import java.util.List;

import retrofit2.Call;
import retrofit2.CallAdapter;

/**
 * Retrofit的Call适配器，最终调用处返回的Call类型是我们自定义的{@link DadaCall}
 *
 * @param <R> 响应内容的类型
 */
public class DadaCallAdapter<R> implements CallAdapter<ApiResponse<R>, DadaCall<R>> {

    private final Type responseType;
    private final List<DadaCall.Interceptor> interceptors;

    public DadaCallAdapter(Type responseType, List<DadaCall.Interceptor> interceptors) {
        this.responseType = responseType;
        this.interceptors = interceptors;
    }

    @Override
    public Type responseType() {
        // Retrofit looks up the body converter with this type, which is the T of DadaCall<T> and
        // not ApiResponse<T>.
        return responseType;
    }

    @Override
    public DadaCall<R> adapt(Call<ApiResponse<R>> call) {
        return new DefaultDadaCall<>(call, interceptors);
    }
}
