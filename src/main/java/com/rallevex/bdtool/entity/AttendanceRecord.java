/*
 * Models a dated attendance entry with morning, afternoon and all-day leave slots. It also has two
 * parallel field groups prefixed workOff and workOn. Each group has a time, a punch address and
 * several status strings, two of them with integer partners, plus an appeal flag, appeal id and
 * appeal status. The class only stores values: it is filled through setters or rebuilt from a
 * Parcel, and toString renders every field. writeToParcel and the Parcel constructor walk all 29
 * fields in declaration order, so a new field must be added at the same position in both.
 */
package com.rallevex.bdtool.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AttendanceRecord implements Parcelable {
    /**
     * The date is kept as a String, and no format is parsed or checked here.
     */
    private String date;
    /**
     * Three leave-period ints and three leave-type names form morning, afternoon and all-day
     * slots. They are independent fields, and nothing in this class keeps them consistent with one
     * another.
     */
    private int leavePeriodAfternoon;
    private int leavePeriodAllDay;
    private int leavePeriodMorning;
    private String leaveTypeNameAfternoon;
    private String leaveTypeNameAllDay;
    private String leaveTypeNameMorning;
    /**
     * Two status strings have integer partners: workOffAfterStatus with workOffAfterStatusInteger,
     * and workOffStatus with workOffStatusInteger. The class never derives one from the other, so
     * a caller that sets one must also set its partner.
     */
    private String workOffAfterStatus;
    private int workOffAfterStatusInteger;
    /**
     * The appeal flag, appeal id and appeal status are separate fields. Setting the flag to false
     * does not clear the id or status, which keep whatever value they were given (0 by default).
     */
    private boolean workOffAppeal;
    private int workOffAppealId;
    private int workOffAppealStatus;
    private String workOffBeforeStatus;
    private String workOffPunchAddress;
    private String workOffPunchStatus;
    private String workOffStatus;
    private int workOffStatusInteger;
    /**
     * The time is a raw string and is not parsed.
     */
    private String workOffTime;
    /**
     * The workOn fields mirror the workOff group above field for field, in the same relative
     * order.
     */
    private String workOnAfterStatus;
    private int workOnAfterStatusInteger;
    private boolean workOnAppeal;
    private int workOnAppealId;
    private int workOnAppealStatus;
    private String workOnBeforeStatus;
    private String workOnPunchAddress;
    private String workOnPunchStatus;
    private String workOnStatus;
    private int workOnStatusInteger;
    private String workOnTime;

    /**
     * Getters return the stored values directly and do no conversion. An unset string comes back
     * as null and an unset int as 0.
     */
    public String getDate() {
        return date;
    }

    public int getLeavePeriodAfternoon() {
        return leavePeriodAfternoon;
    }

    public int getLeavePeriodAllDay() {
        return leavePeriodAllDay;
    }

    public int getLeavePeriodMorning() {
        return leavePeriodMorning;
    }

    public String getLeaveTypeNameAfternoon() {
        return leaveTypeNameAfternoon;
    }

    public String getLeaveTypeNameAllDay() {
        return leaveTypeNameAllDay;
    }

    public String getLeaveTypeNameMorning() {
        return leaveTypeNameMorning;
    }

    public String getWorkOffAfterStatus() {
        return workOffAfterStatus;
    }

    public int getWorkOffAfterStatusInteger() {
        return workOffAfterStatusInteger;
    }

    public int getWorkOffAppealId() {
        return workOffAppealId;
    }

    public int getWorkOffAppealStatus() {
        return workOffAppealStatus;
    }

    public String getWorkOffBeforeStatus() {
        return workOffBeforeStatus;
    }

    public String getWorkOffPunchAddress() {
        return workOffPunchAddress;
    }

    public String getWorkOffPunchStatus() {
        return workOffPunchStatus;
    }

    public String getWorkOffStatus() {
        return workOffStatus;
    }

    public int getWorkOffStatusInteger() {
        return workOffStatusInteger;
    }

    public String getWorkOffTime() {
        return workOffTime;
    }

    public String getWorkOnAfterStatus() {
        return workOnAfterStatus;
    }

    public int getWorkOnAfterStatusInteger() {
        return workOnAfterStatusInteger;
    }

    public int getWorkOnAppealId() {
        return workOnAppealId;
    }

    public int getWorkOnAppealStatus() {
        return workOnAppealStatus;
    }

    public String getWorkOnBeforeStatus() {
        return workOnBeforeStatus;
    }

    public String getWorkOnPunchAddress() {
        return workOnPunchAddress;
    }

    public String getWorkOnPunchStatus() {
        return workOnPunchStatus;
    }

    public String getWorkOnStatus() {
        return workOnStatus;
    }

    public int getWorkOnStatusInteger() {
        return workOnStatusInteger;
    }

    public String getWorkOnTime() {
        return workOnTime;
    }

    /**
     * Boolean properties use the `is` prefix, following JavaBean naming.
     */
    public boolean isWorkOffAppeal() {
        return workOffAppeal;
    }

    public boolean isWorkOnAppeal() {
        return workOnAppeal;
    }

    /**
     * Setters assign without validation, so any combination of values, including nulls and
     * mismatched status pairs, can be stored.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public void setLeavePeriodAfternoon(int leavePeriodAfternoon) {
        this.leavePeriodAfternoon = leavePeriodAfternoon;
    }

    public void setLeavePeriodAllDay(int leavePeriodAllDay) {
        this.leavePeriodAllDay = leavePeriodAllDay;
    }

    public void setLeavePeriodMorning(int leavePeriodMorning) {
        this.leavePeriodMorning = leavePeriodMorning;
    }

    public void setLeaveTypeNameAfternoon(String leaveTypeNameAfternoon) {
        this.leaveTypeNameAfternoon = leaveTypeNameAfternoon;
    }

    public void setLeaveTypeNameAllDay(String leaveTypeNameAllDay) {
        this.leaveTypeNameAllDay = leaveTypeNameAllDay;
    }

    public void setLeaveTypeNameMorning(String leaveTypeNameMorning) {
        this.leaveTypeNameMorning = leaveTypeNameMorning;
    }

    public void setWorkOffAfterStatus(String workOffAfterStatus) {
        this.workOffAfterStatus = workOffAfterStatus;
    }

    public void setWorkOffAfterStatusInteger(int workOffAfterStatusInteger) {
        this.workOffAfterStatusInteger = workOffAfterStatusInteger;
    }

    public void setWorkOffAppeal(boolean workOffAppeal) {
        this.workOffAppeal = workOffAppeal;
    }

    public void setWorkOffAppealId(int workOffAppealId) {
        this.workOffAppealId = workOffAppealId;
    }

    public void setWorkOffAppealStatus(int workOffAppealStatus) {
        this.workOffAppealStatus = workOffAppealStatus;
    }

    public void setWorkOffBeforeStatus(String workOffBeforeStatus) {
        this.workOffBeforeStatus = workOffBeforeStatus;
    }

    public void setWorkOffPunchAddress(String workOffPunchAddress) {
        this.workOffPunchAddress = workOffPunchAddress;
    }

    public void setWorkOffPunchStatus(String workOffPunchStatus) {
        this.workOffPunchStatus = workOffPunchStatus;
    }

    public void setWorkOffStatus(String workOffStatus) {
        this.workOffStatus = workOffStatus;
    }

    public void setWorkOffStatusInteger(int workOffStatusInteger) {
        this.workOffStatusInteger = workOffStatusInteger;
    }

    public void setWorkOffTime(String workOffTime) {
        this.workOffTime = workOffTime;
    }

    public void setWorkOnAfterStatus(String workOnAfterStatus) {
        this.workOnAfterStatus = workOnAfterStatus;
    }

    public void setWorkOnAfterStatusInteger(int workOnAfterStatusInteger) {
        this.workOnAfterStatusInteger = workOnAfterStatusInteger;
    }

    public void setWorkOnAppeal(boolean workOnAppeal) {
        this.workOnAppeal = workOnAppeal;
    }

    public void setWorkOnAppealId(int workOnAppealId) {
        this.workOnAppealId = workOnAppealId;
    }

    public void setWorkOnAppealStatus(int workOnAppealStatus) {
        this.workOnAppealStatus = workOnAppealStatus;
    }

    public void setWorkOnBeforeStatus(String workOnBeforeStatus) {
        this.workOnBeforeStatus = workOnBeforeStatus;
    }

    public void setWorkOnPunchAddress(String workOnPunchAddress) {
        this.workOnPunchAddress = workOnPunchAddress;
    }

    public void setWorkOnPunchStatus(String workOnPunchStatus) {
        this.workOnPunchStatus = workOnPunchStatus;
    }

    public void setWorkOnStatus(String workOnStatus) {
        this.workOnStatus = workOnStatus;
    }

    public void setWorkOnStatusInteger(int workOnStatusInteger) {
        this.workOnStatusInteger = workOnStatusInteger;
    }

    public void setWorkOnTime(String workOnTime) {
        this.workOnTime = workOnTime;
    }

    @Override
    public String toString() {
        // Concatenates every field in declaration order. String values are wrapped in single
        // quotes, so a null string appears as 'null'. The two booleans print as true or false.
        return "AttendanceRecord{" +
                "date='" + date + '\'' +
                ", leavePeriodAfternoon=" + leavePeriodAfternoon +
                ", leavePeriodAllDay=" + leavePeriodAllDay +
                ", leavePeriodMorning=" + leavePeriodMorning +
                ", leaveTypeNameAfternoon='" + leaveTypeNameAfternoon + '\'' +
                ", leaveTypeNameAllDay='" + leaveTypeNameAllDay + '\'' +
                ", leaveTypeNameMorning='" + leaveTypeNameMorning + '\'' +
                ", workOffAfterStatus='" + workOffAfterStatus + '\'' +
                ", workOffAfterStatusInteger=" + workOffAfterStatusInteger +
                ", workOffAppeal=" + workOffAppeal +
                ", workOffAppealId=" + workOffAppealId +
                ", workOffAppealStatus=" + workOffAppealStatus +
                ", workOffBeforeStatus='" + workOffBeforeStatus + '\'' +
                ", workOffPunchAddress='" + workOffPunchAddress + '\'' +
                ", workOffPunchStatus='" + workOffPunchStatus + '\'' +
                ", workOffStatus='" + workOffStatus + '\'' +
                ", workOffStatusInteger=" + workOffStatusInteger +
                ", workOffTime='" + workOffTime + '\'' +
                ", workOnAfterStatus='" + workOnAfterStatus + '\'' +
                ", workOnAfterStatusInteger=" + workOnAfterStatusInteger +
                ", workOnAppeal=" + workOnAppeal +
                ", workOnAppealId=" + workOnAppealId +
                ", workOnAppealStatus=" + workOnAppealStatus +
                ", workOnBeforeStatus='" + workOnBeforeStatus + '\'' +
                ", workOnPunchAddress='" + workOnPunchAddress + '\'' +
                ", workOnPunchStatus='" + workOnPunchStatus + '\'' +
                ", workOnStatus='" + workOnStatus + '\'' +
                ", workOnStatusInteger=" + workOnStatusInteger +
                ", workOnTime='" + workOnTime + '\'' +
                '}';
    }

    /**
     * Kept because declaring the Parcel constructor removes Java's implicit no-argument
     * constructor.
     */
    public AttendanceRecord() {
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled data contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the 29 fields in declaration order, using the matching Parcel call for each type.
        // Because a Parcel is positional, this sequence is the contract with the protected
        // constructor: a field inserted here must be read at the same position there.
        dest.writeString(this.date);
        dest.writeInt(this.leavePeriodAfternoon);
        dest.writeInt(this.leavePeriodAllDay);
        dest.writeInt(this.leavePeriodMorning);
        dest.writeString(this.leaveTypeNameAfternoon);
        dest.writeString(this.leaveTypeNameAllDay);
        dest.writeString(this.leaveTypeNameMorning);
        dest.writeString(this.workOffAfterStatus);
        dest.writeInt(this.workOffAfterStatusInteger);
        // Booleans are written as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.workOffAppeal ? (byte) 1 : (byte) 0);
        dest.writeInt(this.workOffAppealId);
        dest.writeInt(this.workOffAppealStatus);
        dest.writeString(this.workOffBeforeStatus);
        dest.writeString(this.workOffPunchAddress);
        dest.writeString(this.workOffPunchStatus);
        dest.writeString(this.workOffStatus);
        dest.writeInt(this.workOffStatusInteger);
        dest.writeString(this.workOffTime);
        dest.writeString(this.workOnAfterStatus);
        dest.writeInt(this.workOnAfterStatusInteger);
        // The workOn appeal flag uses the same one-byte encoding as the workOff flag.
        dest.writeByte(this.workOnAppeal ? (byte) 1 : (byte) 0);
        dest.writeInt(this.workOnAppealId);
        dest.writeInt(this.workOnAppealStatus);
        dest.writeString(this.workOnBeforeStatus);
        dest.writeString(this.workOnPunchAddress);
        dest.writeString(this.workOnPunchStatus);
        dest.writeString(this.workOnStatus);
        dest.writeInt(this.workOnStatusInteger);
        dest.writeString(this.workOnTime);
    }

    /**
     * Mirrors writeToParcel read for read. For example, if workOffAppeal was written as byte 1,
     * the read at the tenth position (after the date, six leave fields, workOffAfterStatus and its
     * integer) gives 1 != 0, which is true.
     */
    protected AttendanceRecord(Parcel in) {
        this.date = in.readString();
        this.leavePeriodAfternoon = in.readInt();
        this.leavePeriodAllDay = in.readInt();
        this.leavePeriodMorning = in.readInt();
        this.leaveTypeNameAfternoon = in.readString();
        this.leaveTypeNameAllDay = in.readString();
        this.leaveTypeNameMorning = in.readString();
        this.workOffAfterStatus = in.readString();
        this.workOffAfterStatusInteger = in.readInt();
        // Any nonzero byte is taken as true, so only 0 maps back to false.
        this.workOffAppeal = in.readByte() != 0;
        this.workOffAppealId = in.readInt();
        this.workOffAppealStatus = in.readInt();
        this.workOffBeforeStatus = in.readString();
        this.workOffPunchAddress = in.readString();
        this.workOffPunchStatus = in.readString();
        this.workOffStatus = in.readString();
        this.workOffStatusInteger = in.readInt();
        this.workOffTime = in.readString();
        this.workOnAfterStatus = in.readString();
        this.workOnAfterStatusInteger = in.readInt();
        // This byte read sits at the same position as the second writeByte in writeToParcel.
        // Moving either one shifts every later field.
        this.workOnAppeal = in.readByte() != 0;
        this.workOnAppealId = in.readInt();
        this.workOnAppealStatus = in.readInt();
        this.workOnBeforeStatus = in.readString();
        this.workOnPunchAddress = in.readString();
        this.workOnPunchStatus = in.readString();
        this.workOnStatus = in.readString();
        this.workOnStatusInteger = in.readInt();
        this.workOnTime = in.readString();
    }

    /**
     * The framework locates this public static field named CREATOR to recreate instances, so it
     * must keep this name and modifiers.
     */
    public static final Parcelable.Creator<AttendanceRecord> CREATOR = new Parcelable.Creator<AttendanceRecord>() {
        @Override
        public AttendanceRecord createFromParcel(Parcel source) {
            return new AttendanceRecord(source);
        }

        @Override
        public AttendanceRecord[] newArray(int size) {
            // Returns a null-filled array of the requested size for the framework to fill.
            return new AttendanceRecord[size];
        }
    };
}
