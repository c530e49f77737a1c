/*
 * Serializes each request object to JSON bytes with fastjson and sends it with a UTF-8 JSON media
 * type.
 */
package com.rallevex.bdtool.http.convert;

import com.alibaba.fastjson.JSON;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

public class FastJsonRequestBodyConverter<T> implements Converter<T, RequestBody> {

    private final static MediaType mediaType = MediaType.parse("application/json; charset=UTF-8");

    @Override
    public RequestBody convert(T value) throws IOException {
        return RequestBody.create(mediaType, JSON.toJSONBytes(value));
    }
}
