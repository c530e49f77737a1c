/*
 * Plain holder for one refund: refund id, supplier id and name, apply time and refund reason as
 * text, and the refund status as an int code. It has only getters and setters.
 */
package com.rallevex.bdtool.entity;

public class Refund {
    private String applyTime;
    private long   refundId;
    private String refundReason;
    /**
     * The status is a raw int code. RefundDetail also uses an int for its status, but stores the
     * refund reason as an int where this class stores it as text.
     */
    private int    refundStatus;
    private long   supplierId;
    private String supplierName;

    public String getApplyTime() {
        return applyTime;
    }

    public long getRefundId() {
        return refundId;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public long getSupplierId() {
        return supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setRefundId(long refundId) {
        this.refundId = refundId;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public void setSupplierId(long supplierId) {
        this.supplierId = supplierId;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }
}
