/*
 * Holds an int brand type, an int id and a brand string, and can be created with all three values,
 * empty, or from a Parcel. Parcelling writes brandType, id and brand in that order, and the Parcel
 * constructor reads them back in the same order.
 */
package com.rallevex.bdtool.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BrandResultBean implements Parcelable {
    private int brandType;
    private int id;
    private String brand;

    public BrandResultBean(int brandType, int id, String brand) {
        this.brandType = brandType;
        this.id = id;
        this.brand = brand;
    }

    public String getBrand() {
        return brand;
    }

    public int getBrandType() {
        return brandType;
    }

    public int getId() {
        return id;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setBrandType(int brandType) {
        this.brandType = brandType;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Two ints are followed by one string. Reading the string in either of the first two
        // positions would misalign the stream.
        dest.writeInt(this.brandType);
        dest.writeInt(this.id);
        dest.writeString(this.brand);
    }

    /**
     * Kept because the other constructors remove Java's implicit no-argument constructor.
     */
    public BrandResultBean() {
    }

    protected BrandResultBean(Parcel in) {
        this.brandType = in.readInt();
        this.id = in.readInt();
        this.brand = in.readString();
    }

    /**
     * The framework locates this public static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<BrandResultBean> CREATOR = new Parcelable.Creator<BrandResultBean>() {
        @Override
        public BrandResultBean createFromParcel(Parcel source) {
            return new BrandResultBean(source);
        }

        @Override
        public BrandResultBean[] newArray(int size) {
            return new BrandResultBean[size];
        }
    };
}
