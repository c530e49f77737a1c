/*
 * Holds one supplier entry with its brand: the supplier's name and id, the brand name, a distance,
 * a recent order figure, two rates, an address and two time strings. It is Parcelable:
 * writeToParcel writes the ten fields in declaration order, and the Parcel constructor, used by
 * CREATOR, reads them back in that order. All other methods read or write a single field.
 */
package com.rallevex.bdtool.entity.ckanka;

import android.os.Parcel;
import android.os.Parcelable;

public class KASupplierListBean implements Parcelable {
    /**
     * CREATOR only calls the constructor, so declaring it before the fields does not affect how it
     * works.
     */
    public static final Creator<KASupplierListBean> CREATOR = new Creator<KASupplierListBean>() {
        @Override
        public KASupplierListBean createFromParcel(Parcel in) {
            return new KASupplierListBean(in);
        }

        @Override
        public KASupplierListBean[] newArray(int size) {
            return new KASupplierListBean[size];
        }
    };

    public KASupplierListBean() {
    }

    public void setBrandSupplierName(String brandSupplierName) {
        this.brandSupplierName = brandSupplierName;
    }

    public void setBrandSupplierId(long brandSupplierId) {
        this.brandSupplierId = brandSupplierId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    /**
     * Any double is stored. The class fixes no unit and does no range check.
     */
    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setSevenDayOrderCnt(int sevenDayOrderCnt) {
        this.sevenDayOrderCnt = sevenDayOrderCnt;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * No range is enforced, and whatever scale the caller uses is kept as is.
     */
    public void setFifteenNoReceivedRate(float fifteenNoReceivedRate) {
        this.fifteenNoReceivedRate = fifteenNoReceivedRate;
    }

    public void setFifteenCancelRate(float fifteenCancelRate) {
        this.fifteenCancelRate = fifteenCancelRate;
    }

    /**
     * The accessor names keep the field's capitalisation as written, so code that maps properties
     * by name must use CToBTime.
     */
    public void setCToBTime(String cToBTime) {
        this.cToBTime = cToBTime;
    }

    public void setBindBrandTime(String bindBrandTime) {
        this.bindBrandTime = bindBrandTime;
    }

    public String getBrandSupplierName() {
        return brandSupplierName;
    }

    public long getBrandSupplierId() {
        return brandSupplierId;
    }

    public String getBrandName() {
        return brandName;
    }

    public double getDistance() {
        return distance;
    }

    public int getSevenDayOrderCnt() {
        return sevenDayOrderCnt;
    }

    public String getAddress() {
        return address;
    }

    public float getFifteenNoReceivedRate() {
        return fifteenNoReceivedRate;
    }

    public float getFifteenCancelRate() {
        return fifteenCancelRate;
    }

    public String getCToBTime() {
        return cToBTime;
    }

    public String getBindBrandTime() {
        return bindBrandTime;
    }

    private String brandSupplierName;
    private long brandSupplierId;
    private String brandName;//品牌名称
    /**
     * Kept as a double, so it needs writeDouble and readDouble in the parcel methods.
     */
    private double distance;
    private int sevenDayOrderCnt;//最近7天平均下单数量
    private String address;//地址
    /**
     * Both rates are floats and travel through the parcel with writeFloat and readFloat.
     */
    private float fifteenNoReceivedRate;
    private float fifteenCancelRate;
    private String cToBTime;//c客户切换到b客户时间
    private String bindBrandTime;//bd绑定品牌时间

    /**
     * Each value is read with the type it was written with, such as readDouble for distance and
     * readFloat for the two rates. Reading a float with readDouble would consume extra bytes and
     * shift every later field.
     */
    protected KASupplierListBean(Parcel in) {
        this.brandSupplierName = in.readString();
        this.brandSupplierId = in.readLong();
        this.brandName = in.readString();
        this.distance = in.readDouble();
        this.sevenDayOrderCnt = in.readInt();
        this.address = in.readString();
        this.fifteenNoReceivedRate = in.readFloat();
        this.fifteenCancelRate = in.readFloat();
        this.cToBTime = in.readString();
        this.bindBrandTime = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.brandSupplierName);
        parcel.writeLong(this.brandSupplierId);
        parcel.writeString(this.brandName);
        parcel.writeDouble(this.distance);
        parcel.writeInt(this.sevenDayOrderCnt);
        parcel.writeString(this.address);
        parcel.writeFloat(this.fifteenNoReceivedRate);
        parcel.writeFloat(this.fifteenCancelRate);
        parcel.writeString(this.cToBTime);
        parcel.writeString(this.bindBrandTime);
    }
}
