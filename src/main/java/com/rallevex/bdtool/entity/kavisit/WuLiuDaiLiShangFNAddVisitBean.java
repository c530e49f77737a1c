/*
 * Holds the fields of one visit entry as a mutable bean and lets it travel between Android
 * components inside a Parcel. Callers fill it through the no-argument constructor and the setters.
 * writeToParcel flattens the twelve fields in a fixed order, and the protected Parcel constructor,
 * reached through CREATOR, reads them back in that same order. No value is checked or derived;
 * every getter returns its stored field unchanged.
 */
package com.rallevex.bdtool.entity.kavisit;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WuLiuDaiLiShangFNAddVisitBean implements Parcelable {

    private long id;
    private String agentName;
    private long bdId;
    private String bdName;
    private String emloyeeName;
    /**
     * A primitive int, so an unset value reads as 0 and can never be null, unlike the boxed
     * Integer of the same name in the visit record bean of this package.
     */
    private int enableType;
    private String employeePhone;
    private String pickDesc;
    /**
     * May be null. The parcel round trip keeps null as null, and otherwise rebuilds the value as a
     * new ArrayList holding the same strings.
     */
    private List<String> pics;
    private double lon;
    private double lat;
    private String createDate;

    public WuLiuDaiLiShangFNAddVisitBean() {
    }

    public String getAgentName() {
        return agentName;
    }

    public long getBdId() {
        return bdId;
    }

    public String getBdName() {
        return bdName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getEmloyeeName() {
        return emloyeeName;
    }

    public String getEmployeePhone() {
        return employeePhone;
    }

    public int getEnableType() {
        return enableType;
    }

    public long getId() {
        return id;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getPickDesc() {
        return pickDesc;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public void setBdId(long bdId) {
        this.bdId = bdId;
    }

    public void setBdName(String bdName) {
        this.bdName = bdName;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setEmloyeeName(String emloyeeName) {
        this.emloyeeName = emloyeeName;
    }

    public void setEmployeePhone(String employeePhone) {
        this.employeePhone = employeePhone;
    }

    public void setEnableType(int enableType) {
        this.enableType = enableType;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setPickDesc(String pickDesc) {
        this.pickDesc = pickDesc;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show through getPics.
     */
    public void setPics(List<String> pics) {
        this.pics = pics;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.agentName);
        dest.writeLong(this.bdId);
        dest.writeString(this.bdName);
        dest.writeString(this.emloyeeName);
        dest.writeInt(this.enableType);
        dest.writeString(this.employeePhone);
        dest.writeString(this.pickDesc);
        // writeStringList marks a null list, so createStringArrayList on the reading side returns
        // null rather than an empty list.
        dest.writeStringList(this.pics);
        // lon is written before lat, and the constructor reads them in that order. Swapping only
        // one side would silently exchange the coordinates, since both are doubles.
        dest.writeDouble(this.lon);
        dest.writeDouble(this.lat);
        dest.writeString(this.createDate);
    }

    protected WuLiuDaiLiShangFNAddVisitBean(Parcel in) {
        this.id = in.readLong();
        this.agentName = in.readString();
        this.bdId = in.readLong();
        this.bdName = in.readString();
        this.emloyeeName = in.readString();
        this.enableType = in.readInt();
        this.employeePhone = in.readString();
        this.pickDesc = in.readString();
        this.pics = in.createStringArrayList();
        this.lon = in.readDouble();
        this.lat = in.readDouble();
        this.createDate = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR when it rebuilds instances, so it
     * must keep that exact name and type.
     */
    public static final Creator<WuLiuDaiLiShangFNAddVisitBean> CREATOR = new Creator<WuLiuDaiLiShangFNAddVisitBean>() {
        @Override
        public WuLiuDaiLiShangFNAddVisitBean createFromParcel(Parcel source) {
            return new WuLiuDaiLiShangFNAddVisitBean(source);
        }

        @Override
        public WuLiuDaiLiShangFNAddVisitBean[] newArray(int size) {
            return new WuLiuDaiLiShangFNAddVisitBean[size];
        }
    };
}
