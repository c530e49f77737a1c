/*
 * Carries one supplier entry and can travel between Android components as a Parcelable.
 * writeToParcel writes the fields in a fixed order, and the protected Parcel constructor, called
 * through CREATOR, reads them back in that same order. A Parcel stores no field names, so the two
 * sequences must stay aligned field by field; a mismatch shifts every later value. The isSelect
 * flag stays outside that sequence, so it lives only in the instance where it was set.
 */
package com.rallevex.bdtool.entity.shangjiku;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GongHaiShangHuBean implements Parcelable {
    /**
     * Starts false and is not written to the parcel, so a copy rebuilt through CREATOR always
     * begins unselected.
     */
    private boolean isSelect = false;
    private String dailyOrderCnt;
    private String distance;   //	距离
    private long potentialId;  //	潜在供应商id
    private int isLost;  //	是否流失中
    private int isNode;
    private String lastFinishDt;  //	上次完单时间
    private double lat;  //	纬度
    private double lng;  //	经度
    private int location;
    private String supplierId;  //	商家id
    private String supplierIdText;
    private String supplierName;  //  供应商名称
    /**
     * May be null; writeStringList and createStringArrayList carry a null list across as null.
     */
    private List<String> filterLabels;

    public String getDailyOrderCnt() {
        return dailyOrderCnt;
    }

    public String getDistance() {
        return distance;
    }

    public List<String> getFilterLabels() {
        return filterLabels;
    }

    public int getIsLost() {
        return isLost;
    }

    public int getIsNode() {
        return isNode;
    }

    public String getLastFinishDt() {
        return lastFinishDt;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public int getLocation() {
        return location;
    }

    public long getPotentialId() {
        return potentialId;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public String getSupplierIdText() {
        return supplierIdText;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setDailyOrderCnt(String dailyOrderCnt) {
        this.dailyOrderCnt = dailyOrderCnt;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setFilterLabels(List<String> filterLabels) {
        this.filterLabels = filterLabels;
    }

    public void setIsLost(int isLost) {
        this.isLost = isLost;
    }

    public void setIsNode(int isNode) {
        this.isNode = isNode;
    }

    public void setLastFinishDt(String lastFinishDt) {
        this.lastFinishDt = lastFinishDt;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public void setPotentialId(long potentialId) {
        this.potentialId = potentialId;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public void setSupplierIdText(String supplierIdText) {
        this.supplierIdText = supplierIdText;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    /**
     * Rebuilds instances through the protected Parcel constructor; newArray only allocates an
     * array of null slots of the requested size.
     */
    public static final Creator<GongHaiShangHuBean> CREATOR = new Creator<GongHaiShangHuBean>() {
        @Override
        public GongHaiShangHuBean createFromParcel(Parcel parcel) {
            return new GongHaiShangHuBean(parcel);
        }

        @Override
        public GongHaiShangHuBean[] newArray(int i) {
            return new GongHaiShangHuBean[i];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order is the wire format: two strings, a long, two ints, a string, two doubles, an
        // int, three strings and then the string list.
        parcel.writeString(dailyOrderCnt);
        parcel.writeString(distance);
        parcel.writeLong(potentialId);
        parcel.writeInt(isLost);
        parcel.writeInt(isNode);
        parcel.writeString(lastFinishDt);
        parcel.writeDouble(lat);
        parcel.writeDouble(lng);
        parcel.writeInt(location);
        parcel.writeString(supplierId);
        parcel.writeString(supplierIdText);
        parcel.writeString(supplierName);
        parcel.writeStringList(filterLabels);
    }

    protected GongHaiShangHuBean(Parcel in) {
        // Reads must mirror writeToParcel exactly, so adding a field means inserting the write and
        // the read at the same position in both.
        dailyOrderCnt = in.readString();
        distance = in.readString();
        potentialId = in.readLong();
        isLost = in.readInt();
        isNode = in.readInt();
        lastFinishDt = in.readString();
        lat = in.readDouble();
        lng = in.readDouble();
        location = in.readInt();
        supplierId = in.readString();
        supplierIdText = in.readString();
        supplierName = in.readString();
        // Whatever list type was written, the restored list is a new ArrayList, or null if null
        // was written.
        filterLabels = in.createStringArrayList();
    }

    /**
     * Leaves every field at its Java default (null, 0, 0.0, false) for callers that fill it
     * through setters.
     */
    public GongHaiShangHuBean() {
    }
}
