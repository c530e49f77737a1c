/*
 * Registered with Retrofit so that service methods declared to return DadaCall get a
 * DadaCallAdapter. Any other return type yields null, which lets Retrofit try the next factory.
 * The interceptors are fixed at construction and handed to every adapter.
 */
package com.pelbeza.commons.http.calladapter;

import com.pelbeza.commons.http.call.DadaCall;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * 提供Retrofit的Call适配器，在Java调用接口methods返回时由本类的{@link #get}方法提供适配器
 */
public class DadaCallAdapterFactory extends CallAdapter.Factory {

    private List<DadaCall.Interceptor> interceptors;

    public DadaCallAdapterFactory(DadaCall.Interceptor... interceptor) {
        // Arrays.asList gives a fixed-size list backed by the varargs array; with no arguments the
        // list is empty.
        this.interceptors = Arrays.asList(interceptor);
    }

    @Override
    public CallAdapter<?,?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {

        // 如果是不是返回的DadaCall（也即返回的不是Retrofit定义的Call）则不适用该适配器
        if (getRawType(returnType) != DadaCall.class) {
            return null;
        }

        // 获取目标响应类型，也即我们的Java接口methods的泛型ApiResponse<T>里的T类型
        Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);

        return new DadaCallAdapter<>(responseType, interceptors);
    }
}
