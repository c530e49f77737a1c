/*
 * Mutable holder pairing one supplier's id, name, phone, address and areaBlock with a bdName, a
 * bdPhotoUrl and an integer verifyStatus. Values pass through the getters and setters unchanged.
 */
package com.rallevex.bdtool.entity;

/**
 * 查询验证地址审核状态
 */

public class VerifyAddrConfirm {
    private String address;
    private String areaBlock;
    private String bdName;
    private String bdPhotoUrl;
    /**
     * supplierId is an int here while VerifyDetail stores it as a long, so moving an id from there
     * to here needs a narrowing cast.
     */
    private int supplierId;
    private String supplierName;
    private String supplierPhone;
    /**
     * Raw status code with no mapping in this class; an unset value reads as 0.
     */
    private int verifyStatus;

    public String getAddress() {
        return address;
    }

    public String getAreaBlock() {
        return areaBlock;
    }

    public String getBdName() {
        return bdName;
    }

    public String getBdPhotoUrl() {
        return bdPhotoUrl;
    }

    public int getSupplierId() {
        return supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getSupplierPhone() {
        return supplierPhone;
    }

    public int getVerifyStatus() {
        return verifyStatus;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAreaBlock(String areaBlock) {
        this.areaBlock = areaBlock;
    }

    public void setBdName(String bdName) {
        this.bdName = bdName;
    }

    public void setBdPhotoUrl(String bdPhotoUrl) {
        this.bdPhotoUrl = bdPhotoUrl;
    }

    public void setSupplierId(int supplierId) {
        this.supplierId = supplierId;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public void setSupplierPhone(String supplierPhone) {
        this.supplierPhone = supplierPhone;
    }

    public void setVerifyStatus(int verifyStatus) {
        this.verifyStatus = verifyStatus;
    }
}
