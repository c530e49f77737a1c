/*
 * Mutable holder of thirteen fields: a record id, a creation time as text, shop, vendor and city
 * ids and names, a shop address, a coordinate pair and two wx text fields, all reached through
 * plain getters and setters. It implements Parcelable: writeToParcel writes the fields in
 * declaration order, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order.
 */
package com.rallevex.bdtool.entity.newdjvisit;

import android.os.Parcel;
import android.os.Parcelable;

public class TrainListBean implements Parcelable {

    /**
     * Parcel order follows this declaration order, which is why lng is written first and lat near
     * the end; any change to the writes must be mirrored in the reads.
     */
    private double lng;
    /**
     * Kept as a String, so this class does no date parsing or time-zone handling.
     */
    private String createTime;
    private String shopName;
    private String shopAddress;
    private String wxName;
    private long venderId;
    private long shopId;
    private String cityName;
    private String venderName;
    private long id;
    private String wxId;
    private double lat;
    private long cityId;

    /**
     * Leaves every number at zero and every String null until setters run.
     */
    public TrainListBean() {

    }

    public long getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public long getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public long getVenderId() {
        return venderId;
    }

    public String getVenderName() {
        return venderName;
    }

    public String getWxId() {
        return wxId;
    }

    public String getWxName() {
        return wxName;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setVenderId(long venderId) {
        this.venderId = venderId;
    }

    public void setVenderName(String venderName) {
        this.venderName = venderName;
    }

    public void setWxId(String wxId) {
        this.wxId = wxId;
    }

    public void setWxName(String wxName) {
        this.wxName = wxName;
    }

    @Override
    public int describeContents() {
        // Zero: only numbers and strings are written, no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write pairs with a read of the same type at the same position in the Parcel
        // constructor; a null String is written as a marker and read back as null.
        dest.writeDouble(this.lng);
        dest.writeString(this.createTime);
        dest.writeString(this.shopName);
        dest.writeString(this.shopAddress);
        dest.writeString(this.wxName);
        dest.writeLong(this.venderId);
        dest.writeLong(this.shopId);
        dest.writeString(this.cityName);
        dest.writeString(this.venderName);
        dest.writeLong(this.id);
        dest.writeString(this.wxId);
        dest.writeDouble(this.lat);
        dest.writeLong(this.cityId);
    }

    /**
     * Reads the values back in write order; CREATOR calls it for each bean taken from a Parcel.
     */
    protected TrainListBean(Parcel in) {
        this.lng = in.readDouble();
        this.createTime = in.readString();
        this.shopName = in.readString();
        this.shopAddress = in.readString();
        this.wxName = in.readString();
        this.venderId = in.readLong();
        this.shopId = in.readLong();
        this.cityName = in.readString();
        this.venderName = in.readString();
        this.id = in.readLong();
        this.wxId = in.readString();
        this.lat = in.readDouble();
        this.cityId = in.readLong();
    }

    /**
     * Must stay public, static and named CREATOR for the framework to find it.
     */
    public static final Parcelable.Creator<TrainListBean> CREATOR = new Parcelable.Creator<TrainListBean>() {
        @Override
        public TrainListBean createFromParcel(Parcel source) {
            return new TrainListBean(source);
        }

        @Override
        public TrainListBean[] newArray(int size) {
            return new TrainListBean[size];
        }
    };
}
