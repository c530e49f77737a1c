/*
 * Holds one page of trip summaries: totalSize, totalPage and a list of TripInfoListBean entries,
 * all parceled through Android's Parcelable. Unlike StaffTravelDetailBean, the list is written
 * with writeTypedList and read with createTypedArrayList. Those calls record no class names and
 * rebuild each element through TripInfoListBean.CREATOR. As a result, a null list is read back as
 * null rather than as an empty list.
 */
package com.rallevex.bdtool.entity.staffmanage;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StaffTripBean implements Parcelable {

    private int totalSize;
    private int totalPage;
    /**
     * Can be null after a Parcel round trip if it was null when written, so callers must check
     * before iterating.
     */
    private List<TripInfoListBean> tripInfoList;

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

    public List<TripInfoListBean> getTripInfoList() {
        return tripInfoList;
    }

    public void setTripInfoList(List<TripInfoListBean> tripInfoList) {
        this.tripInfoList = tripInfoList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.totalSize);
        dest.writeInt(this.totalPage);
        // writeTypedList writes a count and then each element's fields directly, with no class
        // name, so the reading side must already know the element type.
        dest.writeTypedList(this.tripInfoList);
    }

    public StaffTripBean() {
    }

    protected StaffTripBean(Parcel in) {
        this.totalSize = in.readInt();
        this.totalPage = in.readInt();
        // createTypedArrayList reads the count, returns null when it is -1, and otherwise builds a
        // new ArrayList through the given CREATOR.
        this.tripInfoList = in.createTypedArrayList(TripInfoListBean.CREATOR);
    }

    public static final Parcelable.Creator<StaffTripBean> CREATOR = new Parcelable.Creator<StaffTripBean>() {
        @Override
        public StaffTripBean createFromParcel(Parcel source) {
            return new StaffTripBean(source);
        }

        @Override
        public StaffTripBean[] newArray(int size) {
            return new StaffTripBean[size];
        }
    };

    /**
     * A per-calDt trip summary parceled as long, String, double, int, String.
     */
    public static class TripInfoListBean implements Parcelable {

        private long bdId;
        private String bdName;
        private double distance;
        private int isException;
        private String calDt;

        /**
         * Sets every field, in the same order the fields are parceled.
         */
        public TripInfoListBean(long bdId, String bdName, double distance, int isException, String calDt) {
            this.bdId = bdId;
            this.bdName = bdName;
            this.distance = distance;
            this.isException = isException;
            this.calDt = calDt;
        }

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

        public int getIsException() {
            return isException;
        }

        public void setIsException(int isException) {
            this.isException = isException;
        }

        public String getCalDt() {
            return calDt;
        }

        public void setCalDt(String calDt) {
            this.calDt = calDt;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the Parcel constructor below; moving a write shifts every
            // later read onto the wrong bytes.
            dest.writeLong(this.bdId);
            dest.writeString(this.bdName);
            dest.writeDouble(this.distance);
            dest.writeInt(this.isException);
            dest.writeString(this.calDt);
        }

        /**
         * Leaves the numbers at zero and both strings null.
         */
        public TripInfoListBean() {
        }

        /**
         * Used by CREATOR, including the calls made by createTypedArrayList; it reads the five
         * values in the order writeToParcel wrote them.
         */
        protected TripInfoListBean(Parcel in) {
            this.bdId = in.readLong();
            this.bdName = in.readString();
            this.distance = in.readDouble();
            this.isException = in.readInt();
            this.calDt = in.readString();
        }

        public static final Parcelable.Creator<TripInfoListBean> CREATOR = new Parcelable.Creator<TripInfoListBean>() {
            @Override
            public TripInfoListBean createFromParcel(Parcel source) {
                return new TripInfoListBean(source);
            }

            @Override
            public TripInfoListBean[] newArray(int size) {
                return new TripInfoListBean[size];
            }
        };
    }
}
