/*
 * Declares Retrofit endpoints for suppliers, tasks, visits, captcha checks, orders and
 * transporters. Each method only builds a Call<ResponseBody>, and no request is sent until the
 * caller executes or enqueues it. GET methods put every argument into the query string, and the
 * POST methods marked @FormUrlEncoded send theirs as form fields. Four methods share the path
 * task/supplier/detail and differ only in which parameters they send, so the server can tell them
 * apart by those parameters alone. Cache behaviour is set per call: one endpoint fixes its own
 * Cache-Control header, and another takes the header value from the caller.
 */
package com.rallevex.bdtool.http;

import com.velvafen.mobile.library.pojo.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Primitive parameters are always sent, so a filter passed as 0 still reaches the server as "0". A
 * String argument passed as null is left out of the query or form, because Retrofit skips null
 * values. The fixed header max-age=21600 on getNewChargeArea lets an HTTP cache keep that response
 * for 21600 / 3600 = 6 hours. getSupplierPage instead lets each caller pass its own Cache-Control
 * value, or null to send none.
 */
public interface RestClientV3 {
    //供应商申请休息
    @GET("supplier/close")
    Call<ResponseBody> closeSupplier(@Query("supplierId") long supplierId);

    //获取配送范围
    @GET("supplier/new/chargeArea")
    @Headers("Cache-Control: public, max-age=21600")
    Call<ResponseBody> getNewChargeArea(
            @Query("supplierStatus") int supplierStatus,
            @Query("supplierCategory") int supplierCategory);

    /**
     * This is the plain task supplier list. It pages by page, sorts by sortedType around the
     * lat/lng point, and filters by the four finished goal statuses.
     * getTaskSupplierDetailBySearch, getLuodipeiSupplierList and getTaskSupplierDetailByProblem
     * call the same path with other parameter sets, so a change to this path's contract reaches
     * all four methods.
     */
    @GET("task/supplier/detail")
    Call<ResponseBody> getTaskSupplierDetail(
            @Query("taskId") long taskId,
            @Query("page") int page,
            @Query("lat") double lat,
            @Query("lng") double lng,
            @Query("sortedType") int sortedType,
            @Query("finishedBindStatus") int finishedBindStatus,
            @Query("finishedVisitStatus") int finishedVisitStatus,
            @Query("finishedOrderCountGoalStatus") int finishedOrderCountGoalStatus,
            @Query("finishedFreightGoalStatus") int finishedFreightGoalStatus);

    /**
     * 骑手回访
     *
     * @param transporterId
     * @param taskId
     * @param visitModule
     * @return
     */
    @POST("visit/add/transporter/visit/info")
    @FormUrlEncoded
    Call<ResponseBody> addTransporterVisitInfo(@Field("transporterId") long transporterId
            , @Field("taskId") long taskId, @Field("visitModule") String visitModule);

    /**
     * 获取分页Supplier信息
     *
     * @param supplierStatus
     * @param supplierCategory
     * @param pageNo
     * @param pageSize
     * @param cacheControl     Cache-Control 请求头的值
     * @return
     */
    @GET("supplier/page/supplierInfo")
    Call<ResponseBody> getSupplierPage(@Query("supplierStatus") int supplierStatus,
                                       @Query("supplierCategory") int supplierCategory,
                                       @Query("pageNo") int pageNo,
                                       @Query("pageSize") int pageSize,
                                       @Header("Cache-Control") String cacheControl);

    /**
     * 商品类目数量统计
     *
     * @param cargoType
     * @return
     */
    @GET("order/category/list")
    Call<ResponseBody> getOrderCategoryList(@Query("cargoType") int cargoType);
    /**
     * 小票骑手打卡距离
     *
     */
    @GET("visit/clock/distance/get")
    Call<ResponseBody> getClockDistance(@Query("modelType") int clockDistance);

    /**
     * 搜索数据中心供应商列表
     *
     * @param supplierProperty
     * @param itemTag
     * @param supplierLevel
     * @param supplierType
     * @param supplierStatus
     * @param orderType
     * @param lat
     * @param lng
     * @param supplierCargoType
     * @param thirtyOrderMin
     * @param thirtyOrderMax
     * @param page
     * @param pageSize
     * @return
     */
    @GET("datacenter/region/supplier/list")
    Call<ResponseBody> getRegionSupplierList(
            @Query("supplierProperty") int supplierProperty,
            @Query("itemTag") int itemTag,
            @Query("supplierLevel") String supplierLevel,
            @Query("supplierType") String supplierType,
            @Query("supplierStatus") String supplierStatus,
            @Query("supplierCargoType") String supplierCargoType,
            @Query("thirtyOrderMin") long thirtyOrderMin,
            @Query("thirtyOrderMax") long thirtyOrderMax,
            @Query("orderType") int orderType,
            @Query("lat") double lat,
            @Query("lng") double lng,
            @Query("page") int page,
            @Query("pageSize") int pageSize
    );

    /**
     * 搜索地推商家
     *
     * @param taskId
     * @param supplierOrderType
     * @param searchContent
     * @param deliverType
     * @param sortedType
     * @param visitStatus
     * @param industryType
     * @param page
     * @param lat
     * @param lng
     * @return
     */
    @GET("task/supplier/detail")
    Call<ResponseBody> getTaskSupplierDetailBySearch(
            @Query("taskId") long taskId,
            @Query("supplierOrderType") int supplierOrderType,
            @Query("searchContent") String searchContent,
            @Query("deliverType") int deliverType,
            @Query("sortedType") int sortedType,
            @Query("visitStatus") int visitStatus,
            @Query("industryType") int industryType,
            @Query("page") int page,
            @Query("lat") double lat,
            @Query("lng") double lng);

    /**
     * 错误供B码？
     *
     * @param supplierId
     * @param taskId
     * @param applyId
     * @return
     */
    @GET("task/modifyPhone/detail")
    Call<ResponseBody> getModifyPhoneDetail(@Query("supplierId") long supplierId,
                                            @Query("taskId") long taskId,
                                            @Query("applyId") long applyId);

    //获取供应商筛选项
    @GET("datacenter/region/list")
    Call<ResponseBody> getRegionList(@Query("supplierProperty") int supplierProperty);

    //错供B码验证码发送
    @POST("task/sendCaptcha")
    @FormUrlEncoded
    Call<ResponseBody> sendCaptcha(@Field("supplierId") long supplierId, @Field("phone") String phone, @Field("purpose") int purpose,
                                   @Field("taskId") long taskId);

    /**
     * Lists suppliers filtered by type, category, order type, delivery type, industry, status,
     * level and property, sorted by sortedType and paged by page from the lat/lng point.
     * supplierLevel and supplierProperty are Strings, so null drops those two filters, while every
     * int filter is always sent. RestClientV4.searchSupplierList uses the same path with boxed
     * types instead.
     */
    @GET("supplier/list")
    Call<ResponseBody> getSupplierList(
            @Query("supplierType") int supplierType,
            @Query("supplierCategory") int supplierCategory,
            @Query("supplierOrderType") int supplierOrderType,
            @Query("deliverType") int deliverType,
            @Query("industryType") int industryType,
            @Query("sortedType") int sortedType,
            @Query("page") int page,
            @Query("lat") double lat,
            @Query("lng") double lng,
            @Query("supplierStatus") int supplierStatus,
            @Query("supplierLevel") String supplierLevel,
            @Query("supplierProperty") String supplierProperty);

    //提交错误的供B码
    @POST("task/modifyPhone")
    @FormUrlEncoded
    Call<ResponseBody> submitModifyPhone(@Field("supplierId") long supplierId, @Field("originPhone") String originPhone, @Field("targetPhone") String targetPhone,
                                         @Field("captcha") String captcha, @Field("originSupplierContactName") String originSupplierContactName, @Field("targetSupplierContactName") String targetSupplierContactName,
                                         @Field("reason") String reason, @Field("pictures") String pictures,
                                         @Field("taskId") long taskId);

    /**
     * Records a visit as a form post. The address goes out under the field name bdAddress, and the
     * coordinates go under the capitalised names Lat and Lng, unlike the lowercase lat and lng
     * query names elsewhere in this interface. The annotation names, not the Java parameter names,
     * are what the server receives.
     */
    @POST("visit/add")
    @FormUrlEncoded
    Call<ResponseBody> addVisit(@Field("bdAddress") String address,
                                @Field("supplierId") long supplierId,
                                @Field("taskId") long taskId,
                                @Field("Lat") double lat,
                                @Field("Lng") double lng,
                                @Field("visitShopType") int visitShopType,
                                @Field("visitModule") String visitModule);

    /**
     * 周骑手接入详情
     *
     * @param transporterId
     * @param week
     * @return
     */
    @GET("transport/detail")
    Call<ResponseBody> getTransportDetail(@Query("transporterId") long transporterId, @Query("dayType") int week);

    /**
     * 商品类目列表数据
     *
     * @param orderStatus
     * @param page
     * @param orderTime
     * @param cargoType
     * @return
     */
    @GET("order/category/detail")
    Call<ResponseBody> getOrderCategoryDetail(@Query("orderStatus") int orderStatus, @Query("page") int page, @Query("orderTime") long orderTime, @Query("cargoType") int cargoType);

    /**
     * 查询商家拜访弹窗
     *
     * @param supplierId
     * @param taskId
     * @return
     */
    @GET("visit/module")
    Call<ResponseBody> getVisitModule(@Query("supplierId") long supplierId, @Query("taskId") long taskId);

    /**
     * 复工 接口
     * /supplier/cancelClose
     *
     * @param supplierId
     * @return
     */
    @GET("supplier/cancelClose")
    Call<ResponseBody> cancelCloseSupplier(@Query("supplierId") long supplierId);


    //落地配站点任务的商户
    @GET("task/supplier/detail")
    Call<ResponseBody> getLuodipeiSupplierList(
            @Query("taskId") long taskId,
            @Query("page") int page,
            @Query("lat") double lat,
            @Query("lng") double lng,
            @Query("pageSize") int pageSize,
            @Query("visitStatus") int visitStatus,
            @Query("sortedType") int sortedType,
            @Query("filterType") int filterType,
            @Query("depositoryIds") String depositoryIds);

    //老版问题件？
    @GET("task/supplier/detail")
    Call<ResponseBody> getTaskSupplierDetailByProblem(
            @Query("taskId") long taskId,
            @Query("page") int page,
            @Query("lat") double lat,
            @Query("lng") double lng,
            @Query("finishedBindStatus") int finishedBindStatus,
            @Query("finishedVisitStatus") int finishedVisitStatus,
            @Query("finishedOrderCountGoalStatus") int finishedOrderCountGoalStatus,
            @Query("finishedFreightGoalStatus") int finishedFreightGoalStatus,
            @Query("problemLabelIds") String problemLabelIds);

    //地推验证码验证？
    @POST("task/verifyCaptcha")
    @FormUrlEncoded
    Call<ResponseBody> verifyCaptcha(
            @Field("supplierId") long supplierId,
            @Field("phone") String phone,
            @Field("purpose") int purpose,
            @Field("taskId") long taskId,
            @Field("captcha") String captcha);
}
