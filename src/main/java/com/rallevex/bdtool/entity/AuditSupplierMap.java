/*
 * Plain bean with getters and setters for a supplier's id, name, address and map position; it
 * holds no logic.
 */
package com.rallevex.bdtool.entity;

/**
 * A supplier waiting for audit, placed on the audit map by its coordinates.
 */
public class AuditSupplierMap {

    private long supplierId;
    private String supplierName;
    private String address;
    /**
     * Unset latitude and longitude default to 0, which is a real point on the map rather than an
     * absent position.
     */
    private double lat;
    private double lng;

    public long getSupplierId() {
        return supplierId;
    }

    public String getSupplierName() {
        return supplierName;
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

    public void setSupplierId(long supplierId) {
        this.supplierId = supplierId;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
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
}
