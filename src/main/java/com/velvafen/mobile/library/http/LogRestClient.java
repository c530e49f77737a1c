package com.velvafen.mobile.library.http;

import com.velvafen.mobile.library.pojo.ResponseBody;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

/**
 * The log server (JavaApi.getLogHost()). Returns the body directly, so calls run synchronously.
 */
public interface LogRestClient {

    /**
     * 批量日志: logList is a JSON array of app logs.
     */
    @FormUrlEncoded
    @POST("/log/app/list")
    ResponseBody appLog(@Field("logList") String logList);
}
