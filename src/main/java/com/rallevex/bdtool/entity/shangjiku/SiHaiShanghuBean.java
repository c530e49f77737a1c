/*
 * Carries one supplier entry with contact, category, countdown and location details, and can be
 * passed between Android components as a Parcelable. writeToParcel emits all nineteen fields in
 * one fixed order, and the protected Parcel constructor, reached through CREATOR, reads them back
 * in the same order. A Parcel stores no field names, so both sequences must change together. Each
 * code travels with its own ready-made text, categoryId with categoryName and countdown with
 * countdownText, and nothing here keeps the pairs consistent.
 */
package com.rallevex.bdtool.entity.shangjiku;

import android.os.Parcel;
import android.os.Parcelable;

public class SiHaiShanghuBean implements Parcelable {
    private String address;
    private String bossName;
    private String bossPhone;
    private int categoryId;
    private String categoryName;
    /**
     * An int count with a separate countdownText; updating one leaves the other as it was, so
     * callers must set both.
     */
    private int countdown;
    private String countdownText;
    /**
     * String counts like this and shopCnt pass through the parcel as strings, null included, so
     * parsing stays with the caller.
     */
    private String dailyOrderCnt;
    private String distance;   //	距离
    private long potentialId;  //	潜在供应商id
    private int isLost;  //	是否流失中
    private int isNode;
    private String lastFinishDt;  //	上次完单时间
    private double lat;  //	纬度
    private double lng;  //	经度
    private int location;
    private String shopCnt;  //	门店数量
    private String supplierId;  //	商家id
    private String supplierName;  //  供应商名称


    public String getAddress() {
        return address;
    }

    public String getBossName() {
        return bossName;
    }

    public String getBossPhone() {
        return bossPhone;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getCountdown() {
        return countdown;
    }

    public String getCountdownText() {
        return countdownText;
    }

    public String getDailyOrderCnt() {
        return dailyOrderCnt;
    }

    public String getDistance() {
        return distance;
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

    public String getShopCnt() {
        return shopCnt;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBossName(String bossName) {
        this.bossName = bossName;
    }

    public void setBossPhone(String bossPhone) {
        this.bossPhone = bossPhone;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public void setCountdownText(String countdownText) {
        this.countdownText = countdownText;
    }

    public void setDailyOrderCnt(String dailyOrderCnt) {
        this.dailyOrderCnt = dailyOrderCnt;
    }

    public void setDistance(String distance) {
        this.distance = distance;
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

    public void setShopCnt(String shopCnt) {
        this.shopCnt = shopCnt;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    /**
     * Delegates to the protected constructor; newArray returns an array of null slots of the
     * requested size.
     */
    public static final Creator<SiHaiShanghuBean> CREATOR = new Creator<SiHaiShanghuBean>() {
        @Override
        public SiHaiShanghuBean createFromParcel(Parcel parcel) {
            return new SiHaiShanghuBean(parcel);
        }

        @Override
        public SiHaiShanghuBean[] newArray(int i) {
            return new SiHaiShanghuBean[i];
        }
    };

    @Override
    public int describeContents() {
        // 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Wire order by type: three strings, int, string, int, three strings, long, two ints,
        // string, two doubles, int and three strings. The reads in the Parcel constructor must
        // follow it exactly.
        parcel.writeString(address);
        parcel.writeString(bossName);
        parcel.writeString(bossPhone);
        parcel.writeInt(categoryId);
        parcel.writeString(categoryName);
        parcel.writeInt(countdown);
        parcel.writeString(countdownText);
        parcel.writeString(dailyOrderCnt);
        parcel.writeString(distance);
        // potentialId is the only long. Reading it back with readInt would consume only half of it
        // and shift every later field.
        parcel.writeLong(potentialId);
        parcel.writeInt(isLost);
        parcel.writeInt(isNode);
        parcel.writeString(lastFinishDt);
        // Doubles pass through the parcel at full precision, so coordinates come back unchanged.
        parcel.writeDouble(lat);
        parcel.writeDouble(lng);
        parcel.writeInt(location);
        parcel.writeString(shopCnt);
        parcel.writeString(supplierId);
        parcel.writeString(supplierName);
    }

    protected SiHaiShanghuBean(Parcel in) {
        // Each read matches the write at the same position in writeToParcel; a field added to one
        // side only misaligns every value after it.
        address = in.readString();
        bossName = in.readString();
        bossPhone = in.readString();
        categoryId = in.readInt();
        categoryName = in.readString();
        countdown = in.readInt();
        countdownText = in.readString();
        dailyOrderCnt = in.readString();
        distance = in.readString();
        potentialId = in.readLong();
        isLost = in.readInt();
        isNode = in.readInt();
        lastFinishDt = in.readString();
        lat = in.readDouble();
        lng = in.readDouble();
        location = in.readInt();
        shopCnt = in.readString();
        supplierId = in.readString();
        supplierName = in.readString();
    }

    /**
     * Leaves every field at its Java default (null strings, 0 ints and 0.0 coordinates) for
     * filling through setters.
     */
    public SiHaiShanghuBean() {
    }
}
