/*
 * Holds one track record in boxed, nullable fields. The field names equal the TrackTable column
 * names, so TrackFlutterDao.queryList can fill an instance by reflection. Instances can also
 * travel as a Parcel or through Java serialization. writeToParcel, the Parcel constructor and
 * readFromParcel use one field order, and changing it in one place misreads the others.
 */
package com.rallevex.bdtool.flutter.track;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Keeps the class and its field names from being renamed or removed by code shrinking, since
 * queryList looks fields up by column name.
 */
@Keep
public class TrackLogBean implements Serializable, Parcelable {

    /**
     * These snake_case names must match the table's column names exactly for queryList to fill
     * them.
     */
    private Integer track_id;
    private Integer track_status;
    private String track_des;
    private Double track_lat;
    private Double track_lng;
    private String track_extra;
    private Long create_time;

    /**
     * queryList builds instances through clz.newInstance(), which needs this no-argument
     * constructor.
     */
    public TrackLogBean() {

    }

    public Long getCreateTime() {
        return this.create_time;
    }

    public String getTrackDes() {
        return this.track_des;
    }

    public String getTrackExtra() {
        return this.track_extra;
    }

    public Integer getTrackId() {
        return this.track_id;
    }

    public Double getTrackLat() {
        return this.track_lat;
    }

    public Double getTrackLng() {
        return this.track_lng;
    }

    public Integer getTrackStatus() {
        return this.track_status;
    }

    /**
     * Refills an existing instance using the same read order as the Parcel constructor.
     */
    public void readFromParcel(Parcel source) {
        this.track_id = ((Integer) source.readValue(Integer.class.getClassLoader()));
        this.track_status = ((Integer) source.readValue(Integer.class.getClassLoader()));
        this.track_des = source.readString();
        this.track_lat = ((Double) source.readValue(Double.class.getClassLoader()));
        this.track_lng = ((Double) source.readValue(Double.class.getClassLoader()));
        this.track_extra = source.readString();
        this.create_time = ((Long) source.readValue(Long.class.getClassLoader()));
    }

    public void setCreateTime(Long create_time) {
        this.create_time = create_time;
    }

    public void setTrackDes(String track_des) {
        this.track_des = track_des;
    }

    public void setTrackExtra(String track_extra) {
        this.track_extra = track_extra;
    }

    public void setTrackId(Integer track_id) {
        this.track_id = track_id;
    }

    public void setTrackLat(Double track_lat) {
        this.track_lat = track_lat;
    }

    public void setTrackLng(Double track_lng) {
        this.track_lng = track_lng;
    }

    public void setTrackStatus(Integer track_status) {
        this.track_status = track_status;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before each boxed value, so a null Integer, Double or Long
        // is restored as null by readValue.
        dest.writeValue(this.track_id);
        dest.writeValue(this.track_status);
        dest.writeString(this.track_des);
        dest.writeValue(this.track_lat);
        dest.writeValue(this.track_lng);
        dest.writeString(this.track_extra);
        dest.writeValue(this.create_time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel reads of this type go through CREATOR, which delegates to the protected Parcel
     * constructor.
     */
    public static final Creator<TrackLogBean> CREATOR = new Creator<TrackLogBean>() {
        @Override
        public TrackLogBean createFromParcel(Parcel source) {
            return new TrackLogBean(source);
        }

        @Override
        public TrackLogBean[] newArray(int size) {
            return new TrackLogBean[size];
        }
    };

    public TrackLogBean(Integer track_id, Integer track_status, String track_des, Double track_lat, Double track_lng, String track_extra, Long create_time) {
        this.track_id = track_id;
        this.track_status = track_status;
        this.track_des = track_des;
        this.track_lat = track_lat;
        this.track_lng = track_lng;
        this.track_extra = track_extra;
        this.create_time = create_time;
    }

    /**
     * Same as the seven-argument constructor, but track_extra becomes an empty string rather than
     * null.
     */
    public TrackLogBean(Integer track_id, Integer track_status, String track_des, Double track_lat, Double track_lng, Long create_time) {
        this.track_id = track_id;
        this.track_status = track_status;
        this.track_des = track_des;
        this.track_lat = track_lat;
        this.track_lng = track_lng;
        this.track_extra = "";
        this.create_time = create_time;
    }


    /**
     * The reads must follow the exact order of writeToParcel: id, status, des, lat, lng, extra,
     * create time.
     */
    protected TrackLogBean(Parcel in) {
        this.track_id = ((Integer) in.readValue(Integer.class.getClassLoader()));
        this.track_status = ((Integer) in.readValue(Integer.class.getClassLoader()));
        this.track_des = in.readString();
        this.track_lat = ((Double) in.readValue(Double.class.getClassLoader()));
        this.track_lng = ((Double) in.readValue(Double.class.getClassLoader()));
        this.track_extra = in.readString();
        this.create_time = ((Long) in.readValue(Long.class.getClassLoader()));
    }

}
