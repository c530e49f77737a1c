/*
 * Declares a synchronous GET that sends the locally held config version id and returns the
 * server's response body.
 */
package com.velvafen.mobile.library.http;

import com.velvafen.mobile.library.pojo.ResponseBody;

import retrofit.http.GET;
import retrofit.http.Query;

public interface ConfigRestClient {

    @GET("/config/getUpdatedConfig/")
    ResponseBody getUpdatedConfigs(@Query("versionId") int localVersionId);
}
