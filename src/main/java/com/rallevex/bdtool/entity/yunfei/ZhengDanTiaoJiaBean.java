/*
 * A plain data holder with six fields that can be passed between Android components as a
 * Parcelable. writeToParcel, readFromParcel and the Parcel constructor all use the same field
 * order: orderType, isSpecial, adjustRoleId, prize, adjustRole, order. A Parcel is read by
 * position with no field names, so these three must change together. If the order differs, values
 * land in the wrong fields or the reads fail. CREATOR rebuilds instances through the protected
 * constructor.
 */
package com.rallevex.bdtool.entity.yunfei;

import android.os.Parcel;
import android.os.Parcelable;

public class ZhengDanTiaoJiaBean implements Parcelable{

    private int orderType;
    private boolean isSpecial;
    private String adjustRole;
    private double prize;
    private String adjustRoleId;
    private int order;

    public ZhengDanTiaoJiaBean() {
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public boolean isIsSpecial() {
        return isSpecial;
    }

    public void setIsSpecial(boolean isSpecial) {
        this.isSpecial = isSpecial;
    }

    public String getAdjustRole() {
        return adjustRole;
    }

    public void setAdjustRole(String adjustRole) {
        this.adjustRole = adjustRole;
    }

    public double getPrize() {
        return prize;
    }

    public void setPrize(double prize) {
        this.prize = prize;
    }

    public String getAdjustRoleId() {
        return adjustRoleId;
    }

    public void setAdjustRoleId(String adjustRoleId) {
        this.adjustRoleId = adjustRoleId;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }



    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.orderType);
        // Parcel has no boolean writer here, so the flag goes out as one byte, 1 for true and 0
        // for false. The readers treat any nonzero byte as true.
        dest.writeByte(this.isSpecial ? (byte) 1 : (byte) 0);
        dest.writeString(this.adjustRoleId);
        dest.writeDouble(this.prize);
        dest.writeString(this.adjustRole);
        dest.writeInt(this.order);
    }

    /**
     * Refills an existing instance instead of making a new one. The order of reads must match
     * writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.orderType = source.readInt();
        this.isSpecial = source.readByte() != 0;
        this.adjustRoleId = source.readString();
        this.prize = source.readDouble();
        this.adjustRole = source.readString();
        this.order = source.readInt();
    }



    /**
     * Used only by CREATOR. It repeats the read order of readFromParcel.
     */
    protected ZhengDanTiaoJiaBean(Parcel in) {
        this.orderType = in.readInt();
        this.isSpecial = in.readByte() != 0;
        this.adjustRoleId = in.readString();
        this.prize = in.readDouble();
        this.adjustRole = in.readString();
        this.order = in.readInt();
    }

    public static final Parcelable.Creator<ZhengDanTiaoJiaBean> CREATOR = new Parcelable.Creator<ZhengDanTiaoJiaBean>() {
        @Override
        public ZhengDanTiaoJiaBean createFromParcel(Parcel source) {
            return new ZhengDanTiaoJiaBean(source);
        }

        @Override
        public ZhengDanTiaoJiaBean[] newArray(int size) {
            return new ZhengDanTiaoJiaBean[size];
        }
    };
}
