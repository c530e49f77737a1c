/*
 * Holds one visit record as plain fields with getters and setters, and lets it cross Android
 * component boundaries as a Parcelable. writeToParcel flattens every field into a Parcel in a
 * fixed sequence. The protected Parcel constructor, reached through CREATOR, reads them back in
 * exactly that sequence. A Parcel stores no field names, so the two lists must stay aligned:
 * adding, removing or reordering a field in one but not the other shifts every later value into
 * the wrong field or type. No field is validated, and every value is stored as given.
 */
package com.rallevex.bdtool.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A mutable data holder in which each setter replaces one field and nothing is derived from other
 * fields, so an instance may hold any mix of set values and defaults (0, 0.0 or null).
 */
public class LuodipeiVisitBean implements Parcelable {
    private long id;
    private long visitId;
    private String createTime;
    private String bdName;
    private long supplierId;
    /**
     * Kept as free text; this class gives no meaning to particular values.
     */
    private String visitType;
    /**
     * Longitude and latitude are separate doubles, and the parcel writes and reads lng before lat.
     * MapSupplierInfo uses the opposite order, lat then lng.
     */
    private double lng;
    private double lat;
    /**
     * The counts from here through selfCollectHumanEfficiency are plain ints that default to 0, so
     * an unset count cannot be told apart from a real zero.
     */
    private int roadAreasNumber;
    private int dailyGoodsArrivalNumber;
    private int selfActiveNumber;
    private int selfDispatcherNumber;
    private int selfToBCollectOrders;
    private int selfToCCollectOrders;
    private int selfCollectHumanEfficiency;
    private String siteDemand;
    private String solution;
    private String addedInfo;
    private String lockProblem;
    private String beingComplaintReason;
    private String complaintTransporter;
    /**
     * isOnSiteTraining, isCapacityDemand and needIncreaseCapacity are Strings rather than
     * booleans, so they may be null and any check on them is a text comparison.
     */
    private String isOnSiteTraining;
    private String isCapacityDemand;
    private int capacityDemandNumber;
    private String notHasOrderReason;
    private String orderReduceReason;
    private String attendanceReduceReason;
    private String needIncreaseCapacity;
    private int gapNum;
    private String gapReason;
    private String gapOther;
    private String toSelf;
    private int toSelfNum;
    private String toSelfPhone;
    private String other;
    /**
     * visitDate and createTime are unparsed Strings; no date format is enforced here.
     */
    private String visitDate;
    private String supplierName;
    private String visitName;
    private String address;

    /**
     * Android's Parcelable mechanism looks up this static field by name to rebuild instances, so
     * it must stay public static final and be named CREATOR.
     */
    public static final Creator<LuodipeiVisitBean> CREATOR = new Creator<LuodipeiVisitBean>() {
        @Override
        public LuodipeiVisitBean createFromParcel(Parcel in) {
            // Delegates to the protected constructor, which consumes the fields in the same order
            // that writeToParcel produced them.
            return new LuodipeiVisitBean(in);
        }

        @Override
        public LuodipeiVisitBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, for use when a Parcel holds an
            // array of these beans.
            return new LuodipeiVisitBean[size];
        }
    };

    public String getAddedInfo() {
        return addedInfo;
    }

    public String getAddress() {
        return address;
    }

    public String getAttendanceReduceReason() {
        return attendanceReduceReason;
    }

    public String getBdName() {
        return bdName;
    }

    public String getBeingComplaintReason() {
        return beingComplaintReason;
    }

    public int getCapacityDemandNumber() {
        return capacityDemandNumber;
    }

    public String getComplaintTransporter() {
        return complaintTransporter;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDailyGoodsArrivalNumber() {
        return dailyGoodsArrivalNumber;
    }

    public int getGapNum() {
        return gapNum;
    }

    public String getGapOther() {
        return gapOther;
    }

    public String getGapReason() {
        return gapReason;
    }

    public long getId() {
        return id;
    }

    public String getIsCapacityDemand() {
        return isCapacityDemand;
    }

    public String getIsOnSiteTraining() {
        return isOnSiteTraining;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getLockProblem() {
        return lockProblem;
    }

    public String getNeedIncreaseCapacity() {
        return needIncreaseCapacity;
    }

    public String getNotHasOrderReason() {
        return notHasOrderReason;
    }

    public String getOrderReduceReason() {
        return orderReduceReason;
    }

    public String getOther() {
        return other;
    }

    public int getRoadAreasNumber() {
        return roadAreasNumber;
    }

    public int getSelfActiveNumber() {
        return selfActiveNumber;
    }

    public int getSelfCollectHumanEfficiency() {
        return selfCollectHumanEfficiency;
    }

    public int getSelfDispatcherNumber() {
        return selfDispatcherNumber;
    }

    public int getSelfToBCollectOrders() {
        return selfToBCollectOrders;
    }

    public int getSelfToCCollectOrders() {
        return selfToCCollectOrders;
    }

    public String getSiteDemand() {
        return siteDemand;
    }

    public String getSolution() {
        return solution;
    }

    public long getSupplierId() {
        return supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getToSelf() {
        return toSelf;
    }

    public int getToSelfNum() {
        return toSelfNum;
    }

    public String getToSelfPhone() {
        return toSelfPhone;
    }

    public String getVisitDate() {
        return visitDate;
    }

    public long getVisitId() {
        return visitId;
    }

    public String getVisitName() {
        return visitName;
    }

    public String getVisitType() {
        return visitType;
    }

    public void setAddedInfo(String addedInfo) {
        this.addedInfo = addedInfo;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAttendanceReduceReason(String attendanceReduceReason) {
        this.attendanceReduceReason = attendanceReduceReason;
    }

    public void setBdName(String bdName) {
        this.bdName = bdName;
    }

    public void setBeingComplaintReason(String beingComplaintReason) {
        this.beingComplaintReason = beingComplaintReason;
    }

    public void setCapacityDemandNumber(int capacityDemandNumber) {
        this.capacityDemandNumber = capacityDemandNumber;
    }

    public void setComplaintTransporter(String complaintTransporter) {
        this.complaintTransporter = complaintTransporter;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDailyGoodsArrivalNumber(int dailyGoodsArrivalNumber) {
        this.dailyGoodsArrivalNumber = dailyGoodsArrivalNumber;
    }

    public void setGapNum(int gapNum) {
        this.gapNum = gapNum;
    }

    public void setGapOther(String gapOther) {
        this.gapOther = gapOther;
    }

    public void setGapReason(String gapReason) {
        this.gapReason = gapReason;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsCapacityDemand(String isCapacityDemand) {
        this.isCapacityDemand = isCapacityDemand;
    }

    public void setIsOnSiteTraining(String isOnSiteTraining) {
        this.isOnSiteTraining = isOnSiteTraining;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setLockProblem(String lockProblem) {
        this.lockProblem = lockProblem;
    }

    public void setNeedIncreaseCapacity(String needIncreaseCapacity) {
        this.needIncreaseCapacity = needIncreaseCapacity;
    }

    public void setNotHasOrderReason(String notHasOrderReason) {
        this.notHasOrderReason = notHasOrderReason;
    }

    public void setOrderReduceReason(String orderReduceReason) {
        this.orderReduceReason = orderReduceReason;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public void setRoadAreasNumber(int roadAreasNumber) {
        this.roadAreasNumber = roadAreasNumber;
    }

    public void setSelfActiveNumber(int selfActiveNumber) {
        this.selfActiveNumber = selfActiveNumber;
    }

    public void setSelfCollectHumanEfficiency(int selfCollectHumanEfficiency) {
        this.selfCollectHumanEfficiency = selfCollectHumanEfficiency;
    }

    public void setSelfDispatcherNumber(int selfDispatcherNumber) {
        this.selfDispatcherNumber = selfDispatcherNumber;
    }

    public void setSelfToBCollectOrders(int selfToBCollectOrders) {
        this.selfToBCollectOrders = selfToBCollectOrders;
    }

    public void setSelfToCCollectOrders(int selfToCCollectOrders) {
        this.selfToCCollectOrders = selfToCCollectOrders;
    }

    public void setSiteDemand(String siteDemand) {
        this.siteDemand = siteDemand;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    public void setSupplierId(long supplierId) {
        this.supplierId = supplierId;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public void setToSelf(String toSelf) {
        this.toSelf = toSelf;
    }

    public void setToSelfNum(int toSelfNum) {
        this.toSelfNum = toSelfNum;
    }

    public void setToSelfPhone(String toSelfPhone) {
        this.toSelfPhone = toSelfPhone;
    }

    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }

    public void setVisitId(long visitId) {
        this.visitId = visitId;
    }

    public void setVisitName(String visitName) {
        this.visitName = visitName;
    }

    public void setVisitType(String visitType) {
        this.visitType = visitType;
    }

    /**
     * Leaves every field at its default, 0 for numbers and null for Strings, so the object can be
     * filled through the setters.
     */
    public LuodipeiVisitBean() {
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors; every field is a
        // primitive or a String.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields in their declaration order, ignoring flags. The constructor must read
        // the same types at the same positions: the third value is createTime as a String, so
        // inserting a long write before it would make readString consume the long's bytes.
        dest.writeLong(this.id);
        dest.writeLong(this.visitId);
        dest.writeString(this.createTime);
        dest.writeString(this.bdName);
        dest.writeLong(this.supplierId);
        dest.writeString(this.visitType);
        dest.writeDouble(this.lng);
        dest.writeDouble(this.lat);
        dest.writeInt(this.roadAreasNumber);
        dest.writeInt(this.dailyGoodsArrivalNumber);
        dest.writeInt(this.selfActiveNumber);
        dest.writeInt(this.selfDispatcherNumber);
        dest.writeInt(this.selfToBCollectOrders);
        dest.writeInt(this.selfToCCollectOrders);
        dest.writeInt(this.selfCollectHumanEfficiency);
        dest.writeString(this.siteDemand);
        dest.writeString(this.solution);
        dest.writeString(this.addedInfo);
        dest.writeString(this.lockProblem);
        dest.writeString(this.beingComplaintReason);
        dest.writeString(this.complaintTransporter);
        dest.writeString(this.isOnSiteTraining);
        dest.writeString(this.isCapacityDemand);
        // capacityDemandNumber is an int placed between String fields. Moving it on only one side
        // would misread every value after it.
        dest.writeInt(this.capacityDemandNumber);
        dest.writeString(this.notHasOrderReason);
        dest.writeString(this.orderReduceReason);
        dest.writeString(this.attendanceReduceReason);
        dest.writeString(this.needIncreaseCapacity);
        dest.writeInt(this.gapNum);
        dest.writeString(this.gapReason);
        dest.writeString(this.gapOther);
        dest.writeString(this.toSelf);
        dest.writeInt(this.toSelfNum);
        dest.writeString(this.toSelfPhone);
        dest.writeString(this.other);
        dest.writeString(this.visitDate);
        dest.writeString(this.supplierName);
        dest.writeString(this.visitName);
        // address comes last, so a newly added field appended here must also be read last in the
        // constructor.
        dest.writeString(this.address);
    }

    /**
     * Protected, so outside code rebuilds instances through CREATOR. Each read call must match the
     * type and position of the corresponding write.
     */
    protected LuodipeiVisitBean(Parcel in) {
        this.id = in.readLong();
        this.visitId = in.readLong();
        this.createTime = in.readString();
        this.bdName = in.readString();
        this.supplierId = in.readLong();
        this.visitType = in.readString();
        // Reads lng before lat to mirror the write order. Both are doubles, so swapping just one
        // side would silently exchange the coordinates instead of failing.
        this.lng = in.readDouble();
        this.lat = in.readDouble();
        this.roadAreasNumber = in.readInt();
        this.dailyGoodsArrivalNumber = in.readInt();
        this.selfActiveNumber = in.readInt();
        this.selfDispatcherNumber = in.readInt();
        this.selfToBCollectOrders = in.readInt();
        this.selfToCCollectOrders = in.readInt();
        this.selfCollectHumanEfficiency = in.readInt();
        this.siteDemand = in.readString();
        this.solution = in.readString();
        this.addedInfo = in.readString();
        this.lockProblem = in.readString();
        this.beingComplaintReason = in.readString();
        this.complaintTransporter = in.readString();
        this.isOnSiteTraining = in.readString();
        this.isCapacityDemand = in.readString();
        this.capacityDemandNumber = in.readInt();
        this.notHasOrderReason = in.readString();
        this.orderReduceReason = in.readString();
        this.attendanceReduceReason = in.readString();
        this.needIncreaseCapacity = in.readString();
        this.gapNum = in.readInt();
        this.gapReason = in.readString();
        this.gapOther = in.readString();
        this.toSelf = in.readString();
        this.toSelfNum = in.readInt();
        this.toSelfPhone = in.readString();
        this.other = in.readString();
        this.visitDate = in.readString();
        this.supplierName = in.readString();
        this.visitName = in.readString();
        // This is the final read, which leaves the parcel position just past this bean's data, so
        // any later object in the same Parcel starts at the right place.
        this.address = in.readString();
    }
}
