/*
 * Holds one area visit record as a mutable bean that Android can pass between components in a
 * Parcel. The record has a supplier id and name, a coordinate pair, a visit type, problem and
 * solution texts, a bdId and two address strings. Values come in through the setters or through
 * the Parcel constructor. A Parcel carries no field names, so writeToParcel and the protected
 * constructor must keep the same field order.
 */
package com.rallevex.bdtool.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AreaVisitDetailBean implements Parcelable {
    private int id;
    private int supplierId;
    private String supplierName;
    /**
     * Longitude and latitude are plain doubles with no range check, and a new instance holds 0.0
     * for both.
     */
    private double lng;
    private double lat;
    private String visitType;
    private String lockingProblem;
    private String solution;
    private String solutionDesc;
    private int bdId;
    private String supplierAdress;
    private String visitorAdress;

    public int getBdId() {
        return bdId;
    }

    public int getId() {
        return id;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getLockingProblem() {
        return lockingProblem;
    }

    public String getSolution() {
        return solution;
    }

    public String getSolutionDesc() {
        return solutionDesc;
    }

    public String getSupplierAdress() {
        return supplierAdress;
    }

    public int getSupplierId() {
        return supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getVisitType() {
        return visitType;
    }

    public String getVisitorAdress() {
        return visitorAdress;
    }

    public void setBdId(int bdId) {
        this.bdId = bdId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setLockingProblem(String lockingProblem) {
        this.lockingProblem = lockingProblem;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    public void setSolutionDesc(String solutionDesc) {
        this.solutionDesc = solutionDesc;
    }

    public void setSupplierAdress(String supplierAdress) {
        this.supplierAdress = supplierAdress;
    }

    public void setSupplierId(int supplierId) {
        this.supplierId = supplierId;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public void setVisitType(String visitType) {
        this.visitType = visitType;
    }

    public void setVisitorAdress(String visitorAdress) {
        this.visitorAdress = visitorAdress;
    }

    /**
     * This no-argument constructor is declared explicitly because declaring the Parcel constructor
     * below removes Java's implicit default one. Without it, `new AreaVisitDetailBean()` would not
     * compile.
     */
    public AreaVisitDetailBean() {
    }

    @Override
    public int describeContents() {
        // Zero tells the framework that the parcelled data contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the 12 fields in a fixed sequence of 3 ints, 7 strings and 2 doubles, mixed
        // together. Note that lng is written before lat. Null strings are accepted, because
        // Parcel.writeString records a null and readString returns it.
        dest.writeInt(this.id);
        dest.writeInt(this.supplierId);
        dest.writeString(this.supplierName);
        dest.writeDouble(this.lng);
        dest.writeDouble(this.lat);
        dest.writeString(this.visitType);
        dest.writeString(this.lockingProblem);
        dest.writeString(this.solution);
        dest.writeString(this.solutionDesc);
        dest.writeInt(this.bdId);
        dest.writeString(this.supplierAdress);
        dest.writeString(this.visitorAdress);
    }

    protected AreaVisitDetailBean(Parcel in) {
        // Reads in exactly the order writeToParcel wrote. Swapping the lat and lng reads would
        // silently exchange the two values. Reading an int where a string was written would
        // misalign every field after it.
        this.id = in.readInt();
        this.supplierId = in.readInt();
        this.supplierName = in.readString();
        this.lng = in.readDouble();
        this.lat = in.readDouble();
        this.visitType = in.readString();
        this.lockingProblem = in.readString();
        this.solution = in.readString();
        this.solutionDesc = in.readString();
        this.bdId = in.readInt();
        this.supplierAdress = in.readString();
        this.visitorAdress = in.readString();
    }

    /**
     * The framework locates this public static field named CREATOR to rebuild instances from a
     * Parcel, so renaming it or making it non-static breaks unparcelling.
     */
    public static final Parcelable.Creator<AreaVisitDetailBean> CREATOR = new Parcelable.Creator<AreaVisitDetailBean>() {
        @Override
        public AreaVisitDetailBean createFromParcel(Parcel source) {
            return new AreaVisitDetailBean(source);
        }

        @Override
        public AreaVisitDetailBean[] newArray(int size) {
            // Returns an array of the requested length with every slot null, for the framework to
            // fill.
            return new AreaVisitDetailBean[size];
        }
    };
}
