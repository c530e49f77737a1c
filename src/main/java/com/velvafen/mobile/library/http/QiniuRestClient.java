package com.velvafen.mobile.library.http;

import retrofit.client.Response;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.mime.TypedFile;

/**
 * Qiniu's form upload. Synchronous; a rejected upload throws RetrofitError.
 */
public interface QiniuRestClient {

    /**
     * Uploads file under key, authorised by the upload token that the service signed for it.
     */
    @Multipart
    @POST("/")
    Response upload(@Part("key") String key, @Part("token") String token, @Part("file") TypedFile file);
}
