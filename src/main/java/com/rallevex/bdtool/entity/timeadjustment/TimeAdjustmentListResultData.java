/*
 * Holds one summary row of a time-adjustment list: the status, the application time, the effective
 * period and the supplier. It is a flat bean with direct accessors and no checks. Unlike the
 * DataBean rows of the list beans it has no id, and its supplierId is a long rather than an int.
 */
package com.rallevex.bdtool.entity.timeadjustment;

public class TimeAdjustmentListResultData {

    private int applyStatus;
    private String applyTime;
    private String bdName;
    private String effectEnd;
    private String effectStart;
    /**
     * A long, so an int supplierId from the other beans fits here without loss.
     */
    private long supplierId;
    private String supplierName;

    public int getApplyStatus() {
        return applyStatus;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getBdName() {
        return bdName;
    }

    public String getEffectEnd() {
        return effectEnd;
    }

    public String getEffectStart() {
        return effectStart;
    }

    public long getSupplierId() {
        return supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setBdName(String bdName) {
        this.bdName = bdName;
    }

    public void setEffectEnd(String effectEnd) {
        this.effectEnd = effectEnd;
    }

    public void setEffectStart(String effectStart) {
        this.effectStart = effectStart;
    }

    public void setSupplierId(long supplierId) {
        this.supplierId = supplierId;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }
}
