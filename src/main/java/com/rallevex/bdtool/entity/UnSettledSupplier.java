/*
 * Holds a supplier's name, address and contact phone as Strings, with no validation. It implements
 * Serializable, so instances can go wherever Java serialization is accepted, such as Intent or
 * Bundle extras.
 */
package com.rallevex.bdtool.entity;

import java.io.Serializable;

public class UnSettledSupplier implements Serializable {
    private String contactPhone;
    private String supplierAddress;
    private String supplierName;

    public String getContactPhone() {
        return contactPhone;
    }

    public String getSupplierAddress() {
        return supplierAddress;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setSupplierAddress(String supplierAddress) {
        this.supplierAddress = supplierAddress;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }
}
