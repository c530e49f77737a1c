/*
 * Turns a response body into ApiResponse in two passes. First the whole envelope is parsed
 * generically; then, for a successful response, its content is converted again into the target
 * type given at construction. A failure in either pass is caught and returned as
 * ApiResponse.unknownError instead of being thrown.
 */
package com.pelbeza.commons.http.convert;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelbeza.commons.http.ApiResponse;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * Retrofit回应时转换JSON字符串为JSON对象
 */
public class FastJsonResponseBodyConverter<T> implements Converter<ResponseBody, ApiResponse<T>> {

    private final Type type;

    public FastJsonResponseBodyConverter(Type type) {
        this.type = type;
    }

    @Override
    public ApiResponse<T> convert(ResponseBody responseBody) throws IOException {

        try {

            // string() reads and consumes the body, so the body can be read only once, here.
            ApiResponse restResult = JSON.parseObject(responseBody.string(), ApiResponse.class);

            // 请求不成功，或者目标类型本身就是JSONObject/JSONArray，直接拿原始结果返回
            if (!restResult.isOk() || JSONObject.class == type || JSONArray.class == type) {
                return restResult;
            }

            // 继续解析回应的实体类数据
            Object data = restResult.getContent();

            if (data instanceof JSON) {

                // 如果是JSON对象的话，解析为目标类型
                restResult.setContent(((JSON) data).toJavaObject(type));

            } else {

                // 这里请留意响应Json格式与解析方式是否兼容
                restResult.setContent(JSON.parseObject(restResult.getContent().toString(), type));
            }

            return restResult;

        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return ApiResponse.unknownError(throwable);
        }
    }
}
