/*
 * Plain bean for one low-balance supplier: id, name, address and remaining usable time, with
 * getters and setters only.
 */
package com.rallevex.bdtool.entity;

/**
 * A supplier whose balance is running low, with the time its balance is expected to last.
 */
public class ChargeRemindBean {

    private long supplierId;
    private String supplierName;
    private String supplierAddress;
    /**
     * The remaining usable time is text, so it is shown as given and cannot be sorted or compared
     * as a number here.
     */
    private String useableDay;

    public long getSupplierId() {
        return supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getSupplierAddress() {
        return supplierAddress;
    }

    public String getUseableDay() {
        return useableDay;
    }

    public void setSupplierId(long supplierId) {
        this.supplierId = supplierId;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public void setSupplierAddress(String supplierAddress) {
        this.supplierAddress = supplierAddress;
    }

    public void setUseableDay(String useableDay) {
        this.useableDay = useableDay;
    }
}
