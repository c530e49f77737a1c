package com.rallevex.bdtool.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A company visit aim, picked from a list and handed back to the form as a Parcelable extra.
 */
public class CompanyVisitAimBean implements Parcelable {

    private int id;
    private String name;

    public CompanyVisitAimBean() {
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads in this same order.
        dest.writeInt(this.id);
        dest.writeString(this.name);
    }

    protected CompanyVisitAimBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<CompanyVisitAimBean> CREATOR = new Parcelable.Creator<CompanyVisitAimBean>() {
        @Override
        public CompanyVisitAimBean createFromParcel(Parcel source) {
            return new CompanyVisitAimBean(source);
        }

        @Override
        public CompanyVisitAimBean[] newArray(int size) {
            return new CompanyVisitAimBean[size];
        }
    };
}
