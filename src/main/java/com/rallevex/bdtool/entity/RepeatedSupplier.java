/*
 * Plain holder for one supplier's listing fields: name, phone, address, two photo URLs and a
 * creation time. Each field has a getter and a setter, and none of them validates or converts a
 * value.
 */
package com.rallevex.bdtool.entity;

public class RepeatedSupplier {

    private String address;
    private String bdPhotoUrl;
    private String bossPhotoUrl;
    /**
     * Held as text rather than as a number, so it is shown or passed on exactly as it was set; no
     * parsing happens here.
     */
    private String createTime;//时间
    /**
     * A primitive long, so an unset id reads as 0 rather than null.
     */
    private long supplierId;
    private String supplierName;
    private String supplierPhone;

    public String getAddress() {
        return address;
    }

    public String getBdPhotoUrl() {
        return bdPhotoUrl;
    }

    public String getBossPhotoUrl() {
        return bossPhotoUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getSupplierId() {
        return supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getSupplierPhone() {
        return supplierPhone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBdPhotoUrl(String bdPhotoUrl) {
        this.bdPhotoUrl = bdPhotoUrl;
    }

    public void setBossPhotoUrl(String bossPhotoUrl) {
        this.bossPhotoUrl = bossPhotoUrl;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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
}
