/*
 * Declares the asynchronous version-update check: a GET carrying user id, app name and app version
 * as query parameters, with the result delivered to the given callback.
 */
package com.velvafen.mobile.library.http;

import com.velvafen.mobile.library.http.callback.DadaRestCallback;

import retrofit.http.GET;
import retrofit.http.Query;

public interface CommonRestClientV1_0 {

    @GET("/version/update/")
    void versionUpdate(@Query("user_id") int user_id, @Query("app_name") String app_name, @Query("app_version") String app_version, DadaRestCallback callback);

}
