/*
 * Holds one set of monthly amount and ranking values (money, city name, country rank, city rank,
 * update text and city id) and can pass through a Parcel. Instances come from either constructor,
 * from the setters, or from CREATOR reading a parcel. writeToParcel and the protected Parcel
 * constructor must keep the same six-field order. toString prints every field for logging.
 */
package com.rallevex.bdtool.entity.mytipping;

import android.os.Parcel;
import android.os.Parcelable;

public class TippingPerMonthInfoBean implements Parcelable {


    /**
     * The arguments follow the field order. money is a boxed Double and may be null.
     */
    public TippingPerMonthInfoBean(Double money, String cityName, int rankCountry, int rankCity, String updateInfo, int cityId) {
        this.money = money;
        this.cityName = cityName;
        this.rankCountry = rankCountry;
        this.rankCity = rankCity;
        this.updateInfo = updateInfo;
        this.cityId = cityId;
    }
    /**
     * For example, money 12.5, cityName "X", ranks 3 and 1, a null updateInfo and cityId 7 give
     * TippingPerMonthInfoBean{money=12.5, cityName='X', rankCountry=3, rankCity=1,
     * updateInfo='null', cityId=7}, because string concatenation turns null into the text null.
     */
    @Override
    public String toString() {
        return "TippingPerMonthInfoBean{" +
                "money=" + money +
                ", cityName='" + cityName + '\'' +
                ", rankCountry=" + rankCountry +
                ", rankCity=" + rankCity +
                ", updateInfo='" + updateInfo + '\'' +
                ", cityId=" + cityId +
                '}';
    }
    /**
     * Boxed, so it may be null. A caller that unboxes getMoney into a double throws
     * NullPointerException in that case.
     */
    private Double money;
    private String cityName;
    private int rankCountry;
    private int rankCity;
    private String updateInfo;
    private int cityId;

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public Double getMoney() {
        return money;
    }

    public void setMoney(Double money) {
        this.money = money;
    }

    public int getRankCity() {
        return rankCity;
    }

    public void setRankCity(int rankCity) {
        this.rankCity = rankCity;
    }

    public int getRankCountry() {
        return rankCountry;
    }

    public void setRankCountry(int rankCountry) {
        this.rankCountry = rankCountry;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }

    public TippingPerMonthInfoBean() {
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag and then the number, or only a null marker, which keeps a
        // null money intact. The constructor below must read this field with readValue before any
        // other field.
        dest.writeValue(this.money);
        dest.writeString(this.cityName);
        dest.writeInt(this.rankCountry);
        dest.writeInt(this.rankCity);
        dest.writeString(this.updateInfo);
        dest.writeInt(this.cityId);
    }

    protected TippingPerMonthInfoBean(Parcel in) {
        // readValue returns null for the null marker, and the cast passes that null through
        // unchanged.
        this.money = (Double) in.readValue(Double.class.getClassLoader());
        this.cityName = in.readString();
        this.rankCountry = in.readInt();
        this.rankCity = in.readInt();
        this.updateInfo = in.readString();
        this.cityId = in.readInt();
    }

    /**
     * Must keep the public static name CREATOR, so that Android can recreate instances from a
     * Parcel.
     */
    public static final Creator<TippingPerMonthInfoBean> CREATOR = new Creator<TippingPerMonthInfoBean>() {
        @Override
        public TippingPerMonthInfoBean createFromParcel(Parcel source) {
            return new TippingPerMonthInfoBean(source);
        }

        @Override
        public TippingPerMonthInfoBean[] newArray(int size) {
            return new TippingPerMonthInfoBean[size];
        }
    };
}
