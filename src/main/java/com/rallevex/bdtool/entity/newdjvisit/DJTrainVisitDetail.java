/*
 * Plain data holder for one visit record with vendor, shop, location, train and timing fields. It
 * has only getters and setters and, unlike the Parcelable beans beside it, cannot be written into
 * a Parcel directly.
 */
package com.rallevex.bdtool.entity.newdjvisit;

/**
 * Every numeric field is a primitive, so a field that is never set reads as 0 rather than null;
 * only the String fields can be null.
 */
public class DJTrainVisitDetail {

    private long vendorId;
    private String vendorName;
    private long cityId;
    private long shopId;
    private String shopName;
    private String shopAddress;
    /**
     * lon and lat are separate doubles with no range check, and both default to 0.0 until set.
     */
    private double lon;
    private double lat;
    private long bdId;
    private String bdName;
    private long trainId;
    /**
     * trainTime is kept as a String, while createTime and updateTime below are longs; no
     * conversion between the two forms happens in this class.
     */
    private String trainTime;
    private int trainAim;
    private String trainContent;
    private String picPath;
    private String feedbackProblem;
    private long createTime;
    private long updateTime;
    private long id;
    /**
     * isDel is a plain int with no validation, so any int value can be stored and read back.
     */
    private int isDel;

    public long getVendorId() {
        return vendorId;
    }

    /**
     * The setters store values exactly as given, so there are no checks on ids, coordinates or
     * text.
     */
    public void setVendorId(long vendorId) {
        this.vendorId = vendorId;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public long getBdId() {
        return bdId;
    }

    public void setBdId(long bdId) {
        this.bdId = bdId;
    }

    public String getBdName() {
        return bdName;
    }

    public void setBdName(String bdName) {
        this.bdName = bdName;
    }

    public long getTrainId() {
        return trainId;
    }

    public void setTrainId(long trainId) {
        this.trainId = trainId;
    }

    public String getTrainTime() {
        return trainTime;
    }

    public void setTrainTime(String trainTime) {
        this.trainTime = trainTime;
    }

    public int getTrainAim() {
        return trainAim;
    }

    public void setTrainAim(int trainAim) {
        this.trainAim = trainAim;
    }

    public String getTrainContent() {
        return trainContent;
    }

    public void setTrainContent(String trainContent) {
        this.trainContent = trainContent;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getFeedbackProblem() {
        return feedbackProblem;
    }

    public void setFeedbackProblem(String feedbackProblem) {
        this.feedbackProblem = feedbackProblem;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getIsDel() {
        return isDel;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }
}
