/*
 * Holds one verification record of six values that are set once by the public constructor and read
 * back only through getters, and carries it between Android components as a Parcel. writeToParcel
 * and the Parcel constructor must keep the same order (long, int, int, String, String, int),
 * because a Parcel stores values by position, not by name.
 */
package com.rallevex.bdtool.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class VerifyInfo implements Parcelable {
    private long verifyId;
    private int verifyType;
    private int reasonId;
    private String reason;
    /**
     * The "" initializer never survives construction, because both constructors assign imgUrl; the
     * Parcel constructor sets it to null if a null string was written.
     */
    private String imgUrl = "";
    private int verifyResult;


    public VerifyInfo(long verifyId,
                      int verifyType,
                      int reasonId,
                      String reason,
                      String imgUrl,
                      int verifyResult){
        this.verifyId = verifyId;
        this.verifyType = verifyType;
        this.reasonId = reasonId;
        this.reason = reason;
        this.imgUrl = imgUrl;
        this.verifyResult = verifyResult;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getReason() {
        return reason;
    }

    public int getReasonId() {
        return reasonId;
    }

    public long getVerifyId() {
        return verifyId;
    }

    public int getVerifyResult() {
        return verifyResult;
    }

    public int getVerifyType() {
        return verifyType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire format: each write must have a matching read at the same
        // position in the protected Parcel constructor.
        dest.writeLong(this.verifyId);
        dest.writeInt(this.verifyType);
        dest.writeInt(this.reasonId);
        dest.writeString(this.reason);
        dest.writeString(this.imgUrl);
        dest.writeInt(this.verifyResult);
    }

    /**
     * Reads in exactly the order writeToParcel wrote. Swapping the two int reads would silently
     * exchange verifyType and reasonId, and moving a readString before an int would misalign every
     * later value.
     */
    protected VerifyInfo(Parcel in) {
        this.verifyId = in.readLong();
        this.verifyType = in.readInt();
        this.reasonId = in.readInt();
        this.reason = in.readString();
        this.imgUrl = in.readString();
        this.verifyResult = in.readInt();
    }

    public static final Creator<VerifyInfo> CREATOR = new Creator<VerifyInfo>() {
        @Override
        public VerifyInfo createFromParcel(Parcel source) {
            return new VerifyInfo(source);
        }

        @Override
        public VerifyInfo[] newArray(int size) {
            return new VerifyInfo[size];
        }
    };
}
