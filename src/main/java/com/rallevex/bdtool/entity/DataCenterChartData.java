/*
 * Carries the numbers for one chart: two count totals, two numeric series totals, a flag for a
 * second Y axis, and a list of per-date TagData points. The outer class and TagData each write
 * their fields into a Parcel in a fixed order and read them back in the same order through their
 * CREATOR. The point list travels as a typed list, so every element is handled as a TagData
 * without per-element class names.
 */
package com.rallevex.bdtool.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class DataCenterChartData implements Parcelable {

    /**
     * 有效门店或活跃门店总数
     */
    private int activeTotalCount;
    /**
     * 签约门店或无效门店总数
     */
    private int inactiveTotalCount;
    /**
     * 下单单量总数
     */
    private double totalCount;
    /**
     * 流水总数
     */
    private double totalCountYRight;

    /**
     * The explicit false matches the default. The flag is parcelled as one byte and decoded with
     * != 0.
     */
    private boolean doubleY = false;

    /**
     * The list is null until setTagDataList runs. A null list is written as a null marker and
     * comes back as null, not as an empty list.
     */
    private ArrayList<TagData> tagDataList;

    public int getActiveTotalCount() {
        return activeTotalCount;
    }

    public void setActiveTotalCount(int activeTotalCount) {
        this.activeTotalCount = activeTotalCount;
    }

    public int getInactiveTotalCount() {
        return inactiveTotalCount;
    }

    public void setInactiveTotalCount(int inactiveTotalCount) {
        this.inactiveTotalCount = inactiveTotalCount;
    }

    public double getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(double totalCount) {
        this.totalCount = totalCount;
    }

    public double getTotalCountYRight() {
        return totalCountYRight;
    }

    public void setTotalCountYRight(double totalCountYRight) {
        this.totalCountYRight = totalCountYRight;
    }

    public boolean isDoubleY() {
        return doubleY;
    }

    public void setDoubleY(boolean doubleY) {
        this.doubleY = doubleY;
    }

    public ArrayList<TagData> getTagDataList() {
        return tagDataList;
    }

    public void setTagDataList(ArrayList<TagData> tagDataList) {
        this.tagDataList = tagDataList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (int, int, double, double, byte, typed list) must match the Parcel
        // constructor read for read.
        dest.writeInt(this.activeTotalCount);
        dest.writeInt(this.inactiveTotalCount);
        dest.writeDouble(this.totalCount);
        dest.writeDouble(this.totalCountYRight);
        dest.writeByte(this.doubleY ? (byte) 1 : (byte) 0);
        // writeTypedList writes the element count and then each element's own writeToParcel
        // output, without class names. The reader must therefore supply TagData.CREATOR.
        dest.writeTypedList(this.tagDataList);
    }

    public DataCenterChartData() {
    }

    protected DataCenterChartData(Parcel in) {
        this.activeTotalCount = in.readInt();
        this.inactiveTotalCount = in.readInt();
        this.totalCount = in.readDouble();
        this.totalCountYRight = in.readDouble();
        this.doubleY = in.readByte() != 0;
        // createTypedArrayList uses TagData.CREATOR for each element and returns null when the
        // written list was null.
        this.tagDataList = in.createTypedArrayList(TagData.CREATOR);
    }

    public static final Creator<DataCenterChartData> CREATOR = new Creator<DataCenterChartData>() {
        @Override
        public DataCenterChartData createFromParcel(Parcel source) {
            return new DataCenterChartData(source);
        }

        @Override
        public DataCenterChartData[] newArray(int size) {
            return new DataCenterChartData[size];
        }
    };

    /**
     * TagData is one chart point. Its two counts are ints, while count and countYRight are floats,
     * whereas the outer totals are doubles. A value parcelled here keeps float precision only.
     */
    public static class TagData implements Parcelable {
        private int activeCount;
        private float count;
        private int inactiveCount;
        /**
         * The date is kept as the string it was given and is never parsed here.
         */
        private String statisticDate;
        private float countYRight;

        public int getActiveCount() {
            return activeCount;
        }

        public void setActiveCount(int activeCount) {
            this.activeCount = activeCount;
        }

        public float getCount() {
            return count;
        }

        public void setCount(float count) {
            this.count = count;
        }

        public int getInactiveCount() {
            return inactiveCount;
        }

        public void setInactiveCount(int inactiveCount) {
            this.inactiveCount = inactiveCount;
        }

        public String getStatisticDate() {
            return statisticDate;
        }

        public void setStatisticDate(String statisticDate) {
            this.statisticDate = statisticDate;
        }

        public float getCountYRight() {
            return countYRight;
        }

        public void setCountYRight(float countYRight) {
            this.countYRight = countYRight;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The five fields go out as int, float, int, string, float. The TagData Parcel
            // constructor reads that exact sequence.
            dest.writeInt(this.activeCount);
            dest.writeFloat(this.count);
            dest.writeInt(this.inactiveCount);
            dest.writeString(this.statisticDate);
            dest.writeFloat(this.countYRight);
        }

        public TagData() {
        }

        /**
         * The reads must match writeToParcel's order and types one for one, or the values shift
         * into the wrong fields.
         */
        protected TagData(Parcel in) {
            this.activeCount = in.readInt();
            this.count = in.readFloat();
            this.inactiveCount = in.readInt();
            this.statisticDate = in.readString();
            this.countYRight = in.readFloat();
        }

        /**
         * createTypedArrayList in the outer class calls this CREATOR directly for every point.
         */
        public static final Creator<TagData> CREATOR = new Creator<TagData>() {
            @Override
            public TagData createFromParcel(Parcel source) {
                return new TagData(source);
            }

            @Override
            public TagData[] newArray(int size) {
                return new TagData[size];
            }
        };
    }
}
