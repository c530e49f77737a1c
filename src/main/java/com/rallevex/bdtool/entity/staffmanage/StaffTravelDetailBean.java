/*
 * Holds one page of trip records: totalSize and totalPage counters plus a list of
 * TripRecordListBean entries. The outer class and the nested class are both Parcelable. The outer
 * writeToParcel writes the two ints and then the list with writeList. Its Parcel constructor reads
 * them back in the same order, and a class loader is used to locate each element's CREATOR. Each
 * TripRecordListBean parcels a long followed by six strings.
 */
package com.rallevex.bdtool.entity.staffmanage;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class StaffTravelDetailBean implements Parcelable{

    private int totalSize;
    private int totalPage;
    /**
     * Null until it is set on a bean made with the no-argument constructor. It is always non-null
     * on a bean rebuilt from a Parcel.
     */
    private List<TripRecordListBean> tripRecordList;

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<TripRecordListBean> getTripRecordList() {
        // Returns the live list and not a copy.
        return tripRecordList;
    }

    public void setTripRecordList(List<TripRecordListBean> tripRecordList) {
        this.tripRecordList = tripRecordList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.totalSize);
        dest.writeInt(this.totalPage);
        // writeList tags every element with its class name; a null list is written as the count
        // -1.
        dest.writeList(this.tripRecordList);
    }

    public StaffTravelDetailBean() {
    }

    protected StaffTravelDetailBean(Parcel in) {
        this.totalSize = in.readInt();
        this.totalPage = in.readInt();
        // The list is allocated before readList fills it, so a list that was null when written is
        // read back as an empty list.
        this.tripRecordList = new ArrayList<TripRecordListBean>();
        // The class loader lets readList find TripRecordListBean.CREATOR from the class name that
        // writeList recorded.
        in.readList(this.tripRecordList, TripRecordListBean.class.getClassLoader());
    }

    /**
     * Public static CREATOR that Android uses to rebuild the page; it delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<StaffTravelDetailBean> CREATOR = new Parcelable.Creator<StaffTravelDetailBean>() {
        @Override
        public StaffTravelDetailBean createFromParcel(Parcel source) {
            return new StaffTravelDetailBean(source);
        }

        @Override
        public StaffTravelDetailBean[] newArray(int size) {
            return new StaffTravelDetailBean[size];
        }
    };

    /**
     * A single trip entry whose parcel layout is a long and then six strings in field order.
     */
    public static class TripRecordListBean implements Parcelable {

        private long bdId;
        private String bdName;
        private String cityName;
        private String beginTime;
        private String endTime;
        private String applicationTime;
        private String oaDesc;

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

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getApplicationTime() {
            return applicationTime;
        }

        public void setApplicationTime(String applicationTime) {
            this.applicationTime = applicationTime;
        }

        public String getOaDesc() {
            return oaDesc;
        }

        public void setOaDesc(String oaDesc) {
            this.oaDesc = oaDesc;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here is the contract with the Parcel constructor below: bdId, bdName,
            // cityName, beginTime, endTime, applicationTime, oaDesc.
            dest.writeLong(this.bdId);
            dest.writeString(this.bdName);
            dest.writeString(this.cityName);
            dest.writeString(this.beginTime);
            dest.writeString(this.endTime);
            dest.writeString(this.applicationTime);
            dest.writeString(this.oaDesc);
        }

        public TripRecordListBean() {
        }

        /**
         * Reads the same seven values in the same order; a string written as null comes back as
         * null.
         */
        protected TripRecordListBean(Parcel in) {
            this.bdId = in.readLong();
            this.bdName = in.readString();
            this.cityName = in.readString();
            this.beginTime = in.readString();
            this.endTime = in.readString();
            this.applicationTime = in.readString();
            this.oaDesc = in.readString();
        }

        public static final Parcelable.Creator<TripRecordListBean> CREATOR = new Parcelable.Creator<TripRecordListBean>() {
            @Override
            public TripRecordListBean createFromParcel(Parcel source) {
                return new TripRecordListBean(source);
            }

            @Override
            public TripRecordListBean[] newArray(int size) {
                return new TripRecordListBean[size];
            }
        };
    }
}
