/*
 * Holds the details of one refund: supplier id, name and phone, the refund reason and status as
 * int codes, a status time and fail reason as text, an account type code, and a nested
 * RefundAccount with the bank fields. Besides getters and setters, it builds one combined
 * id-and-name label.
 */
package com.rallevex.bdtool.entity;

public class RefundDetail {

    /**
     * Null until setAccountInfo runs, so check it before calling getBankInfo or getAccountStr on
     * it.
     */
    private RefundAccount accountInfo;
    private int           accountType;
    private String        failReason;
    private int           refundReason;
    private int           refundStatus;
    private String        refundStatusTime;
    private long          supplierId;
    private String        supplierName;
    private String        supplierPhone;

    public RefundAccount getAccountInfo() {
        return accountInfo;
    }

    public int getAccountType() {
        return accountType;
    }

    public String getFailReason() {
        return failReason;
    }

    public int getRefundReason() {
        return refundReason;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public String getRefundStatusTime() {
        return refundStatusTime;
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

    public void setAccountInfo(RefundAccount accountInfo) {
        this.accountInfo = accountInfo;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public void setRefundReason(int refundReason) {
        this.refundReason = refundReason;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public void setRefundStatusTime(String refundStatusTime) {
        this.refundStatusTime = refundStatusTime;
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

    public String getIdNameStr() {
        // Joins id and name with a full-width slash; for example, id 1024 and name "Shop" give
        // "1024／Shop". A null name prints as null.
        return supplierId+"／"+supplierName;
    }
}
