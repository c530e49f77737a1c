/*
 * Holds one brand record with an id, a name, a type code and a count, and makes it Parcelable so
 * it can be passed between Android components. writeToParcel and the Parcel constructor share the
 * same four-field sequence.
 */
package com.rallevex.bdtool.entity.ckanka;

import android.os.Parcel;
import android.os.Parcelable;

public class BrandInfoBean implements Parcelable {


    /**
     * id : 1
     * brand : 可口可乐
     * brandType : 1
     * mainCount : 200
     */

    private int id;
    private String brand;
    private int brandType;//品牌类型：1=战略品牌2=加盟品牌3=普通
    private int mainCount;

    public BrandInfoBean() {
    }

    /**
     * Reads id, brand, brandType and mainCount in the order writeToParcel writes them. Changing
     * either side alone misaligns every following field.
     */
    protected BrandInfoBean(Parcel in) {
        this.id = in.readInt();
        this.brand = in.readString();
        this.brandType = in.readInt();
        this.mainCount = in.readInt();
    }

    /**
     * The platform uses this static CREATOR to rebuild instances from a parcel, so its name and
     * modifiers must stay as they are.
     */
    public static final Creator<BrandInfoBean> CREATOR = new Creator<BrandInfoBean>() {
        @Override
        public BrandInfoBean createFromParcel(Parcel in) {
            return new BrandInfoBean(in);
        }

        @Override
        public BrandInfoBean[] newArray(int size) {
            return new BrandInfoBean[size];
        }
    };

    public String getBrand() {
        return brand;
    }

    public int getBrandType() {
        return brandType;
    }

    public int getId() {
        return id;
    }

    public int getMainCount() {
        return mainCount;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setBrandType(int brandType) {
        this.brandType = brandType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMainCount(int mainCount) {
        this.mainCount = mainCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.id);
        parcel.writeString(this.brand);
        parcel.writeInt(this.brandType);
        parcel.writeInt(this.mainCount);
    }
}
