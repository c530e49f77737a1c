/*
 * Holds a page of coupon entries plus a total count, and moves both between Android components
 * through Parcel. A Parcel carries no field names, so each class's writeToParcel and its Parcel
 * constructor must handle the same fields in the same order. CREATOR is what the framework calls
 * to rebuild an object, and it hands off to that constructor. The outer object writes its list
 * element by element, so each nested CouponVOListBean is written and rebuilt through its own
 * writeToParcel and CREATOR.
 */
package com.rallevex.bdtool.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CouponType implements Parcelable {

    /**
     * Count stored alongside the list; nothing here checks it against couponVOList.size().
     */
    private int totalSize;
    private List<CouponVOListBean> couponVOList;

    public CouponType() {
    }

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

    @Override
    public int describeContents() {
        // Zero tells the framework the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.totalSize);
        // writeList stores each element with writeValue, which for a Parcelable writes the class
        // name before the element's own fields.
        dest.writeList(this.couponVOList);
    }

    protected CouponType(Parcel in) {
        this.totalSize = in.readInt();
        // The list is created first because readList adds into an existing list rather than
        // returning one. After a round trip the field is therefore always an ArrayList, whatever
        // List type was set before.
        this.couponVOList = new ArrayList<CouponVOListBean>();
        // The class loader lets readList find the element class and its CREATOR from the class
        // name that writeValue stored.
        in.readList(this.couponVOList, CouponVOListBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<CouponType> CREATOR = new Parcelable.Creator<CouponType>() {
        @Override
        public CouponType createFromParcel(Parcel source) {
            return new CouponType(source);
        }

        @Override
        public CouponType[] newArray(int size) {
            return new CouponType[size];
        }
    };

    /**
     * One coupon entry. couponValue is a double here, so fractional amounts survive parceling.
     */
    public static class CouponVOListBean implements Parcelable {

        private int ruleId;
        private String couponName;
        private int couponType;
        private double couponValue;

        public CouponVOListBean() {
        }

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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Parcel layout is ruleId, couponName, couponType, couponValue. The Parcel constructor
            // reads in exactly this order, so swapping any pair would shift every later value.
            dest.writeInt(this.ruleId);
            dest.writeString(this.couponName);
            dest.writeInt(this.couponType);
            dest.writeDouble(this.couponValue);
        }

        protected CouponVOListBean(Parcel in) {
            this.ruleId = in.readInt();
            this.couponName = in.readString();
            this.couponType = in.readInt();
            this.couponValue = in.readDouble();
        }

        public static final Parcelable.Creator<CouponVOListBean> CREATOR = new Parcelable.Creator<CouponVOListBean>() {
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
}
