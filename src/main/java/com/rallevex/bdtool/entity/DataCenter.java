/*
 * Holds one bundle of figures as a mutable bean that Android can pass between components inside a
 * Parcel: active, inactive and total counts with matching percentages over week and month windows,
 * tag fields, and a set of yesterday-relative values kept as text. Plain getters and setters
 * expose each field. writeToParcel flattens every field in one fixed order, and the protected
 * Parcel constructor reads them back in exactly that order. CREATOR hands that constructor to the
 * framework. Ten of the count fields start at -1 rather than 0.
 */
package com.rallevex.bdtool.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class DataCenter implements Parcelable {

    /**
     * This and the other count ints given a -1 initialiser keep -1 on an instance built with the
     * no-arg constructor, so their getters return -1 rather than 0 until a setter runs. The
     * percent fields beside them have no initialiser and read 0.
     */
    private int activeLastMonthCount = -1;
    private int activeLastMonthPercent;
    private int activeLastWeekCount = -1;
    private int activeLastWeekPercent;
    private int activeSupplierCount = -1;
    private int activeSupplierPercent;
    /**
     * This is the only 64-bit field; it is written with writeLong and read with readLong. Changing
     * its type means changing both sides together, or every field after it is read from the wrong
     * bytes.
     */
    private long currentTime;
    private int dataType;
    private int inactiveLastMonthCount = -1;
    private int inactiveLastMonthPercent;
    private int inactiveLastWeekCount = -1;
    private int inactiveLastWeekPercent;
    private int inactiveSupplierCount = -1;
    private int inactiveSupplierPercent;
    private int lastMonthCount = -1;
    /**
     * The amount fields are Strings, so they are carried exactly as given, including null or
     * preformatted text. writeString and readString round-trip null as null.
     */
    private String lastMonthAmt;
    private int lastMonthPercent;
    private int lastWeekCount = -1;
    private String lastWeekAmt;
    private int lastWeekPercent;
    private int outsideOrderCount = -1;
    private int tagRank;
    private int tagType;
    /**
     * With no initialiser this starts false. Like isYesterday, it travels through the Parcel as a
     * single byte.
     */
    private boolean isFold;
    private int totalSupplierCount = -1;
    /**
     * This is an int, not a boolean, so whatever number is set is written and restored verbatim.
     * Nothing here limits it to 0 or 1.
     */
    private int hasToday;
    private String tagUnit;
    /**
     * It starts true, so a fresh no-arg instance reports true until setYesterday(false) is called.
     * After unparcelling, the byte that was written decides the value instead.
     */
    private boolean isYesterday = true;//是否有昨日概况数据
    private String tagName;
    /**
     * These yesterday, week-day and month-day values are all Strings and are never parsed in this
     * class. A value such as "12.5%" passes through untouched, and null stays null.
     */
    private String afterYesterdayCount;
    private String afterYesterdayPercent;
    private String yesterdayCount;
    private String lastWeekDayCount;
    private String lastWeekDayPercent;
    private String lastMonthDayPercent;

    public int getActiveLastMonthCount() {
        return activeLastMonthCount;
    }

    public void setActiveLastMonthCount(int activeLastMonthCount) {
        this.activeLastMonthCount = activeLastMonthCount;
    }

    public int getActiveLastMonthPercent() {
        return activeLastMonthPercent;
    }

    public void setActiveLastMonthPercent(int activeLastMonthPercent) {
        this.activeLastMonthPercent = activeLastMonthPercent;
    }

    public int getActiveLastWeekCount() {
        return activeLastWeekCount;
    }

    public void setActiveLastWeekCount(int activeLastWeekCount) {
        this.activeLastWeekCount = activeLastWeekCount;
    }

    public int getActiveLastWeekPercent() {
        return activeLastWeekPercent;
    }

    public void setActiveLastWeekPercent(int activeLastWeekPercent) {
        this.activeLastWeekPercent = activeLastWeekPercent;
    }

    public int getActiveSupplierCount() {
        return activeSupplierCount;
    }

    public void setActiveSupplierCount(int activeSupplierCount) {
        this.activeSupplierCount = activeSupplierCount;
    }

    public int getActiveSupplierPercent() {
        return activeSupplierPercent;
    }

    public void setActiveSupplierPercent(int activeSupplierPercent) {
        this.activeSupplierPercent = activeSupplierPercent;
    }

    public String getAfterYesterdayCount() {
        return afterYesterdayCount;
    }

    public void setAfterYesterdayCount(String afterYesterdayCount) {
        this.afterYesterdayCount = afterYesterdayCount;
    }

    public String getAfterYesterdayPercent() {
        return afterYesterdayPercent;
    }

    public void setAfterYesterdayPercent(String afterYesterdayPercent) {
        this.afterYesterdayPercent = afterYesterdayPercent;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public int getHasToday() {
        return hasToday;
    }

    public void setHasToday(int hasToday) {
        this.hasToday = hasToday;
    }

    public int getInactiveLastMonthCount() {
        return inactiveLastMonthCount;
    }

    public void setInactiveLastMonthCount(int inactiveLastMonthCount) {
        this.inactiveLastMonthCount = inactiveLastMonthCount;
    }

    public int getInactiveLastMonthPercent() {
        return inactiveLastMonthPercent;
    }

    public void setInactiveLastMonthPercent(int inactiveLastMonthPercent) {
        this.inactiveLastMonthPercent = inactiveLastMonthPercent;
    }

    public int getInactiveLastWeekCount() {
        return inactiveLastWeekCount;
    }

    public void setInactiveLastWeekCount(int inactiveLastWeekCount) {
        this.inactiveLastWeekCount = inactiveLastWeekCount;
    }

    public int getInactiveLastWeekPercent() {
        return inactiveLastWeekPercent;
    }

    public void setInactiveLastWeekPercent(int inactiveLastWeekPercent) {
        this.inactiveLastWeekPercent = inactiveLastWeekPercent;
    }

    public int getInactiveSupplierCount() {
        return inactiveSupplierCount;
    }

    public void setInactiveSupplierCount(int inactiveSupplierCount) {
        this.inactiveSupplierCount = inactiveSupplierCount;
    }

    public int getInactiveSupplierPercent() {
        return inactiveSupplierPercent;
    }

    public void setInactiveSupplierPercent(int inactiveSupplierPercent) {
        this.inactiveSupplierPercent = inactiveSupplierPercent;
    }

    public String getLastMonthAmt() {
        return lastMonthAmt;
    }

    public void setLastMonthAmt(String lastMonthAmt) {
        this.lastMonthAmt = lastMonthAmt;
    }

    public int getLastMonthCount() {
        return lastMonthCount;
    }

    public void setLastMonthCount(int lastMonthCount) {
        this.lastMonthCount = lastMonthCount;
    }

    public String getLastMonthDayPercent() {
        return lastMonthDayPercent;
    }

    public void setLastMonthDayPercent(String lastMonthDayPercent) {
        this.lastMonthDayPercent = lastMonthDayPercent;
    }

    public int getLastMonthPercent() {
        return lastMonthPercent;
    }

    public void setLastMonthPercent(int lastMonthPercent) {
        this.lastMonthPercent = lastMonthPercent;
    }

    public String getLastWeekAmt() {
        return lastWeekAmt;
    }

    public void setLastWeekAmt(String lastWeekAmt) {
        this.lastWeekAmt = lastWeekAmt;
    }

    public int getLastWeekCount() {
        return lastWeekCount;
    }

    public void setLastWeekCount(int lastWeekCount) {
        this.lastWeekCount = lastWeekCount;
    }

    public String getLastWeekDayCount() {
        return lastWeekDayCount;
    }

    public void setLastWeekDayCount(String lastWeekDayCount) {
        this.lastWeekDayCount = lastWeekDayCount;
    }

    public String getLastWeekDayPercent() {
        return lastWeekDayPercent;
    }

    public void setLastWeekDayPercent(String lastWeekDayPercent) {
        this.lastWeekDayPercent = lastWeekDayPercent;
    }

    public int getLastWeekPercent() {
        return lastWeekPercent;
    }

    public void setLastWeekPercent(int lastWeekPercent) {
        this.lastWeekPercent = lastWeekPercent;
    }

    public int getOutsideOrderCount() {
        return outsideOrderCount;
    }

    public void setOutsideOrderCount(int outsideOrderCount) {
        this.outsideOrderCount = outsideOrderCount;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public int getTagRank() {
        return tagRank;
    }

    public void setTagRank(int tagRank) {
        this.tagRank = tagRank;
    }

    public int getTagType() {
        return tagType;
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }

    public String getTagUnit() {
        return tagUnit;
    }

    public void setTagUnit(String tagUnit) {
        this.tagUnit = tagUnit;
    }

    public int getTotalSupplierCount() {
        return totalSupplierCount;
    }

    public void setTotalSupplierCount(int totalSupplierCount) {
        this.totalSupplierCount = totalSupplierCount;
    }

    public String getYesterdayCount() {
        return yesterdayCount;
    }

    public void setYesterdayCount(String yesterdayCount) {
        this.yesterdayCount = yesterdayCount;
    }

    /**
     * The boolean accessors follow the bean pattern for a field named isX: the getter keeps the
     * name isFold(), while the setter drops the prefix (setFold, setYesterday).
     */
    public boolean isFold() {
        return isFold;
    }

    public void setFold(boolean fold) {
        isFold = fold;
    }

    public boolean isYesterday() {
        return isYesterday;
    }

    public void setYesterday(boolean yesterday) {
        isYesterday = yesterday;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the flattened form contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.activeLastMonthCount);
        dest.writeInt(this.activeLastMonthPercent);
        dest.writeInt(this.activeLastWeekCount);
        dest.writeInt(this.activeLastWeekPercent);
        dest.writeInt(this.activeSupplierCount);
        dest.writeInt(this.activeSupplierPercent);
        dest.writeLong(this.currentTime);
        dest.writeInt(this.dataType);
        dest.writeInt(this.inactiveLastMonthCount);
        dest.writeInt(this.inactiveLastMonthPercent);
        dest.writeInt(this.inactiveLastWeekCount);
        dest.writeInt(this.inactiveLastWeekPercent);
        dest.writeInt(this.inactiveSupplierCount);
        dest.writeInt(this.inactiveSupplierPercent);
        dest.writeInt(this.lastMonthCount);
        dest.writeString(this.lastMonthAmt);
        dest.writeInt(this.lastMonthPercent);
        dest.writeInt(this.lastWeekCount);
        dest.writeString(this.lastWeekAmt);
        dest.writeInt(this.lastWeekPercent);
        dest.writeInt(this.outsideOrderCount);
        dest.writeInt(this.tagRank);
        dest.writeInt(this.tagType);
        // Booleans are encoded as one byte, 1 or 0. The reader treats any nonzero byte as true.
        dest.writeByte(this.isFold ? (byte) 1 : (byte) 0);
        dest.writeInt(this.totalSupplierCount);
        dest.writeInt(this.hasToday);
        dest.writeString(this.tagUnit);
        dest.writeByte(this.isYesterday ? (byte) 1 : (byte) 0);
        dest.writeString(this.tagName);
        dest.writeString(this.afterYesterdayCount);
        dest.writeString(this.afterYesterdayPercent);
        dest.writeString(this.yesterdayCount);
        dest.writeString(this.lastWeekDayCount);
        dest.writeString(this.lastWeekDayPercent);
        dest.writeString(this.lastMonthDayPercent);
    }

    /**
     * The no-arg constructor keeps the field initialisers: -1 for the ten counts, true for
     * isYesterday, and zero, false or null for everything else.
     */
    public DataCenter() {
    }

    /**
     * The field initialisers run before this body, but every field is then overwritten from the
     * Parcel. A -1 survives only if -1 was actually written. The reads must stay in the same order
     * and use the same types as writeToParcel.
     */
    protected DataCenter(Parcel in) {
        this.activeLastMonthCount = in.readInt();
        this.activeLastMonthPercent = in.readInt();
        this.activeLastWeekCount = in.readInt();
        this.activeLastWeekPercent = in.readInt();
        this.activeSupplierCount = in.readInt();
        this.activeSupplierPercent = in.readInt();
        this.currentTime = in.readLong();
        this.dataType = in.readInt();
        this.inactiveLastMonthCount = in.readInt();
        this.inactiveLastMonthPercent = in.readInt();
        this.inactiveLastWeekCount = in.readInt();
        this.inactiveLastWeekPercent = in.readInt();
        this.inactiveSupplierCount = in.readInt();
        this.inactiveSupplierPercent = in.readInt();
        this.lastMonthCount = in.readInt();
        this.lastMonthAmt = in.readString();
        this.lastMonthPercent = in.readInt();
        this.lastWeekCount = in.readInt();
        this.lastWeekAmt = in.readString();
        this.lastWeekPercent = in.readInt();
        this.outsideOrderCount = in.readInt();
        this.tagRank = in.readInt();
        this.tagType = in.readInt();
        // readByte() != 0 turns the stored 1 or 0 back into a boolean; any nonzero value would
        // also give true.
        this.isFold = in.readByte() != 0;
        this.totalSupplierCount = in.readInt();
        this.hasToday = in.readInt();
        this.tagUnit = in.readString();
        this.isYesterday = in.readByte() != 0;
        this.tagName = in.readString();
        this.afterYesterdayCount = in.readString();
        this.afterYesterdayPercent = in.readString();
        this.yesterdayCount = in.readString();
        this.lastWeekDayCount = in.readString();
        this.lastWeekDayPercent = in.readString();
        this.lastMonthDayPercent = in.readString();
    }

    /**
     * Android looks this field up by the exact name CREATOR to rebuild instances, so it must stay
     * public, static, final and named as it is.
     */
    public static final Creator<DataCenter> CREATOR = new Creator<DataCenter>() {
        @Override
        public DataCenter createFromParcel(Parcel source) {
            return new DataCenter(source);
        }

        @Override
        public DataCenter[] newArray(int size) {
            // The array comes back filled with nulls, and the framework fills it element by
            // element.
            return new DataCenter[size];
        }
    };
}
