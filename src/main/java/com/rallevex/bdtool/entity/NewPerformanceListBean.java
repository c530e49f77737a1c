/*
 * Holds one performance row for a person and a month: a quota item with its weight and dimension,
 * plus target, actual and reach values, and makes the row Parcelable. writeToParcel writes
 * calMonth as an int followed by nine strings, and the Parcel constructor, reached through
 * CREATOR, reads them back in exactly that order.
 */
package com.rallevex.bdtool.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class NewPerformanceListBean implements Parcelable {

    /**
     * Kept as a bare int; the class neither splits nor validates it, so its encoding is whatever
     * the caller supplies.
     */
    private int calMonth;
    private String employeeId;
    private String bdName;
    private String roleName;
    private String quotaItemName;
    /**
     * quotaWeight, target, actual and reach are strings even though they read as numbers, so
     * nothing here parses or compares them, and nothing computes reach from target and actual. Any
     * arithmetic must parse them first and handle null or non-numeric text.
     */
    private String quotaWeight;
    private String dimensionName;
    private String target;
    private String actual;
    private String reach;

    public NewPerformanceListBean() {
    }

    public String getActual() {
        return actual;
    }

    public String getBdName() {
        return bdName;
    }

    public int getCalMonth() {
        return calMonth;
    }

    public String getDimensionName() {
        return dimensionName;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getQuotaItemName() {
        return quotaItemName;
    }

    public String getQuotaWeight() {
        return quotaWeight;
    }

    public String getReach() {
        return reach;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getTarget() {
        return target;
    }

    public void setActual(String actual) {
        this.actual = actual;
    }

    public void setBdName(String bdName) {
        this.bdName = bdName;
    }

    public void setCalMonth(int calMonth) {
        this.calMonth = calMonth;
    }

    public void setDimensionName(String dimensionName) {
        this.dimensionName = dimensionName;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public void setQuotaItemName(String quotaItemName) {
        this.quotaItemName = quotaItemName;
    }

    public void setQuotaWeight(String quotaWeight) {
        this.quotaWeight = quotaWeight;
    }

    public void setReach(String reach) {
        this.reach = reach;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setTarget(String target) {
        this.target = target;
    }


    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Reordering or adding a field here needs the same change in the Parcel constructor. A
        // mismatch shifts every later read; for example, dropping the employeeId write would put
        // the bdName text into employeeId.
        dest.writeInt(this.calMonth);
        dest.writeString(this.employeeId);
        dest.writeString(this.bdName);
        dest.writeString(this.roleName);
        dest.writeString(this.quotaItemName);
        dest.writeString(this.quotaWeight);
        dest.writeString(this.dimensionName);
        dest.writeString(this.target);
        dest.writeString(this.actual);
        dest.writeString(this.reach);
    }

    protected NewPerformanceListBean(Parcel in) {
        this.calMonth = in.readInt();
        this.employeeId = in.readString();
        this.bdName = in.readString();
        this.roleName = in.readString();
        this.quotaItemName = in.readString();
        this.quotaWeight = in.readString();
        this.dimensionName = in.readString();
        this.target = in.readString();
        this.actual = in.readString();
        this.reach = in.readString();
    }

    /**
     * The framework requires this exact name to recreate instances and arrays of them.
     */
    public static final Creator<NewPerformanceListBean> CREATOR = new Creator<NewPerformanceListBean>() {
        @Override
        public NewPerformanceListBean createFromParcel(Parcel source) {
            return new NewPerformanceListBean(source);
        }

        @Override
        public NewPerformanceListBean[] newArray(int size) {
            return new NewPerformanceListBean[size];
        }
    };
}
