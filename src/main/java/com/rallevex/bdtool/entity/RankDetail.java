/*
 * Plain holder for one ranked supplier entry: id, name, address, distance text, a rank position,
 * and a tag given as a name, a unit and an int value. It has only getters and setters and no
 * validation. Unlike RankAreaDataBean and RankTag, it is not Parcelable.
 */
package com.rallevex.bdtool.entity;

public class RankDetail {
    private String     distance;
    private String     supplierAddress;
    /**
     * supplierId is a long here, while RankAreaDataBean's supplier entries store supplierId as an
     * int.
     */
    private long       supplierId;
    private String     supplierName;
    private int        supplierRank;
    private String     tagName;
    private String     tagUnit;
    /**
     * tagValue is an int, so it cannot hold a fractional value.
     */
    private int        tagValue;

    public String getDistance() {
        return distance;
    }

    public String getSupplierAddress() {
        return supplierAddress;
    }

    public long getSupplierId() {
        return supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public int getSupplierRank() {
        return supplierRank;
    }

    public String getTagName() {
        return tagName;
    }

    public String getTagUnit() {
        return tagUnit;
    }

    public int getTagValue() {
        return tagValue;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setSupplierAddress(String supplierAddress) {
        this.supplierAddress = supplierAddress;
    }

    public void setSupplierId(long supplierId) {
        this.supplierId = supplierId;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public void setSupplierRank(int supplierRank) {
        this.supplierRank = supplierRank;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setTagUnit(String tagUnit) {
        this.tagUnit = tagUnit;
    }

    public void setTagValue(int tagValue) {
        this.tagValue = tagValue;
    }
}
