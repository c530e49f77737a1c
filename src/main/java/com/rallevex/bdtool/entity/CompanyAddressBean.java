/*
 * Represents a candidate address with a display name, coordinates, a distance and a flag that
 * marks the current location, and carries it through a Parcel. writeToParcel and the Parcel
 * constructor share one field order, with adcode last.
 */
package com.rallevex.bdtool.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CompanyAddressBean implements Parcelable {
    private String address;
    /**
     * Sent as a single byte, 1 for true and 0 for false, because writeToParcel uses writeByte.
     */
    private boolean currentAddress;
    private String name;
    /**
     * Unlike lat and lng this is a float, so it uses writeFloat and readFloat; mixing these with
     * the double calls would misalign the fields after it.
     */
    private float distance;
    private double lat;
    private double lng;
    /**
     * The six-argument constructor does not set this, so it stays null until setAdcode is called
     * and is parcelled as null until then.
     */
    private String adcode;

    public String getAdcode() {
        return adcode;
    }

    public String getAddress() {
        return address;
    }

    public float getDistance() {
        return distance;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getName() {
        return name;
    }

    public boolean isCurrentAddress() {
        return currentAddress;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCurrentAddress(boolean currentAddress) {
        this.currentAddress = currentAddress;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Fills every field except adcode. For example, new CompanyAddressBean(addr, true, name, 120f,
     * lat, lng) leaves getAdcode() returning null.
     */
    public CompanyAddressBean(String address, boolean currentAddress, String name, float distance, double lat, double lng) {
        this.address = address;
        this.currentAddress = currentAddress;
        this.name = name;
        this.distance = distance;
        this.lat = lat;
        this.lng = lng;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.address);
        // Writes 1 when currentAddress is true and 0 otherwise; the reader treats any non-zero
        // byte as true.
        dest.writeByte(this.currentAddress ? (byte) 1 : (byte) 0);
        dest.writeString(this.name);
        dest.writeFloat(this.distance);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
        // adcode is written last, so the read side must also read it last, after lng.
        dest.writeString(this.adcode);
    }

    /**
     * Needed because declaring the six-argument constructor removes Java's implicit no-argument
     * one.
     */
    public CompanyAddressBean() {
    }

    protected CompanyAddressBean(Parcel in) {
        this.address = in.readString();
        this.currentAddress = in.readByte() != 0;
        this.name = in.readString();
        this.distance = in.readFloat();
        this.lat = in.readDouble();
        this.lng = in.readDouble();
        this.adcode=in.readString();
    }

    public static final Parcelable.Creator<CompanyAddressBean> CREATOR = new Parcelable.Creator<CompanyAddressBean>() {
        @Override
        public CompanyAddressBean createFromParcel(Parcel source) {
            return new CompanyAddressBean(source);
        }

        @Override
        public CompanyAddressBean[] newArray(int size) {
            return new CompanyAddressBean[size];
        }
    };
}
