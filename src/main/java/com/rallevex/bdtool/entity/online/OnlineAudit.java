/*
 * Holds one supplier waiting for online audit: its id, contact details, map position, two flags
 * and brand state, all set and read through plain accessors. Implementing Serializable lets the
 * whole object travel in an Intent. Every field is a primitive or a String, so default Java
 * serialization covers it without extra code.
 */
package com.rallevex.bdtool.entity.online;

import java.io.Serializable;

/**
 * A supplier waiting for online audit. Serializable, because the detail screen receives it as an
 * intent extra.
 */
public class OnlineAudit implements Serializable {
    private long supplierId;
    private String name;
    private String phone;
    private String address;
    /**
     * Latitude and longitude stay 0.0 when never set, and 0.0 is itself a valid coordinate, so a
     * missing position cannot be told apart from that point by value alone.
     */
    private double lat;
    private double lng;
    private boolean isNew;
    private boolean goField;
    private int brandStatus;
    private String brandName;

    public long getSupplierId() {
        return supplierId;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    /**
     * The getIsNew/setIsNew pair makes the bean property name isNew, which matches the field.
     */
    public boolean getIsNew() {
        return isNew;
    }

    public boolean getGoField() {
        return goField;
    }

    public int getBrandStatus() {
        return brandStatus;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setSupplierId(long supplierId) {
        this.supplierId = supplierId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setIsNew(boolean isNew) {
        this.isNew = isNew;
    }

    public void setGoField(boolean goField) {
        this.goField = goField;
    }

    public void setBrandStatus(int brandStatus) {
        this.brandStatus = brandStatus;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }
}
