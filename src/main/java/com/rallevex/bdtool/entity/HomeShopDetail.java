/*
 * Holds four descriptive text fields about a shop and makes them Parcelable. writeToParcel and the
 * Parcel constructor must keep the same field order for values to land in the right fields.
 */
package com.rallevex.bdtool.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeShopDetail implements Parcelable {
    /*firstOnlineTime	    首次上线时间
        chargePerson	    维护人
        ownerShop	        所属门店
        supplierCategory	商户分类*/
    private String firstOnlineTime;
    private String chargePerson;
    private String ownerShop;
    private String supplierCategory;

    public String getChargePerson() {
        return chargePerson;
    }

    public String getFirstOnlineTime() {
        return firstOnlineTime;
    }

    public String getOwnerShop() {
        return ownerShop;
    }

    public String getSupplierCategory() {
        return supplierCategory;
    }

    public void setChargePerson(String chargePerson) {
        this.chargePerson = chargePerson;
    }

    public void setFirstOnlineTime(String firstOnlineTime) {
        this.firstOnlineTime = firstOnlineTime;
    }

    public void setOwnerShop(String ownerShop) {
        this.ownerShop = ownerShop;
    }

    public void setSupplierCategory(String supplierCategory) {
        this.supplierCategory = supplierCategory;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is first online time, charge person, owner shop, then supplier category. A
        // null field is written by writeString and read back as null by readString.
        dest.writeString(this.firstOnlineTime);
        dest.writeString(this.chargePerson);
        dest.writeString(this.ownerShop);
        dest.writeString(this.supplierCategory);
    }

    public HomeShopDetail() {
    }

    /**
     * Reading is positional. Swapping two lines here would silently swap those strings rather than
     * fail, since all four fields have the same type.
     */
    protected HomeShopDetail(Parcel in) {
        this.firstOnlineTime = in.readString();
        this.chargePerson = in.readString();
        this.ownerShop = in.readString();
        this.supplierCategory = in.readString();
    }

    /**
     * Android uses this creator to unparcel single instances and to make HomeShopDetail arrays of
     * the given size.
     */
    public static final Creator<HomeShopDetail> CREATOR = new Creator<HomeShopDetail>() {
        @Override
        public HomeShopDetail createFromParcel(Parcel source) {
            return new HomeShopDetail(source);
        }

        @Override
        public HomeShopDetail[] newArray(int size) {
            return new HomeShopDetail[size];
        }
    };
}
