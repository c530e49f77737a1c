/*
 * Declares the endpoints behind BdApi.getRestClientV2(), resolved under the API host's /v2/ path
 * with 30-second timeouts. Every method returns a Call of the library's ResponseBody, produced
 * through FastJsonConverterFactory, and nothing is sent until the caller executes or enqueues that
 * Call. GET methods carry their arguments in the query string and @FormUrlEncoded POSTs carry them
 * in a form body. @Path fills the {supplierId} placeholder, and the two @Body methods hand an
 * object or map to the converter. Because NetInterceptor hashes the query for GET and the body for
 * POST, where a value travels decides what the Verification-Hash covers.
 */
package com.rallevex.bdtool.http;

import androidx.annotation.NonNull;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.shangjiku.PotentialSupplierBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RestClientV2 {
    // 邮箱登录
    @FormUrlEncoded
    @POST("user/email/login")
    Call<ResponseBody> loginByEmail(@Field("email") String email, @Field("pwd") String pwd);

    // 登录
    @GET("user/captcha/login")
    Call<ResponseBody> loginByCaptcha(@Query("phone") String phone, @Query("verifyCode") String verifyCode);

    // 获取验证码
    @GET("user/captcha/get")
    Call<ResponseBody> getCaptcha(@Query("phone") String phone);

    /**
     * Form POST whose encoded body, for example caller=A&receiver=B, lists the fields in parameter
     * order. That body is exactly the text NetInterceptor hashes, so reordering the parameters
     * changes the hashed text.
     */
    @FormUrlEncoded
    @POST("internal/send/call")
    Call<ResponseBody> sendCall(@Field("caller") String caller, @Field("receiver") String receiver);

    /**
     * The four arguments become the tagType, supplierProperty, startTime and endTime query
     * parameters in that order, and that query text is what the Verification-Hash covers. The two
     * time bounds are longs passed through exactly as given; no conversion or validation happens
     * here.
     */
    @GET("datacenter/region/rangeData/new")
    Call<ResponseBody> getRegionRangeData(@Query("tagType") int tagType, @Query("supplierProperty") int supplierProperty,
                                          @Query("startTime") long startTime, @Query("endTime") long endTime);

    /**
     * Same kind of range query as getRegionRangeData on another path, with dataType and orderLevel
     * added ahead of tagType. All five values are primitives, so every call sends every parameter.
     */
    @GET("datacenter/rangeData")
    Call<ResponseBody> getRangeData(@Query("dataType") int dataType, @Query("orderLevel") int orderLevel, @Query("tagType") int tagType,
                                    @Query("startTime") long startTime, @Query("endTime") long endTime);

    // 获取下属 BD
    @GET("datacenter/get/subBds")
    Call<ResponseBody> getSubBds(@Query("virtualBdId") long virtualBdId);

    // 获取商户排行
    @GET("supplier/rank/list")
    Call<ResponseBody> getSupplierRankList(@Query("categoryType") int categoryType, @Query("targetType") int targetType,
                                           @Query("sortType") int sortType, @Query("page") int page, @Query("pageSize") int pageSize,
                                           @Query("timeEnum") int timeEnum, @Query("supplierType") int supplierType);

    // 获取拜访历史
    @GET("visit/get/visit/history")
    Call<ResponseBody> getVisitHistory(@Query("supplierId") long supplierId, @Query("page") int page, @Query("visitShopType") int visitShopType);

    // 获取拜访历史
    @GET("visit/get/transporter/visit/history")
    Call<ResponseBody> getTransporterVisitHistory(@Query("transporterId") long transporterId, @Query("page") int page);

    // 获取拜访类型
    @GET("visit/get/visit/type")
    Call<ResponseBody> getVisitTypes();

    // 添加拜访记录
    @FormUrlEncoded
    @POST("visit/add")
    Call<ResponseBody> addVisit(@FieldMap Map<String, Object> params);

    /**
     * Unlike the potential-supplier listings below, which pass pageNo and pageSize, this call
     * sends only viewId and page, so no page size goes with the request.
     */
    @GET("visit/list")
    Call<ResponseBody> listVisits(@Query("viewId") long viewId, @Query("page") int page);

    //公海潜在商户列表
    @GET("potential/supplier/public/list")
    Call<ResponseBody> listPublicPotentials(@Query("sortBy") int sortBy, @Query("orderCntMin") int orderCntMin, @Query("orderCntMax") int orderCntMax,
                                            @Query("filters") String filters, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    //搜索公海潜在商户
    @GET("potential/supplier/public/search")
    Call<ResponseBody> searchPublicPotentials(@Query("searchContent") String searchContent, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    //保护期中潜在商户列表
    @GET("potential/supplier/protected/list")
    Call<ResponseBody> listProtectedPotentials(@Query("sortBy") int sortBy, @Query("filters") String filters, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    //搜索保护期中潜在商户
    @GET("potential/supplier/protected/search")
    Call<ResponseBody> searchProtectedPotentials(@Query("searchContent") String searchContent, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    //转移错分商户
    @GET("potential/supplier/protected/release")
    Call<ResponseBody> releaseProtectedPotential(@Query("potentialId") long potentialId, @Query("releaseId") long releaseId, @Query("text") String releaseText);

    //认领公海商户
    @GET("potential/supplier/protected/claim")
    Call<ResponseBody> claimProtectedPotentials(@Query("potentialIds") String potentialIds);

    //获取错分原因列表
    @GET("potential/supplier/protected/release/reason/list")
    Call<ResponseBody> getReleaseReasonList(@Query("potentialId") long potentialId);

    // 潜在客户-通过id获取信息
    @GET("potential/supplier/info")
    Call<ResponseBody> getPotentialInfo(@Query("potentialId") long potentialId);

    // 潜在客户-搜索 BD 邮箱
    @GET("user/bd/mail/search")
    Call<ResponseBody> searchBdMail(@Query("user") String user);

    // 潜在客户-获取类型
    @GET("potential/supplier/category/list")
    Call<ResponseBody> getPotentialCategories();

    // 潜在客户-编辑
    @POST("potential/supplier/edit")
    Call<ResponseBody> editPotentialSupplier(@Body PotentialSupplierBean potentialSupplierBean);

    // 潜在客户-变更日志
    @GET("potential/supplier/change/log/list")
    Call<ResponseBody> getPotentialChangeLogs(@Query("potentialId") long potentialId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    // 认证商户
    @GET("supplier/verify/list")
    Call<ResponseBody> listVerifySuppliers(@Query("verifyStatus") int verifyStatus, @Query("areaId") int areaId, @Query("sortType") int sortType, @Query("page") int page, @Query("pageSize") int pageSize);

    //-- 认证商户详情
    @GET("supplier/verify/detail/{supplierId}")
    Call<ResponseBody> getVerifyDetail(@Path("supplierId") long supplierId);

    //-- 获取增加认证次数
    @GET("supplier/verify/findAddVerifyTimeCount")
    Call<ResponseBody> getAddVerifyTimeCount();

    //-- 认证商户查询
    @GET("supplier/verify/search")
    Call<ResponseBody> searchVerifySupplier(@Query("searchContent") String searchContent, @Query("pageSize") int pageSize, @Query("page") int page);

    //-- 增加认证商户次数
    @FormUrlEncoded
    @POST("supplier/verify/addVerifyTime/{supplierId}")
    Call<ResponseBody> addVerifyTime(@Path("supplierId") long supplierId, @Field("addVerifyTime") int addVerifyTime);

    //-- 领取认证商户
    @GET("supplier/verify/receiveTask/{supplierId}")
    Call<ResponseBody> receiveVerifyTask(@Path("supplierId") long supplierId, @Query("isInProtected") int isInProtected);

    //-- 完成认证商户
    @FormUrlEncoded
    @POST("supplier/verify/finishTask/{supplierId}")
    Call<ResponseBody> finishVerifyTask(@Path("supplierId") long supplierId, @Field("imgUrl") String imgUrl, @Field("verifyStatus") int verifyStatus, @Field("reason") String reason);

    // 上下班
    //-- 获取签到签退记录
    @GET("attendance/get/attendance/record")
    Call<ResponseBody> getAttendanceRecord(@Query("period") long period, @Query("status") long stauts);

    //-- 获取公司地址
    @GET("attendance/get/corpaddress")
    Call<ResponseBody> getCorpAddress(@Query("bdId") int bdId);

    // BD 打点统计
    //-- 获取 BD 每周打点统计
    @GET("shop/visit/feedback/weekDay")
    Call<ResponseBody> getShopFeedbackWeekDay(@Query("targetDay") String targetDay);

    //-- 获取潜在商户拜访反馈列表
    @GET("potential/supplier/shop/visit/feedback/list")
    Call<ResponseBody> getShopVisitFeedbackList(@Query("potentialId") long potentialId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    //-- 获取 BD 打点记录统计
    @GET("shop/visit/feedback/record")
    Call<ResponseBody> getShopFeedbackRecord(@Query("bdId") int bdId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("targetDay") String targetDay);

    //-- 获取 BD 历史进线图
    @GET("shop/visit/feedback/workLine")
    Call<ResponseBody> getShopWorkLine(@Query("bdId") int bdId);

    // 保存小商户
    @FormUrlEncoded
    @POST("littleSupplier/save")
    Call<ResponseBody> saveLittleSupplier(@Field("supplierId") long supplierId, @Field("supplierPhone") @NonNull String supplierPhone,
                                          @Field("supplierName") String supplierName, @Field("supplierAddress") String supplierAddress,
                                          @Field("cityName") @NonNull String cityName, @Field("supplierLng") @NonNull double supplierLng,
                                          @Field("supplierLon") @NonNull double supplierLon, @Field("cargoId") @NonNull int cargoId);

    @FormUrlEncoded
    @POST("datacenter/dada/sortedTag")
    Call<ResponseBody> postDadaSortedTag(@Field("bdId") int bdId, @Field("outsideOrderRank") int outsideOrderRank, @Field("bdInviteSupplierRank") int bdInviteSupplierRank,
                                         @Field("notBdInviteSupplierRank") int notBdInviteSupplierRank, @Field("totalSupplierRank") int totalSupplierRank,
                                         @Field("cancelRatioRank") int cancelRatioRank, @Field("notReceiveRatioRank") int notReceiveRatioRank);

    @FormUrlEncoded
    @POST("datacenter/daojia/sortedTag")
    Call<ResponseBody> postDaojiaSortedTag(@Field("bdId") int bdId, @Field("finishOrderRank") int finishOrderRank, @Field("totalSupplierRank") int totalSupplierRank,
                                           @Field("cancelRatioRank") int cancelRatioRank, @Field("notReceiveRatioRank") int notReceiveRatioRank,
                                           @Field("againOrderRatioRank") int againOrderRatioRank, @Field("oneHourFinishRank") int oneHourFinishRank,
                                           @Field("fiveMinutesNotReceiveRatioRank") int fiveMinutesNotReceiveRatioRank);

    // 绩效
    @GET("kpi/performance/detail")
    Call<ResponseBody> getKpiDetail(@Query("calcMonth") int calcMonth);

    /**
     * Three int selectors and the double completionValue are all sent as query parameters on a
     * GET, so their text ends up in the hashed query string. The month is an int for getKpiDetail
     * but a String for confirmKpiTarget.
     */
    @GET("kpi/performance/prompt")
    Call<ResponseBody> getKpiPrompt(@Query("templateItemId") int templateItemId, @Query("itemCategory") int itemCategory, @Query("valueRange") int valueRange, @Query("completionValue") double completionValue);

    // 呼叫运力
    @GET("internal/send/call/transporter")
    Call<ResponseBody> sendTransporterCall(@Query("taskId") long taskId, @Query("transporterId") long transporterId,
                                           @Query("caller") String caller, @Query("receiver") String receiver);

    // 确定绩效目标
    @GET("kpi/performance/target/confirm")
    Call<ResponseBody> confirmKpiTarget(@Query("calcMonth") String calcMonth);

    // 呼叫商户
    @FormUrlEncoded
    @POST("internal/send/call/daojia")
    Call<ResponseBody> sendDaojiaCall(@Field("bdId") long bdId, @Field("taskId") long taskId, @Field("clientId") long clientId, @Field("caller") String caller);

    // 获取话术示例
    @GET("visit/get/script/example")
    Call<ResponseBody> getScriptExample(@Query("supplierId") long supplierId, @Query("taskId") long taskId);

    // 考勤申诉
    @FormUrlEncoded
    @POST("attendance/attendance/appeal/add")
    Call<ResponseBody> addAttendanceAppeal(@Field("appealDate") int appealDate, @Field("appealType") int appealType,
                                           @Field("beforeStatus") int beforeStatus, @Field("appealReason") String appealReason, @Field("reasonId") int reasonId,
                                           @Field("leaveId") int leaveId);


    // 通话后提交运力反馈
    @FormUrlEncoded
    @POST("internal/transporter/feed/after/call")
    Call<ResponseBody> sendTransporterFeedAfterCall(@Field("taskId") long taskId, @Field("transporterId") long transporterId,
                                                    @Field("transporterName") String transporterName, @Field("feed") String feed);

    // 大区回访详情
    @GET("datacenter/region/visit/detail")
    Call<ResponseBody> getRegionVisitDetail(@Query("id") long id);

    //-- 新建大区回访记录
    @FormUrlEncoded
    @POST("datacenter/region/add/visit/record")
    Call<ResponseBody> addRegionVisitRecord(@Field("supplierId") long supplierId, @Field("visitorAddress") String visitorAddress,
                                            @Field("lat") double lat, @Field("lng") double lng, @Field("visitType") int visitType,
                                            @Field("lockingProblem") int lockingProblem, @Field("solution") int solution,
                                            @Field("solutionDesc") String solutionDesc, @Field("lockingProblemOther") String lockingProblemOther,
                                            @Field("solutionOther") String solutionOther);

    // 发起网页呼叫任务
    @POST("internal/task/send/web/call")
    Call<ResponseBody> sendWebCallTask(@Body Map<String, Object> bodyMap);
}
