/*
 * Holds one supplier's id, name, address, type tag and coordinates, and makes them Parcelable.
 * writeToParcel writes the six fields in declaration order. The protected Parcel constructor,
 * reached through CREATOR, reads them back in the same order, so the two must change together.
 */
package com.rallevex.bdtool.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MapSupplierInfo implements Parcelable {
    private long supplierId;
    private String supplierName;
    private String supplierAddress;
    /**
     * An int code; this class defines no set of allowed values for it.
     */
    private int supplierTypeTag;
    private double lat;
    private double lng;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getSupplierAddress() {
        return supplierAddress;
    }

    public long getSupplierId() {
        return supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public int getSupplierTypeTag() {
        return supplierTypeTag;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setSupplierAddress(String supplierAddress) {
        this.supplierAddress = supplierAddress;
    }

    public void setSupplierId(long supplierId) {
        this.supplierId = supplierId;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public void setSupplierTypeTag(int supplierTypeTag) {
        this.supplierTypeTag = supplierTypeTag;
    }

    public MapSupplierInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.supplierId);
        dest.writeString(this.supplierName);
        dest.writeString(this.supplierAddress);
        dest.writeInt(this.supplierTypeTag);
        // lat is written before lng here, the opposite of LuodipeiVisitBean. The constructor
        // mirrors this order, and swapping only one side would exchange the coordinates.
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
    }

    /**
     * Reads the values in write order: a long, two Strings, an int, then two doubles.
     */
    protected MapSupplierInfo(Parcel in) {
        this.supplierId = in.readLong();
        this.supplierName = in.readString();
        this.supplierAddress = in.readString();
        this.supplierTypeTag = in.readInt();
        this.lat = in.readDouble();
        this.lng = in.readDouble();
    }

    /**
     * Android's Parcelable mechanism looks up this static field by name to rebuild instances from
     * a Parcel.
     */
    public static final Parcelable.Creator<MapSupplierInfo> CREATOR = new Parcelable.Creator<MapSupplierInfo>() {
        @Override
        public MapSupplierInfo createFromParcel(Parcel source) {
            return new MapSupplierInfo(source);
        }

        @Override
        public MapSupplierInfo[] newArray(int size) {
            return new MapSupplierInfo[size];
        }
    };
}
