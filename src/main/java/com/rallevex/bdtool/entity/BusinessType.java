/*
 * A Parcelable pair of a cargo type name and a cargo type id, with the same two fields as
 * CargoType. Unlike CargoType, it can travel between Android components in a Parcel. The name is
 * written before the id and must be read back in that order.
 */
package com.rallevex.bdtool.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BusinessType implements Parcelable {

    private String cargoTypeName;
    private int cargoTypeId;

    public int getCargoTypeId() {
        return cargoTypeId;
    }

    public String getCargoTypeName() {
        return cargoTypeName;
    }

    public void setCargoTypeId(int cargoTypeId) {
        this.cargoTypeId = cargoTypeId;
    }

    public void setCargoTypeName(String cargoTypeName) {
        this.cargoTypeName = cargoTypeName;
    }

    public BusinessType() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null name is allowed, because writeString records the null and readString returns it.
        dest.writeString(this.cargoTypeName);
        dest.writeInt(this.cargoTypeId);
    }

    protected BusinessType(Parcel in) {
        this.cargoTypeName = in.readString();
        this.cargoTypeId = in.readInt();
    }

    /**
     * The framework locates this public static CREATOR field by name to recreate BusinessType
     * instances.
     */
    public static final Parcelable.Creator<BusinessType> CREATOR = new Parcelable.Creator<BusinessType>() {
        @Override
        public BusinessType createFromParcel(Parcel source) {
            return new BusinessType(source);
        }

        @Override
        public BusinessType[] newArray(int size) {
            return new BusinessType[size];
        }
    };
}
