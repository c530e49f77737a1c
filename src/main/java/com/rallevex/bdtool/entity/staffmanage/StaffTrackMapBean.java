/*
 * Holds one staff track record for a single calDt: the bdId, bdName, distance and exception
 * fields, plus a list of LatLngInfosBean points and a list of BdMapHourRecordListBean records. All
 * three classes implement Parcelable, so the whole tree can be flattened into an Android Parcel
 * and rebuilt. writeToParcel writes the scalar fields first and then both lists with writeList,
 * which asks each element to write itself. CREATOR rebuilds the object through the protected
 * Parcel constructor, which must read the same types in the same order. Each nested class follows
 * the same write/read pairing for its own fields.
 */
package com.rallevex.bdtool.entity.staffmanage;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level bean whose parcel layout is defined by writeToParcel and must be mirrored exactly by
 * the Parcel constructor below.
 */
public class StaffTrackMapBean implements Parcelable {

    private long bdId;
    private String bdName;
    private double distance;
    private String calDt;
    /**
     * Parceled with writeInt and readInt, so any int value round-trips unchanged; the code itself
     * gives no meaning to particular values.
     */
    private int isException;
    private String exceptionReason;
    /**
     * Null after the no-argument constructor until a setter runs, but never null after being
     * rebuilt from a Parcel, because that constructor always allocates the list.
     */
    private List<LatLngInfosBean> latLngInfos;
    private List<BdMapHourRecordListBean> bdMapHourRecordList;

    public long getBdId() {
        return bdId;
    }

    public void setBdId(long bdId) {
        this.bdId = bdId;
    }

    public String getBdName() {
        return bdName;
    }

    public void setBdName(String bdName) {
        this.bdName = bdName;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getCalDt() {
        return calDt;
    }

    public void setCalDt(String calDt) {
        this.calDt = calDt;
    }

    public int getIsException() {
        return isException;
    }

    public void setIsException(int isException) {
        this.isException = isException;
    }

    public String getExceptionReason() {
        return exceptionReason;
    }

    public void setExceptionReason(String exceptionReason) {
        this.exceptionReason = exceptionReason;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller's edits change this bean and
     * anything parceled from it afterwards.
     */
    public List<LatLngInfosBean> getLatLngInfos() {
        return latLngInfos;
    }

    /**
     * Stores the reference it is given; a null list is accepted and is later parceled as a null
     * marker.
     */
    public void setLatLngInfos(List<LatLngInfosBean> latLngInfos) {
        this.latLngInfos = latLngInfos;
    }

    public List<BdMapHourRecordListBean> getBdMapHourRecordList() {
        return bdMapHourRecordList;
    }

    public void setBdMapHourRecordList(List<BdMapHourRecordListBean> bdMapHourRecordList) {
        this.bdMapHourRecordList = bdMapHourRecordList;
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the wire format: long, String, double, String, int, String, list, list.
        // Swapping two writes without also swapping the matching reads misreads every field after
        // that point.
        dest.writeLong(this.bdId);
        dest.writeString(this.bdName);
        dest.writeDouble(this.distance);
        dest.writeString(this.calDt);
        dest.writeInt(this.isException);
        dest.writeString(this.exceptionReason);
        // writeList writes a count, then writes each element with writeValue, which tags a
        // Parcelable with its class name before calling its own writeToParcel; a null list is
        // written as the count -1.
        dest.writeList(this.latLngInfos);
        dest.writeList(this.bdMapHourRecordList);
    }

    /**
     * Leaves the numbers at zero and the strings and both lists null.
     */
    public StaffTrackMapBean() {
    }

    /**
     * Reached through CREATOR; it consumes the Parcel in exactly the order that writeToParcel
     * produced it.
     */
    protected StaffTrackMapBean(Parcel in) {
        this.bdId = in.readLong();
        this.bdName = in.readString();
        this.distance = in.readDouble();
        this.calDt = in.readString();
        this.isException = in.readInt();
        this.exceptionReason = in.readString();
        // readList fills an existing list and does not create one, so the list is allocated first;
        // if the count read is -1, nothing is added and a list that was null when written comes
        // back empty.
        this.latLngInfos = new ArrayList<LatLngInfosBean>();
        // The class loader lets readList resolve the class name written by writeValue and find
        // LatLngInfosBean.CREATOR for each element.
        in.readList(this.latLngInfos, LatLngInfosBean.class.getClassLoader());
        this.bdMapHourRecordList = new ArrayList<BdMapHourRecordListBean>();
        in.readList(this.bdMapHourRecordList, BdMapHourRecordListBean.class.getClassLoader());
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild the object;
     * createFromParcel delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<StaffTrackMapBean> CREATOR = new Parcelable.Creator<StaffTrackMapBean>() {
        @Override
        public StaffTrackMapBean createFromParcel(Parcel source) {
            return new StaffTrackMapBean(source);
        }

        @Override
        public StaffTrackMapBean[] newArray(int size) {
            // Only allocates an array of the requested size filled with nulls.
            return new StaffTrackMapBean[size];
        }
    };

    /**
     * One track point, parceled field by field: two doubles, an int, four strings, then two more
     * doubles.
     */
    public static class LatLngInfosBean implements Parcelable {

        private double lat;
        private double lng;
        private int isException;
        private String exception;
        private String cityName;
        private String district;
        private String street;
        /**
         * exceptionEndLat and exceptionEndLng are written last, after street, so any new field
         * must be added at the same position in both writeToParcel and the constructor.
         */
        private double exceptionEndLat;
        private double exceptionEndLng;


        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public int getIsException() {
            return isException;
        }

        public void setIsException(int isException) {
            this.isException = isException;
        }

        public String getException() {
            return exception;
        }

        public void setException(String exception) {
            this.exception = exception;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getStreet() {
            return street;
        }

        public void setStreet(String street) {
            this.street = street;
        }

        public double getExceptionEndLat() {
            return exceptionEndLat;
        }

        public void setExceptionEndLat(double exceptionEndLat) {
            this.exceptionEndLat = exceptionEndLat;
        }

        public double getExceptionEndLng() {
            return exceptionEndLng;
        }

        public void setExceptionEndLng(double exceptionEndLng) {
            this.exceptionEndLng = exceptionEndLng;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Wire format for a point. It must match the read order in the LatLngInfosBean Parcel
            // constructor one-for-one.
            dest.writeDouble(this.lat);
            dest.writeDouble(this.lng);
            dest.writeInt(this.isException);
            dest.writeString(this.exception);
            dest.writeString(this.cityName);
            dest.writeString(this.district);
            dest.writeString(this.street);
            dest.writeDouble(this.exceptionEndLat);
            dest.writeDouble(this.exceptionEndLng);
        }

        public LatLngInfosBean() {
        }

        /**
         * Mirrors writeToParcel above. The class loader passed by the outer readList is what
         * allows this CREATOR to be found.
         */
        protected LatLngInfosBean(Parcel in) {
            this.lat = in.readDouble();
            this.lng = in.readDouble();
            this.isException = in.readInt();
            this.exception = in.readString();
            this.cityName = in.readString();
            this.district = in.readString();
            this.street = in.readString();
            this.exceptionEndLat = in.readDouble();
            this.exceptionEndLng = in.readDouble();
        }

        public static final Parcelable.Creator<LatLngInfosBean> CREATOR = new Parcelable.Creator<LatLngInfosBean>() {
            @Override
            public LatLngInfosBean createFromParcel(Parcel source) {
                return new LatLngInfosBean(source);
            }

            @Override
            public LatLngInfosBean[] newArray(int size) {
                return new LatLngInfosBean[size];
            }
        };
    }

    /**
     * One hourly record. Its layout begins with the time string, not with coordinates as
     * LatLngInfosBean does, so each nested class's reads must match only its own writes.
     */
    public static class BdMapHourRecordListBean implements Parcelable {

        private String time;
        private String cityName;
        private String district;
        private String street;
        private int isException;
        private String exception;
        private double lat;
        private double lng;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getStreet() {
            return street;
        }

        public void setStreet(String street) {
            this.street = street;
        }

        public int getIsException() {
            return isException;
        }

        public void setIsException(int isException) {
            this.isException = isException;
        }

        public String getException() {
            return exception;
        }

        public void setException(String exception) {
            this.exception = exception;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Layout is four strings, an int, a string, then lat and lng as doubles.
            dest.writeString(this.time);
            dest.writeString(this.cityName);
            dest.writeString(this.district);
            dest.writeString(this.street);
            dest.writeInt(this.isException);
            dest.writeString(this.exception);
            dest.writeDouble(this.lat);
            dest.writeDouble(this.lng);
        }

        public BdMapHourRecordListBean() {
        }

        /**
         * Reads in the same order as writeToParcel above; a string written as null comes back as
         * null.
         */
        protected BdMapHourRecordListBean(Parcel in) {
            this.time = in.readString();
            this.cityName = in.readString();
            this.district = in.readString();
            this.street = in.readString();
            this.isException = in.readInt();
            this.exception = in.readString();
            this.lat = in.readDouble();
            this.lng = in.readDouble();
        }

        public static final Parcelable.Creator<BdMapHourRecordListBean> CREATOR = new Parcelable.Creator<BdMapHourRecordListBean>() {
            @Override
            public BdMapHourRecordListBean createFromParcel(Parcel source) {
                return new BdMapHourRecordListBean(source);
            }

            @Override
            public BdMapHourRecordListBean[] newArray(int size) {
                return new BdMapHourRecordListBean[size];
            }
        };
    }

}
