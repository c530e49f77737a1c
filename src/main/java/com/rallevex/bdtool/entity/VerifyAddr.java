/*
 * Holds one supplier's contact details and map position, together with a proposed corrected
 * address and position, and moves them between Android components as a Parcelable. writeToParcel
 * and the protected Parcel constructor handle the fields in one fixed sequence, which CREATOR
 * relies on to rebuild instances. Every numeric field is primitive, so unset values come back as 0
 * or 0.0 rather than null.
 */
package com.rallevex.bdtool.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;

/**
 * 验证过地址的供应店
 */

public class VerifyAddr implements Parcelable {
    private int supplierId;
    private String supplierName;
    private String supplierPhone;
    private long contactId;
    private String address;
    /**
     * Plain doubles with no range check; an object never given coordinates holds 0.0, 0.0.
     */
    private double lat;
    private double lng;

    /**
     * 待审核的数据
     */
    private String correctAddress;
    private double correctLat;
    private double correctLng;
    /**
     * Raw status code. The correct* fields are kept whatever the status, since nothing here clears
     * them when it changes.
     */
    private int correctAddressStatus;
    /**
     * Stored and parceled as an int; this class attaches no meaning or unit to it.
     */
    private int accuracy;

    public int getAccuracy() {
        return accuracy;
    }

    public String getAddress() {
        return address;
    }

    public long getContactId() {
        return contactId;
    }

    public String getCorrectAddress() {
        return correctAddress;
    }

    public int getCorrectAddressStatus() {
        return correctAddressStatus;
    }

    public double getCorrectLat() {
        return correctLat;
    }

    public double getCorrectLng() {
        return correctLng;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public int getSupplierId() {
        return supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getSupplierPhone() {
        return supplierPhone;
    }

    public LatLng getWaitingAuditLatLng() {
        // Builds a new LatLng on every call from the correction fields, whatever the status. With
        // no correction set the result is (0.0, 0.0), so hasWaitingAuditAddr is the check for
        // whether it is meaningful.
        return new LatLng(correctLat, correctLng);
    }

    /**
     * 1 - 修改待审核
     */
    public boolean hasWaitingAuditAddr(){
        // Any other status, including the default 0, means no pending correction.
        return 1 == correctAddressStatus;
    }

    public void setAccuracy(int accuracy) {
        this.accuracy = accuracy;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setContactId(long contactId) {
        this.contactId = contactId;
    }

    public void setCorrectAddress(String correctAddress) {
        this.correctAddress = correctAddress;
    }

    public void setCorrectAddressStatus(int correctAddressStatus) {
        this.correctAddressStatus = correctAddressStatus;
    }

    public void setCorrectLat(double correctLat) {
        this.correctLat = correctLat;
    }

    public void setCorrectLng(double correctLng) {
        this.correctLng = correctLng;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence must match the Parcel constructor field for field, because reads are
        // positional. Swapping two fields of the same type would swap their values without any
        // error. Only the String fields may be null.
        dest.writeInt(this.supplierId);
        dest.writeString(this.supplierName);
        dest.writeString(this.supplierPhone);
        dest.writeLong(this.contactId);
        dest.writeString(this.address);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
        dest.writeString(this.correctAddress);
        dest.writeDouble(this.correctLat);
        dest.writeDouble(this.correctLng);
        dest.writeInt(this.correctAddressStatus);
        dest.writeInt(this.accuracy);
    }

    public VerifyAddr() {
    }

    /**
     * Mirrors writeToParcel step for step; any change on one side must be made on the other, or
     * every field after the first difference is misread.
     */
    protected VerifyAddr(Parcel in) {
        this.supplierId = in.readInt();
        this.supplierName = in.readString();
        this.supplierPhone = in.readString();
        this.contactId = in.readLong();
        this.address = in.readString();
        this.lat = in.readDouble();
        this.lng = in.readDouble();
        this.correctAddress = in.readString();
        this.correctLat = in.readDouble();
        this.correctLng = in.readDouble();
        this.correctAddressStatus = in.readInt();
        this.accuracy = in.readInt();
    }

    /**
     * Lets the framework recreate VerifyAddr from a Parcel via the protected constructor and
     * allocate typed arrays.
     */
    public static final Creator<VerifyAddr> CREATOR = new Creator<VerifyAddr>() {
        @Override
        public VerifyAddr createFromParcel(Parcel source) {
            return new VerifyAddr(source);
        }

        @Override
        public VerifyAddr[] newArray(int size) {
            return new VerifyAddr[size];
        }
    };
}
