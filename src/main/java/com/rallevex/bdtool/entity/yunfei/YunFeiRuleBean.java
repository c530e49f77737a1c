/*
 * Holds one freight rule together with its suppliers, cities, rule details, approval and target
 * values and validation error state, and moves it across Android Parcels. writeToParcel defines a
 * fixed field order that both readFromParcel (which refills an existing instance) and the
 * protected Parcel constructor (used by CREATOR) repeat line for line. The three lookup methods at
 * the end scan ruleDetails and return the first entry whose ruleType is 3, 1 or 2. Flags such as
 * hasNewRule, isWhole and isApprovalEffective are stored as ints, and the boolean accessors treat
 * only the value 1 as true.
 */
package com.rallevex.bdtool.entity.yunfei;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YunFeiRuleBean implements Parcelable {
    /**
     * Starts as an empty list so callers can add to it before any parcel read; a parcel read
     * replaces it with a new list.
     */
    private List<YunFeiAddSupplierBean> supplierInfo = new ArrayList<>();

    private Integer merchantId;
    private String merchantName;

    /**
     * Raw city ids, written with writeList and read back with readList as Integer values.
     */
    private List<Integer> cityIds = new ArrayList<>();
    //处理展示数据
    private List<String> cityStr = new ArrayList<>();

    private List<DingYunDanDetailBean> ruleDetails = new ArrayList<>();

    //审核流程id
    private long approvalId;
    /**
     * Plain int with no range checks; it defaults to 0 until set or read from a parcel.
     */
    private int target;
    //激励调整说明
    private String adjustRemark;
    private int adjustType;
    private double orderTarget;
    private int targetType;
    //实取率
    private double fetchTarget;
    private String forceDesc;
    private String effectTime;
    private int wholeFreightId;
    /**
     * Not initialised, so it is null until set. A null typed list is written to the parcel as a
     * missing list and createTypedArrayList gives null back, so null survives the round trip.
     */
    private List<FreightDistance> wholeFreightRuleDesc;
    private String nextBackTime;
    //是否有新的运费规则，1 表示有
    private int hasNewRule;

    /**
     * 1 means true for isWholeLocal; any other value, including the default 0, reads as false.
     */
    private int isWhole;

    private int errorCode;
    /**
     * Like the other initialised collections, this is replaced rather than cleared when a parcel
     * is read.
     */
    private List<String> errorList = new ArrayList<>();
    //错误数据验证对象
    private Map<String, Boolean> errorMap = new HashMap<>();
    /**
     * Only the value 1 makes isApprovalEffective return true.
     */
    private int isApprovalEffective;

    public YunFeiRuleBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fixed wire order: suppliers, merchant, cities, rule details, errors, error map, then the
        // scalar rule fields. readFromParcel and the Parcel constructor both depend on it, so a
        // new field must be added at the same position in all three methods.
        dest.writeTypedList(this.supplierInfo);
        dest.writeValue(this.merchantId);
        dest.writeString(this.merchantName);
        dest.writeList(this.cityIds);
        dest.writeStringList(this.cityStr);
        dest.writeTypedList(this.ruleDetails);
        dest.writeStringList(this.errorList);
        // Written before the map because the reader reads this slot as an int right after the
        // error list.
        dest.writeInt(this.errorCode);
        // The map is sent as a count followed by key/value pairs, since Parcel has no direct
        // Map-of-Boolean writer here; the reader loops exactly this many times. For example,
        // {"name": true, "city": false} is written as 2, "name", true, "city", false.
        dest.writeInt(errorMap.size());
        for (Map.Entry<String, Boolean> entry : errorMap.entrySet()) {
            dest.writeString(entry.getKey());
            // writeValue keeps a null Boolean as null, whereas a primitive write would fail on it.
            dest.writeValue(entry.getValue());
        }
        dest.writeLong(this.approvalId);
        dest.writeInt(this.target);
        dest.writeString(this.adjustRemark);
        dest.writeInt(this.adjustType);
        dest.writeDouble(this.orderTarget);
        dest.writeInt(this.targetType);
        dest.writeDouble(this.fetchTarget);
        dest.writeString(this.forceDesc);
        dest.writeString(this.effectTime);
        dest.writeInt(this.wholeFreightId);
        dest.writeTypedList(this.wholeFreightRuleDesc);
        dest.writeString(this.nextBackTime);
        dest.writeInt(this.hasNewRule);
        dest.writeInt(this.isWhole);
        dest.writeInt(this.isApprovalEffective);
    }

    /**
     * Refills this existing instance from a parcel and must mirror writeToParcel step for step.
     * Every list and the map are replaced, so references held to the old collections stop tracking
     * the object.
     */
    public void readFromParcel(Parcel source) {
        this.supplierInfo = source.createTypedArrayList(YunFeiAddSupplierBean.CREATOR);
        this.merchantId = (Integer) source.readValue(Integer.class.getClassLoader());
        this.merchantName = source.readString();
        // readList adds into the list it is given, so a fresh list is needed; reusing the old one
        // would add the parceled ids after the ones already there.
        this.cityIds = new ArrayList<Integer>();
        source.readList(this.cityIds, Integer.class.getClassLoader());
        this.cityStr = source.createStringArrayList();
        this.ruleDetails = source.createTypedArrayList(DingYunDanDetailBean.CREATOR);
        this.errorList = source.createStringArrayList();
        this.errorCode = source.readInt();
        int errorMapSize = source.readInt();
        // Sized from the count written by writeToParcel; a count of 0 skips the loop and leaves an
        // empty map.
        this.errorMap = new HashMap<String, Boolean>(errorMapSize);
        for (int i = 0; i < errorMapSize; i++) {
            String key = source.readString();
            Boolean value = (Boolean) source.readValue(Boolean.class.getClassLoader());
            this.errorMap.put(key, value);
        }
        this.approvalId = source.readLong();
        this.target = source.readInt();
        this.adjustRemark = source.readString();
        this.adjustType = source.readInt();
        this.orderTarget = source.readDouble();
        this.targetType = source.readInt();
        this.fetchTarget = source.readDouble();
        this.forceDesc = source.readString();
        this.effectTime = source.readString();
        this.wholeFreightId = source.readInt();
        this.wholeFreightRuleDesc = source.createTypedArrayList(FreightDistance.CREATOR);
        this.nextBackTime = source.readString();
        this.hasNewRule = source.readInt();
        this.isWhole = source.readInt();
        this.isApprovalEffective = source.readInt();
    }

    /**
     * Used only through CREATOR. It repeats readFromParcel exactly, so any change to the field
     * order has to be made in both places as well as in writeToParcel.
     */
    protected YunFeiRuleBean(Parcel in) {
        this.supplierInfo = in.createTypedArrayList(YunFeiAddSupplierBean.CREATOR);
        this.merchantId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.merchantName = in.readString();
        this.cityIds = new ArrayList<Integer>();
        in.readList(this.cityIds, Integer.class.getClassLoader());
        this.cityStr = in.createStringArrayList();
        this.ruleDetails = in.createTypedArrayList(DingYunDanDetailBean.CREATOR);
        this.errorList = in.createStringArrayList();
        this.errorCode = in.readInt();
        int errorMapSize = in.readInt();
        this.errorMap = new HashMap<String, Boolean>(errorMapSize);
        for (int i = 0; i < errorMapSize; i++) {
            String key = in.readString();
            Boolean value = (Boolean) in.readValue(Boolean.class.getClassLoader());
            this.errorMap.put(key, value);
        }
        this.approvalId = in.readLong();
        this.target = in.readInt();
        this.adjustRemark = in.readString();
        this.adjustType = in.readInt();
        this.orderTarget = in.readDouble();
        this.targetType = in.readInt();
        this.fetchTarget = in.readDouble();
        this.forceDesc = in.readString();
        this.effectTime = in.readString();
        this.wholeFreightId = in.readInt();
        this.wholeFreightRuleDesc = in.createTypedArrayList(FreightDistance.CREATOR);
        this.nextBackTime = in.readString();
        this.hasNewRule = in.readInt();
        this.isWhole = in.readInt();
        this.isApprovalEffective = in.readInt();
    }

    /**
     * Android's required factory; createFromParcel routes to the protected Parcel constructor.
     */
    public static final Creator<YunFeiRuleBean> CREATOR = new Creator<YunFeiRuleBean>() {
        @Override
        public YunFeiRuleBean createFromParcel(Parcel source) {
            return new YunFeiRuleBean(source);
        }

        @Override
        public YunFeiRuleBean[] newArray(int size) {
            return new YunFeiRuleBean[size];
        }
    };

    public String getAdjustRemark() {
        return adjustRemark;
    }

    public int getAdjustType() {
        return adjustType;
    }

    public long getApprovalId() {
        return approvalId;
    }

    public List<Integer> getCityIds() {
        return cityIds;
    }

    public List<String> getCityStr() {
        return cityStr;
    }

    public String getEffectTime() {
        return effectTime;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public List<String> getErrorList() {
        return errorList;
    }

    public Map<String, Boolean> getErrorMap() {
        return errorMap;
    }

    public double getFetchTarget() {
        return fetchTarget;
    }

    public String getForceDesc() {
        return forceDesc;
    }

    public int getHasNewRule() {
        return hasNewRule;
    }

    public int getIsApprovalEffective() {
        return isApprovalEffective;
    }

    public int getIsWhole() {
        return isWhole;
    }

    public Integer getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getNextBackTime() {
        return nextBackTime;
    }

    public double getOrderTarget() {
        return orderTarget;
    }

    public List<DingYunDanDetailBean> getRuleDetails() {
        return ruleDetails;
    }

    public List<YunFeiAddSupplierBean> getSupplierInfo() {
        return supplierInfo;
    }

    public int getTarget() {
        return target;
    }

    public int getTargetType() {
        return targetType;
    }

    public int getWholeFreightId() {
        return wholeFreightId;
    }

    public List<FreightDistance> getWholeFreightRuleDesc() {
        return wholeFreightRuleDesc;
    }

    /**
     * Only hasNewRule == 1 gives true; for example 0 or 2 both give false.
     */
    public boolean hasNewRule() {
        return hasNewRule == 1;
    }

    public boolean isApprovalEffective() {
        return 1 == isApprovalEffective;
    }

    /**
     * Boolean view of isWhole; getIsWhole returns the raw int.
     */
    public boolean isWholeLocal() {
        return isWhole == 1;
    }

    public void setAdjustRemark(String adjustRemark) {
        this.adjustRemark = adjustRemark;
    }

    public void setAdjustType(int adjustType) {
        this.adjustType = adjustType;
    }

    public void setApprovalId(long approvalId) {
        this.approvalId = approvalId;
    }

    public void setCityIds(List<Integer> cityIds) {
        this.cityIds = cityIds;
    }

    public void setCityStr(List<String> cityStr) {
        this.cityStr = cityStr;
    }

    public void setEffectTime(String effectTime) {
        this.effectTime = effectTime;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorList(List<String> errorList) {
        this.errorList = errorList;
    }

    public void setErrorMap(Map<String, Boolean> errorMap) {
        this.errorMap = errorMap;
    }

    public void setFetchTarget(double fetchTarget) {
        this.fetchTarget = fetchTarget;
    }

    public void setForceDesc(String forceDesc) {
        this.forceDesc = forceDesc;
    }

    public void setHasNewRule(int hasNewRule) {
        this.hasNewRule = hasNewRule;
    }

    public void setIsApprovalEffective(int isApprovalEffective) {
        this.isApprovalEffective = isApprovalEffective;
    }

    public void setIsWhole(int isWhole) {
        this.isWhole = isWhole;
    }

    public void setMerchantId(Integer merchantId) {
        this.merchantId = merchantId;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setNextBackTime(String nextBackTime) {
        this.nextBackTime = nextBackTime;
    }

    public void setOrderTarget(double orderTarget) {
        this.orderTarget = orderTarget;
    }

    public void setRuleDetails(List<DingYunDanDetailBean> ruleDetails) {
        this.ruleDetails = ruleDetails;
    }

    public void setSupplierInfo(List<YunFeiAddSupplierBean> supplierInfo) {
        this.supplierInfo = supplierInfo;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public void setWholeFreightId(int wholeFreightId) {
        this.wholeFreightId = wholeFreightId;
    }

    public void setWholeFreightRuleDesc(List<FreightDistance> wholeFreightRuleDesc) {
        this.wholeFreightRuleDesc = wholeFreightRuleDesc;
    }

    /**
     * 运价调价（ruleType 为 3）
     */
    public DingYunDanDetailBean DingYunTiaojia() {
        // Linear scan that returns the first rule detail with ruleType 3 and ignores any later
        // match. An empty ruleDetails list returns null, and the loop needs ruleDetails to be
        // non-null.
        for (DingYunDanDetailBean dingYunDanDetailBean : ruleDetails) {
            if (3 == dingYunDanDetailBean.getRuleType()) {
                return dingYunDanDetailBean;
            }
        }
        return null;
    }

    /**
     * 订单（ruleType 为 1）
     */
    public DingYunDanDetailBean DingDan() {
        // Same scan as DingYunTiaojia, matching ruleType 1; it returns null when no entry matches.
        for (DingYunDanDetailBean dingYunDanDetailBean : ruleDetails) {
            if (1 == dingYunDanDetailBean.getRuleType()) {
                return dingYunDanDetailBean;
            }
        }
        return null;
    }

    /**
     * 运单（ruleType 为 2）
     */
    public DingYunDanDetailBean YunDan() {
        // Same scan, matching ruleType 2; the first match wins and no match gives null.
        for (DingYunDanDetailBean dingYunDanDetailBean : ruleDetails) {
            if (2 == dingYunDanDetailBean.getRuleType()) {
                return dingYunDanDetailBean;
            }
        }
        return null;
    }
}
