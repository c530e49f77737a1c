/*
 * Represents a selectable option with an id and a name, plus a supplier count, a rule id and
 * coupon values, and carries check and can-select state for a list. It can be copied with clone
 * and passed through a Parcel, which writes all eight fields and reads them back in the same
 * order. Check starts false and canSelect starts true unless a constructor or setter changes them.
 */
package com.rallevex.bdtool.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

public class IdNameBean implements Parcelable, Cloneable {
    @NonNull
    @Override
    public Object clone() {
        // super.clone gives a shallow copy. Primitives are duplicated, but name points to the same
        // String. Because the class implements Cloneable, the catch branch is not reached in
        // practice.
        IdNameBean stu = null;
        try{
            stu = (IdNameBean)super.clone();
        }catch(CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return stu;
    }

    public IdNameBean() {
    }

    public IdNameBean(int id, String name, boolean check) {
        this.id = id;
        this.name = name;
        this.check = check;
    }

    private int id;
    private String name;
    private int supplierCount;
    private boolean check = false;
    private boolean canSelect = true;
    private int ruleId;
    private double couponValue;
    private double upperValue;

    /**
     * Returns true only when name equals the fixed label exactly. TextUtils.equals returns false
     * for a null name, because the label is not null.
     */
    public boolean isAllNotSupport() {
        return TextUtils.equals(name, "均不支持");
    }

    public boolean isCanSelect() {
        return canSelect;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCanSelect(boolean canSelect) {
        this.canSelect = canSelect;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getSupplierCount() {
        return supplierCount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSupplierCount(int supplierCount) {
        this.supplierCount = supplierCount;
    }

    public int getRuleId() {
        return ruleId;
    }

    public void setRuleId(int ruleId) {
        this.ruleId = ruleId;
    }



    public IdNameBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public IdNameBean(int id, String name, int supplierCount) {
        this.id = id;
        this.name = name;
        this.supplierCount = supplierCount;
    }

    public double getCouponValue() {
        return couponValue;
    }

    public void setCouponValue(double couponValue) {
        this.couponValue = couponValue;
    }

    public double getUpperValue() {
        return upperValue;
    }

    /**
     * Takes an int, which widens to the double field, so fractional values need the five-argument
     * constructor.
     */
    public void setUpperValue(int upperValue) {
        this.upperValue = upperValue;
    }

    public IdNameBean(int id, int ruleId, String name, double couponValue, double upperValue) {
        this.id = id;
        this.ruleId = ruleId;
        this.name = name;
        this.couponValue = couponValue;
        this.upperValue = upperValue;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.supplierCount);
        // Each boolean goes out as one byte, 1 or 0, and comes back as true for any non-zero byte.
        dest.writeByte(this.check ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canSelect ? (byte) 1 : (byte) 0);
        // couponValue is written before ruleId, and the Parcel constructor reads them in the same
        // order. Moving either line on only one side would misread both fields.
        dest.writeDouble(this.couponValue);
        dest.writeInt(this.ruleId);
        dest.writeDouble(this.upperValue);
    }

    protected IdNameBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.supplierCount = in.readInt();
        this.check = in.readByte() != 0;
        this.canSelect = in.readByte() != 0;
        this.couponValue = in.readDouble();
        this.ruleId = in.readInt();
        this.upperValue = in.readDouble();
    }

    public static final Parcelable.Creator<IdNameBean> CREATOR = new Parcelable.Creator<IdNameBean>() {
        @Override
        public IdNameBean createFromParcel(Parcel source) {
            return new IdNameBean(source);
        }

        @Override
        public IdNameBean[] newArray(int size) {
            return new IdNameBean[size];
        }
    };
}
