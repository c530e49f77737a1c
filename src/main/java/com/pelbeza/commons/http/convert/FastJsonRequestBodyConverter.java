/*
 * Serializes any request argument to JSON bytes with fastjson and wraps them in an OkHttp body
 * labelled as UTF-8 JSON.
 */
package com.pelbeza.commons.http.convert;

import com.alibaba.fastjson.JSON;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

/**
 * Retrofit请求时转换JSON对象为RequestBody
 */
public class FastJsonRequestBodyConverter<T> implements Converter<T, RequestBody> {

    /**
     * Parsed once and shared by every body this converter creates.
     */
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    @Override
    public RequestBody convert(T value) throws IOException {

        return RequestBody.create(MEDIA_TYPE, JSON.toJSONBytes(value));
    }
}
