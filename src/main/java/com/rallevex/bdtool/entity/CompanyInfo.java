/*
 * Holds an office's name, address and coordinates and moves them through a Parcel. It writes the
 * two strings first and the two doubles after, an order that differs from the field declarations.
 */
package com.rallevex.bdtool.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CompanyInfo implements Parcelable {

    /**
     * Stays 0.0, like lng, until set, because the no-argument constructor assigns nothing.
     */
    private double lat;
    private double lng;
    private String officeAddress;
    private String officeName;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getOfficeAddress() {
        return officeAddress;
    }

    public String getOfficeName() {
        return officeName;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setOfficeAddress(String officeAddress) {
        this.officeAddress = officeAddress;
    }

    public void setOfficeName(String officeName) {
        this.officeName = officeName;
    }

    public CompanyInfo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The wire order is officeName, officeAddress, lat, lng. Only this sequence, not the
        // declaration order above, has to match the Parcel constructor.
        dest.writeString(this.officeName);
        dest.writeString(this.officeAddress);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
    }

    /**
     * Reads in the write order; swapping the two readString calls would exchange name and address
     * without any error.
     */
    protected CompanyInfo(Parcel in) {
        this.officeName = in.readString();
        this.officeAddress = in.readString();
        this.lat = in.readDouble();
        this.lng = in.readDouble();
    }

    public static final Parcelable.Creator<CompanyInfo> CREATOR = new Parcelable.Creator<CompanyInfo>() {
        @Override
        public CompanyInfo createFromParcel(Parcel source) {
            return new CompanyInfo(source);
        }

        @Override
        public CompanyInfo[] newArray(int size) {
            return new CompanyInfo[size];
        }
    };
}
