/*
 * Holds a city id and name and moves them between screens as a Parcelable. writeToParcel writes
 * the int and then the String, and the protected Parcel constructor, reached through CREATOR,
 * reads them back in that same order.
 */
package com.rallevex.bdtool.entity.shangjiku.kapotential;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A city a potential is assigned to. Parcelable, because the city picker returns it as an extra.
 */
public class CityBean implements Parcelable {
    private int cityId;
    private String cityName;

    /**
     * No-argument constructor for building the bean through setters.
     */
    public CityBean() {
    }

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads in this same order.
        dest.writeInt(this.cityId);
        dest.writeString(this.cityName);
    }

    protected CityBean(Parcel in) {
        this.cityId = in.readInt();
        this.cityName = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR when it rebuilds the object from a
     * parcel. newArray backs array extras.
     */
    public static final Parcelable.Creator<CityBean> CREATOR = new Parcelable.Creator<CityBean>() {
        @Override
        public CityBean createFromParcel(Parcel source) {
            return new CityBean(source);
        }

        @Override
        public CityBean[] newArray(int size) {
            return new CityBean[size];
        }
    };
}
