/*
 * Plain Serializable bean for one user under a customer: id, name, phone, type, registration time,
 * order count over the last 30 days and a user flag. It has getters and setters only, and any
 * field added must itself be serializable for the extra to go through.
 */
package com.rallevex.bdtool.entity;

import java.io.Serializable;

/**
 * A C-end user as listed under a customer. Serializable, because the detail screen receives it as
 * an intent extra.
 */
public class CSupplierInfo implements Serializable {

    /**
     * An int id, unlike the long ids of the other supplier beans; values beyond int range cannot
     * be held.
     */
    private int supplierId;
    private String supplierName;
    private String supplierPhone;
    private String supplierType;
    /**
     * Kept as text, so no date parsing or time zone is applied here.
     */
    private String registerTime;
    private int recent30OrderCount;
    /**
     * Read through isUser; false until set.
     */
    private boolean user;

    public int getSupplierId() {
        return supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getSupplierPhone() {
        return supplierPhone;
    }

    public String getSupplierType() {
        return supplierType;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public int getRecent30OrderCount() {
        return recent30OrderCount;
    }

    public boolean isUser() {
        return user;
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

    public void setSupplierType(String supplierType) {
        this.supplierType = supplierType;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public void setRecent30OrderCount(int recent30OrderCount) {
        this.recent30OrderCount = recent30OrderCount;
    }

    public void setUser(boolean user) {
        this.user = user;
    }
}
