/*
 * Models a page of coupon types, with a total count and a list of coupon entries, and lets both
 * levels travel through an Android Parcel. The outer object writes its count and then the whole
 * list with writeList. Each entry writes its own five fields in a fixed order and is rebuilt by
 * its CREATOR through the protected Parcel constructor, which must read in that same order.
 * readFromParcel repeats that read sequence on an entry that already exists.
 */
package com.rallevex.bdtool.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AddCouponTypeBean implements Parcelable {
    private int totalSize;

    private List<CouponVOListBean> couponVOList;

    public List<CouponVOListBean> getCouponVOList() {
        return couponVOList;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setCouponVOList(List<CouponVOListBean> couponVOList) {
        this.couponVOList = couponVOList;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public static class CouponVOListBean implements Parcelable{
        private int ruleId;
        private String couponName;
        private int couponType;
        private double couponValue;
        private double upperValue;

        public String getCouponName() {
            return couponName;
        }

        public int getCouponType() {
            return couponType;
        }

        public double getCouponValue() {
            return couponValue;
        }

        public int getRuleId() {
            return ruleId;
        }

        public double getUpperValue() {
            return upperValue;
        }

        /**
         * Refills this existing entry from a Parcel in the same order as writeToParcel; the Parcel
         * must be positioned at the start of an entry's data, or every field reads the wrong
         * bytes.
         */
        public void readFromParcel(Parcel dest) {
            this.ruleId = dest.readInt();
            this.couponName = dest.readString();
            this.couponType = dest.readInt();
            this.couponValue = dest.readDouble();
            this.upperValue = dest.readDouble();
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public void setCouponType(int couponType) {
            this.couponType = couponType;
        }

        public void setCouponValue(double couponValue) {
            this.couponValue = couponValue;
        }

        public void setRuleId(int ruleId) {
            this.ruleId = ruleId;
        }

        public void setUpperValue(double upperValue) {
            this.upperValue = upperValue;
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * This order is the wire format: ruleId, couponName, couponType, couponValue, upperValue.
         * The constructor and readFromParcel read back in this order, so reordering in only one
         * place shifts every later value.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(ruleId);
            dest.writeString(couponName);
            dest.writeInt(couponType);
            dest.writeDouble(couponValue);
            dest.writeDouble(upperValue);
        }

        public CouponVOListBean() {
        }

        protected CouponVOListBean(Parcel in) {
            this.ruleId = in.readInt();
            this.couponName = in.readString();
            this.couponType = in.readInt();
            this.couponValue = in.readDouble();
            this.upperValue = in.readDouble();
        }

        public static final Creator<CouponVOListBean> CREATOR = new Creator<CouponVOListBean>() {
            @Override
            public CouponVOListBean createFromParcel(Parcel source) {
                return new CouponVOListBean(source);
            }

            @Override
            public CouponVOListBean[] newArray(int size) {
                return new CouponVOListBean[size];
            }
        };
    }

    public AddCouponTypeBean() {
    }

    /**
     * A new ArrayList is created before readList because readList only adds into the list it is
     * given. This also leaves couponVOList non-null after unparcelling, even if it was null when
     * written. Entries are resolved through the class loader of CouponVOListBean.
     */
    protected AddCouponTypeBean(Parcel in) {
        this.totalSize = in.readInt();
        this.couponVOList = new ArrayList<CouponVOListBean>();
        in.readList(this.couponVOList, CouponVOListBean.class.getClassLoader());
    }

    public static final Creator<AddCouponTypeBean> CREATOR = new Creator<AddCouponTypeBean>() {
        @Override
        public AddCouponTypeBean createFromParcel(Parcel source) {
            return new AddCouponTypeBean(source);
        }

        @Override
        public AddCouponTypeBean[] newArray(int size) {
            return new AddCouponTypeBean[size];
        }
    };

    /**
     * Returns 0 since neither the count nor the list carries a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeList stores each entry as a tagged value with its class name, which is why the reading
     * constructor supplies a class loader; totalSize is written first and must be read first.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.totalSize);
        dest.writeList(this.couponVOList);
    }
}
