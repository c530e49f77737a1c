/*
 * Holds sign-in and sign-off state: two int flags, plus the actual and HR-set time for each, all
 * exactly as the setters give them. It is Parcelable so it can travel between Android components.
 * writeToParcel and the protected Parcel constructor must agree on the order: two ints, then four
 * strings.
 */
package com.rallevex.bdtool.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SignInfo implements Parcelable {
    // 是否签到
    private int isSignIn;
    // 是否签退
    private int isSignOff;
    // 实际签到时间
    private String realSignInTime;
    // HR设置签到时间
    private String hrSetSignInTime;
    // 实际签退时间
    private String realSignOffTime;
    // HR设置签退时间
    private String hrSetSignOffTime;

    /**
     * Needed to create an empty instance and fill it through setters, because the only other
     * constructor reads from a Parcel.
     */
    public SignInfo() {}

    public String getHrSetSignInTime() {
        return hrSetSignInTime;
    }

    public String getHrSetSignOffTime() {
        return hrSetSignOffTime;
    }

    /**
     * Returns the raw int flag. This class defines no meaning for its values and never turns it
     * into a boolean.
     */
    public int getIsSignIn() {
        return isSignIn;
    }

    public int getIsSignOff() {
        return isSignOff;
    }

    public String getRealSignInTime() {
        return realSignInTime;
    }

    public String getRealSignOffTime() {
        return realSignOffTime;
    }

    public void setHrSetSignInTime(String hrSetSignInTime) {
        this.hrSetSignInTime = hrSetSignInTime;
    }

    public void setHrSetSignOffTime(String hrSetSignOffTime) {
        this.hrSetSignOffTime = hrSetSignOffTime;
    }

    public void setIsSignIn(int isSignIn) {
        this.isSignIn = isSignIn;
    }

    public void setIsSignOff(int isSignOff) {
        this.isSignOff = isSignOff;
    }

    public void setRealSignInTime(String realSignInTime) {
        this.realSignInTime = realSignInTime;
    }

    public void setRealSignOffTime(String realSignOffTime) {
        this.realSignOffTime = realSignOffTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The two flags go first as ints, then the times in the order real in, HR in, real off, HR
        // off. A null string is written and read back as null.
        dest.writeInt(this.isSignIn);
        dest.writeInt(this.isSignOff);
        dest.writeString(this.realSignInTime);
        dest.writeString(this.hrSetSignInTime);
        dest.writeString(this.realSignOffTime);
        dest.writeString(this.hrSetSignOffTime);
    }

    protected SignInfo(Parcel in) {
        this.isSignIn = in.readInt();
        this.isSignOff = in.readInt();
        this.realSignInTime = in.readString();
        this.hrSetSignInTime = in.readString();
        this.realSignOffTime = in.readString();
        this.hrSetSignOffTime = in.readString();
    }

    /**
     * Android looks up this exact public static name when it reads the object back from a Parcel.
     */
    public static final Parcelable.Creator<SignInfo> CREATOR = new Parcelable.Creator<SignInfo>() {
        @Override
        public SignInfo createFromParcel(Parcel source) {
            return new SignInfo(source);
        }

        @Override
        public SignInfo[] newArray(int size) {
            return new SignInfo[size];
        }
    };
}
