/*
 * Holds the same twelve visit fields as the add-visit bean in this package and moves them through
 * a Parcel the same way. The one difference is that enableType is a boxed Integer that may be
 * null, so it is written with writeValue and read with readValue instead of as a raw int. Objects
 * are filled by setters or rebuilt from a parcel by CREATOR. No getter derives or checks anything.
 */
package com.rallevex.bdtool.entity.kavisit;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WuLiuDaiLiShangFuNengVisitRecordBean implements Parcelable {

    private long id;
    private String agentName;
    private long bdId;
    private String bdName;
    private String emloyeeName;
    /**
     * Boxed, so it can be null. A caller that unboxes getEnableType into an int throws
     * NullPointerException when the value is null.
     */
    private Integer enableType;
    private String employeePhone;
    private String pickDesc;
    private List<String> pics;
    private double lon;
    private double lat;
    private String createDate;

    public WuLiuDaiLiShangFuNengVisitRecordBean() {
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

    public Integer getEnableType() {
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

    public void setEnableType(Integer enableType) {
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
     * Keeps the given list reference as is, without copying it.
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
        // writeValue writes a type tag ahead of the number, or a null marker for null. The read
        // side must therefore use readValue; a plain readInt there would consume the tag and
        // misalign every later field.
        dest.writeValue(this.enableType);
        dest.writeString(this.employeePhone);
        dest.writeString(this.pickDesc);
        dest.writeStringList(this.pics);
        dest.writeDouble(this.lon);
        dest.writeDouble(this.lat);
        dest.writeString(this.createDate);
    }

    protected WuLiuDaiLiShangFuNengVisitRecordBean(Parcel in) {
        this.id = in.readLong();
        this.agentName = in.readString();
        this.bdId = in.readLong();
        this.bdName = in.readString();
        this.emloyeeName = in.readString();
        // readValue returns null when it meets the null marker, and the cast passes that null
        // through, so a null enableType survives the round trip.
        this.enableType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.employeePhone = in.readString();
        this.pickDesc = in.readString();
        // Returns null when writeStringList was given null, otherwise a new ArrayList.
        this.pics = in.createStringArrayList();
        this.lon = in.readDouble();
        this.lat = in.readDouble();
        this.createDate = in.readString();
    }

    /**
     * Must stay public, static and named CREATOR, so that Android can rebuild instances from a
     * Parcel.
     */
    public static final Creator<WuLiuDaiLiShangFuNengVisitRecordBean> CREATOR = new Creator<WuLiuDaiLiShangFuNengVisitRecordBean>() {
        @Override
        public WuLiuDaiLiShangFuNengVisitRecordBean createFromParcel(Parcel source) {
            return new WuLiuDaiLiShangFuNengVisitRecordBean(source);
        }

        @Override
        public WuLiuDaiLiShangFuNengVisitRecordBean[] newArray(int size) {
            return new WuLiuDaiLiShangFuNengVisitRecordBean[size];
        }
    };
}
