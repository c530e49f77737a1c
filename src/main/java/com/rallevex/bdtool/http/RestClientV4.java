/*
 * Declares further Retrofit endpoints for transporter tasks and for supplier search and listing.
 * Unlike RestClientV3, the two search methods take boxed Integer and Long filters, so a caller can
 * pass null to leave that filter out of the query string. lat and lng stay primitive and are
 * always sent.
 */
package com.rallevex.bdtool.http;

import com.velvafen.mobile.library.pojo.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * getTransporterTaskDetail sends its status argument under the query name transportStatus. Every
 * one of its parameters except searchContent is a primitive, so each one always appears in the
 * request.
 */
public interface RestClientV4 {

    //内场骑手转正
    @GET ("task/trasporter/detail")
    Call<ResponseBody> getTransporterTaskDetail(
            @Query("taskId") long taskId,
            @Query("searchContent") String searchContent,
            @Query("phoneVisitStatus") int phoneVisitStatus,
            @Query("visitFeedbackStatus") int visitFeedbackStatus,
            @Query("needMultipleFollowUp") int needMultipleFollowUp,
            @Query("transportStatus") int status,
            @Query("page")int page, @Query("sort") int sort);

    /**
     * Shares the supplier/list path with RestClientV3.getSupplierList but adds free-text search,
     * city, owner, kind, cycle, cancel and label filters. Each argument left null is omitted, so
     * one method can serve both broad and narrow searches.
     */
    @GET ("supplier/list")
    Call<ResponseBody> searchSupplierList(@Query("searchContent") String searchContent,
                         @Query("supplierType") Integer supplierType,
                         @Query("supplierCategory") Integer supplierCategory ,
                         @Query("supplierOrderType") Integer supplierOrderType,
                         @Query("supplierStatus") Integer supplierStatus,
                         @Query("supplierLevel") String supplierLevel,
                         @Query("supplierProperty") String supplierProperty,
                         @Query("deliverType") Integer deliverType,
                         @Query("sortedType") Integer sortedType,
                         @Query("industryType") Integer industryType,
                         @Query("page") Integer page,
                         @Query("lat") double lat,
                         @Query("lng") double lng,
                         @Query("cityId") Integer cityId,
                         @Query("hasBd") Integer hasBd,
                         @Query("ownerBdId") Long ownerBdId,
                         @Query("supplierKind") String supplierKind,
                         @Query("supplierCycle") String supplierCycle,
                         @Query("isCancel") Integer isCancel,
                         @Query("supplierLabel") String supplierLabel
                         );
    /**
     * Searches by free text on its own path and takes a smaller set of the same boxed filters as
     * searchSupplierList, plus searchDimension. A null value again means the filter is not sent.
     */
    @GET("supplier/search")
    Call<ResponseBody> searchSupplier(
            @Query("searchContent") String searchContent,
            @Query("supplierType") Integer supplierType,
            @Query("supplierCategory") Integer supplierCategory ,
            @Query("page") Integer page,
            @Query("lat") double lat,
            @Query("lng") double lng,
            @Query("cityId") Integer cityId,
            @Query("hasBd") Integer hasBd,
            @Query("ownerBdId") Long ownerBdId,
            @Query("searchDimension") Integer searchDimension
    );

    @GET ("supplier/category/list")
    Call<ResponseBody> getSupplierCategoryList(@Query("supplierType") int  supplierType);

}
