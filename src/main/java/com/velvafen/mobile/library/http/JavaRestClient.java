/*
 * Declares the service host's endpoints for Retrofit: signature requests for uploads and app log
 * submission, each answered with a ResponseBody parsed by JsonConvert.
 */
package com.velvafen.mobile.library.http;

import com.velvafen.mobile.library.pojo.ResponseBody;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface JavaRestClient {


    /**
     * 上传图片获取七牛签名
     */
    @GET("/file/pic/signature/v2")
    ResponseBody signPicV2();

    /**
     * 上传图片获取七牛签名
     */
    @GET("/file/pic/signature/v3")
    ResponseBody signPicV3();


    @GET("/file/pic/signature")
    ResponseBody signPic();

    @GET("/file/poi/signature")
    ResponseBody signPoi(@Query("fileName") String fileName);


    /**
     * Form-encoded. lat and lng are primitives, so they are always sent; the overload below sends
     * a whole batch as one string field.
     */
    @FormUrlEncoded
    @POST("/log/app")
    ResponseBody appLog(@Field("actionId") String actionId, @Field("actionData") String actionData,
            @Field("actionTime") Long actionTime, @Field("deviceId") String deviceId, @Field("serialId") String serialId,
            @Field("systemId") String systemId, @Field("lat") double lat, @Field("lng") double lng);

    /**
     * 批量日志
     */
    @FormUrlEncoded
    @POST("/log/app/list")
    ResponseBody appLog(@Field("logList") String logList);
}
