/*
 * Declares the app's HTTP endpoints as a Retrofit service interface; Retrofit builds the
 * implementation, and each method becomes a request to a path relative to the client's base URL.
 * Calling a method sends nothing: it returns a Call that the caller must execute or enqueue, and a
 * converter parses the reply into ResponseBody. GET methods carry their arguments as @Query
 * parameters, @Path values replace placeholders such as {orderId}, and @FormUrlEncoded POSTs send
 * @Field or @FieldMap entries as a form body. The @Body methods serialize a whole bean or map
 * through the converter, and submitYunFeiRule takes its full address from the caller through @Url.
 */
package com.rallevex.bdtool.http;

import androidx.annotation.Nullable;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.coupon.RechargeCouponApplyBean;
import com.rallevex.bdtool.entity.kavisit.KAVisitBean;
import com.rallevex.bdtool.entity.kavisit.WuLiuDaiLiShangFNAddVisitBean;
import com.rallevex.bdtool.entity.newdjvisit.DJLvYueAddBean;
import com.rallevex.bdtool.entity.newdjvisit.DJQuDaoYunyingBean;
import com.rallevex.bdtool.entity.newdjvisit.DJYingXiaoVisitAddBean;
import com.rallevex.bdtool.entity.securitymanager.UploadPictureBody;
import com.rallevex.bdtool.entity.shangjiku.SiHaiShanghuBean;
import com.rallevex.bdtool.entity.shangjiku.kapotential.FollowUpRecordBody;
import com.rallevex.bdtool.entity.shangjiku.kapotential.KaPotentialRequestBody;
import com.rallevex.bdtool.entity.timeadjustment.AdjustmentApplyAddRequest;
import com.rallevex.bdtool.entity.timeadjustment.AdjustmentRequestTimeAdd;
import com.rallevex.bdtool.entity.yunfei.YunFeiRuleBean;

import java.util.List;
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
import retrofit2.http.Url;

/**
 * Some paths are declared more than once with different parameter sets, for example
 * order/category/search with and without page, so callers choose the overload that sends the
 * fields they need. Boxed parameters such as Long bdId or Integer pageNo may be null, and Retrofit
 * then leaves that query or form field out, while primitive parameters are always sent. Parameters
 * marked encoded = true, such as startDateStr or materialIds, must already be percent-encoded by
 * the caller. In addChannelWorkPosition the district value goes in the URL query while the other
 * values go in the form body. A returned Call can run only once, so a retry needs clone().
 */
public interface RestClientV1 {

    /**
     * 地址：leave/delete
     * 作用：根据请假id删除请假单。
     */
    @FormUrlEncoded
    @POST("leave/delete")
    Call<ResponseBody> deleteLeave(@Field("leaveId") long leaveId);

    /**
     * 地址：leave/detail
     * 作用：请假单详情。
     */
    @GET("leave/detail")
    Call<ResponseBody> getLeaveDetail(@Query("leaveId") long leaveId);

    /**
     * 地址：leave/add
     * 作用：登记请假单。
     */
    @FormUrlEncoded
    @POST("leave/add")
    Call<ResponseBody> addLeave(@Field("leaveType") int leaveType, @Field("leaveTimes") String leaveTimes, @Field("totalDays") float totalDays,
                                @Field("leaveReason") String leaveReason, @Field("imgUrls") String imgUrls, @Field("forAppeal") int forAppeal);

    /**
     * 地址：leave/list/tab
     * 作用：登记、审核、查看详情，统一用tabType来做区别。
     */
    @GET("leave/list/tab")
    Call<ResponseBody> listLeaveTab(@Query("tabType") int tabType);

    /**
     * 地址：leave/photo/update
     * 作用：更新照片。
     */
    @FormUrlEncoded
    @POST("leave/photo/update")
    Call<ResponseBody> updateLeavePhoto(@Field("leaveId") long leaveId, @Field("imgUrls") String imgUrls);

    /**
     * 地址：leave/type/tab
     * 作用：获取请假类型，统一用tabType来做区别。
     */
    @GET("leave/type/tab")
    Call<ResponseBody> getLeaveTypeTab(@Query("tabType") int tabType);

    /**
     * 地址：version/isUpdate
     * 作用：检查版本更新。
     */
    @GET("version/isUpdate")
    Call<ResponseBody> checkVersionUpdate();

    /**
     * 地址：user/resetPassword
     * 作用：用户更换新密码
     */
    @FormUrlEncoded
    @POST("user/resetPassword")
    Call<ResponseBody> resetPassword(@Field("userMailbox") String userMailbox, @Field("password1") String password1,
                                     @Field("password2") String password2);

    /**
     * 地址：user/validate/mailCaptcha
     * 作用： 校验用户邮箱验证码
     */
    @FormUrlEncoded
    @POST("user/validate/mailCaptcha")
    Call<ResponseBody> validateMailCaptcha(@Field("userMailbox") String userMailbox, @Field("mailCaptcha") String mailCaptcha);

    /**
     * 地址：message/list
     * 作用：获取消息列表，传入的最小id为用户已获取到的最小id
     */
    @GET("message/list")
    Call<ResponseBody> listMessages(@Query("minMessageId") long minMessageId);

    /**
     * 地址：message/unread/count
     * 作用：获取未读消息数量
     */
    @GET("message/unread/count")
    Call<ResponseBody> getUnreadMessageCount();

    /**
     * 地址：message/getactivity
     * 作用：获取活动列表
     */
    @GET("message/getactivity")
    Call<ResponseBody> getMessageActivity();

    /**
     * 地址：user/loginbywxwork
     * 作用：用户企业微信登陆
     */
    @FormUrlEncoded
    @POST("user/loginbywxwork")
    Call<ResponseBody> loginByWxWork(@Field("code") String code);

    /**
     * 地址：user/captchaByMail
     * 作用：用户获取邮箱验证码
     */
    @FormUrlEncoded
    @POST("user/captchaByMail")
    Call<ResponseBody> sendCaptchaByMail(@Field("userMailbox") String userMailbox);

    /**
     * 地址：notify/homepage/list
     * 作用：获取首页通知
     */
    @GET("notify/homepage/list")
    Call<ResponseBody> listHomepageNotifies();

    /**
     * 地址：notify/summary/list
     * 作用：获取通知汇总列表
     */
    @GET("notify/summary/list")
    Call<ResponseBody> listNotifySummaries();

    /**
     * 地址：config/function/update
     * 作用：更新动态配置项
     */
    @GET("config/function/update")
    Call<ResponseBody> updateConfigFunction(@Query("configKey") String configKey, @Query("configValue") String configValue);

    /**
     * 地址：config/function/list
     * 作用：获取动态配置项
     */
    @GET("config/function/list")
    Call<ResponseBody> listConfigFunctions();

    /**
     * 地址：user/me/getCommissionAndPerformance
     * 作用：获取提成与绩效
     */
    @GET("user/me/getCommissionAndPerformance")
    Call<ResponseBody> getCommissionAndPerformance();

    /**
     * 地址：user/me/homeConfig/saveHomeFunction
     * 作用：保存bd首页显示的功能权限
     */
    @FormUrlEncoded
    @POST("user/me/homeConfig/saveHomeFunction")
    Call<ResponseBody> saveHomeFunction(@Field("functionLabel") String functionLabel);

    /**
     * 地址：user/me/homeConfig/getHomeFunction
     * 作用：获取bd首页显示的功能权限
     */
    @GET("user/me/homeConfig/getHomeFunction")
    Call<ResponseBody> getHomeFunctionConfig();

    /**
     * 地址：user/get/ticket
     * 作用：获取用户ticket
     */
    @GET("user/get/ticket")
    Call<ResponseBody> getUserTicket();

    /**
     * 地址：user/me/info
     * 作用：获取当前用户信息
     */
    @GET("user/me/info")
    Call<ResponseBody> getUserInfo();

    /**
     * 地址：user/me/chargeArea
     * 作用：获取当前用户负责区域
     */
    @GET("user/me/chargeArea")
    Call<ResponseBody> getChargeArea();

    /**
     * 地址：user/get/virtual/info/list
     * 作用：获取bd虚拟信息列表
     */
    @GET("user/get/virtual/info/list")
    Call<ResponseBody> getVirtualInfoList(@Query("bdId") Long bdId);

    /**
     * 地址：user/me/bdFunctions
     * 作用：获取bd功能列表
     */
    @GET("user/me/bdFunctions")
    Call<ResponseBody> getBdFunctions();

    /**
     * 地址：user/me/function/data
     * 作用：获取单个功能模块的数据
     */
    @GET("user/me/function/data")
    Call<ResponseBody> getFunctionData(@Query("moduleId") int moduleId);

    /**
     * 地址：user/me/userPhoto
     * 作用：获取用户头像
     */
    @GET("user/me/userPhoto")
    Call<ResponseBody> getUserPhoto();

    /**
     * 地址：user/me/userPhoto
     * 作用：更新用户头像
     */
    @FormUrlEncoded
    @POST("user/me/userPhoto")
    Call<ResponseBody> updateUserPhoto(@Field("photo") String photo);

    /**
     * 地址：visit/detail
     * 作用：根据拜访id查询拜访info
     */
    @GET("visit/detail")
    Call<ResponseBody> getVisitDetail(@Query("visitId") int visitId);

    /**
     * 地址：visit/listByShopId
     * 作用：根据商户id查询拜访info列表
     */
    @GET("visit/listByShopId")
    Call<ResponseBody> listVisitsByShop(@Query("shopId") long shopId, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 地址：visit/visitAims
     * 作用：拜访目的列表
     */
    @GET("visit/visitAims")
    Call<ResponseBody> getVisitAims();

    /**
     * 地址：visit/getVisitTableByRoleId
     * 作用：根据角色获取拜访表
     */
    @GET("visit/getVisitTableByRoleId")
    Call<ResponseBody> getVisitTableByRole();

    /**
     * 地址：visit/add
     * 作用：新增拜访
     */
    @FormUrlEncoded
    @POST("visit/add")
    Call<ResponseBody> addVisit(@FieldMap Map<String, Object> fields);

    /**
     * 地址：visit/edit
     * 作用：编辑拜访
     */
    @FormUrlEncoded
    @POST("visit/edit")
    Call<ResponseBody> editVisit(@FieldMap Map<String, Object> fields);

    /**
     * 地址：visit/getSignInTime
     * 作用：获取签到时间
     */
    @GET("visit/getSignInTime")
    Call<ResponseBody> getSignInTime();

    /**
     * 地址：banner/getBannerList
     * 作用：获取banner列表
     */
    @GET("banner/getBannerList")
    Call<ResponseBody> getBannerList();

    /**
     * 地址：homeAd/getHomeAd
     * 作用：获取首页广告信息
     */
    @GET("homeAd/getHomeAd")
    Call<ResponseBody> getHomeAd();

    /**
     * 地址：hot/map/bdHotMap
     * 作用：获取bd热力图数据
     */
    @GET("hot/map/bdHotMap")
    Call<ResponseBody> getBdHotMap(@Query("city_id") String cityId, @Query("lat") double lat, @Query("lng") double lng);

    /**
     * 地址：visit/followerBD
     * 作用：获取我的跟进bd
     */
    @GET("visit/followerBD")
    Call<ResponseBody> getVisitFollowerBd();

    /**
     * 地址：audit/open/supplier/detail/rangeData
     * 作用：获取入驻详情的详情数据
     */
    @GET("audit/open/supplier/detail/rangeData")
    Call<ResponseBody> getOpenSupplierDetailRangeData(@Query("supplierId") long supplierId, @Query("tagType") int tagType,
                                                      @Query("enterType") int enterType, @Query("startTime") long startTime,
                                                      @Query("endTime") long endTime);

    /**
     * 地址：datacenter/supplier/detail/rangeData
     * 作用：获取商户数据详情数据
     */
    @GET("datacenter/supplier/detail/rangeData")
    Call<ResponseBody> getDatacenterSupplierRangeData(@Query("supplierId") long supplierId, @Query("dataType") int dataType,
                                                      @Query("tagType") int tagType, @Query("startTime") long startTime,
                                                      @Query("endTime") long endTime);

    /**
     * 地址：datacenter/supplier/detail/compareDateData
     * 作用：获取环比商家对比数据
     */
    @GET("datacenter/supplier/detail/compareDateData")
    Call<ResponseBody> getSupplierCompareDateData(@Query("supplierId") long supplierId, @Query("taskId") long taskId, @Query("tagType") int tagType);

    /**
     * 地址：landmatch/statisticDetail
     * 作用：获取地推详情数据
     */
    @GET("landmatch/statisticDetail")
    Call<ResponseBody> getLandmatchStatisticDetail(@Query("supplierId") long supplierId, @Query("tagType") int tagType,
                                                   @Query("startTime") long startTime, @Query("endTime") long endTime);

    /**
     * 地址：csupplier/range/fifteenMinNoReceivedOrd
     * 作用：获取15min未接单数据详情数据
     */
    @GET("csupplier/range/fifteenMinNoReceivedOrd")
    Call<ResponseBody> getFifteenMinNoReceivedOrdRange(@Query("supplierId") long supplierId, @Query("rangeType") int rangeType,
                                                       @Query("tagType") int tagType);

    /**
     * 地址：csupplier/range/fifteenMinNoReceivedOrd
     * 作用：获取15min未接单数据详情数据（商户id可为空）
     */
    @GET("csupplier/range/fifteenMinNoReceivedOrd")
    Call<ResponseBody> getSupplierFifteenMinNoReceivedOrdRange(@Query("supplierId") Long supplierId, @Query("rangeType") int rangeType,
                                                               @Query("tagType") int tagType);

    /**
     * 地址：csupplier/fifteenMinNoReceivedOrd
     * 作用：15min未接单数据详情数据
     */
    @GET("csupplier/fifteenMinNoReceivedOrd")
    Call<ResponseBody> getFifteenMinNoReceivedOrd(@Query("supplierId") long supplierId, @Query("rangeType") int rangeType);

    /**
     * 地址：csupplier/finishOrderRange
     * 作用：获取完成订单详情数据
     */
    @GET("csupplier/finishOrderRange")
    Call<ResponseBody> getFinishOrderRange(@Query("supplierId") long supplierId, @Query("rangeType") int rangeType);

    /**
     * 地址：coupon/get/people/budget
     * 作用：获取人员预算
     */
    @GET("coupon/get/people/budget")
    Call<ResponseBody> getPeopleBudget(@Query("type") int type);

    /**
     * 地址：order/detail/{orderId}
     * 作用：根据订单id获取订单详情
     */
    @GET("order/detail/{orderId}")
    Call<ResponseBody> getOrderDetail(@Path("orderId") long orderId);

    /**
     * 地址：order/list/supplier/{supplierId}
     * 作用：获取商户订单列表
     */
    @GET("order/list/supplier/{supplierId}")
    Call<ResponseBody> listSupplierOrders(@Path("supplierId") long supplierId, @Query("orderStatus") int orderStatus,
                                          @Query("createTime") long createTime, @Query("page") int page);

    /**
     * 地址：order/list/transporter/{transporterId}
     * 作用：物流申报根据物流商id获取订单信息
     */
    @GET("order/list/transporter/{transporterId}")
    Call<ResponseBody> listTransporterOrders(@Path("transporterId") long transporterId, @Query("orderStatus") int orderStatus,
                                          @Query("createTime") long createTime, @Query("page") int page);

    /**
     * 地址：transport/blackRecordList/{transporterId}
     * 作用：物流申报根据物流商id获取物流商消保记录
     */
    @GET("transport/blackRecordList/{transporterId}")
    Call<ResponseBody> getTransportBlackRecordList(@Path("transporterId") long transporterId);

    /**
     * 地址：transport/complaintList/{transporterId}
     * 作用：物流申报根据物流商id获取物流商投诉信息
     */
    @GET("transport/complaintList/{transporterId}")
    Call<ResponseBody> getTransportComplaintList(@Path("transporterId") long transporterId);

    /**
     * 地址：transport/assignList
     * 作用：根据日期和物流商id获取派单列表
     */
    @GET("transport/assignList")
    Call<ResponseBody> listTransportAssign(@Query(value = "startDateStr", encoded = true) String startDateStr,
                                           @Query(value = "endDateStr", encoded = true) String endDateStr,
                                           @Query("transporterId") long transporterId);

    /**
     * 地址：visit/material/inspect/type
     * 作用：检测是否必须拍该照片
     */
    @Deprecated
    @GET("visit/material/inspect/type")
    Call<ResponseBody> getVisitMaterialInspectTypes(@Query("supplierId") long supplierId);

    /**
     * 地址：visit/material/inspect/type
     * 作用：检测是否必须拍该照片
     */
    @GET("visit/material/inspect/type")
    Call<ResponseBody> checkVisitMaterialInspect(@Query("supplierId") long supplierId, @Query(value = "materialIds", encoded = true) String materialIds);

    /**
     * 地址：visit/material/inspect/example
     * 作用：获取拍照示例
     */
    @GET("visit/material/inspect/example")
    Call<ResponseBody> getVisitMaterialInspectExample();

    /**
     * 地址：visit/material/inspect/add
     * 作用：提交巡检物料照片（supplierId、photoList）
     */
    @FormUrlEncoded
    @POST("visit/material/inspect/add")
    Call<ResponseBody> addInspectPhotos(@FieldMap Map<String, Object> fields);

    /**
     * 地址：order/category/search
     * 作用：查询订单品类
     */
    @GET("order/category/search")
    Call<ResponseBody> searchOrderCategory(@Query("orderId") String orderId);

    /**
     * 地址：order/category/search
     * 作用：查询订单品类，分页
     */
    @GET("order/category/search")
    Call<ResponseBody> searchOrderCategory(@Query("orderId") String orderId, @Query("page") int page);

    /**
     * 地址：order/orderShowList
     * 作用：根据订单id获取商品总元素列表
     */
    @GET("order/orderShowList")
    Call<ResponseBody> getOrderShowList(@Query("orderId") long orderId);

    /**
     * 地址：dj/visit/add
     * 作用：大件商家添加拜访
     */
    @FormUrlEncoded
    @POST("dj/visit/add")
    Call<ResponseBody> addDjVisit(@FieldMap Map<String, Object> fields);

    /**
     * 地址：dj/visit/list
     * 作用：大件商家查询拜访列表
     */
    @GET("dj/visit/list")
    Call<ResponseBody> listDjVisits(@Query("supplierId") long supplierId);

    /**
     * 地址：dj/visit/materialList
     * 作用：大件商家查询照片要求
     */
    @GET("dj/visit/materialList")
    Call<ResponseBody> listDjVisitMaterials(@Query("supplierId") long supplierId);

    /**
     * 地址：market/visit/feedback/add
     * 作用：商圈拜访反馈添加
     */
    @POST("market/visit/feedback/add")
    Call<ResponseBody> addMarketVisitFeedback(@Body KAVisitBean body);


    /**
     * 地址：market/visit/feedback/detail
     * 作用：查询商圈拜访反馈-详情
     */
    @GET("market/visit/feedback/detail")
    Call<ResponseBody> getVisitFeedbackDetail(@Query("feedbackId") Long feedbackId);

    /**
     * 地址：market/visit/feedback/list
     * 作用：查询商圈拜访反馈列表
     */
    @GET("market/visit/feedback/list")
    Call<ResponseBody> listMarketVisitFeedback(@Query("supplierId") Long supplierId, @Query("pageNo") Integer pageNo,
                                               @Query("pageSize") Integer pageSize);

    /**
     * 地址：market/visit/feedback/search
     * 作用：查询反馈列表
     */
    @GET("market/visit/feedback/search")
    Call<ResponseBody> searchMarketVisitFeedback(@Query("searchContent") String searchContent, @Query("pageNo") int pageNo,
                                                 @Query("pageSize") int pageSize);


    /**
     * 地址：supplier/stuff/point/add
     * 作用：添加点位
     */
    @FormUrlEncoded
    @POST("supplier/stuff/point/add")
    Call<ResponseBody> addStuffPoint(@Field("storeId") long storeId, @Field("pointBaseJsonData") String pointBaseJsonData);

    /**
     * 地址：supplier/stuff/point/label
     * 作用：标记点位
     */
    @FormUrlEncoded
    @POST("supplier/stuff/point/label")
    Call<ResponseBody> labelStuffPoint(@Field("storeId") long storeId, @Field("labelPointIds") String labelPointIds,
                                       @Field("activityId") int activityId);

    /**
     * 地址：supplier/stuff/point/base/list
     * 作用：点位基础信息列表
     */
    @GET("supplier/stuff/point/base/list")
    Call<ResponseBody> listStuffPointBases();

    /**
     * 地址：supplier/stuff/point/detail
     * 作用：点位详情
     */
    @GET("supplier/stuff/point/detail")
    Call<ResponseBody> getStuffPointDetail(@Query("storeId") long storeId, @Query("pointId") int pointId);

    /**
     * 地址：supplier/stuff/point/material/choice
     * 作用：点位物料选择
     */
    @GET("supplier/stuff/point/material/choice")
    Call<ResponseBody> getStuffPointMaterialChoice(@Query("pointId") int pointId);

    /**
     * 地址：supplier/stuff/point/list
     * 作用：根据门店id查询点位列表
     */
    @GET("supplier/stuff/point/list")
    Call<ResponseBody> listStuffPoints(@Query("storeId") long storeId);

    /**
     * 地址：supplier/stuff/point/activity/select
     * 作用：根据门店id查询可选活动
     */
    @GET("supplier/stuff/point/activity/select")
    Call<ResponseBody> selectStuffPointActivity(@Query("storeId") long storeId);

    /**
     * 地址：supplier/stuff/point/detail/update
     * 作用：更新点位详情
     */
    @FormUrlEncoded
    @POST("supplier/stuff/point/detail/update")
    Call<ResponseBody> updateStuffPointDetail(@FieldMap Map<String, Object> fields);

    /**
     * 地址：supplier/stuff/point/exception/label
     * 作用：打标签
     */
    @FormUrlEncoded
    @POST("supplier/stuff/point/exception/label")
    Call<ResponseBody> labelStuffPointException(@Field("storeId") long storeId,
                                                @Field("exceptionPointIds") String exceptionPointIds,
                                                @Field("exceptionPointStatus") int exceptionPointStatus);

    /**
     * 地址：supplier/stuff/point/size/pick
     * 作用：选择型号尺寸
     */
    @GET("supplier/stuff/point/size/pick")
    Call<ResponseBody> pickStuffPointSize(@Query("pointId") int pointId);

    /**
     * 地址：supplier/stuff/point/exception/list
     * 作用：异常点位列表
     */
    @GET("supplier/stuff/point/exception/list")
    Call<ResponseBody> getStuffPointExceptionList();

    /**
     * 地址：supplier/customer/getmodule
     * 作用：物流商定制模块
     */
    @GET("supplier/customer/getmodule")
    Call<ResponseBody> getCustomerModules(@Query("customerenterId") int customerenterId, @Query("customerType") int customerType,
                                          @Query("taskId") long taskId);

    /**
     * 地址：supplier/customer/typelist
     * 作用：客户tab的客户类型列表
     */
    @GET("supplier/customer/typelist")
    Call<ResponseBody> getCustomerTypeList();

    /**
     * 地址：supplier/customer/moduledetail
     * 作用：物流商定制模块详情
     */
    @GET("supplier/customer/moduledetail")
    Call<ResponseBody> getCustomerModuleDetail(@Query("customerenterId") int customerenterId, @Query("moduleId") long moduleId,
                                               @Query("customerId") long customerId, @Query("customerType") int customerType,
                                               @Query("lat") double lat, @Query("lng") double lng, @Query("bdId") long bdId,
                                               @Query("taskId") long taskId);

    /**
     * 地址：outside/sign
     * 作用：外勤打卡补签
     */
    @FormUrlEncoded
    @POST("outside/sign")
    Call<ResponseBody> signOutside(@Field("bdId") int bdId, @Field("lat") double lat, @Field("lng") double lng,
                                   @Field("type") int type, @Field("city") String city, @Field("reason") String reason,
                                   @Nullable @Field("place") String place);

    /**
     * 地址：office/sign
     * 作用：内勤打卡补签
     */
    @FormUrlEncoded
    @POST("office/sign")
    Call<ResponseBody> signOffice(@Field("bdId") int bdId, @Field("lat") double lat, @Field("lng") double lng,
                                  @Field("type") int type, @Nullable @Field("place") String place);

    /**
     * 地址：hz/police/accident/type
     * 作用：获取事故类型
     */
    @GET("hz/police/accident/type")
    Call<ResponseBody> getPoliceAccidentTypes();

    /**
     * 地址：hz/police/accident/by/type
     * 作用：按类型查询事故
     */
    @GET("hz/police/accident/by/type")
    Call<ResponseBody> getPoliceAccidentsByType(@Query("accidentType") int accidentType);
    /**
     * 地址：hz/police/accident/by/name
     * 作用：按名称查询事故
     */
    @GET("hz/police/accident/by/name")
    Call<ResponseBody> findPoliceAccidentByName(@Query("name") String name);

    /**
     * 地址：hz/police/upload/pic
     * 作用：上传照片
     */
    @POST("hz/police/upload/pic")
    Call<ResponseBody> uploadPolicePicture(@Body UploadPictureBody body);

    /**
     * 地址：attendance/getSignInfo
     * 作用：获取签到信息
     */
    @GET("attendance/getSignInfo")
    Call<ResponseBody> getSignInfo(@Query("bdId") int bdId);

    /**
     * 地址：dada/commission/repeat/supplier/declare
     * 作用：获取申报明细
     */
    @GET("dada/commission/repeat/supplier/declare")
    Call<ResponseBody> getRepeatSupplierDeclare(@Query("supplierId") long supplierId);

    /**
     * 地址：dada/commission/detail
     * 作用：获取提成明细
     */
    @GET("dada/commission/detail")
    Call<ResponseBody> getCommissionDetail(@Query("supplierId") long supplierId, @Query("commissionType") int commissionType,
                                           @Query("orderType") int orderType, @Query("calMonth") int calMonth,
                                           @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 地址：potential/supplier/relate
     * 作用：关联潜在商户与商户
     */
    @GET("potential/supplier/relate")
    Call<ResponseBody> getPotentialSupplierRelate(@Query("potentialId") long potentialId, @Query("supplierId") long supplierId);

    /**
     * 地址：supplier/verify/repeat/supplier/list
     * 作用：认证中心确认信息
     */
    @GET("supplier/verify/repeat/supplier/list")
    Call<ResponseBody> listVerifyRepeatSuppliers(@Query("supplierId") long supplierId);

    /**
     * 地址：supplier/verify/refuse/reason
     * 作用：认证拒绝原因
     */
    @GET("supplier/verify/refuse/reason")
    Call<ResponseBody> getVerifyRefuseReasons(@Query("verifyType") int verifyType);

    /**
     * 地址：supplier/verify/detail/name
     * 作用：门头名称匹配
     */
    @GET("supplier/verify/detail/name")
    Call<ResponseBody> getSupplierVerifyName(@Query("verifyInfoId") long verifyInfoId);

    /**
     * 地址：supplier/verify/detail/address
     * 作用：地址匹配
     */
    @GET("supplier/verify/detail/address")
    Call<ResponseBody> getSupplierVerifyAddress(@Query("verifyId") long verifyId);

    /**
     * 地址：supplier/verify/detail/address/confirm
     * 作用：确认地址问题
     */
    @GET("supplier/verify/detail/address/confirm")
    Call<ResponseBody> getSupplierVerifyAddressConfirm(@Query("verifyId") long verifyId);

    /**
     * 地址：supplier/verify/detail/idCard/info
     * 作用：一卡通多卡确认
     */
    @GET("supplier/verify/detail/idCard/info")
    Call<ResponseBody> getSupplierVerifyIdCardInfo(@Query("verifyInfoId") long verifyInfoId);

    /**
     * 地址：supplier/verify/correct/address
     * 作用：校正地址
     */
    @FormUrlEncoded
    @POST("supplier/verify/correct/address")
    Call<ResponseBody> correctSupplierVerifyAddress(@Field("contactId") long contactId, @Field("address") String address,
                                                    @Field("lat") double lat, @Field("lng") double lng);

    /**
     * 地址：supplier/verify/map
     * 作用：一卡多店 获取地图图片
     */
    @GET("supplier/verify/map")
    Call<ResponseBody> getSupplierVerifyMap();

    /**
     * 地址：supplier/verify/submit
     * 作用：提交认证结果
     */
    @FormUrlEncoded
    @POST("supplier/verify/submit")
    Call<ResponseBody> submitSupplierVerify(@Field("verifyResultModelStr") String verifyResultModelStr,
                                            @Field("supplierId") long supplierId);

    /**
     * 地址：approve/verify
     * 作用：审批处理
     */
    @GET("approve/verify")
    Call<ResponseBody> verifyApproval(@Query("appealType") int appealType, @Query("appealStatus") int appealStatus,
                                      @Query("appealId") int appealId, @Query("verifyInfo") String verifyInfo);

    /**
     * 地址：approve/total
     * 作用：审批数量
     */
    @GET("approve/total")
    Call<ResponseBody> getApproveTotal();

    /**
     * 地址：approve/list
     * 作用：审批列表
     */
    @GET("approve/list")
    Call<ResponseBody> listApprovals(@Query("page") int page, @Query("verifyStatus") int verifyStatus, @Query("approveType") int approveType);

    /**
     * 地址：coupon/get/coupon/application/audit/top/up
     * 作用：审批拍营券
     */
    @GET("coupon/get/coupon/application/audit/top/up")
    Call<ResponseBody> getCouponTopUpApplicationAudit(@Query("approvalId") int approvalId);

    /**
     * 地址：coupon/verify/coupon
     * 作用：审批拍营券
     */
    @GET("coupon/verify/coupon")
    Call<ResponseBody> verifyCoupon(@Query("auditId") int auditId, @Query("verifyStatus") int verifyStatus,
                                    @Query("verifyFlowId") int verifyFlowId, @Query("verifyInfo") String verifyInfo);

    /**
     * 地址：coupon/get/bidding/coupon/type
     * 作用：获取类型
     */
    @GET("coupon/get/bidding/coupon/type")
    Call<ResponseBody> getBiddingCouponTypes();

    /**
     * 地址：coupon/get/bidding/type
     * 作用：获取类型
     */
    @GET("coupon/get/bidding/type")
    Call<ResponseBody> getBiddingTypes();

    /**
     * 地址：csupplier/list
     * 作用：获取csupplier列表
     */
    @GET("csupplier/list")
    Call<ResponseBody> listCsuppliers(@Query("timeFilter") int timeFilter, @Query("sortedType") int sortedType,
                                      @Query("filterSupplier") int filterSupplier, @Query("pageNo") int pageNo,
                                      @Query("pageSize") int pageSize);

    /**
     * 地址：coupon/get/supplier/month/coupon
     * 作用：获取是否全月拍营销券
     */
    @GET("coupon/get/supplier/month/coupon")
    Call<ResponseBody> getSupplierMonthCoupon(@Query("supplierId") long supplierId);

    /**
     * 地址：coupon/get/coupon/record
     * 作用：获取拍营销券记录
     */
    @GET("coupon/get/coupon/record")
    Call<ResponseBody> listCouponRecords(@Query("supplierId") long supplierId, @Query("pageNo") int pageNo,
                                         @Query("pageSize") int pageSize);

    /**
     * 地址：coupon/get/coupon/record/detail
     * 作用：获取拍营销券记录详情
     */
    @GET("coupon/get/coupon/record/detail")
    Call<ResponseBody> getCouponRecordDetail(@Query("auditId") int auditId);

    /**
     * 地址：coupon/verify/list
     * 作用：营销券审批列表
     */
    @GET("coupon/verify/list")
    Call<ResponseBody> listCouponVerifications(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 地址：coupon/check/coupon/application/activity
     * 作用： 校验营销券申请活动
     */
    @GET("coupon/check/coupon/application/activity")
    Call<ResponseBody> checkCouponApplicationActivity(@Query("supplierId") long supplierId, @Query("starDate") int starDate,
                                                      @Query("endDate") int endDate);

    /**
     * 地址：coupon/add/coupon/application/audit
     * 作用： 提交营销券申请
     */
    @POST("coupon/add/coupon/application/audit")
    Call<ResponseBody> submitCouponApplicationAudit(@Body Map<String, Object> params);

    /**
     * 地址：coupon/check/coupon/application/audit/top/up
     * 作用： 校验充值营销券申请
     */
    @POST("coupon/check/coupon/application/audit/top/up")
    Call<ResponseBody> checkCouponTopUpApplicationAudit(@Body RechargeCouponApplyBean applyBean);

    /**
     * 地址：coupon/add/coupon/application/audit/top/up
     * 作用： 提交充值营销券申请
     */
    @POST("coupon/add/coupon/application/audit/top/up")
    Call<ResponseBody> submitCouponTopUpApplication(@Body RechargeCouponApplyBean applyBean);

    /**
     * 地址：coupon/get/coupon/delete
     * 作用： 删除营销券记录
     */
    @FormUrlEncoded
    @POST("coupon/get/coupon/delete")
    Call<ResponseBody> deleteCouponRecord(@Field("auditId") int auditId);

    /**
     * 地址：coupon/get/coupon/application/audit/top/up/list
     * 作用： 充值营销券申请列表
     */
    @GET("coupon/get/coupon/application/audit/top/up/list")
    Call<ResponseBody> listCouponTopUpApplications(@Query("type") int type, @Query("lastId") int lastId);

    /**
     * 地址：coupon/get/coupon/application/audit/top/up/list
     * 作用： 充值营销券申请列表
     */
    @GET("coupon/get/coupon/application/audit/top/up/list")
    Call<ResponseBody> listCouponTopUpAuditsAfter(@Query("lastId") int lastId);

    /**
     * 地址：coupon/withdraw/coupon/application/audit/top/up
     * 作用： 撤回充值营销券申请（充值返券、冲正单），content 为 "fail" 时撤回失败
     */
    @FormUrlEncoded
    @POST("coupon/withdraw/coupon/application/audit/top/up")
    Call<ResponseBody> withdrawCouponTopUpApplication(@Field("approvalId") int approvalId);

    /**
     * 地址：coupon/get/competition/info/supplier
     * 作用： 获取竞争信息
     */
    @GET("coupon/get/competition/info/supplier")
    Call<ResponseBody> getCompetitionInfoSupplier(@Query("supplierId") long supplierId);

    /**
     * 地址：coupon/get/coupon/type
     * 作用： 获取营销券类型
     */
    @GET("coupon/get/coupon/type")
    Call<ResponseBody> getCouponTypes(@Query("supplierId") long supplierId);

    /**
     * 地址：coupon/get/coupon/purpose
     * 作用： 获取发券目的列表
     */
    @GET("coupon/get/coupon/purpose")
    Call<ResponseBody> getCouponPurposeList(@Query("supplierId") long supplierId);

    /**
     * 地址：coupon/add/competition/info
     * 作用： 添加竞争信息
     */
    @FormUrlEncoded
    @POST("coupon/add/competition/info")
    Call<ResponseBody> addCompetitionInfo(@Field("supplierId") long supplierId, @Field("biddingType") int biddingType,
                                          @Field("biddingFreightRule") String biddingFreightRule,
                                          @Field("biddingFreightRulePic") String biddingFreightRulePic,
                                          @Field("biddingDeliverFeeAvg") double biddingDeliverFeeAvg,
                                          @Field("biddingCouponType") String biddingCouponType,
                                          @Field("biddingDiscount") double biddingDiscount,
                                          @Field("biddingSupplierSubsidyComment") String biddingSupplierSubsidyComment,
                                          @Field("biddingSupplierSubsidyPic") String biddingSupplierSubsidyPic,
                                          @Field("totalFinishOrder") int totalFinishOrder,
                                          @Field("biddingFreightRuleSplicePic") String biddingFreightRuleSplicePic,
                                          @Field("biddingSupplierSubsidySplicePic") String biddingSupplierSubsidySplicePic);

    /**
     * 地址：coupon/get/coupon/budget/by/approval/id
     * 作用： 根据审批id获取营销券预算
     */
    @GET("coupon/get/coupon/budget/by/approval/id")
    Call<ResponseBody> getCouponBudgetByApprovalId(@Query("approvalId") int approvalId);

    /**
     * 地址：coupon/get/suppliers/dada/freight
     * 作用： 获取商户达达运费
     */
    @GET("coupon/get/suppliers/dada/freight")
    Call<ResponseBody> getCouponSuppliersDadaFreight(@Query("supplierIds") String supplierIds);

    /**
     * 地址：coupon/get/suppliers/dada/freight
     * 作用： 按类型获取商户达达运费
     */
    @GET("coupon/get/suppliers/dada/freight")
    Call<ResponseBody> getCouponSuppliersDadaFreightByType(@Query("supplierIds") String supplierIds, @Query("type") int type);

    /**
     * 地址：coupon/get/dada/thirty/info/supplier
     * 作用： 获取商户达达30天信息
     */
    @GET("coupon/get/dada/thirty/info/supplier")
    Call<ResponseBody> getDadaThirtyInfoSupplier(@Query("supplierId") long supplierId);

    /**
     * 地址：coupon/get/supplier/info
     * 作用： 获取营销券商户信息
     */
    @GET("coupon/get/supplier/info")
    Call<ResponseBody> getCouponSupplierInfo(@Query("supplierId") long supplierId);

    /**
     * 地址：coupon/check/supplier/from/open
     * 作用： 校验开通或是迁入,可以拍营销券
     */
    @GET("coupon/check/supplier/from/open")
    Call<ResponseBody> checkSupplierFromOpen(@Query("supplierId") long supplierId);

    /**
     * 地址：train/get/train/info/list
     * 作用：培训信息列表
     */
    @GET("train/get/train/info/list")
    Call<ResponseBody> listTrainInfo(@Query("pageSize") int pageSize, @Query("pageIndex") int pageIndex);

    /**
     * 地址：train/get/train/record/list
     * 作用：培训记录列表
     */
    @GET("train/get/train/record/list")
    Call<ResponseBody> listTrainRecords();

    /**
     * 地址：train/get/train/record/detail
     * 作用：培训记录详情
     */
    @GET("train/get/train/record/detail")
    Call<ResponseBody> getTrainRecordDetail(@Query("id") long id);

    /**
     * 地址：train/get/dao/jia/tab
     * 作用：到家培训tab
     */
    @GET("train/get/dao/jia/tab")
    Call<ResponseBody> getDaoJiaTrainTab();

    /**
     * 地址：train/add/info
     * 作用：添加培训信息
     */
    @FormUrlEncoded
    @POST("train/add/info")
    Call<ResponseBody> addTrainInfo(@Field("trainId") long trainId, @Field("shopId") long shopId, @Field("shopName") String shopName,
                                    @Field("shopAddress") String shopAddress, @Field("venderId") long venderId,
                                    @Field("venderName") String venderName,
                                    @Field("shopLat") double shopLat, @Field("shopLng") double shopLng,
                                    @Field("lat") double lat, @Field("lng") double lng,
                                    @Field("trainAim") int trainAim, @Field("trainContent") String trainContent,
                                    @Field("feedbackProblem") String feedbackProblem,
                                    @Field("picPath") String picPath, @Field("cityId") long cityId,
                                    @Field("createTime") String createTime);

    /**
     * 地址：daojia/work/order/order/detail
     * 作用：工作订单详情
     */
    @GET("daojia/work/order/order/detail")
    Call<ResponseBody> getDaojiaWorkOrderDetail(@Query("orderId") long orderId);

    /**
     * 地址：daojia/work/order/reply
     * 作用：回复信息
     */
    @FormUrlEncoded
    @POST("daojia/work/order/reply")
    Call<ResponseBody> replyDaojiaWorkOrder(@Field("workOrderId") long workOrderId, @Field("content") String content);

    /**
     * 地址：daojia/work/order/receive
     * 作用：接收信息
     */
    @FormUrlEncoded
    @POST("daojia/work/order/receive")
    Call<ResponseBody> receiveDaojiaWorkOrder(@Field("workOrderId") long workOrderId);

    /**
     * 地址：daojia/work/order/workOrder/detail
     * 作用：工单详情
     */
    @GET("daojia/work/order/workOrder/detail")
    Call<ResponseBody> getDaojiaWorkOrderById(@Query("workOrderId") long workOrderId);

    /**
     * 地址：daojia/work/order/list
     * 作用：列表
     */
    @GET("daojia/work/order/list")
    Call<ResponseBody> listDaojiaWorkOrders(@Query("status") int status, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 地址：daojia/audit/detail
     * 作用：审核详情
     */
    @GET("daojia/audit/detail")
    Call<ResponseBody> getDaojiaAuditDetail(@Query("auditType") int auditType, @Query("collectionId") String collectionId, @Query("orgCode") String orgCode);

    /**
     * 地址：daojia/audit/getRejectReason
     * 作用：驳回原因列表
     */
    @GET("daojia/audit/getRejectReason")
    Call<ResponseBody> getDaojiaRejectReasons();

    /**
     * 地址：daojia/audit/list
     * 作用：列表
     */
    @GET("daojia/audit/list")
    Call<ResponseBody> listDaojiaAudits(@Query("page") int page, @Query("searchContent") String searchContent);

    /**
     * 地址：daojia/audit/queryDicList
     * 作用：查询字典列表
     */
    @GET("daojia/audit/queryDicList")
    Call<ResponseBody> queryDaojiaAuditDic(@Query("dicType") String dicType);

    /**
     * 地址：daojia/audit/doVerify
     * 作用：提交审核结果
     */
    @FormUrlEncoded
    @POST("daojia/audit/doVerify")
    Call<ResponseBody> doDaojiaAuditVerify(@Field("auditFlag") String auditFlag, @Field("auditType") int auditType,
                                           @Field("collectionId") String collectionId, @Field("orgCode") String orgCode,
                                           @Field("shopName") String shopName, @Field("venderClass") String venderClass,
                                           @Field("venderLevel") String venderLevel, @Field("opinion") String opinion,
                                           @Field("rejectNoteType") String rejectNoteType);

    /**
     * 地址：tour/daojia/supplier
     * 作用：巡店参观商家
     */
    @GET("tour/daojia/supplier")
    Call<ResponseBody> listDaojiaTourSuppliers(@Query("page") int page, @Query("search") String search);

    /**
     * 地址：tour/daojia/supplier/owner
     * 作用：巡店通话人的筛选
     */
    @GET("tour/daojia/supplier/owner")
    Call<ResponseBody> listDaojiaTourSupplierOwners(@Query("page") int page, @Query("search") String search);

    /**
     * 地址：tour/daojia/call/update
     * 作用：巡店反馈
     */
    @FormUrlEncoded
    @POST("tour/daojia/call/update")
    Call<ResponseBody> updateDaojiaCall(@Field("taskId") long taskId, @Field("clientId") long clientId, @Field("clientType") int clientType,
                                        @Field("feedbackType") int feedbackType, @Field("feedback") String feedback);

    /**
     * 地址：tour/channel/add
     * 作用：外部营销经理(二方)-添加渠道运营巡店记录
     */
    @POST("tour/channel/add")
    Call<ResponseBody> addTourChannel(@Body DJQuDaoYunyingBean body);

    /**
     * 地址：tour/channel/list
     * 作用：外部营销经理(二方)-渠道运营巡店记录列表
     */
    @GET("tour/channel/list")
    Call<ResponseBody> listTourChannels(@Query("pageSize") int pageSize, @Query("page") int page);

    /**
     * 地址：tour/channel/detail
     * 作用：外部营销经理(二方)-渠道运营巡店记录详情
     */
    @GET("tour/channel/detail")
    Call<ResponseBody> getTourChannelDetail(@Query("id") long id);

    /**
     * 地址：tour/agent/add
     * 作用：代理商巡店-添加拜访记录
     */
    @POST("tour/agent/add")
    Call<ResponseBody> addAgentTour(@Body WuLiuDaiLiShangFNAddVisitBean body);

    /**
     * 地址：tour/agent/list
     * 作用：代理商巡店-列表
     */
    @GET("tour/agent/list")
    Call<ResponseBody> listAgentTours(@Query("pageSize") int pageSize, @Query("page") int page);

    /**
     * 地址：tour/agent/detail
     * 作用：代理商巡店-详情
     */
    @GET("tour/agent/detail")
    Call<ResponseBody> getAgentTourDetail(@Query("id") long id);

    /**
     * 地址：tour/add/market/tour
     * 作用：商圈巡店-添加拜访记录
     */
    @POST("tour/add/market/tour")
    Call<ResponseBody> addMarketTour(@Body DJYingXiaoVisitAddBean body);

    /**
     * 地址：tour/get/market/tour/list
     * 作用：商圈巡店-列表
     */
    @GET("tour/get/market/tour/list")
    Call<ResponseBody> listMarketTours(@Query("pageSize") int pageSize, @Query("pageIndex") int pageIndex);

    /**
     * 地址：tour/get/market/tour/detail
     * 作用：商圈巡店-详情
     */
    @GET("tour/get/market/tour/detail")
    Call<ResponseBody> getMarketTourDetail(@Query("id") long id);

    /**
     * 地址：tour/add/performance/tour
     * 作用：履约巡店
     */
    @POST("tour/add/performance/tour")
    Call<ResponseBody> addPerformanceTour(@Body DJLvYueAddBean body);

    /**
     * 地址：tour/get/performance/tour/list
     * 作用：履约巡店列表
     */
    @GET("tour/get/performance/tour/list")
    Call<ResponseBody> listPerformanceTours(@Query("pageSize") int pageSize, @Query("pageIndex") int pageIndex);

    /**
     * 地址：tour/get/performance/tour/detail
     * 作用：履约巡店详情
     */
    @GET("tour/get/performance/tour/detail")
    Call<ResponseBody> getPerformanceTourDetail(@Query("id") long id);

    /**
     * 地址：tour/task/shop/list
     * 作用：履约巡店：巡店详情列表
     */
    @GET("tour/task/shop/list")
    Call<ResponseBody> listTourTaskShops(@Query("taskId") long taskId, @Query("pageSize") int pageSize, @Query("pageIndex") int pageIndex);

    /**
     * 地址：task/list
     * 作用：任务列表
     */
    @GET("task/list")
    Call<ResponseBody> listTasks(@Query("taskStatus") int taskStatus, @Query("taskType") int taskType);

    /**
     * 地址：task/detail
     * 作用：课堂考试、通用详情
     */
    @GET("task/detail")
    Call<ResponseBody> getTaskDetail(@Query("taskId") long taskId);

    /**
     * 地址：track/trackstatusnew
     * 作用：获取轨迹上报状态
     */
    @GET("track/trackstatusnew")
    Call<ResponseBody> getTrackStatus();

    /**
     * 地址：track/savelist
     * 作用：保存轨迹
     */
    @FormUrlEncoded
    @POST("track/savelist")
    Call<ResponseBody> saveTrackList(@Field("infos") String infos);

    /**
     * 地址：log/coordinator
     * 作用：上报当前位置
     */
    @FormUrlEncoded
    @POST("log/coordinator")
    Call<ResponseBody> uploadLocation(@Field("userId") int userId, @Field("adcode") Long adcode, @Field("lat") double lat,
                                      @Field("lng") double lng, @Field("cityCode") Long cityCode, @Field("cityName") String cityName,
                                      @Field("districtName") String districtName, @Field("streetName") String streetName);

    /**
     * 地址：track/list
     * 作用：轨迹列表
     */
    @GET("track/list")
    Call<ResponseBody> listTracks();

    /**
     * 地址：supplier/cargotype/deliver/available
     * 作用：获取即时/预约可运送的物品
     */
    @GET("supplier/cargotype/deliver/available")
    Call<ResponseBody> getAvailableCargoTypeForDelivery(@Query("supplierId") int supplierId, @Query("cargoType") int cargoType);

    /**
     * 地址：supplier/cargotypes
     * 作用：获取物品类型
     */
    @GET("supplier/cargotypes")
    Call<ResponseBody> getCargoTypes();

    /**
     * 地址：supplier/cargotypes
     * 作用：获取物品类型列表
     */
    @GET("supplier/cargotypes")
    Call<ResponseBody> listCargoTypes();

    /**
     * 地址：csupplier/cancelOrderRange
     * 作用：获取取消订单数据
     */
    @GET("csupplier/cancelOrderRange")
    Call<ResponseBody> getCancelOrderRange(@Query("supplierId") long supplierId, @Query("rangeType") int rangeType);

    /**
     * 地址：supplier/refund/findBank
     * 作用：获取银行列表
     */
    @GET("supplier/refund/findBank")
    Call<ResponseBody> getRefundBanks();

    /**
     * 地址：supplier/refund/findProvince
     * 作用：获取省列表
     */
    @GET("supplier/refund/findProvince")
    Call<ResponseBody> getRefundProvinces();

    /**
     * 地址：supplier/refund/findCity
     * 作用：获取市列表
     */
    @GET("supplier/refund/findCity")
    Call<ResponseBody> getRefundCities(@Query("provinceCode") int provinceCode);

    /**
     * 地址：supplier/refund/findSubBank
     * 作用：获取市/支行-银行
     */
    @GET("supplier/refund/findSubBank")
    Call<ResponseBody> getRefundSubBanks(@Query("provinceCode") int provinceCode, @Query("cityCode") int cityCode, @Query("payBankId") int payBankId);

    /**
     * 地址：supplier/refund/validate
     * 作用：验证
     */
    @FormUrlEncoded
    @POST("supplier/refund/validate")
    Call<ResponseBody> validateSupplierRefund(@Field("supplierId") long supplierId);

    /**
     * 地址：supplier/refund/add
     * 作用：申请
     */
    @FormUrlEncoded
    @POST("supplier/refund/add")
    Call<ResponseBody> addSupplierRefund(@Field("supplierId") long supplierId, @Field("supplierPhone") String supplierPhone,
                                         @Field("accountType") int accountType, @Field("accountNo") String accountNo,
                                         @Field("provinceName") String provinceName, @Field("cityName") String cityName,
                                         @Field("bankName") String bankName, @Field("subBankName") String subBankName,
                                         @Field("refundReason") int refundReason);

    /**
     * 地址：supplier/refund/supplierList
     * 作用：供应商列表
     */
    @GET("supplier/refund/supplierList")
    Call<ResponseBody> listRefundSuppliers(@Query("searchContent") String searchContent, @Query("page") int page, @Query("lat") double lat, @Query("lng") double lng);

    /**
     * 地址：supplier/refund/detail
     * 作用：获取退押状态
     */
    @GET("supplier/refund/detail")
    Call<ResponseBody> getSupplierRefundDetail(@Query("refundId") long refundId);

    /**
     * 地址：supplier/refund/list
     * 作用：拉取退款信息
     */
    @GET("supplier/refund/list")
    Call<ResponseBody> listSupplierRefunds();

    /**
     * 地址：potential/supplier/info/modify
     * 作用：潜在新商户完成工商认证之后，修改商户信息
     */
    @POST("potential/supplier/info/modify")
    Call<ResponseBody> modifyPotentialSupplierInfo(@Body SiHaiShanghuBean body);

    /**
     * 地址：channel/add/exception/reason
     * 作用：填写异常情况
     */
    @FormUrlEncoded
    @POST("channel/add/exception/reason")
    Call<ResponseBody> addChannelExceptionReason(@Field("bdId") long bdId, @Field("calDt") int calDt, @Field("reason") String reason);

    /**
     * 地址：channel/search/bd/list
     * 作用：渠道模式bd列表
     */
    @GET("channel/search/bd/list")
    Call<ResponseBody> searchChannelBd(@Query("bdName") String bdName);

    /**
     * 地址：channel/search/bd/list
     * 作用：渠道模式bd列表，分页
     */
    @GET("channel/search/bd/list")
    Call<ResponseBody> searchChannelBd(@Query("bdName") String bdName, @Query("pageSize") Integer pageSize, @Query("pageIndex") Integer pageIndex);

    /**
     * 地址：channel/get/trip/list
     * 作用：获取渠道模式每天的轨迹列表
     */
    @GET("channel/get/trip/list")
    Call<ResponseBody> getChannelTripList(@Query("subBdIds") String subBdIds, @Query("calDt") Integer calDt,
                                          @Query("isException") Integer isException, @Query("pageSize") Integer pageSize,
                                          @Query("pageIndex") Integer pageIndex);

    /**
     * 地址：channel/get/bd/trip/list
     * 作用：获取渠道模式单个bd的轨迹列表
     */
    @GET("channel/get/bd/trip/list")
    Call<ResponseBody> getBdTripList(@Query("bdId") long bdId, @Query("pageSize") Integer pageSize, @Query("pageIndex") Integer pageIndex);

    /**
     * 地址：channel/get/bd/map/detail
     * 作用：渠道bd热力图
     */
    @GET("channel/get/bd/map/detail")
    Call<ResponseBody> getChannelBdMapDetail(@Query("calDt") Integer calDt, @Query("bdId") Long bdId);

    /**
     * 地址：channel/add/work/position
     * 作用：渠道bd-插入渠道工作地点
     */
    @FormUrlEncoded
    @POST("channel/add/work/position")
    Call<ResponseBody> addChannelWorkPosition(@Field("bdId") Long bdId, @Field("adCode") Long adCode,
                                              @Field("lat") Double lat, @Field("lng") Double lng,
                                              @Field("cityCode") Long cityCode, @Field("cityName") String cityName,
                                              @Query("district") String district, @Field("street") String street);

    /**
     * 地址：group/business/create
     * 作用：创建商机
     */
    @POST("group/business/create")
    Call<ResponseBody> createBusinessGroup(@Body KaPotentialRequestBody requestBody);

    /**
     * 地址：group/business/group/list
     * 作用：集团列表
     */
    @GET("group/business/group/list")
    Call<ResponseBody> listBusinessGroups(@Query("groupName") String groupName);

    /**
     * 地址：group/business/group/save
     * 作用：保存集团
     */
    @GET("group/business/group/save")
    Call<ResponseBody> saveBusinessGroup(@Query("id") long id, @Query("groupName") String groupName);

    /**
     * 地址：group/business/get/group/name
     * 作用：商机获取
     */
    @GET("group/business/get/group/name")
    Call<ResponseBody> getBusinessGroupName(@Query("search") String search);

    /**
     * 地址：group/business/group/approve
     * 作用：商机批准
     */
    @GET("group/business/group/approve")
    Call<ResponseBody> approveBusinessGroup(@Query("groupId") long groupId);

    /**
     * 地址：group/business/reject
     * 作用：取消
     */
    @GET("group/business/reject")
    Call<ResponseBody> rejectBusinessGroup(@Query("id") long id, @Query("reason") String reason);

    /**
     * 地址：audit/open/brand/merchant
     * 作用：品牌商户录入
     */
    @GET("audit/open/brand/merchant")
    Call<ResponseBody> submitOpenBrandMerchantAudit(@Query("brandId") long brandId, @Query("brandName") String brandName,
                                                    @Query("merchantId") long merchantId, @Query("merchantName") String merchantName,
                                                    @Query("businessLicensePhoto") String businessLicensePhoto);

    /**
     * 地址：dada/freight/approve/list
     * 作用：运费审批列表
     */
    @GET("dada/freight/approve/list")
    Call<ResponseBody> listFreightApprovals(@Query("page") int page, @Query("pageSize") int pageSize, @Query("search") String search);

    /**
     * 地址：dada/freight/approve/detail
     * 作用：运费审批详情
     */
    @GET("dada/freight/approve/detail")
    Call<ResponseBody> getFreightApprovalDetail(@Query("approvalId") long approvalId);

    /**
     * 地址：dada/freight/approve/flow/detail
     * 作用：运费审批流详情
     */
    @GET("dada/freight/approve/flow/detail")
    Call<ResponseBody> getFreightApprovalFlowDetail(@Query("approvalId") long approvalId);

    /**
     * 地址：dada/freight/approve/by/merchantId/id
     * 作用：根据商户id获取运费审批
     */
    @GET("dada/freight/approve/by/merchantId/id")
    Call<ResponseBody> getFreightApprovalByMerchant(@Query("merchantId") long merchantId, @Query("cityId") int cityId);

    /**
     * 地址：dada/freight/approve/by/supplier/id
     * 作用：登记中的物流商
     */
    @GET("dada/freight/approve/by/supplier/id")
    Call<ResponseBody> getFreightApprovalBySupplier(@Query("supplierId") long supplierId);

    /**
     * 地址：dada/freight/approve/by/merchantId/id
     * 作用：登记中的物流商
     */
    @GET("dada/freight/approve/by/merchantId/id")
    Call<ResponseBody> getFreightApprovalByMerchantSupplier(@Query("merchantId") long merchantId,
                                                            @Query("supplierId") long supplierId,
                                                            @Query("cityId") int cityId);

    /**
     * 地址：dada/freight/merchantId/search
     * 作用：物流商加入的详情
     */
    @GET("dada/freight/merchantId/search")
    Call<ResponseBody> searchFreightByMerchantId(@Query("merchantId") long merchantId);


    /**
     * 地址：dada/freight/approve/flow/check/use/new/rules
     * 作用：检查审批流是否使用新规则
     */
    @GET("dada/freight/approve/flow/check/use/new/rules")
    Call<ResponseBody> checkApprovalFlowNewRules();

    /**
     * 地址：dada/freight/supplier/search
     * 作用：搜索物流商
     */
    @GET("dada/freight/supplier/search")
    Call<ResponseBody> searchFreightSupplier(@Query("searchContent") String searchContent, @Query("page") int page,
                                             @Query("lat") double lat, @Query("lng") double lng, @Query("filter") int filter);

    /**
     * 地址：dada/freight/supplier/search/agentSupplier
     * 作用：搜索代理商的物流商
     */
    @GET("dada/freight/supplier/search/agentSupplier")
    Call<ResponseBody> searchAgentFreightSupplier(@Query("searchContent") String searchContent, @Query("page") int page,
                                             @Query("lat") double lat, @Query("lng") double lng);

    /**
     * 地址：dada/freight/approve/flow/cancel
     * 作用：作废
     */
    @GET("dada/freight/approve/flow/cancel")
    Call<ResponseBody> cancelFreightApprovalFlow(@Query("approvalId") long approvalId);


    /**
     * 地址：dada/freight/approve/flow/cancel/can
     * 作用：检查审批流能否作废
     */
    @GET("dada/freight/approve/flow/cancel/can")
    Call<ResponseBody> checkFreightApprovalCancelable(@Query("approvalId") long approvalId);

    /**
     * 地址：group/business/detail
     * 作用：商机详情
     */
    @GET("group/business/detail")
    Call<ResponseBody> getBusinessGroupDetail(@Query("id") long id);

    /**
     * 地址：group/business/follow/save
     * 作用：商机跟进
     */
    @POST("group/business/follow/save")
    Call<ResponseBody> saveBusinessFollow(@Body FollowUpRecordBody followUpRecordBody);

    /**
     * 地址：group/business/follow/list
     * 作用：商机跟进列表
     */
    @GET("group/business/follow/list")
    Call<ResponseBody> listBusinessFollows(@Query("businessId") long businessId, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 地址：group/business/follow/detail
     * 作用：商机跟进详情
     */
    @GET("group/business/follow/detail")
    Call<ResponseBody> getBusinessFollowDetail(@Query("businessId") long businessId, @Query("followId") long followId);

    /**
     * 地址：group/business/contact/list
     * 作用：商机联系人列表
     */
    @GET("group/business/contact/list")
    Call<ResponseBody> listBusinessContacts(@Query("id") long id);

    /**
     * 地址：group/business/get/organization
     * 作用：商机企业性质
     */
    @GET("group/business/get/organization")
    Call<ResponseBody> getBusinessOrganization();

    /**
     * 地址：group/business/social/credit/code/check
     * 作用：商机check
     */
    @GET("group/business/social/credit/code/check")
    Call<ResponseBody> checkSocialCreditCode(@Query("socialCreditCode") String socialCreditCode);

    /**
     * 地址：group/business/dj/ka/type
     * 作用：获取企业KA类型
     */
    @GET("group/business/dj/ka/type")
    Call<ResponseBody> getDjKaTypes();

    /**
     * 地址：group/business/dada/ka/type
     * 作用：获取团队KA类型
     */
    @GET("group/business/dada/ka/type")
    Call<ResponseBody> getDadaKaTypes();

    /**
     * 地址：group/business/entry/type
     * 作用：集团客户管理入口类型（"1" 原生列表，"2" 网页列表，"3" 网页商机）
     */
    @GET("group/business/entry/type")
    Call<ResponseBody> getCrmEntryType();

    /**
     * 地址：group/business/brand/search
     * 作用：获取品牌列表
     */
    @GET("group/business/brand/search")
    Call<ResponseBody> searchBusinessBrand(@Query("search") String search);

    /**
     * 地址：group/business/brand/update
     * 作用：保存品牌
     */
    @GET("group/business/brand/update")
    Call<ResponseBody> updateBusinessBrand(@Query("id") long id, @Query("brandName") String brandName);

    /**
     * 地址：group/business/opportunities/name/check
     * 作用：校验商机名称
     */
    @GET("group/business/opportunities/name/check")
    Call<ResponseBody> checkBusinessOpportunityName(@Query("name") String name);

    /**
     * 地址：group/business/brand/create/approval
     * 作用：品牌创建审批
     */
    @GET("group/business/brand/create/approval")
    Call<ResponseBody> getBrandCreateApproval(@Query("brandApprovalId") long brandApprovalId);

    /**
     * 地址：account/new/city/supplier/list
     * 作用：获取新城市列表
     */
    @GET("account/new/city/supplier/list")
    Call<ResponseBody> listNewCitySuppliers(@Query("status") int status, @Query("pageIndex") int pageIndex,
                                            @Query("pageSize") int pageSize, @Query("cityId") long cityId, @Query("search") String search);

    /**
     * 地址：account/new/city/supplier/audit
     * 作用：获取审批新城市
     */
    @FormUrlEncoded
    @POST("account/new/city/supplier/audit")
    Call<ResponseBody> auditNewCitySupplier(@Field("id") long id);

    /**
     * 地址：account/get/bd/city
     * 作用：获取bd城市
     */
    @GET("account/get/bd/city")
    Call<ResponseBody> getBdCity();

    /**
     * 地址：open/enterprise/list
     * 作用：大件入驻 - 对商户的商家列表
     */
    @GET("open/enterprise/list")
    Call<ResponseBody> listOpenEnterprises(@Query("orderType") int orderType, @Query("brandType") int brandType, @Query("searchContent") String searchContent,
                                           @Query("brandId") long brandId, @Query("sortType") int sortType, @Query("lat") double lat,
                                           @Query("lng") double lng, @Query("page") int page);

    /**
     * 地址：open/enterprise/all/list
     * 作用：大件入驻 - 对企业的商户列表
     */
    @GET("open/enterprise/all/list")
    Call<ResponseBody> listAllOpenEnterprises(@Query("searchContent") String searchContent, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 地址：open/supplier/list
     * 作用：大件入驻 - 对商家列表
     */
    @GET("open/supplier/list")
    Call<ResponseBody> listOpenSuppliers(@Query("supplierOrderType") int supplierOrderType, @Query("deliverType") int deliverType,
                                         @Query("searchContent") String searchContent, @Query("enterpriseId") long enterpriseId,
                                         @Query("sortedType") int sortedType, @Query("industryType") int industryType,
                                         @Query("lat") double lat, @Query("lng") double lng, @Query("page") int page);

    /**
     * 地址：audit/open/brand/merchant/history
     * 作用：待审批记录
     */
    @GET("audit/open/brand/merchant/history")
    Call<ResponseBody> getOpenBrandMerchantHistory(@Query("pageNo") int pageNo);

    /**
     * 地址：audit/open/get/merchant/license
     * 作用：获取商户营业执照
     */
    @GET("audit/open/get/merchant/license")
    Call<ResponseBody> getMerchantLicense(@Query("merchantId") long merchantId);

    /**
     * 地址：rank/country
     * 作用：获取日常KPI全国排名
     */
    @GET("rank/country")
    Call<ResponseBody> getCountryRank(@Query("pointMonth") int pointMonth);

    /**
     * 地址：rank/city
     * 作用：获取日常KPI城市排名
     */
    @GET("rank/city")
    Call<ResponseBody> getCityRank(@Query("pointMonth") int pointMonth, @Query("cityId") int cityId);

    /**
     * 地址：supplier/detail
     * 作用：获取供应商详情
     */
    @FormUrlEncoded
    @POST("supplier/detail")
    Call<ResponseBody> getSupplierDetail(@Field("supplierType") int supplierType, @Field("supplierId") long supplierId, @Field("lat") double lat, @Field("lng") double lng);

    /**
     * 地址：supplier/brand/bind
     * 作用：商户绑定品牌
     */
    @FormUrlEncoded
    @POST("supplier/brand/bind")
    Call<ResponseBody> bindSupplierBrand(@Field("supplierId") long supplierId, @Field("brand") long brand,
                                         @Field("brandName") String brandName, @Field("photoList") List<String> photoList);

    /**
     * 地址：supplier/brand/get/list
     * 作用：获取商户品牌
     */
    @GET("supplier/brand/get/list")
    Call<ResponseBody> getSupplierBrands(@Query("supplierId") Long supplierId);

    /**
     * 地址：supplier/brand/list
     * 作用：品牌库列表信息
     */
    @GET("supplier/brand/list")
    Call<ResponseBody> listSupplierBrands(@Query("id") Long id, @Query("brand") String brand, @Query("page") int page);

    /**
     * 地址：supplier/brand/bind/status
     * 作用：品牌绑定状态
     */
    @GET("supplier/brand/bind/status")
    Call<ResponseBody> getSupplierBrandBindStatus(@Query("supplierId") Long supplierId);

    /**
     * 地址：supplier/audit/detail
     * 作用：供应商认证详情
     */
    @GET("supplier/audit/detail")
    Call<ResponseBody> getSupplierAuditDetail(@Query("supplierId") long supplierId);

    /**
     * 地址：supplier/audit/list
     * 作用：供应商认证列表
     */
    @GET("supplier/audit/list")
    Call<ResponseBody> listSupplierAudits(@Query("keywords") String keywords, @Query("searchType") String searchType, @Query("page") int page, @Query("filtering") int filtering);

    /**
     * 地址：supplier/audit/submit
     * 作用：供应商认证提交
     */
    @FormUrlEncoded
    @POST("supplier/audit/submit")
    Call<ResponseBody> submitSupplierAudit(@FieldMap Map<String, Object> fields);

    /**
     * 地址：supplier/ready/task/list
     * 作用：复审任务列表
     */
    @GET("supplier/ready/task/list")
    Call<ResponseBody> listSupplierReadyTasks(@Query("taskId") long taskId, @Query("sortType") int sortType, @Query("filterNum") String filterNum);

    /**
     * 地址：supplier/ready/get/remove/reason
     * 作用：复审-淘汰原因
     */
    @GET("supplier/ready/get/remove/reason")
    Call<ResponseBody> getSupplierRemoveReasons();

    /**
     * 地址：supplier/ready/remove
     * 作用：复审-淘汰提交
     */
    @FormUrlEncoded
    @POST("supplier/ready/remove")
    Call<ResponseBody> removeSupplierReady(@Field("supplierId") long supplierId, @Field("reason") String reason);

    /**
     * 地址：waitdo/visit/exception/list
     * 作用：待办-拜访异常列表
     */
    @GET("waitdo/visit/exception/list")
    Call<ResponseBody> listVisitExceptionWaitdo(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 地址：waitdo/verifyFirstPass/list
     * 作用：待办-认证初审通过列表
     */
    @GET("waitdo/verifyFirstPass/list")
    Call<ResponseBody> listVerifyFirstPass(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 地址：waitdo/daojia/audit/list
     * 作用：待办-到家审核列表
     */
    @GET("waitdo/daojia/audit/list")
    Call<ResponseBody> listWaitdoDaojiaAudits(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 地址：waitdo/firstOrder/list
     * 作用：待办-首单列表
     */
    @GET("waitdo/firstOrder/list")
    Call<ResponseBody> listWaitdoFirstOrders(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 地址：waitdo/recharge/notice/list
     * 作用：待办-充值通知列表
     */
    @GET("waitdo/recharge/notice/list")
    Call<ResponseBody> listRechargeNotices(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 地址：waitdo/djmaterial/notice/list
     * 作用：待办-大件物料通知列表
     */
    @GET("waitdo/djmaterial/notice/list")
    Call<ResponseBody> listDjMaterialNotices(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 地址：notify/shop/audit/reject/list
     * 作用：门店审核驳回通知列表
     */
    @GET("notify/shop/audit/reject/list")
    Call<ResponseBody> listShopAuditRejects(@Query("minRejectId") long minRejectId, @Query("pageSize") int pageSize);

    /**
     * 地址：supplier/rank/list
     * 作用：获取playGame(排行榜)的列表
     */
    @GET("supplier/rank/list")
    Call<ResponseBody> listSupplierRank(@Query("categoryType") int categoryType, @Query("targetType") int targetType,
                                        @Query("sortType") int sortType, @Query("page") int page,
                                        @Query("startTime") long startTime, @Query("endTime") long endTime,
                                        @Query("lat") double lat, @Query("lng") double lng);

    /**
     * 地址：supplier/rank/tag
     * 作用：获取playGame(排行榜)的类型
     */
    @GET("supplier/rank/tag")
    Call<ResponseBody> getSupplierRankTag(@Query("categoryType") int categoryType);

    /**
     * 地址：shop/visit/feedback/not/join/supplier/info
     * 作用：获取界面信息
     */
    @GET("shop/visit/feedback/not/join/supplier/info")
    Call<ResponseBody> getNotJoinSupplierInfo(@Query("potentialId") long potentialId);

    /**
     * 地址：shop/visit/feedback/join/supplier/info
     * 作用：获取界面信息
     */
    @GET("shop/visit/feedback/join/supplier/info")
    Call<ResponseBody> getJoinSupplierInfo(@Query("supplierId") long supplierId);

    /**
     * 地址：shop/visit/feedback/add
     * 作用：添加门店拜访反馈
     */
    @POST("shop/visit/feedback/add")
    Call<ResponseBody> addShopVisitFeedback(@Body KAVisitBean feedbackBody);

    /**
     * 地址：shop/visit/feedback/edit
     * 作用：编辑门店拜访反馈
     */
    @POST("shop/visit/feedback/edit")
    Call<ResponseBody> editShopVisitFeedback(@Body KAVisitBean feedbackBody);

    /**
     * 地址：shop/visit/feedback/record
     * 作用：门店拜访反馈记录
     */
    @GET("shop/visit/feedback/record")
    Call<ResponseBody> getShopVisitFeedbackRecord(@Query("supplierId") Long supplierId, @Query("pageIndex") Integer pageIndex,
                                                  @Query("pageSize") Integer pageSize);

    /**
     * 地址：shop/visit/feedback/detail
     * 作用：门店拜访反馈详情
     */
    @GET("shop/visit/feedback/detail")
    Call<ResponseBody> getShopVisitFeedbackDetail(@Query("id") Long id);

    /**
     * 地址：city/base/get/all
     * 作用：获取所有城市
     */
    @GET("city/base/get/all")
    Call<ResponseBody> getAllCities();

    /**
     * 地址：supplier/mybrandlist
     * 作用：获取品牌列表
     */
    @GET("supplier/mybrandlist")
    Call<ResponseBody> listMyBrands(@Query("page") int page, @Query("searchContent") String searchContent);

    /**
     * 地址：nckasupplier/mybrandlist
     * 作用：获取品牌列表
     */
    @GET("nckasupplier/mybrandlist")
    Call<ResponseBody> listNckaSupplierBrands(@Query("searchContent") String searchContent, @Query("brandType") Integer brandType,
                                              @Query("page") Integer page, @Query("pageSize") Integer pageSize);

    /**
     * 地址：nckasupplier/brandSupplierlist
     * 作用：获取品牌下的商户列表
     */
    @GET("nckasupplier/brandSupplierlist")
    Call<ResponseBody> listBrandSuppliers(@Query("brandId") Long brandId, @Query("searchContent") String searchContent,
                                          @Query("dataPeriod") Integer dataPeriod, @Query("supplierStatus") Integer supplierStatus,
                                          @Query("supplierType") Integer supplierType, @Query("sortType") Integer sortType,
                                          @Query("page") Integer page, @Query("pageSize") Integer pageSize);

    /**
     * 地址：nckasupplier/searchSupplierBindBrandlist
     * 作用：获取品牌的供应商
     */
    @GET("nckasupplier/searchSupplierBindBrandlist")
    Call<ResponseBody> searchSupplierBindBrands(@Query("searchContent") String searchContent, @Query("page") Integer page,
                                                @Query("pageSize") Integer pageSize, @Query("brandId") Long brandId);

    /**
     * 地址：nckasupplier/getBindHistoryList
     * 作用：获取绑定历史
     */
    @GET("nckasupplier/getBindHistoryList")
    Call<ResponseBody> getNckaBindHistoryList(@Query("brandId") Long brandId, @Query("supplierId") Long supplierId,
                                              @Query("page") Integer page, @Query("pageSize") Integer pageSize);

    /**
     * 地址：nckasupplier/delSupplierInBrand
     * 作用：从品牌中移除商户
     */
    @FormUrlEncoded
    @POST("nckasupplier/delSupplierInBrand")
    Call<ResponseBody> removeSupplierFromBrand(@Field("brandId") Long brandId, @Field("supplierId") Long supplierId);

    /**
     * 地址：nckasupplier/basic/finish
     * 作用：基础绩效
     */
    @GET("nckasupplier/basic/finish")
    Call<ResponseBody> getNckaBasicFinish(@Query("dataId") Long dataId, @Query("rangeType") Integer rangeType,
                                          @Query("cityName") String cityName, @Query("dataType") Integer dataType);

    /**
     * 地址：nckasupplier/submitBrandBindSupplier
     * 作用：申请
     */
    @FormUrlEncoded
    @POST("nckasupplier/submitBrandBindSupplier")
    Call<ResponseBody> submitBrandBindSupplier(@Field("brandId") Long brandId, @Field("supplierId") Long supplierId,
                                               @Field("auditPics") String auditPics);

    /**
     * 地址：nckasupplier/fiveMinNoReceivedOrd
     * 作用：获取5min未接单率
     */
    @GET("nckasupplier/fiveMinNoReceivedOrd")
    Call<ResponseBody> getNckaFiveMinNoReceivedOrd(@Query("dataId") Long dataId, @Query("rangeType") Integer rangeType,
                                                   @Query("cityName") String cityName, @Query("dataType") Integer dataType);

    /**
     * 地址：nckasupplier/cancelOrderRate
     * 作用：获取订单取消率
     */
    @GET("nckasupplier/cancelOrderRate")
    Call<ResponseBody> getNckaCancelOrderRate(@Query("dataId") Long dataId, @Query("rangeType") Integer rangeType,
                                              @Query("cityName") String cityName, @Query("dataType") Integer dataType);

    /**
     * 地址：nckasupplier/fifteenMinNoReceivedOrd
     * 作用：获取双15min未接单率
     */
    @GET("nckasupplier/fifteenMinNoReceivedOrd")
    Call<ResponseBody> getNckaFifteenMinNoReceivedOrd(@Query("dataId") Long dataId, @Query("rangeType") Integer rangeType,
                                                      @Query("cityName") String cityName, @Query("dataType") Integer dataType);

    /**
     * 地址：landmatch/list
     * 作用：获取地推列表位置
     */
    @GET("landmatch/list")
    Call<ResponseBody> listLandmatches(@Query("category") Integer category, @Query("cityId") int cityId,
                                       @Query("sortedType") int sortedType, @Query("page") int page,
                                       @Query("pageSize") int pageSize, @Query("lat") double lat, @Query("lng") double lng,
                                       @Query("searchText") String searchText);

    /**
     * 地址：landmatch/cityList
     * 作用：获取地推的城市列表
     */
    @GET("landmatch/cityList")
    Call<ResponseBody> getLandmatchCityList();

    /**
     * 地址：landmatch/detail
     * 作用：地推详情
     */
    @GET("landmatch/detail")
    Call<ResponseBody> getLandmatchDetail(@Query("supplierId") long supplierId, @Query("lat") double lat, @Query("lng") double lng);

    /**
     * 地址：landmatch/visit/add
     * 作用：地推添加拜访
     */
    @FormUrlEncoded
    @POST("landmatch/visit/add")
    Call<ResponseBody> addLandmatchVisit(@Field("visitVO") String visitVO);

    /**
     * 地址：landmatch/visit/getById
     * 作用：根据拜访id获取拜访详情
     */
    @GET("landmatch/visit/getById")
    Call<ResponseBody> getLandmatchVisit(@Query("id") long id);

    /**
     * 地址：landmatch/visit/list
     * 作用：地推获取拜访列表
     */
    @GET("landmatch/visit/list")
    Call<ResponseBody> listLandmatchVisits(@Query("supplierId") long supplierId, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 地址：littleSupplier/search
     * 作用：搜索中小商户信息
     */
    @GET("littleSupplier/search")
    Call<ResponseBody> searchLittleSupplier(@Query("searchContent") String searchContent);

    /**
     * 地址：littleSupplier/getCargoTypes
     * 作用：获取中小商户物品类型
     */
    @GET("littleSupplier/getCargoTypes")
    Call<ResponseBody> getLittleSupplierCargoTypes();

    /**
     * 地址：repeat/supplier/getRepeatList
     * 作用：重复商户列表
     */
    @GET("repeat/supplier/getRepeatList")
    Call<ResponseBody> listRepeatSuppliers(@Query("page") Integer page);

    /**
     * 地址：repeat/supplier/getConfirmHistory
     * 作用：重复商户确认历史
     */
    @GET("repeat/supplier/getConfirmHistory")
    Call<ResponseBody> getRepeatSupplierConfirmHistory(@Query("page") Integer page);

    /**
     * 地址：repeat/supplier/confirmRepeatSupplier
     * 作用：确认重复商户
     */
    @POST("repeat/supplier/confirmRepeatSupplier")
    Call<ResponseBody> confirmRepeatSupplier(@Query("repeatIds") String repeatIds, @Query("status") Integer status,
                                             @Query("confirmSupplierId") Long confirmSupplierId, @Query("confirmReasonType") int confirmReasonType,
                                             @Query("confirmReasonText") String confirmReasonText);

    /**
     * 地址：attendance/get/attendance/record/filter
     * 作用：考勤
     */
    @GET("attendance/get/attendance/record/filter")
    Call<ResponseBody> getAttendanceRecordFilter();

    /**
     * 地址：attendance/attendance/appeal/reason
     * 作用：考勤
     */
    @GET("attendance/attendance/appeal/reason")
    Call<ResponseBody> getAttendanceAppealReasons();

    /**
     * 地址：attendance/attendance/appeal/detail
     * 作用：考勤
     */
    @GET("attendance/attendance/appeal/detail")
    Call<ResponseBody> getAttendanceAppealDetail(@Query("appealId") int appealId);

    /**
     * 地址：attendance/attendance/appeal/delete
     * 作用：考勤
     */
    @GET("attendance/attendance/appeal/delete")
    Call<ResponseBody> deleteAttendanceAppeal(@Query("appealId") int appealId);

    /**
     * 地址：commission/supplier/redeem
     * 作用：老版旧版未结算
     */
    @GET("commission/supplier/redeem")
    Call<ResponseBody> getSupplierCommissionRedeem(@Query("pointMonth") int pointMonth, @Query("status") int status, @Query("page") int page);

    /**
     * 地址：commission/supplier/black
     * 作用：老版由于服务问题提成扣除
     */
    @GET("commission/supplier/black")
    Call<ResponseBody> listSupplierCommissionBlack(@Query("pointMonth") int pointMonth, @Query("page") int page);

    /**
     * 地址：commission/supplier/new
     * 作用：新版
     */
    @GET("commission/supplier/new")
    Call<ResponseBody> listNewSupplierCommission(@Query("pointMonth") int pointMonth, @Query("status") int status, @Query("page") int page);

    /**
     * 地址：commission/supplier/title
     * 作用：获取顶部信息
     */
    @GET("commission/supplier/title")
    Call<ResponseBody> getCommissionSupplierTitle(@Query("type") int type);

    /**
     * 地址：supplier/add/company
     * 作用：添加公司
     */
    @GET("supplier/add/company")
    Call<ResponseBody> addCompany(@Query("companyName") String companyName, @Query("companyPhone") String companyPhone,
                                  @Query("companyAddress") String companyAddress, @Query(value = "staffNum", encoded = true) String staffNum,
                                  @Query("lat") double lat, @Query("lon") double lon);

    /**
     * 地址：supplier/my/subordinate
     * 作用：供应商可登记物流商
     */
    @GET("supplier/my/subordinate")
    Call<ResponseBody> getMySubordinates();

    /**
     * 地址：supplier/company/staffNum
     * 作用：公司人数选项
     */
    @GET("supplier/company/staffNum")
    Call<ResponseBody> getCompanyStaffNum();

    /**
     * 地址：supplier/company/aims
     * 作用：公司拜访目的选项
     */
    @GET("supplier/company/aims")
    Call<ResponseBody> getCompanyAims();

    /**
     * 地址：supplier/company/detail
     * 作用：公司详情
     */
    @GET("supplier/company/detail")
    Call<ResponseBody> getCompanyDetail(@Query("supplierId") long supplierId, @Query("lat") double lat, @Query("lon") double lon);



    /**
     * 地址：riskSupplier/add
     * 作用：通过supplierId-bdId判断bd之间敏感关系
     */
    @GET("riskSupplier/add")
    Call<ResponseBody> addRiskSupplier(@Query("bdId") long bdId, @Query("bdName") String bdName,
                                       @Query("supplierId") long supplierId, @Query("supplierName") String supplierName);

    /**
     * 地址：supplier/getAuthorityLabel
     * 作用：手动标记权属
     */
    @GET("supplier/getAuthorityLabel")
    Call<ResponseBody> getSupplierAuthorityLabel();

    /**
     * 地址：open/brand/contractor/change
     * 作用：品牌承接人变更
     */
    @GET("open/brand/contractor/change")
    Call<ResponseBody> getBrandContractorChange(@Query("brandId") long brandId);

    /**
     * 地址：bd/supplierTimeEfficiency/approve/list
     * 作用：时效异常
     */
    @GET("bd/supplierTimeEfficiency/approve/list")
    Call<ResponseBody> listSupplierTimeEfficiencyApprove(@Query("applyStatus") int applyStatus, @Query("supplierId") String supplierId,
                                                         @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 地址：bd/supplierTimeEfficiency/approve/detail
     * 作用：时效异常详情
     */
    @GET("bd/supplierTimeEfficiency/approve/detail")
    Call<ResponseBody> getSupplierTimeEfficiencyApproveDetail(@Query("id") long id);

    /**
     * 地址：bd/supplierTimeEfficiency/approve/add
     * 作用：时效异常审批添加
     */
    @POST("bd/supplierTimeEfficiency/approve/add")
    Call<ResponseBody> addSupplierTimeEfficiencyApprove(@Body AdjustmentApplyAddRequest request);

    /**
     * 地址：bd/supplierTimeEfficiency/apply/list
     * 作用：时效异常申请
     */
    @GET("bd/supplierTimeEfficiency/apply/list")
    Call<ResponseBody> listSupplierTimeEfficiencyApply(@Query("keyWord") String keyWord, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("sortBy") int sortBy);

    /**
     * 地址：bd/supplierTimeEfficiency/apply/detail
     * 作用：时效异常申请详情
     */
    @GET("bd/supplierTimeEfficiency/apply/detail")
    Call<ResponseBody> getSupplierTimeEfficiencyApplyDetail(@Query("id") long id);

    /**
     * 地址：bd/supplierTimeEfficiency/apply/suppliers
     * 作用：时效异常申请列表
     */
    @GET("bd/supplierTimeEfficiency/apply/suppliers")
    Call<ResponseBody> listSupplierTimeEfficiencySuppliers(@Query("keyWord") String keyWord, @Query("pageNo") int pageNo,
                                                           @Query("pageSize") int pageSize);

    /**
     * 地址：bd/supplierTimeEfficiency/apply/add
     * 作用：时效异常申请
     */
    @POST("bd/supplierTimeEfficiency/apply/add")
    Call<ResponseBody> addSupplierTimeEfficiencyApply(@Body AdjustmentRequestTimeAdd request);

    /**
     * 地址：statistics/todo/daojiaAudit
     * 作用：待办-到家审核统计
     */
    @GET("statistics/todo/daojiaAudit")
    Call<ResponseBody> getDaojiaAuditTodo(@Query("orgCode") String code);

    /**
     * 地址：statistics/todo/orderDetail
     * 作用：待办-订单详情
     */
    @GET("statistics/todo/orderDetail")
    Call<ResponseBody> getTodoOrderDetail(@Query("orderId") long orderId, @Query("source_from") int from);

    /**
     * 地址：performance/quota/template/new/bind/bd/list
     * 作用：绩效指标模板绑定bd列表
     */
        @GET("performance/quota/template/new/bind/bd/list")
    Call<ResponseBody> listQuotaTemplateBindBd(@Query("month") Integer month);

    /**
     * 地址：performance/quota/template/new/bind/bd/predict
     * 作用：绩效指标预测
     */
    @GET("performance/quota/template/new/bind/bd/predict")
    Call<ResponseBody> getQuotaPredictForBd();

    /**
     * 地址：faq/parent/list
     * 作用：FAQ列表
     */
    @GET("faq/parent/list")
    Call<ResponseBody> listFaqParents();

    /**
     * 地址：faq/child/list
     * 作用：FAQ列表
     */
    @GET("faq/child/list")
    Call<ResponseBody> listFaqChildren(@Query("parentFaqId") int parentFaqId);

    /**
     * 作用：提交运费规则，地址由调用方传入
     */
    @POST
    Call<ResponseBody> submitYunFeiRule(@Url String url, @Body YunFeiRuleBean rule);
}
