/*
 * Holds a supplier category's name and code, how many suppliers it has, a supplier type and a city
 * id. It is made Serializable so it can travel as one object through Java serialization; every
 * field is a primitive or a String.
 */
package com.rallevex.bdtool.entity;

import java.io.Serializable;

public class CustomerCategory implements Serializable {
    private String supplierCategoryName;
    private int supplierCategory;
    private int supplierCount;
    private int supplierType;
    private int cityId;

    public int getCityId() {
        return cityId;
    }

    public int getSupplierCategory() {
        return supplierCategory;
    }

    public String getSupplierCategoryName() {
        return supplierCategoryName;
    }

    public int getSupplierCount() {
        return supplierCount;
    }

    public int getSupplierType() {
        return supplierType;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setSupplierCategory(int supplierCategory) {
        this.supplierCategory = supplierCategory;
    }

    public void setSupplierCategoryName(String supplierCategoryName) {
        this.supplierCategoryName = supplierCategoryName;
    }

    public void setSupplierCount(int supplierCount) {
        this.supplierCount = supplierCount;
    }

    public void setSupplierType(int supplierType) {
        this.supplierType = supplierType;
    }

    /**
     * Sets four of the five fields. cityId is not among them, so it stays 0 until setCityId is
     * called.
     */
    public CustomerCategory(String supplierCategoryName, int supplierCategory, int supplierCount, int supplierType) {
        this.supplierCategoryName = supplierCategoryName;
        this.supplierCategory = supplierCategory;
        this.supplierCount = supplierCount;
        this.supplierType = supplierType;
    }

    /**
     * No-argument form for code that fills every field, cityId included, through setters.
     */
    public CustomerCategory() {
    }
}
