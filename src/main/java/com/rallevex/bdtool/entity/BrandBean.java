/*
 * A mutable bean holding a supplier name and a brand id, name, type and status. It can be built
 * directly with all five values, built empty, or rebuilt from a Parcel. The Parcel constructor
 * must read the fields in the order writeToParcel writes them: supplierName, brandId, brandName,
 * brandType, brandStatus.
 */
package com.rallevex.bdtool.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BrandBean implements Parcelable {
    private String supplierName;
    private int brandId;
    private String brandName;
    /**
     * brandType is a String here, while BrandResultBean stores its brandType as an int, so moving
     * a value between the two needs an explicit conversion.
     */
    private String brandType;
    private int brandStatus;

    /**
     * Stores each argument exactly as given, nulls included, with no checks.
     */
    public BrandBean(String supplierName, int brandId, String brandName, String brandType, int brandStatus) {
        this.supplierName = supplierName;
        this.brandId = brandId;
        this.brandName = brandName;
        this.brandType = brandType;
        this.brandStatus = brandStatus;
    }

    public int getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public int getBrandStatus() {
        return brandStatus;
    }

    public String getBrandType() {
        return brandType;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setBrandStatus(int brandStatus) {
        this.brandStatus = brandStatus;
    }

    public void setBrandType(String brandType) {
        this.brandType = brandType;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the wire format: String, int, String, String, int.
        // Reordering them here without changing the reads misreads every field.
        dest.writeString(this.supplierName);
        dest.writeInt(this.brandId);
        dest.writeString(this.brandName);
        dest.writeString(this.brandType);
        dest.writeInt(this.brandStatus);
    }

    /**
     * Needed alongside the other constructors because declaring any constructor removes Java's
     * implicit no-argument one.
     */
    public BrandBean() {
    }

    protected BrandBean(Parcel in) {
        this.supplierName = in.readString();
        this.brandId = in.readInt();
        this.brandName = in.readString();
        this.brandType = in.readString();
        this.brandStatus = in.readInt();
    }

    /**
     * The framework locates this public static CREATOR field to rebuild BrandBean instances from a
     * Parcel.
     */
    public static final Parcelable.Creator<BrandBean> CREATOR = new Parcelable.Creator<BrandBean>() {
        @Override
        public BrandBean createFromParcel(Parcel source) {
            return new BrandBean(source);
        }

        @Override
        public BrandBean[] newArray(int size) {
            // Returns an array of the given length with all slots null.
            return new BrandBean[size];
        }
    };
}
