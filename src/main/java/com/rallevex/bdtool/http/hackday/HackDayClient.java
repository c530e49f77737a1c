/*
 * Declares two form-encoded POST calls relative to the base URL set in HackDayApi, each returning
 * the shared ResponseBody envelope.
 */
package com.rallevex.bdtool.http.hackday;

import com.velvafen.mobile.library.pojo.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface HackDayClient {
    /**
     * Sends keyword, lat and lng as form fields.
     */
    @FormUrlEncoded
    @POST("hack/list")
    Call<ResponseBody> searchHacks(@Field("keyword") String keyword,
                                   @Field("lat") double lat,
                                   @Field("lng") double lng
    );

    /**
     * platform is sent as a plain integer field alongside the supplier id and the coordinates.
     */
    @FormUrlEncoded
    @POST("hack/detail")
    Call<ResponseBody> fetchDetail(@Field("supplier_id") String supplierId,
                                   @Field("lat") double lat,
                                   @Field("lng") double lng,
                                   @Field("platform") int platform);
}
