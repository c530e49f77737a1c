/*
 * Holds four reward values, all as strings, and makes them Parcelable; writeToParcel and the
 * Parcel constructor, reached through CREATOR, use the same order of four strings.
 */
package com.rallevex.bdtool.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class NewTippingBean implements Parcelable {

    /**
     * Each field starts as an empty string, so a bean built with the no-argument constructor
     * returns non-null from every getter; the setters still accept null.
     */
    private String rewardRatio = ""; // 比例
    private String rewardUpdateTime = "";
    private String rewardOrderFee = "";
    private String rewardAmount = "";

    public NewTippingBean() {
    }

    public String getRewardAmount() {
        return rewardAmount;
    }

    public String getRewardOrderFee() {
        return rewardOrderFee;
    }

    public String getRewardRatio() {
        return rewardRatio;
    }

    public String getRewardUpdateTime() {
        return rewardUpdateTime;
    }

    public void setRewardAmount(String rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public void setRewardOrderFee(String rewardOrderFee) {
        this.rewardOrderFee = rewardOrderFee;
    }

    public void setRewardRatio(String rewardRatio) {
        this.rewardRatio = rewardRatio;
    }

    public void setRewardUpdateTime(String rewardUpdateTime) {
        this.rewardUpdateTime = rewardUpdateTime;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // If a field holds null here, readString returns null for it, so a bean rebuilt from a
        // Parcel can hold null despite the empty-string initializers.
        dest.writeString(this.rewardRatio);
        dest.writeString(this.rewardUpdateTime);
        dest.writeString(this.rewardOrderFee);
        dest.writeString(this.rewardAmount);
    }

    /**
     * The field initializers run before this body, and the values read here then overwrite them in
     * the order writeToParcel wrote them.
     */
    protected NewTippingBean(Parcel in) {
        this.rewardRatio = in.readString();
        this.rewardUpdateTime = in.readString();
        this.rewardOrderFee = in.readString();
        this.rewardAmount = in.readString();
    }

    public static final Parcelable.Creator<NewTippingBean> CREATOR = new Parcelable.Creator<NewTippingBean>() {
        @Override
        public NewTippingBean createFromParcel(Parcel source) {
            return new NewTippingBean(source);
        }

        @Override
        public NewTippingBean[] newArray(int size) {
            return new NewTippingBean[size];
        }
    };
}
