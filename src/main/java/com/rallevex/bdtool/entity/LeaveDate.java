/*
 * Pairs a leave date string with an integer period. Instances can be passed through a Parcel and
 * are ordered by the digits of their date.
 */
package com.rallevex.bdtool.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LeaveDate implements Parcelable, Comparable<LeaveDate> {

    /**
     * SOURCE retention means the compiler drops this annotation, so it exists only for
     * source-level checks and is absent at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PeriodParam {
    }

    private String leaveDate;//请假日期
    private int period;//时段

    public LeaveDate(String leaveDate, int period) {
        this.leaveDate = leaveDate;
        this.period = period;
    }

    public String getLeaveDate() {
        return leaveDate;
    }

    public int getPeriod() {
        return period;
    }

    public void setLeaveDate(String leaveDate) {
        this.leaveDate = leaveDate;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.leaveDate);
        dest.writeInt(this.period);
    }

    public LeaveDate() {
    }

    protected LeaveDate(Parcel in) {
        this.leaveDate = in.readString();
        this.period = in.readInt();
    }

    public static final Parcelable.Creator<LeaveDate> CREATOR = new Parcelable.Creator<LeaveDate>() {
        @Override
        public LeaveDate createFromParcel(Parcel source) {
            return new LeaveDate(source);
        }

        @Override
        public LeaveDate[] newArray(int size) {
            return new LeaveDate[size];
        }
    };

    @Override
    public int compareTo(@NonNull LeaveDate o) {
        String thisDate = this.leaveDate.replaceAll("-", "");
        String otherDate = o.getLeaveDate().replaceAll("-", "");
        return Integer.parseInt(thisDate) - Integer.parseInt(otherDate);
    }
}
