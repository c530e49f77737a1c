/*
 * Holds the detail values for one supplier (address, boss, phone, counts, distance, coordinates
 * and several time and other string values) as a plain mutable object with getters and setters. It
 * has the same field names as LuoDiPeiListBean.LandMatchListBean, but lat and lng are double,
 * perFinish is int and supplierId is a boxed Long. getSupplierId unboxes that Long and returns 0
 * when it is unset.
 */
package com.rallevex.bdtool.entity;

public class LuodipeiDetail {

    private String address;
    private String boss;
    private int complainCnt;
    private String complainCntDivideSenvenDay;
    private int distance;
    private String lastVisitTime;
    /**
     * Doubles default to 0.0, so an unset coordinate reads as 0.0, not null, and cannot be told
     * apart from a real zero.
     */
    private double lat;
    private double lng;
    private int ordCnt;
    private String ordCntDivideSevenDay;
    /**
     * perFinish is an int here with no null case, unlike the list row, where it is a string that
     * defaults to "0" on read.
     */
    private int perFinish;
    private String perFinishDivideSevenDay;
    private String phone;
    private String registerTime;
    /**
     * Boxed, so it is null until setSupplierId runs; getSupplierId hides that by returning 0.
     */
    private Long supplierId;
    private String supplierName;

    public String getAddress() {
        return address;
    }

    public String getBoss() {
        return boss;
    }

    public int getComplainCnt() {
        return complainCnt;
    }

    public String getComplainCntDivideSenvenDay() {
        return complainCntDivideSenvenDay;
    }

    public int getDistance() {
        return distance;
    }

    public String getLastVisitTime() {
        return lastVisitTime;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public int getOrdCnt() {
        return ordCnt;
    }

    public String getOrdCntDivideSevenDay() {
        return ordCntDivideSevenDay;
    }

    public int getPerFinish() {
        return perFinish;
    }

    public String getPerFinishDivideSevenDay() {
        return perFinishDivideSevenDay;
    }

    public String getPhone() {
        return phone;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    /**
     * Returns a primitive long. Calling this before supplierId is set returns 0, like the other
     * primitive fields when unset.
     */
    public long getSupplierId() {
        // The null check is needed because returning the Long directly from a long method would
        // auto-unbox it and throw NullPointerException while the field is unset.
        return supplierId == null ? 0L : supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBoss(String boss) {
        this.boss = boss;
    }

    public void setComplainCnt(int complainCnt) {
        this.complainCnt = complainCnt;
    }

    public void setComplainCntDivideSenvenDay(String complainCntDivideSenvenDay) {
        this.complainCntDivideSenvenDay = complainCntDivideSenvenDay;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setLastVisitTime(String lastVisitTime) {
        this.lastVisitTime = lastVisitTime;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setOrdCnt(int ordCnt) {
        this.ordCnt = ordCnt;
    }

    public void setOrdCntDivideSevenDay(String ordCntDivideSevenDay) {
        this.ordCntDivideSevenDay = ordCntDivideSevenDay;
    }

    public void setPerFinish(int perFinish) {
        this.perFinish = perFinish;
    }

    public void setPerFinishDivideSevenDay(String perFinishDivideSevenDay) {
        this.perFinishDivideSevenDay = perFinishDivideSevenDay;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    /**
     * Autoboxes the long into the Long field; the setter takes no null, so once it has run, the
     * field is never null again.
     */
    public void setSupplierId(long supplierId) {
        this.supplierId = supplierId;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }
}
