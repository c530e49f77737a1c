/*
 * Carries a city's id, name and remaining amount between Android components as a Parcelable.
 * writeToParcel emits the three fields in order. Both the protected Parcel constructor and
 * readFromParcel read them back in that same order, so all three methods must change together.
 */
package com.rallevex.bdtool.entity.coupon;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponBudgetModel implements Parcelable {
    /**
     * A boxed Integer, so it can be null. writeValue and readValue tag the value's type, which
     * lets a null id survive the Parcel round trip; writeInt could not carry a null.
     */
    private Integer cityId;
    /**
     * The empty-string defaults apply only to beans built with the no-argument constructor. The
     * three-argument and Parcel constructors overwrite them with whatever value they are given.
     */
    private String  cityName = "";
    private String  restAmount = "";

    public CouponBudgetModel(Integer cityId, String cityName, String restAmount) {
        this.cityId = cityId;
        this.cityName = cityName;
        this.restAmount = restAmount;
    }

    public Integer getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getRestAmount() {
        return restAmount;
    }

    /**
     * Refills an existing instance instead of creating a new one. Its reads duplicate the Parcel
     * constructor and must follow writeToParcel's order.
     */
    public void readFromParcel(Parcel in) {
        this.cityId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.cityName = in.readString();
        this.restAmount = in.readString();
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setRestAmount(String restAmount) {
        this.restAmount = restAmount;
    }

    public CouponBudgetModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.cityId);
        dest.writeString(this.cityName);
        dest.writeString(this.restAmount);
    }

    protected CouponBudgetModel(Parcel in) {
        this.cityId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.cityName = in.readString();
        this.restAmount = in.readString();
    }

    public static final Creator<CouponBudgetModel> CREATOR = new Creator<CouponBudgetModel>() {
        @Override
        public CouponBudgetModel createFromParcel(Parcel source) {
            return new CouponBudgetModel(source);
        }

        @Override
        public CouponBudgetModel[] newArray(int size) {
            return new CouponBudgetModel[size];
        }
    };
}
