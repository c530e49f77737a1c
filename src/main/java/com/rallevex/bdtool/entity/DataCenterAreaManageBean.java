/*
 * Describes one named, ranked group of indicator items and lets Android carry it through a Parcel.
 * The nested DataItemsBean holds one indicator's name, extra label, tag, unit, per-period values
 * and ratios, mostly as text, plus a flag, and it parcels itself field by field. The outer
 * writeToParcel sends the item list with writeList. The Parcel constructor rebuilds that list into
 * a fresh ArrayList, resolving elements through DataItemsBean's class loader. Inside each class
 * the write and read sequences must stay in step.
 */
package com.rallevex.bdtool.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DataCenterAreaManageBean implements Parcelable {

    /**
     * 数据名称
     */
    private String dataItemName;

    /**
     * rank is a plain int that defaults to 0 and is carried unchanged. Nothing in this class
     * orders items by it.
     */
    private int rank;

    /**
     * The list is null on a no-arg instance until setDataItems runs. After unparcelling it is
     * always a non-null ArrayList, because the Parcel constructor allocates one before filling it.
     */
    private List<DataItemsBean> dataItems;


    public String getDataItemName() {
        return dataItemName;
    }

    public void setDataItemName(String dataItemName) {
        this.dataItemName = dataItemName;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public List<DataItemsBean> getDataItems() {
        return dataItems;
    }

    public void setDataItems(List<DataItemsBean> dataItems) {
        this.dataItems = dataItems;
    }

    /**
     * DataItemsBean is a static nested class, so its CREATOR can build instances without an
     * enclosing DataCenterAreaManageBean.
     */
    public static class DataItemsBean implements Parcelable {
        /**
         * 指标类别名称
         */
        private String itemName;
        /**
         * 指标类别名称，后面带括号的内容
         */
        private String itemNameExtra;
        /**
         * 指标类别标记
         */
        private int itemTag;
        /**
         * 昨天指标值
         */
        private String yesterdayValue;
        /**
         * 前7天指标值
         */
        private String lastWeekValue;
        /**
         * 前30天指标值
         */
        private String lastMonthValue;
        /**
         * 周同比
         */
        private String weekRatio;
        /**
         * 月环比
         */
        private String monthRatio;
        /**
         * 维度:单位
         */
        private String itemUnit;
        /**
         * 是否展示供应商列表
         */
        private boolean showSupplierList;

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getItemNameExtra() {
            return itemNameExtra;
        }

        public void setItemNameExtra(String itemNameExtra) {
            this.itemNameExtra = itemNameExtra;
        }

        public int getItemTag() {
            return itemTag;
        }

        public void setItemTag(int itemTag) {
            this.itemTag = itemTag;
        }

        public String getYesterdayValue() {
            return yesterdayValue;
        }

        public void setYesterdayValue(String yesterdayValue) {
            this.yesterdayValue = yesterdayValue;
        }

        public String getLastWeekValue() {
            return lastWeekValue;
        }

        public void setLastWeekValue(String lastWeekValue) {
            this.lastWeekValue = lastWeekValue;
        }

        public String getLastMonthValue() {
            return lastMonthValue;
        }

        public void setLastMonthValue(String lastMonthValue) {
            this.lastMonthValue = lastMonthValue;
        }

        public String getWeekRatio() {
            return weekRatio;
        }

        public void setWeekRatio(String weekRatio) {
            this.weekRatio = weekRatio;
        }

        public String getMonthRatio() {
            return monthRatio;
        }

        public void setMonthRatio(String monthRatio) {
            this.monthRatio = monthRatio;
        }

        public String getItemUnit() {
            return itemUnit;
        }

        public void setItemUnit(String itemUnit) {
            this.itemUnit = itemUnit;
        }

        public boolean isShowSupplierList() {
            return showSupplierList;
        }

        public void setShowSupplierList(boolean showSupplierList) {
            this.showSupplierList = showSupplierList;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The fields are written in declaration order, and the DataItemsBean Parcel
            // constructor reads them back in this same order. Inserting a field in one place only
            // would shift every later read.
            dest.writeString(this.itemName);
            dest.writeString(this.itemNameExtra);
            dest.writeInt(this.itemTag);
            dest.writeString(this.yesterdayValue);
            dest.writeString(this.lastWeekValue);
            dest.writeString(this.lastMonthValue);
            dest.writeString(this.weekRatio);
            dest.writeString(this.monthRatio);
            dest.writeString(this.itemUnit);
            // The flag is stored as one byte, 1 or 0, and decoded with != 0.
            dest.writeByte(this.showSupplierList ? (byte) 1 : (byte) 0);
        }

        public DataItemsBean() {
        }

        /**
         * The reads mirror writeToParcel exactly: a string, a string, an int, six strings, then a
         * byte.
         */
        protected DataItemsBean(Parcel in) {
            this.itemName = in.readString();
            this.itemNameExtra = in.readString();
            this.itemTag = in.readInt();
            this.yesterdayValue = in.readString();
            this.lastWeekValue = in.readString();
            this.lastMonthValue = in.readString();
            this.weekRatio = in.readString();
            this.monthRatio = in.readString();
            this.itemUnit = in.readString();
            this.showSupplierList = in.readByte() != 0;
        }

        /**
         * The generic list-reading path finds DataItemsBean through this CREATOR when the outer
         * bean is unparcelled, so its name and modifiers must stay as they are.
         */
        public static final Creator<DataItemsBean> CREATOR = new Creator<DataItemsBean>() {
            @Override
            public DataItemsBean createFromParcel(Parcel source) {
                return new DataItemsBean(source);
            }

            @Override
            public DataItemsBean[] newArray(int size) {
                return new DataItemsBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.dataItemName);
        dest.writeInt(this.rank);
        // writeList writes each element through Parcel's generic value path, which records the
        // element's class name along with its fields.
        dest.writeList(this.dataItems);
    }

    public DataCenterAreaManageBean() {
    }

    protected DataCenterAreaManageBean(Parcel in) {
        this.dataItemName = in.readString();
        this.rank = in.readInt();
        // readList appends into an existing list rather than returning a new one, so an empty
        // ArrayList must be in place before the call.
        this.dataItems = new ArrayList<DataItemsBean>();
        // The class loader lets the Parcel resolve the recorded class name back to DataItemsBean
        // and reach its CREATOR.
        in.readList(this.dataItems, DataItemsBean.class.getClassLoader());
    }

    public static final Creator<DataCenterAreaManageBean> CREATOR = new Creator<DataCenterAreaManageBean>() {
        @Override
        public DataCenterAreaManageBean createFromParcel(Parcel source) {
            return new DataCenterAreaManageBean(source);
        }

        @Override
        public DataCenterAreaManageBean[] newArray(int size) {
            return new DataCenterAreaManageBean[size];
        }
    };
}
