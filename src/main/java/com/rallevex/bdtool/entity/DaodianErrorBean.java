/*
 * Plain bean for a supplier with in-store visit exceptions: id, name, address and exception ratio,
 * held with getters and setters and no logic.
 */
package com.rallevex.bdtool.entity;

/**
 * A supplier with in-store visit exceptions and the share of its visits that were exceptions.
 */
public class DaodianErrorBean {

    private long supplierId;
    private String supplierName;
    private String supplierAddress;
    /**
     * The ratio is held as text exactly as received; nothing here parses it or checks it lies
     * between 0 and 1.
     */
    private String exceptionRatio;

    public long getSupplierId() {
        return supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getSupplierAddress() {
        return supplierAddress;
    }

    public String getExceptionRatio() {
        return exceptionRatio;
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

    public void setExceptionRatio(String exceptionRatio) {
        this.exceptionRatio = exceptionRatio;
    }
}
