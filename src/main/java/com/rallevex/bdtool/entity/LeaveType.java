/*
 * Holds one leave type record (an id, a type name, a certificate name, the isCertificate and
 * certificateDays ints, a prompt string and the isLeaveChange int) behind plain getters and
 * setters, and lets Android pass it between components as a Parcelable. writeToParcel and the
 * Parcel constructor move the seven fields in one fixed order. CREATOR calls that constructor to
 * rebuild single instances and builds typed arrays.
 */
package com.rallevex.bdtool.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class LeaveType implements Parcelable {

    private int id;
    private String typeName;
    private String certificateName;
    private int isCertificate;
    private int certificateDays;
    private String leaveTypePrompt;
    private int isLeaveChange;

    public int getCertificateDays() {
        return certificateDays;
    }

    public String getCertificateName() {
        return certificateName;
    }

    public int getId() {
        return id;
    }

    public int getIsCertificate() {
        return isCertificate;
    }

    public int getIsLeaveChange() {
        return isLeaveChange;
    }

    public String getLeaveTypePrompt() {
        return leaveTypePrompt;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setCertificateDays(int certificateDays) {
        this.certificateDays = certificateDays;
    }

    public void setCertificateName(String certificateName) {
        this.certificateName = certificateName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsCertificate(int isCertificate) {
        this.isCertificate = isCertificate;
    }

    public void setIsLeaveChange(int isLeaveChange) {
        this.isLeaveChange = isLeaveChange;
    }

    public void setLeaveTypePrompt(String leaveTypePrompt) {
        this.leaveTypePrompt = leaveTypePrompt;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Leaves the four int fields at 0 and the three strings null until the setters fill them.
     */
    public LeaveType() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in LeaveType(Parcel) exactly, because a Parcel has
        // no field names; swapping the two int writes here would put certificateDays into
        // isCertificate on the reading side.
        dest.writeInt(this.id);
        dest.writeString(this.typeName);
        dest.writeString(this.certificateName);
        dest.writeInt(this.isCertificate);
        dest.writeInt(this.certificateDays);
        dest.writeString(this.leaveTypePrompt);
        dest.writeInt(this.isLeaveChange);
    }

    /**
     * Protected, so other code rebuilds instances through CREATOR; each read takes the next value
     * in the order writeToParcel wrote it.
     */
    protected LeaveType(Parcel in) {
        this.id = in.readInt();
        this.typeName = in.readString();
        this.certificateName = in.readString();
        this.isCertificate = in.readInt();
        this.certificateDays = in.readInt();
        this.leaveTypePrompt = in.readString();
        this.isLeaveChange = in.readInt();
    }

    /**
     * Android finds this public static final field by its name CREATOR through reflection when
     * unparceling, so the name and modifiers must stay as they are.
     */
    public static final Creator<LeaveType> CREATOR = new Creator<LeaveType>() {
        @Override
        public LeaveType createFromParcel(Parcel source) {
            return new LeaveType(source);
        }

        @Override
        public LeaveType[] newArray(int size) {
            return new LeaveType[size];
        }
    };
}
