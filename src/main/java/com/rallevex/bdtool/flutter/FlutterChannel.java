/*
 * Holds the channel names shared by the native side and the Dart side; each name must match the
 * Dart code exactly or messages go unanswered. The fields are static but not final, so any code
 * can reassign them before a channel is created.
 */
package com.rallevex.bdtool.flutter;

public class FlutterChannel {
    /**
     * BaseFlutterActivity uses this name as the key for its native info handler and its channel.
     */
    public static String nativeInfoChannel = "km.flutter.cn/nativeInfo"; //native info channel

    public static String trainChannel = "km.flutter.cn/train";

    public static String signTaskStrategyDetailChannel = "km.flutter.cn/signTaskStrategyDetail";

    public static String visitChannel = "km.flutter.cn/visit";

    public static String freightChannel = "km.flutter.cn/freight";

    public static String visitTaskRecordsChannel = "km.flutter.cn/visitTaskRecords"; //拜访记录

    public static String visitPreviewChannel = "km.flutter.cn/visitPreview"; //拜访记录预览

    public static String visitNoTaskChannel = "km.flutter.cn/visitNoTask"; //无任务拜访

    public static String couponChannel = "km.flutter.cn/coupon"; //优惠券

    public static String couponBudgetChannel = "km.flutter.cn/couponBudget"; //优惠券预算

    public static String wlCrmChannel = "km.flutter.cn/wlCrm";

    public static String djCrmChannel = "km.flutter.cn/djCrm";

    public static String repeatSupplierChannel = "km.flutter.cn/repeatSupplier"; //重复商家

    public static String commissionChannel = "km.flutter.cn/commission"; //佣金

    public static String taskChannel = "km.flutter.cn/task"; //任务
}
