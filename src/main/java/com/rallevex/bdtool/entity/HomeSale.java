/*
 * Carries three business ratio values as strings and lets Android pass them through a Parcel,
 * writing and reading them in one fixed order.
 */
package com.rallevex.bdtool.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeSale implements Parcelable {
    //营业指标
    private String cancelRatio;
    private String badCommentRatio;
    private String pickOverTimeRatio;

    public String getBadCommentRatio() {
        return badCommentRatio;
    }

    public String getCancelRatio() {
        return cancelRatio;
    }

    public String getPickOverTimeRatio() {
        return pickOverTimeRatio;
    }

    public void setBadCommentRatio(String badCommentRatio) {
        this.badCommentRatio = badCommentRatio;
    }

    public void setCancelRatio(String cancelRatio) {
        this.cancelRatio = cancelRatio;
    }

    public void setPickOverTimeRatio(String pickOverTimeRatio) {
        this.pickOverTimeRatio = pickOverTimeRatio;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is cancel, bad comment, then pick overtime. The Parcel constructor must
        // read in exactly this order, because a Parcel stores values by position, not by name.
        dest.writeString(this.cancelRatio);
        dest.writeString(this.badCommentRatio);
        dest.writeString(this.pickOverTimeRatio);
    }

    public HomeSale() {
    }

    protected HomeSale(Parcel in) {
        this.cancelRatio = in.readString();
        this.badCommentRatio = in.readString();
        this.pickOverTimeRatio = in.readString();
    }

    /**
     * Android uses this creator to rebuild instances through the protected Parcel constructor and
     * to allocate typed arrays.
     */
    public static final Creator<HomeSale> CREATOR = new Creator<HomeSale>() {
        @Override
        public HomeSale createFromParcel(Parcel source) {
            return new HomeSale(source);
        }

        @Override
        public HomeSale[] newArray(int size) {
            return new HomeSale[size];
        }
    };
}
