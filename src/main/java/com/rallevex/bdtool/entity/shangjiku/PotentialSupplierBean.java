/*
 * Holds one potential supplier's details as plain mutable fields with getters and setters and no
 * other behavior. Unlike the Parcelable supplier beans beside it, it cannot be written to a
 * Parcel, so passing it between Android components needs another route.
 */
package com.rallevex.bdtool.entity.shangjiku;

public class PotentialSupplierBean {
    /**
     * Kept as a string; no format is checked here.
     */
    private String adcode;
    private String address;
    private String bossName;
    private String bossPhone;
    private int categoryId;
    /**
     * Counts such as this and shopCnt are strings, so callers must parse them before doing
     * arithmetic. An unset value is null, not zero.
     */
    private String dailyOrderCnt;
    private int isNode;
    /**
     * Coordinates default to 0.0 when never set, which cannot be told apart here from a real zero
     * value.
     */
    private double lat;
    private double lng;
    /**
     * A long, matching the potentialId type in the Parcelable beans of this package.
     */
    private long potentialId;
    private String shopCnt;
    private String supplierName;

    public String getAdcode() {
        return adcode;
    }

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

    public String getDailyOrderCnt() {
        return dailyOrderCnt;
    }

    public int getIsNode() {
        return isNode;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public long getPotentialId() {
        return potentialId;
    }

    public String getShopCnt() {
        return shopCnt;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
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

    public void setDailyOrderCnt(String dailyOrderCnt) {
        this.dailyOrderCnt = dailyOrderCnt;
    }

    public void setIsNode(int isNode) {
        this.isNode = isNode;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setPotentialId(long potentialId) {
        this.potentialId = potentialId;
    }

    public void setShopCnt(String shopCnt) {
        this.shopCnt = shopCnt;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }
}
