/*
 * Holds a name, a description and a value as strings, and moves them through a Parcel in the order
 * name, des, value.
 */
package com.rallevex.bdtool.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CommonNameValueBean implements Parcelable{
    private String name;
    private String des;
    private String value;

    /**
     * Leaves all three strings null until the setters are called.
     */
    public CommonNameValueBean() {
    }

    public String getDes() {
        return des;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.des);
        dest.writeString(this.value);
    }

    /**
     * Sets only name and value; des stays null and is parcelled as null.
     */
    public CommonNameValueBean(String name, String value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Reads in the same order that writeToParcel writes. Since all three fields are strings,
     * reordering either side would swap fields without any error.
     */
    protected CommonNameValueBean(Parcel in) {
        this.name = in.readString();
        this.des = in.readString();
        this.value = in.readString();
    }

    public static final Parcelable.Creator<CommonNameValueBean> CREATOR = new Parcelable.Creator<CommonNameValueBean>() {
        @Override
        public CommonNameValueBean createFromParcel(Parcel source) {
            return new CommonNameValueBean(source);
        }

        @Override
        public CommonNameValueBean[] newArray(int size) {
            return new CommonNameValueBean[size];
        }
    };
}
