/*
 * Retrofit interface with one form-encoded POST, push/bind, which sends provider, account, token
 * and device. BdApi.getPushClient resolves it under the service host's v1_0/ path.
 */
package com.rallevex.bdtool.http;

import com.velvafen.mobile.library.pojo.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PushClient {
    @FormUrlEncoded
    @POST("push/bind")
    Call<ResponseBody> bindPush(@Field("provider") int provider, @Field("account") String account,
                                @Field("token") String token, @Field("device") String device);
}
