/*
 * Retrofit interface for two form-encoded POSTs, push/click/callback and push/callback, which take
 * the same provider, pushId and token fields. BdApi.getPushClientV2 resolves both under the
 * service host's v2_0/ path.
 */
package com.rallevex.bdtool.http;

import com.velvafen.mobile.library.pojo.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PushClientV2 {
    @FormUrlEncoded
    @POST("push/click/callback")
    Call<ResponseBody> pushClickCallback(@Field("provider") int provider, @Field("pushId") String pushId,
                                         @Field("token") String token);

    @FormUrlEncoded
    @POST("push/callback")
    Call<ResponseBody> pushCallback(@Field("provider") int provider, @Field("pushId") String pushId,
                                    @Field("token") String token);
}
