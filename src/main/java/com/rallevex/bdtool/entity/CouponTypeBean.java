/*
 * Holds a coupon count and a list of coupon entries, and parcels both through writeToParcel and a
 * matching Parcel constructor, with CREATOR as the framework's entry point. Its outer layout
 * matches CouponType's: an int, then a list written element by element. Its nested entry class,
 * though, has its own field types and write order.
 */
package com.rallevex.bdtool.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CouponTypeBean implements Parcelable {

    /**
     * Count kept next to the list; it is never derived from or compared with couponVOList.
     */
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

    public CouponTypeBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.totalSize);
        // Each element goes through writeValue, so its class name is written ahead of its fields;
        // readList needs that name to find the right CREATOR.
        dest.writeList(this.couponVOList);
    }

    protected CouponTypeBean(Parcel in) {
        this.totalSize = in.readInt();
        // readList fills a list it is given, so the field is always a fresh ArrayList after
        // unparceling.
        this.couponVOList = new ArrayList<CouponVOListBean>();
        in.readList(this.couponVOList, CouponVOListBean.class.getClassLoader());
    }

    public static final Creator<CouponTypeBean> CREATOR = new Creator<CouponTypeBean>() {
        @Override
        public CouponTypeBean createFromParcel(Parcel source) {
            return new CouponTypeBean(source);
        }

        @Override
        public CouponTypeBean[] newArray(int size) {
            return new CouponTypeBean[size];
        }
    };

    /**
     * Not the same class as CouponType.CouponVOListBean despite the shared name. couponValue is an
     * int, so only whole values are kept. The parcel layout also starts with couponName, so a
     * parcel written by one class cannot be read back by the other.
     */
    public static class CouponVOListBean implements Parcelable {

        private String couponName;
        private int couponType;
        private int couponValue;
        private int ruleId;

        public String getCouponName() {
            return couponName;
        }

        public int getCouponType() {
            return couponType;
        }

        public int getCouponValue() {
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

        public void setCouponValue(int couponValue) {
            this.couponValue = couponValue;
        }

        public void setRuleId(int ruleId) {
            this.ruleId = ruleId;
        }

        public CouponVOListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Parcel layout is couponName, couponType, couponValue, ruleId. The constructor below
            // must read in the same order. Any new field has to be inserted at the same position
            // in both places.
            dest.writeString(this.couponName);
            dest.writeInt(this.couponType);
            dest.writeInt(this.couponValue);
            dest.writeInt(this.ruleId);
        }

        protected CouponVOListBean(Parcel in) {
            this.couponName = in.readString();
            this.couponType = in.readInt();
            this.couponValue = in.readInt();
            this.ruleId = in.readInt();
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
}
