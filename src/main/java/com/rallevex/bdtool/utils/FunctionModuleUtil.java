/*
 * Turns a list of numeric function ids into the matching entry items, each with an id, an icon
 * resource and a Chinese title, for the main function screen. The method first drops duplicate
 * ids, then builds a fresh lookup table of every known item and picks entries in the order the ids
 * arrive. Ids with no table entry are skipped without error, so the result can be shorter than the
 * input. Nothing is cached: each call builds new FunctionItemType objects, so callers never share
 * instances between calls.
 */
package com.rallevex.bdtool.utils;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.mainfunction.FunctionItemType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FunctionModuleUtil {

    /**
     * Returns a new mutable list on every path, never null. Worked example: input [2, 1, 2, 36]
     * becomes [2, 1, 36] after the distinct step; 2 and 1 are found, 36 has no entry, so the
     * result holds the items for 2 and then 1, size 2.
     */
    public static ArrayList<FunctionItemType> getFunctionItemsByIds(List<Integer> itemIds) {
        // Null and empty input both give an empty list before any items are built.
        if (itemIds == null || itemIds.size() <= 0) {
            return new ArrayList<>();
        }

        // Removes repeated ids so an item shows once even if the id is sent several times; the
        // first occurrence of each id decides its position in the result, and the caller's list is
        // left as it was.
        itemIds = Stream.of(itemIds).distinct().collect(Collectors.toList());

        // 根据id生成所有可能存在的item
        FunctionItemType itemAudit = new FunctionItemType(1, R.drawable.enable_func_item_audit, "商户审核");
        // Ids 2 and 24 share the same icon with different titles; the id, not the icon, is what
        // tells items apart.
        FunctionItemType itemVisit = new FunctionItemType(2, R.mipmap.ic_visit_merchant, "拜访商户");
        FunctionItemType itemAttendance = new FunctionItemType(3, R.mipmap.ic_func_attendance, "考勤");
        FunctionItemType itemDaojiaAudit = new FunctionItemType(4, R.mipmap.ic_func_item_daojia_audit, "到家审核");
        FunctionItemType itemSupplierRefund = new FunctionItemType(5, R.drawable.icon_supplier_refund, "商户退款");
        FunctionItemType itemAffiar = new FunctionItemType(6, R.drawable.enable_func_item_ask_for_leave, "事项申请");
        FunctionItemType itemDataCenter = new FunctionItemType(7, R.drawable.icon_data_center, "数据中心");
        FunctionItemType itemOrderFlow = new FunctionItemType(8, R.drawable.icon_order_flow, "订单流");
        FunctionItemType itemRanking = new FunctionItemType(9, R.drawable.icon_rank, "排行榜");
        FunctionItemType itemWorkOrder = new FunctionItemType(10, R.mipmap.ic_work_order, "到家工单");
        FunctionItemType itemDadaTrain = new FunctionItemType(11, R.drawable.icon_dada_train, "达达培训");
        FunctionItemType itemFeedBack = new FunctionItemType(12, R.mipmap.ic_func_feedback, "吐槽");
        FunctionItemType itemFaq = new FunctionItemType(13, R.mipmap.ic_func_faq, "常见问题");
        FunctionItemType itemApprove = new FunctionItemType(14, R.mipmap.item_approve, "审批");
        FunctionItemType itemMyTask = new FunctionItemType(15, R.drawable.icon_my_task, "我的任务");
        FunctionItemType itemMarkSmallMerchant = new FunctionItemType(16, R.mipmap.little_supplier, "标记小商户");
        FunctionItemType itemLandingVisit = new FunctionItemType(17, R.drawable.icon_luodipei_visit, "落地配拜访");
        FunctionItemType itemCouponRecord = new FunctionItemType(18, R.drawable.icon_coupon_record, "发券记录");
        FunctionItemType itemMerchantQualificationAuth = new FunctionItemType(19, R.mipmap.ic_func_item_daojia_audit, "商户资质认证");
        FunctionItemType itemNewCityAudit = new FunctionItemType(20, R.drawable.icon_new_city_audit, "新城审核");
        FunctionItemType itemCouponApproval = new FunctionItemType(21, R.drawable.icon_coupon_examine, "发券审批");
        FunctionItemType itemRepeatMerchant = new FunctionItemType(22, R.drawable.icon_repeat_supplier, "重复商户");
        FunctionItemType itemLogisticsVisitRecord = new FunctionItemType(23, R.drawable.icon_logistics_visit_record, "物流拜访记录");
        FunctionItemType itemIntegratedVisit = new FunctionItemType(24, R.mipmap.ic_visit_merchant, "未入驻拜访");
        FunctionItemType itemIntegratedVisitPlan = new FunctionItemType(25, R.drawable.icon_logistics_visit, "物流拜访");
        FunctionItemType itemStaffTrack = new FunctionItemType(26, R.drawable.icon_staff_track, "员工轨迹");
        FunctionItemType itemDaojiaVisit = new FunctionItemType(27, R.drawable.icon_dajia_visit, "到家拜访");
        FunctionItemType itemDaojiaVisitRecord = new FunctionItemType(28, R.drawable.icon_dajia_visit_record, "到家拜访记录");
        FunctionItemType itemCommercialOpportunity = new FunctionItemType(29, R.drawable.icon_business_opportunity_database, "商机库");
        FunctionItemType itemUpdateFreightFee = new FunctionItemType(30, R.drawable.icon_freight_update, "运费调整");
        FunctionItemType itemDangerouSupplier = new FunctionItemType(31, R.drawable.icon_risk_supplier, "风险门店");
        FunctionItemType itemPotentialMerchant = new FunctionItemType(32, R.drawable.icon_potential_store, "潜力提报");
        FunctionItemType itemApprovePotentialMerchant = new FunctionItemType(33, R.drawable.icon_potential_store_approval, "潜力审批");
        FunctionItemType itemSecurityManage = new FunctionItemType(34, R.drawable.icon_securitymanager, "安全管理");
        FunctionItemType itemMerchantQuery = new FunctionItemType(35, R.drawable.icon_story_search, "商户查询");
        // The numbering skips 36, so a request for id 36 finds nothing and is left out of the
        // result.
        FunctionItemType itemKAPotentialMerchant = new FunctionItemType(37, R.drawable.icon_ka_potential, "集团客户管理");
        FunctionItemType itemNewStoreOnline = new FunctionItemType(38, R.drawable.icon_new_store, "到家新店上线");
        FunctionItemType itemOverflowDeferredReview = new FunctionItemType(39, R.drawable.icon_overflow, "溢价延时审批");
        FunctionItemType itemProfessionalMarketVisit = new FunctionItemType(40, R.drawable.icon_logistics_visit, "专业市场拜访");
        FunctionItemType itemDaWorkOrder = new FunctionItemType(41, R.drawable.icon_da_work_order, "达家工单");
        FunctionItemType itemNewAdjustment = new FunctionItemType(42, R.drawable.time_adjustment_add, "时效调整");
        FunctionItemType itemApprovalAdjustment = new FunctionItemType(43, R.drawable.time_adjustment_apply, "时效审批");
        FunctionItemType itemAccountApproval = new FunctionItemType(44, R.drawable.icon_function_account_approval, "登录账号审批");
        FunctionItemType itemIntegratedDiagnosis = new FunctionItemType(45, R.drawable.icon_ka_diagnose, "门店达标分析");
        FunctionItemType itemPerformance = new FunctionItemType(46, R.drawable.icon_performance, "绩效");
        FunctionItemType itemNoTaskVisit = new FunctionItemType(47, R.drawable.icon_no_task_visit, "无任务拜访");
        FunctionItemType itemShippingVisit = new FunctionItemType(48, R.drawable.icon_city_visit, "同城货运拜访");
        // Ids 31 and 49 build items with the same title and icon; if both ids are requested, two
        // matching entries appear in the result.
        FunctionItemType itemRiskShop = new FunctionItemType(49, R.drawable.icon_risk_supplier, "风险门店");
        FunctionItemType itemAgentRefundAuth = new FunctionItemType(50, R.drawable.icon_supplier_refund, "代理商提现审批");
        FunctionItemType itemKANewShopOnline = new FunctionItemType(51, R.drawable.icon_new_store, "KA新店上线");

        // The map keys repeat the ids given to the constructors above; a new item needs both its
        // constructor line and a put here, or lookups by its id will miss it.
        HashMap<Integer, FunctionItemType> itemMap = new HashMap<>();
        itemMap.put(1, itemAudit);
        itemMap.put(2, itemVisit);
        itemMap.put(3, itemAttendance);
        itemMap.put(4, itemDaojiaAudit);
        itemMap.put(5, itemSupplierRefund);
        itemMap.put(6, itemAffiar);
        itemMap.put(7, itemDataCenter);
        itemMap.put(8, itemOrderFlow);
        itemMap.put(9, itemRanking);
        itemMap.put(10, itemWorkOrder);
        itemMap.put(11, itemDadaTrain);
        itemMap.put(12, itemFeedBack);
        itemMap.put(13, itemFaq);
        itemMap.put(14, itemApprove);
        itemMap.put(15, itemMyTask);
        itemMap.put(16, itemMarkSmallMerchant);
        itemMap.put(17, itemLandingVisit);
        itemMap.put(18, itemCouponRecord);
        itemMap.put(19, itemMerchantQualificationAuth);
        itemMap.put(20, itemNewCityAudit);
        itemMap.put(21, itemCouponApproval);
        itemMap.put(22, itemRepeatMerchant);
        itemMap.put(23, itemLogisticsVisitRecord);
        itemMap.put(24, itemIntegratedVisit);
        itemMap.put(25, itemIntegratedVisitPlan);
        itemMap.put(26, itemStaffTrack);
        itemMap.put(27, itemDaojiaVisit);
        itemMap.put(28, itemDaojiaVisitRecord);
        itemMap.put(29, itemCommercialOpportunity);
        itemMap.put(30, itemUpdateFreightFee);
        itemMap.put(31, itemDangerouSupplier);
        itemMap.put(32, itemPotentialMerchant);
        itemMap.put(33, itemApprovePotentialMerchant);
        itemMap.put(34, itemSecurityManage);
        itemMap.put(35, itemMerchantQuery);
        itemMap.put(37, itemKAPotentialMerchant);
        itemMap.put(38, itemNewStoreOnline);
        itemMap.put(39, itemOverflowDeferredReview);
        itemMap.put(40, itemProfessionalMarketVisit);
        itemMap.put(41, itemDaWorkOrder);
        itemMap.put(42, itemNewAdjustment);
        itemMap.put(43, itemApprovalAdjustment);
        itemMap.put(44, itemAccountApproval);
        itemMap.put(45, itemIntegratedDiagnosis);
        itemMap.put(46, itemPerformance);
        itemMap.put(47, itemNoTaskVisit);
        itemMap.put(48, itemShippingVisit);
        itemMap.put(49, itemRiskShop);
        itemMap.put(50, itemAgentRefundAuth);
        itemMap.put(51, itemKANewShopOnline);

        ArrayList<FunctionItemType> itemList = new ArrayList<>();

        // Walks the de-duplicated ids in order, so the output order follows the caller's order and
        // not the numeric order of the ids.
        for (int i = 0; i < itemIds.size(); i++) {
            try {
                //noinspection ConstantConditions
                if (itemMap.get(itemIds.get(i)) != null) {
                    itemList.add(itemMap.get(itemIds.get(i)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return itemList;
    }
}
