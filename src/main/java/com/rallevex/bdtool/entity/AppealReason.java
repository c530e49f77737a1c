/*
 * Represents one appeal reason, with its attendance status text, a deletion flag and two long time
 * values, and lets it pass through an Android Parcel. writeToParcel and the protected Parcel
 * constructor handle the six fields in one fixed order, and CREATOR uses that constructor to
 * rebuild instances and arrays.
 */
package com.rallevex.bdtool.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AppealReason implements Parcelable {
    private int id;
    private String reasonName;
    private String attendanceStatus;
    private int isDel;
    private long createTime;
    private long updateTime;

    public String getAttendanceStatus() {
        return attendanceStatus;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public int getIsDel() {
        return isDel;
    }

    public String getReasonName() {
        return reasonName;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setAttendanceStatus(String attendanceStatus) {
        this.attendanceStatus = attendanceStatus;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public void setReasonName(String reasonName) {
        this.reasonName = reasonName;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order int, String, String, int, long, long is the wire format; the constructor below
     * must read the same sequence, or later values come out shifted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.reasonName);
        dest.writeString(this.attendanceStatus);
        dest.writeInt(this.isDel);
        dest.writeLong(this.createTime);
        dest.writeLong(this.updateTime);
    }

    public AppealReason() {
    }

    /**
     * Reads back in writeToParcel's order; isDel stays a raw int with no check on its value.
     */
    protected AppealReason(Parcel in) {
        this.id = in.readInt();
        this.reasonName = in.readString();
        this.attendanceStatus = in.readString();
        this.isDel = in.readInt();
        this.createTime = in.readLong();
        this.updateTime = in.readLong();
    }

    /**
     * Android looks up this public static field named CREATOR to unparcel the class.
     */
    public static final Parcelable.Creator<AppealReason> CREATOR = new Parcelable.Creator<AppealReason>() {
        @Override
        public AppealReason createFromParcel(Parcel source) {
            return new AppealReason(source);
        }

        @Override
        public AppealReason[] newArray(int size) {
            return new AppealReason[size];
        }
    };
}
