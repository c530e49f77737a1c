/*
 * Plain bean for one search result: id, name, phone, address, city and two coordinates, with
 * getters and setters only and no checks on any value.
 */
package com.rallevex.bdtool.entity;

/**
 * One supplier found by littleSupplier/search. Its fields are the ones littleSupplier/save takes
 * back when the supplier is marked as a little supplier.
 */
public class LittleSupplier {

    /**
     * A long id that stays 0 until set.
     */
    private long supplierId;
    private String supplierName;
    private String supplierPhone;
    private String supplierAddress;
    private String cityName;
    /**
     * Both coordinates are doubles named supplierLng and supplierLon; nothing here says which axis
     * each holds, so check the callers before swapping or renaming them.
     */
    private double supplierLng;
    private double supplierLon;

    public long getSupplierId() {
        return supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getSupplierPhone() {
        return supplierPhone;
    }

    public String getSupplierAddress() {
        return supplierAddress;
    }

    public String getCityName() {
        return cityName;
    }

    public double getSupplierLng() {
        return supplierLng;
    }

    public double getSupplierLon() {
        return supplierLon;
    }

    public void setSupplierId(long supplierId) {
        this.supplierId = supplierId;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public void setSupplierPhone(String supplierPhone) {
        this.supplierPhone = supplierPhone;
    }

    public void setSupplierAddress(String supplierAddress) {
        this.supplierAddress = supplierAddress;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setSupplierLng(double supplierLng) {
        this.supplierLng = supplierLng;
    }

    /**
     * Each setter stores its value unchanged, with no range check on the coordinates.
     */
    public void setSupplierLon(double supplierLon) {
        this.supplierLon = supplierLon;
    }
}
