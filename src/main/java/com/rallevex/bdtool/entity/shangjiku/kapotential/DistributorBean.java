/*
 * Holds a bdId, bdName and email and passes them through an Android Parcel. writeToParcel and the
 * protected constructor both use the order long id, name, email, so a change to one must be
 * mirrored in the other.
 */
package com.rallevex.bdtool.entity.shangjiku.kapotential;

import android.os.Parcel;
import android.os.Parcelable;

public class DistributorBean implements Parcelable {

    private long bdId;
    private String bdName;
    private String email;

    /**
     * Called by CREATOR.createFromParcel; there is no readFromParcel here, so an existing instance
     * cannot be refilled from a parcel.
     */
    protected DistributorBean(Parcel in) {
        bdId = in.readLong();
        bdName = in.readString();
        email = in.readString();
    }

    public DistributorBean() {
    }

    public static final Creator<DistributorBean> CREATOR = new Creator<DistributorBean>() {
        @Override
        public DistributorBean createFromParcel(Parcel in) {
            return new DistributorBean(in);
        }

        @Override
        public DistributorBean[] newArray(int size) {
            return new DistributorBean[size];
        }
    };

    public long getBdId() {
        return bdId;
    }

    public String getBdName() {
        return bdName;
    }

    public String getEmail() {
        return email;
    }

    public void setBdId(long bdId) {
        this.bdId = bdId;
    }

    public void setBdName(String bdName) {
        this.bdName = bdName;
    }

    public void setEmail(String email) {
        this.email = email;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // bdId is a primitive long and is never null; the two strings may be null and come back as
        // null.
        dest.writeLong(bdId);
        dest.writeString(bdName);
        dest.writeString(email);
    }
}
