/*
 * Holds one store record as a flat set of fields with getters and setters, and carries it between
 * Android components through the Parcelable mechanism. writeToParcel flattens every field into a
 * Parcel in one fixed sequence, and both the protected constructor (reached through CREATOR) and
 * readFromParcel read them back in exactly that sequence, so the three lists must stay in step
 * whenever a field is added, removed or reordered. Two checks, isLogisticalShop and
 * isUseVisitTemplate, derive booleans from integer codes rather than returning a stored flag. No
 * method validates its input; setters store values and references as given.
 */
package com.rallevex.bdtool.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Description 门店信息
 */

public class SupplierInfoBean implements Parcelable {

    /**
     * Primitive long, so an unset value and a real 0 look the same after a parcel round trip; it
     * is written between actionSet and finishedFreight.
     */
    private long bdId;
    /**
     * Numeric distance is stored apart from distanceLabel and distanceWithLabel; nothing in this
     * class builds either label from this number, so each must be set on its own.
     */
    private int distance;
    /**
     * lat and lng are written with writeDouble and read with readDouble, so the full double value
     * survives the round trip unchanged.
     */
    private double lat;
    private double lng;
    /**
     * An int code kept separately from the boolean canCoupon; no method here links the two, so
     * they can disagree if only one is set.
     */
    private int showCoupon;
    /**
     * totalCount and totalPage are stored on each record and parceled like any other field;
     * nothing here computes one from the other.
     */
    private int totalCount;
    private long agentCompanyId;
    /**
     * Distinct from userName below: the two fields have separate getters (getUsername and
     * getUserName) and separate parcel positions, so setting one leaves the other untouched.
     */
    private String username;
    private String staffNum;
    private String address;
    /**
     * Parceled as a single byte, 1 for true and 0 for false, right before billRuleFlag.
     */
    private boolean orderRuleFlag;
    private int totalOrders;
    private int totalPage;
    private int cityId;
    private int cargoType;
    private int indeedVisitCount;
    private int supplierPrivilegeGrade;
    private int phoneVisitCount;
    /**
     * Free text held as received; nothing in the class parses or formats it.
     */
    private String recommendReason;
    private String actionSet;
    /**
     * Second name field, written after supplierTypeIsC and read back at the same point; see
     * username above for the difference in accessors.
     */
    private String userName;
    private String referenceInfo;
    private String supplierBoss;
    private String supplierCycle;
    private String supplierKind;
    /**
     * goalFreight, finishedFreight, goalOrderCount and finishedOrderCount are independent ints; no
     * method derives progress or completion from them, and isFinish is set separately.
     */
    private int goalFreight;
    private int isFinish;
    private String supplierProperty;
    private int finishedFreight;
    private String supplierName;
    private int finishedOrderCount;
    private int supplierOrderType;
    /**
     * Held as a String, not a number, so any count it carries arrives already formatted.
     */
    private String dailyFinishOrder;
    /**
     * Kept as one String; this class never splits it into separate ids.
     */
    private String repeatSupplierIds;
    private String supplierAddress;
    /**
     * parentSupplierId, parentSupplierName and parentSupplierBindBdInfo are set independently;
     * nothing checks that they describe the same parent, and a parentSupplierId of 0 is also the
     * default when never set.
     */
    private long parentSupplierId;
    private long daojiaStoreNo;
    private int goalOrderCount;
    private String recognitionTime;
    /**
     * Stored and parceled per record; nothing here reads it to page through data.
     */
    private int pageId;
    private int isCancel;
    private long supplierId;
    private String parentSupplierName;
    private boolean finishedBindBd;
    private String supplierTag;
    private String brandName;
    private String daoJiaLabelName;
    private String stationMasterName;
    private String sevenOrderCountLabel;
    private int sevenOrderCount;
    private int cancelOrderCount;
    private String supplierPhone;
    private String deliverLabelName;
    private String supplierLabelNames;
    /**
     * Integer code read by isUseVisitTemplate, where only the value 1 counts as true.
     */
    private int useVisitTemplate;
    private String statusName;
    /**
     * Read by isLogisticalShop; its default of 0 already counts as logistical there, so a bean
     * built with the no-arg constructor reports true until this is set to 3 or more.
     */
    private int supplierType;
    private int phoneVisitEffectiveCount;
    private String parentSupplierBindBdInfo;
    private String supplierLoginPhone;
    /**
     * Written with writeFloat; unlike the ints around it this keeps a fractional part.
     */
    private float score;
    private String supplierLogo;
    private String industryName;
    private int todayOrderCount;
    /**
     * The only boxed numeric field, so it can hold null; writeValue and readValue keep null across
     * the parcel, and a caller that unboxes getKaType into an int will throw NullPointerException
     * when it is null.
     */
    private Integer kaType;
    private String distanceWithLabel;
    private String supplierHighAddress;
    private String distanceLabel;
    private int brandStatus;
    /**
     * Its accessors are isPotential and setPotential rather than the usual get/set names derived
     * from the field.
     */
    private boolean isPotential;
    private String couponAction;
    private String supplierVisitAddress;
    private String todayOrderCountLabel;
    private boolean recentlyP1P2;
    private String goalSet;
    /**
     * A stored flag, not computed from supplierType; the two can disagree if set separately.
     */
    private boolean supplierTypeIsC;
    private String supplierBindBdInfo;
    private boolean virtualShop;
    /**
     * supplierRegisterTime and createTime are longs written with writeLong; this class applies no
     * unit or time zone to them.
     */
    private long supplierRegisterTime;
    private boolean passFilter;
    /**
     * Parceled with writeTypedList and rebuilt with createTypedArrayList(ProblemLabel.CREATOR), so
     * ProblemLabel must itself be Parcelable with a CREATOR; a null list is written as a -1 length
     * and comes back as null rather than empty.
     */
    private List<ProblemLabel> problemLabelList;
    private int supplierTagType;
    private int taskVisitCount;
    private String stationMasterCallPhone;
    private String stationMasterDispPhone;
    private String notPassReason;
    private boolean canCoupon;
    private String canNotCouponReason;
    private int taskStatus;
    private long createTime;
    /**
     * One of four separate phone fields (supplierPhone, supplierLoginPhone, supplierMobile and the
     * station master pair); none is filled from another.
     */
    private String supplierMobile;

    /**
     * True for any supplierType below 3, including 0 and negatives. Example: supplierType 2 gives
     * 2 < 3, true; supplierType 3 gives false; a fresh bean with supplierType 0 gives true.
     */
    public boolean isLogisticalShop() {
        return supplierType < 3;
    }

    public long getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(long supplierId) {
        this.supplierId = supplierId;
    }

    public String getSupplierCycle() {
        return supplierCycle;
    }

    public void setSupplierCycle(String supplierCycle) {
        this.supplierCycle = supplierCycle;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getSupplierLogo() {
        return supplierLogo;
    }

    public void setSupplierLogo(String supplierLogo) {
        this.supplierLogo = supplierLogo;
    }

    public String getSupplierAddress() {
        return supplierAddress;
    }

    public void setSupplierAddress(String supplierAddress) {
        this.supplierAddress = supplierAddress;
    }

    public String getSupplierPhone() {
        return supplierPhone;
    }

    public void setSupplierPhone(String supplierPhone) {
        this.supplierPhone = supplierPhone;
    }

    public String getDailyFinishOrder() {
        return dailyFinishOrder;
    }

    public void setDailyFinishOrder(String dailyFinishOrder) {
        this.dailyFinishOrder = dailyFinishOrder;
    }

    public int getCargoType() {
        return cargoType;
    }

    public void setCargoType(int cargoType) {
        this.cargoType = cargoType;
    }

    public int getSupplierType() {
        return supplierType;
    }

    public void setSupplierType(int supplierType) {
        this.supplierType = supplierType;
    }

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    /**
     * Returns the stored label as set or parceled; it is not recomputed from getDistance.
     */
    public String getDistanceLabel() {
        return distanceLabel;
    }

    public void setDistanceLabel(String distanceLabel) {
        this.distanceLabel = distanceLabel;
    }

    public int getSevenOrderCount() {
        return sevenOrderCount;
    }

    public void setSevenOrderCount(int sevenOrderCount) {
        this.sevenOrderCount = sevenOrderCount;
    }

    public String getSevenOrderCountLabel() {
        return sevenOrderCountLabel;
    }

    public void setSevenOrderCountLabel(String sevenOrderCountLabel) {
        this.sevenOrderCountLabel = sevenOrderCountLabel;
    }

    public int getTodayOrderCount() {
        return todayOrderCount;
    }

    public void setTodayOrderCount(int todayOrderCount) {
        this.todayOrderCount = todayOrderCount;
    }

    public String getTodayOrderCountLabel() {
        return todayOrderCountLabel;
    }

    public void setTodayOrderCountLabel(String todayOrderCountLabel) {
        this.todayOrderCountLabel = todayOrderCountLabel;
    }

    public int getSupplierOrderType() {
        return supplierOrderType;
    }

    public void setSupplierOrderType(int supplierOrderType) {
        this.supplierOrderType = supplierOrderType;
    }

    public int getCancelOrderCount() {
        return cancelOrderCount;
    }

    public void setCancelOrderCount(int cancelOrderCount) {
        this.cancelOrderCount = cancelOrderCount;
    }

    public String getSupplierTag() {
        return supplierTag;
    }

    public void setSupplierTag(String supplierTag) {
        this.supplierTag = supplierTag;
    }

    public int getSupplierTagType() {
        return supplierTagType;
    }

    public void setSupplierTagType(int supplierTagType) {
        this.supplierTagType = supplierTagType;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public int getPhoneVisitCount() {
        return phoneVisitCount;
    }

    public void setPhoneVisitCount(int phoneVisitCount) {
        this.phoneVisitCount = phoneVisitCount;
    }

    public int getIndeedVisitCount() {
        return indeedVisitCount;
    }

    public void setIndeedVisitCount(int indeedVisitCount) {
        this.indeedVisitCount = indeedVisitCount;
    }

    public int getPhoneVisitEffectiveCount() {
        return phoneVisitEffectiveCount;
    }

    public void setPhoneVisitEffectiveCount(int phoneVisitEffectiveCount) {
        this.phoneVisitEffectiveCount = phoneVisitEffectiveCount;
    }

    public int getTotalOrders() {
        return totalOrders;
    }

    public void setTotalOrders(int totalOrders) {
        this.totalOrders = totalOrders;
    }

    public String getSupplierLabelNames() {
        return supplierLabelNames;
    }

    public void setSupplierLabelNames(String supplierLabelNames) {
        this.supplierLabelNames = supplierLabelNames;
    }

    public int getShowCoupon() {
        return showCoupon;
    }

    public void setShowCoupon(int showCoupon) {
        this.showCoupon = showCoupon;
    }

    public String getStaffNum() {
        return staffNum;
    }

    public void setStaffNum(String staffNum) {
        this.staffNum = staffNum;
    }

    /**
     * Independent of both distance and distanceLabel; a caller that shows it must set it
     * explicitly.
     */
    public String getDistanceWithLabel() {
        return distanceWithLabel;
    }

    public void setDistanceWithLabel(String distanceWithLabel) {
        this.distanceWithLabel = distanceWithLabel;
    }

    public String getSupplierMobile() {
        return supplierMobile;
    }

    public void setSupplierMobile(String supplierMobile) {
        this.supplierMobile = supplierMobile;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public String getDaoJiaLabelName() {
        return daoJiaLabelName;
    }

    public void setDaoJiaLabelName(String daoJiaLabelName) {
        this.daoJiaLabelName = daoJiaLabelName;
    }

    public String getSupplierBoss() {
        return supplierBoss;
    }

    public void setSupplierBoss(String supplierBoss) {
        this.supplierBoss = supplierBoss;
    }

    public String getDeliverLabelName() {
        return deliverLabelName;
    }

    public void setDeliverLabelName(String deliverLabelName) {
        this.deliverLabelName = deliverLabelName;
    }

    public int getSupplierPrivilegeGrade() {
        return supplierPrivilegeGrade;
    }

    public void setSupplierPrivilegeGrade(int supplierPrivilegeGrade) {
        this.supplierPrivilegeGrade = supplierPrivilegeGrade;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public int getBrandStatus() {
        return brandStatus;
    }

    public void setBrandStatus(int brandStatus) {
        this.brandStatus = brandStatus;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getSupplierProperty() {
        return supplierProperty;
    }

    public void setSupplierProperty(String supplierProperty) {
        this.supplierProperty = supplierProperty;
    }

    public String getRepeatSupplierIds() {
        return repeatSupplierIds;
    }

    public void setRepeatSupplierIds(String repeatSupplierIds) {
        this.repeatSupplierIds = repeatSupplierIds;
    }

    public String getSupplierKind() {
        return supplierKind;
    }

    public void setSupplierKind(String supplierKind) {
        this.supplierKind = supplierKind;
    }

    public int getTaskVisitCount() {
        return taskVisitCount;
    }

    public void setTaskVisitCount(int taskVisitCount) {
        this.taskVisitCount = taskVisitCount;
    }

    public long getDaojiaStoreNo() {
        return daojiaStoreNo;
    }

    public void setDaojiaStoreNo(long daojiaStoreNo) {
        this.daojiaStoreNo = daojiaStoreNo;
    }

    /**
     * May return null, both for a new bean and after unparceling a bean whose kaType was null.
     */
    public Integer getKaType() {
        return kaType;
    }

    public void setKaType(Integer kaType) {
        this.kaType = kaType;
    }

    /**
     * Plain stored flag; billRuleFlag is a separate field with its own accessors.
     */
    public boolean isOrderRuleFlag() {
        return orderRuleFlag;
    }

    public void setOrderRuleFlag(boolean orderRuleFlag) {
        this.orderRuleFlag = orderRuleFlag;
    }

    public int getIsCancel() {
        return isCancel;
    }

    public void setIsCancel(int isCancel) {
        this.isCancel = isCancel;
    }

    public boolean isRecentlyP1P2() {
        return recentlyP1P2;
    }

    public void setRecentlyP1P2(boolean recentlyP1P2) {
        this.recentlyP1P2 = recentlyP1P2;
    }

    public boolean isVirtualShop() {
        return virtualShop;
    }

    public void setVirtualShop(boolean virtualShop) {
        this.virtualShop = virtualShop;
    }

    /**
     * Reads the field isPotential; the name clash with the method is legal because fields and
     * methods live in separate namespaces.
     */
    public boolean isPotential() {
        return isPotential;
    }

    public void setPotential(boolean isPotential) {
        this.isPotential = isPotential;
    }

    public long getBdId() {
        return bdId;
    }

    public void setBdId(long bdId) {
        this.bdId = bdId;
    }

    public int getFinishedFreight() {
        return finishedFreight;
    }

    public void setFinishedFreight(int finishedFreight) {
        this.finishedFreight = finishedFreight;
    }

    public int getFinishedOrderCount() {
        return finishedOrderCount;
    }

    public void setFinishedOrderCount(int finishedOrderCount) {
        this.finishedOrderCount = finishedOrderCount;
    }

    public int getGoalFreight() {
        return goalFreight;
    }

    public void setGoalFreight(int goalFreight) {
        this.goalFreight = goalFreight;
    }

    public int getGoalOrderCount() {
        return goalOrderCount;
    }

    public void setGoalOrderCount(int goalOrderCount) {
        this.goalOrderCount = goalOrderCount;
    }

    public String getGoalSet() {
        return goalSet;
    }

    public void setGoalSet(String goalSet) {
        this.goalSet = goalSet;
    }

    public String getParentSupplierBindBdInfo() {
        return parentSupplierBindBdInfo;
    }

    public void setParentSupplierBindBdInfo(String parentSupplierBindBdInfo) {
        this.parentSupplierBindBdInfo = parentSupplierBindBdInfo;
    }

    public long getParentSupplierId() {
        return parentSupplierId;
    }

    public void setParentSupplierId(long parentSupplierId) {
        this.parentSupplierId = parentSupplierId;
    }

    public String getParentSupplierName() {
        return parentSupplierName;
    }

    public void setParentSupplierName(String parentSupplierName) {
        this.parentSupplierName = parentSupplierName;
    }

    public String getRecommendReason() {
        return recommendReason;
    }

    public void setRecommendReason(String recommendReason) {
        this.recommendReason = recommendReason;
    }

    /**
     * Backed by a field declared at the bottom of the class; its parcel position is right after
     * recommendReason regardless of where it is declared.
     */
    public int getModifySupplierPhoneApplyId() {
        return modifySupplierPhoneApplyId;
    }

    public void setModifySupplierPhoneApplyId(int modifySupplierPhoneApplyId) {
        this.modifySupplierPhoneApplyId = modifySupplierPhoneApplyId;
    }

    public String getActionSet() {
        return actionSet;
    }

    public void setActionSet(String actionSet) {
        this.actionSet = actionSet;
    }

    public String getSupplierBindBdInfo() {
        return supplierBindBdInfo;
    }

    public void setSupplierBindBdInfo(String supplierBindBdInfo) {
        this.supplierBindBdInfo = supplierBindBdInfo;
    }

    public String getSupplierLoginPhone() {
        return supplierLoginPhone;
    }

    public void setSupplierLoginPhone(String supplierLoginPhone) {
        this.supplierLoginPhone = supplierLoginPhone;
    }

    public long getSupplierRegisterTime() {
        return supplierRegisterTime;
    }

    public void setSupplierRegisterTime(long supplierRegisterTime) {
        this.supplierRegisterTime = supplierRegisterTime;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public boolean isFinishedBindBd() {
        return finishedBindBd;
    }

    public void setFinishedBindBd(boolean finishedBindBd) {
        this.finishedBindBd = finishedBindBd;
    }

    public String getRecognitionTime() {
        return recognitionTime;
    }

    public void setRecognitionTime(String recognitionTime) {
        this.recognitionTime = recognitionTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isSupplierTypeIsC() {
        return supplierTypeIsC;
    }

    public void setSupplierTypeIsC(boolean supplierTypeIsC) {
        this.supplierTypeIsC = supplierTypeIsC;
    }

    /**
     * Returns the raw code, whereas isUseVisitTemplate below collapses it to a yes/no.
     */
    public int getUseVisitTemplate() {
        return useVisitTemplate;
    }

    /**
     * Only an exact 1 yields true. Example: 1 gives true; 0 (the default), 2 or -1 all give false.
     */
    public boolean isUseVisitTemplate() {
        return 1 == useVisitTemplate;
    }

    public void setUseVisitTemplate(int useVisitTemplate) {
        this.useVisitTemplate = useVisitTemplate;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSupplierVisitAddress() {
        return supplierVisitAddress;
    }

    public void setSupplierVisitAddress(String supplierVisitAddress) {
        this.supplierVisitAddress = supplierVisitAddress;
    }

    public String getSupplierHighAddress() {
        return supplierHighAddress;
    }

    public void setSupplierHighAddress(String supplierHighAddress) {
        this.supplierHighAddress = supplierHighAddress;
    }

    /**
     * Returns username, not userName; the two getters differ only in the case of one letter.
     */
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(int isFinish) {
        this.isFinish = isFinish;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getStationMasterName() {
        return stationMasterName;
    }

    public void setStationMasterName(String stationMasterName) {
        this.stationMasterName = stationMasterName;
    }

    public String getReferenceInfo() {
        return referenceInfo;
    }

    public void setReferenceInfo(String referenceInfo) {
        this.referenceInfo = referenceInfo;
    }

    public String getStationMasterDispPhone() {
        return stationMasterDispPhone;
    }

    public void setStationMasterDispPhone(String stationMasterDispPhone) {
        this.stationMasterDispPhone = stationMasterDispPhone;
    }

    public String getStationMasterCallPhone() {
        return stationMasterCallPhone;
    }

    public void setStationMasterCallPhone(String stationMasterCallPhone) {
        this.stationMasterCallPhone = stationMasterCallPhone;
    }

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public String getCouponAction() {
        return couponAction;
    }

    public void setCouponAction(String couponAction) {
        this.couponAction = couponAction;
    }

    /**
     * optProxyEnable and optDirectEnable are independent flags, each parceled as its own byte
     * right after couponAction.
     */
    public boolean isOptProxyEnable() {
        return optProxyEnable;
    }

    public void setOptProxyEnable(boolean optProxyEnable) {
        this.optProxyEnable = optProxyEnable;
    }

    public boolean isOptDirectEnable() {
        return optDirectEnable;
    }

    public void setOptDirectEnable(boolean optDirectEnable) {
        this.optDirectEnable = optDirectEnable;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    /**
     * Backed by a field declared at the bottom of the class; it is parceled right after
     * isPotential.
     */
    public boolean isFromAddCoupon() {
        return fromAddCoupon;
    }

    public void setFromAddCoupon(boolean fromAddCoupon) {
        this.fromAddCoupon = fromAddCoupon;
    }

    public boolean isPassFilter() {
        return passFilter;
    }

    public void setPassFilter(boolean passFilter) {
        this.passFilter = passFilter;
    }

    public String getNotPassReason() {
        return notPassReason;
    }

    public void setNotPassReason(String notPassReason) {
        this.notPassReason = notPassReason;
    }

    /**
     * Parceled immediately after orderRuleFlag, so the two byte flags must keep that order in all
     * three parcel methods.
     */
    public boolean isBillRuleFlag() {
        return billRuleFlag;
    }

    public void setBillRuleFlag(boolean billRuleFlag) {
        this.billRuleFlag = billRuleFlag;
    }

    /**
     * Stored flag; canNotCouponReason is not cleared or checked when this changes.
     */
    public boolean isCanCoupon() {
        return canCoupon;
    }

    public void setCanCoupon(boolean canCoupon) {
        this.canCoupon = canCoupon;
    }

    public String getCanNotCouponReason() {
        return canNotCouponReason;
    }

    public void setCanNotCouponReason(String canNotCouponReason) {
        this.canNotCouponReason = canNotCouponReason;
    }

    /**
     * Long written as the last scalar before the problem label list in the parcel.
     */
    public long getAgentCompanyId() {
        return agentCompanyId;
    }

    public void setAgentCompanyId(long agentCompanyId) {
        this.agentCompanyId = agentCompanyId;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it are seen by this bean and
     * by anything later parceled from it.
     */
    public List<ProblemLabel> getProblemLabelList() {
        return problemLabelList;
    }

    /**
     * Keeps the given reference without copying; passing null is allowed and is preserved through
     * the parcel.
     */
    public void setProblemLabelList(List<ProblemLabel> problemLabelList) {
        this.problemLabelList = problemLabelList;
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild beans from a Parcel, so
     * it must keep this name and type.
     */
    public static final Creator<SupplierInfoBean> CREATOR = new Creator<SupplierInfoBean>() {
        @Override
        public SupplierInfoBean createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which reads every field in the order
            // writeToParcel wrote them.
            return new SupplierInfoBean(source);
        }

        @Override
        public SupplierInfoBean[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null; the framework fills
            // them.
            return new SupplierInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Leaves every field at its Java default: numbers 0, booleans false, kaType, all Strings and
     * the list null.
     */
    public SupplierInfoBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a Parcel holds no field names,
     * so one read out of place shifts every later read onto another field's bytes.
     */
    protected SupplierInfoBean(Parcel in) {
        this.supplierId = in.readLong();
        this.supplierName = in.readString();
        this.supplierLogo = in.readString();
        this.supplierAddress = in.readString();
        this.supplierPhone = in.readString();
        this.dailyFinishOrder = in.readString();
        this.cargoType = in.readInt();
        this.supplierType = in.readInt();
        this.industryName = in.readString();
        this.distance = in.readInt();
        this.distanceLabel = in.readString();
        this.sevenOrderCount = in.readInt();
        this.sevenOrderCountLabel = in.readString();
        this.todayOrderCount = in.readInt();
        this.todayOrderCountLabel = in.readString();
        this.supplierOrderType = in.readInt();
        this.cancelOrderCount = in.readInt();
        this.supplierTag = in.readString();
        this.supplierTagType = in.readInt();
        this.lat = in.readDouble();
        this.lng = in.readDouble();
        this.phoneVisitCount = in.readInt();
        this.indeedVisitCount = in.readInt();
        this.phoneVisitEffectiveCount = in.readInt();
        this.totalOrders = in.readInt();
        this.supplierLabelNames = in.readString();
        this.showCoupon = in.readInt();
        this.staffNum = in.readString();
        this.distanceWithLabel = in.readString();
        this.supplierMobile = in.readString();
        this.score = in.readFloat();
        this.daoJiaLabelName = in.readString();
        this.supplierBoss = in.readString();
        this.deliverLabelName = in.readString();
        this.supplierPrivilegeGrade = in.readInt();
        this.createTime = in.readLong();
        this.brandName = in.readString();
        this.brandStatus = in.readInt();
        this.statusName = in.readString();
        this.supplierProperty = in.readString();
        this.repeatSupplierIds = in.readString();
        this.supplierKind = in.readString();
        this.supplierCycle = in.readString();
        this.taskVisitCount = in.readInt();
        this.daojiaStoreNo = in.readLong();
        // readValue reads the type tag written by writeValue, which is how a null kaType comes
        // back as null instead of 0.
        this.kaType = (Integer) in.readValue(Integer.class.getClassLoader());
        // Booleans travel as bytes; any nonzero byte reads as true, and writeToParcel only ever
        // writes 1 or 0.
        this.orderRuleFlag = in.readByte() != 0;
        this.billRuleFlag = in.readByte() != 0;
        this.isCancel = in.readInt();
        this.recentlyP1P2 = in.readByte() != 0;
        this.virtualShop = in.readByte() != 0;
        this.isPotential = in.readByte() != 0;
        this.fromAddCoupon = in.readByte() != 0;
        this.actionSet = in.readString();
        this.bdId = in.readLong();
        this.finishedFreight = in.readInt();
        this.finishedOrderCount = in.readInt();
        this.goalFreight = in.readInt();
        this.goalOrderCount = in.readInt();
        this.goalSet = in.readString();
        this.parentSupplierBindBdInfo = in.readString();
        this.parentSupplierId = in.readLong();
        this.parentSupplierName = in.readString();
        this.recommendReason = in.readString();
        // Field declared at the end of the class but read here, in the middle, because its parcel
        // position is fixed by writeToParcel, not by declaration order.
        this.modifySupplierPhoneApplyId = in.readInt();
        this.supplierBindBdInfo = in.readString();
        this.supplierLoginPhone = in.readString();
        this.supplierRegisterTime = in.readLong();
        this.totalCount = in.readInt();
        this.totalPage = in.readInt();
        this.finishedBindBd = in.readByte() != 0;
        this.recognitionTime = in.readString();
        this.address = in.readString();
        this.supplierTypeIsC = in.readByte() != 0;
        this.userName = in.readString();
        this.supplierVisitAddress = in.readString();
        this.supplierHighAddress = in.readString();
        this.username = in.readString();
        this.isFinish = in.readInt();
        this.taskStatus = in.readInt();
        this.stationMasterName = in.readString();
        this.referenceInfo = in.readString();
        this.stationMasterDispPhone = in.readString();
        this.stationMasterCallPhone = in.readString();
        this.useVisitTemplate = in.readInt();
        this.pageId = in.readInt();
        this.couponAction = in.readString();
        this.optProxyEnable = in.readByte() != 0;
        this.optDirectEnable = in.readByte() != 0;
        this.cityId = in.readInt();
        this.passFilter = in.readByte() != 0;
        this.notPassReason = in.readString();
        this.canCoupon = in.readByte() != 0;
        this.canNotCouponReason = in.readString();
        this.agentCompanyId = in.readLong();
        // Last item read; a -1 length written for a null list yields null here.
        this.problemLabelList = in.createTypedArrayList(ProblemLabel.CREATOR);
    }

    /**
     * Same sequence as the protected constructor, but overwrites an existing instance; the Parcel
     * must be positioned at the start of this bean's data, and any change to the field order must
     * be made here, in the constructor and in writeToParcel together.
     */
    public void readFromParcel(Parcel in) {
        this.supplierId = in.readLong();
        this.supplierName = in.readString();
        this.supplierLogo = in.readString();
        this.supplierAddress = in.readString();
        this.supplierPhone = in.readString();
        this.dailyFinishOrder = in.readString();
        this.cargoType = in.readInt();
        this.supplierType = in.readInt();
        this.industryName = in.readString();
        this.distance = in.readInt();
        this.distanceLabel = in.readString();
        this.sevenOrderCount = in.readInt();
        this.sevenOrderCountLabel = in.readString();
        this.todayOrderCount = in.readInt();
        this.todayOrderCountLabel = in.readString();
        this.supplierOrderType = in.readInt();
        this.cancelOrderCount = in.readInt();
        this.supplierTag = in.readString();
        this.supplierTagType = in.readInt();
        this.lat = in.readDouble();
        this.lng = in.readDouble();
        this.phoneVisitCount = in.readInt();
        this.indeedVisitCount = in.readInt();
        this.phoneVisitEffectiveCount = in.readInt();
        this.totalOrders = in.readInt();
        this.supplierLabelNames = in.readString();
        this.showCoupon = in.readInt();
        this.staffNum = in.readString();
        this.distanceWithLabel = in.readString();
        this.supplierMobile = in.readString();
        this.score = in.readFloat();
        this.daoJiaLabelName = in.readString();
        this.supplierBoss = in.readString();
        this.deliverLabelName = in.readString();
        this.supplierPrivilegeGrade = in.readInt();
        this.createTime = in.readLong();
        this.brandName = in.readString();
        this.brandStatus = in.readInt();
        this.statusName = in.readString();
        this.supplierProperty = in.readString();
        this.repeatSupplierIds = in.readString();
        this.supplierKind = in.readString();
        this.supplierCycle = in.readString();
        this.taskVisitCount = in.readInt();
        this.daojiaStoreNo = in.readLong();
        // Uses the same tagged read as the constructor so a null kaType stays null.
        this.kaType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.orderRuleFlag = in.readByte() != 0;
        this.billRuleFlag = in.readByte() != 0;
        this.isCancel = in.readInt();
        this.recentlyP1P2 = in.readByte() != 0;
        this.virtualShop = in.readByte() != 0;
        this.isPotential = in.readByte() != 0;
        this.fromAddCoupon = in.readByte() != 0;
        this.actionSet = in.readString();
        this.bdId = in.readLong();
        this.finishedFreight = in.readInt();
        this.finishedOrderCount = in.readInt();
        this.goalFreight = in.readInt();
        this.goalOrderCount = in.readInt();
        this.goalSet = in.readString();
        this.parentSupplierBindBdInfo = in.readString();
        this.parentSupplierId = in.readLong();
        this.parentSupplierName = in.readString();
        this.recommendReason = in.readString();
        this.modifySupplierPhoneApplyId = in.readInt();
        this.supplierBindBdInfo = in.readString();
        this.supplierLoginPhone = in.readString();
        this.supplierRegisterTime = in.readLong();
        this.totalCount = in.readInt();
        this.totalPage = in.readInt();
        this.finishedBindBd = in.readByte() != 0;
        this.recognitionTime = in.readString();
        this.address = in.readString();
        this.supplierTypeIsC = in.readByte() != 0;
        this.userName = in.readString();
        this.supplierVisitAddress = in.readString();
        this.supplierHighAddress = in.readString();
        this.username = in.readString();
        this.isFinish = in.readInt();
        this.taskStatus = in.readInt();
        this.stationMasterName = in.readString();
        this.referenceInfo = in.readString();
        this.stationMasterDispPhone = in.readString();
        this.stationMasterCallPhone = in.readString();
        this.useVisitTemplate = in.readInt();
        this.pageId = in.readInt();
        this.couponAction = in.readString();
        this.optProxyEnable = in.readByte() != 0;
        this.optDirectEnable = in.readByte() != 0;
        this.cityId = in.readInt();
        this.passFilter = in.readByte() != 0;
        this.notPassReason = in.readString();
        this.canCoupon = in.readByte() != 0;
        this.canNotCouponReason = in.readString();
        this.agentCompanyId = in.readLong();
        // Replaces the existing list reference with a new list, or with null if a null list was
        // written.
        this.problemLabelList = in.createTypedArrayList(ProblemLabel.CREATOR);
    }

    /**
     * Writes every field, including the five declared at the bottom; flags is not consulted, so
     * all fields are written the same way in every context.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order below defines the parcel layout. Example: writing a new int between cityId and
        // passFilter without reading it at the same point would make readers take that int as
        // passFilter and every later field as the one before it.
        dest.writeLong(this.supplierId);
        dest.writeString(this.supplierName);
        dest.writeString(this.supplierLogo);
        dest.writeString(this.supplierAddress);
        dest.writeString(this.supplierPhone);
        dest.writeString(this.dailyFinishOrder);
        dest.writeInt(this.cargoType);
        dest.writeInt(this.supplierType);
        dest.writeString(this.industryName);
        dest.writeInt(this.distance);
        dest.writeString(this.distanceLabel);
        dest.writeInt(this.sevenOrderCount);
        dest.writeString(this.sevenOrderCountLabel);
        dest.writeInt(this.todayOrderCount);
        dest.writeString(this.todayOrderCountLabel);
        dest.writeInt(this.supplierOrderType);
        dest.writeInt(this.cancelOrderCount);
        dest.writeString(this.supplierTag);
        dest.writeInt(this.supplierTagType);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
        dest.writeInt(this.phoneVisitCount);
        dest.writeInt(this.indeedVisitCount);
        dest.writeInt(this.phoneVisitEffectiveCount);
        dest.writeInt(this.totalOrders);
        dest.writeString(this.supplierLabelNames);
        dest.writeInt(this.showCoupon);
        dest.writeString(this.staffNum);
        dest.writeString(this.distanceWithLabel);
        dest.writeString(this.supplierMobile);
        dest.writeFloat(this.score);
        dest.writeString(this.daoJiaLabelName);
        dest.writeString(this.supplierBoss);
        dest.writeString(this.deliverLabelName);
        dest.writeInt(this.supplierPrivilegeGrade);
        dest.writeLong(this.createTime);
        dest.writeString(this.brandName);
        dest.writeInt(this.brandStatus);
        dest.writeString(this.statusName);
        dest.writeString(this.supplierProperty);
        dest.writeString(this.repeatSupplierIds);
        dest.writeString(this.supplierKind);
        dest.writeString(this.supplierCycle);
        dest.writeInt(this.taskVisitCount);
        dest.writeLong(this.daojiaStoreNo);
        // writeValue writes a type tag before the value, which lets readValue restore a null
        // Integer; a plain writeInt could not.
        dest.writeValue(this.kaType);
        // Each boolean becomes one byte, 1 for true and 0 for false, matching the != 0 checks on
        // the read side.
        dest.writeByte(this.orderRuleFlag ? (byte) 1 : (byte) 0);
        dest.writeByte(this.billRuleFlag ? (byte) 1 : (byte) 0);
        dest.writeInt(this.isCancel);
        dest.writeByte(this.recentlyP1P2 ? (byte) 1 : (byte) 0);
        dest.writeByte(this.virtualShop ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPotential ? (byte) 1 : (byte) 0);
        dest.writeByte(this.fromAddCoupon ? (byte) 1 : (byte) 0);
        dest.writeString(this.actionSet);
        dest.writeLong(this.bdId);
        dest.writeInt(this.finishedFreight);
        dest.writeInt(this.finishedOrderCount);
        dest.writeInt(this.goalFreight);
        dest.writeInt(this.goalOrderCount);
        dest.writeString(this.goalSet);
        dest.writeString(this.parentSupplierBindBdInfo);
        dest.writeLong(this.parentSupplierId);
        dest.writeString(this.parentSupplierName);
        dest.writeString(this.recommendReason);
        dest.writeInt(this.modifySupplierPhoneApplyId);
        dest.writeString(this.supplierBindBdInfo);
        dest.writeString(this.supplierLoginPhone);
        dest.writeLong(this.supplierRegisterTime);
        dest.writeInt(this.totalCount);
        dest.writeInt(this.totalPage);
        dest.writeByte(this.finishedBindBd ? (byte) 1 : (byte) 0);
        dest.writeString(this.recognitionTime);
        dest.writeString(this.address);
        dest.writeByte(this.supplierTypeIsC ? (byte) 1 : (byte) 0);
        dest.writeString(this.userName);
        dest.writeString(this.supplierVisitAddress);
        dest.writeString(this.supplierHighAddress);
        dest.writeString(this.username);
        dest.writeInt(this.isFinish);
        dest.writeInt(this.taskStatus);
        dest.writeString(this.stationMasterName);
        dest.writeString(this.referenceInfo);
        dest.writeString(this.stationMasterDispPhone);
        dest.writeString(this.stationMasterCallPhone);
        dest.writeInt(this.useVisitTemplate);
        dest.writeInt(this.pageId);
        dest.writeString(this.couponAction);
        dest.writeByte(this.optProxyEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.optDirectEnable ? (byte) 1 : (byte) 0);
        dest.writeInt(this.cityId);
        dest.writeByte(this.passFilter ? (byte) 1 : (byte) 0);
        dest.writeString(this.notPassReason);
        dest.writeByte(this.canCoupon ? (byte) 1 : (byte) 0);
        dest.writeString(this.canNotCouponReason);
        dest.writeLong(this.agentCompanyId);
        // Each ProblemLabel writes itself through its own writeToParcel; a null list is written as
        // a -1 length.
        dest.writeTypedList(this.problemLabelList);
    }

    /**
     * These fields sit after the parcel methods but are still written and read mid-sequence;
     * declaration position has no effect on the parcel layout.
     */
    private boolean optProxyEnable;
    private boolean optDirectEnable;
    private boolean fromAddCoupon;
    private boolean billRuleFlag;
    /**
     * Written and read right after recommendReason, like every other int with writeInt and
     * readInt.
     */
    private int modifySupplierPhoneApplyId;
}
