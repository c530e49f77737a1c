/*
 * Holds one selectable reason, made of an int id, its text and a checked flag, and carries all
 * three through Android Parcels, so the checked state travels with the reason.
 */
package com.rallevex.bdtool.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class RefuseReason implements Parcelable {
    private int     reasonId;
    private String  reason;
    private boolean checked;

    public String getReason() {
        return reason;
    }

    public int getReasonId() {
        return reasonId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setReasonId(int reasonId) {
        this.reasonId = reasonId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.reasonId);
        dest.writeString(this.reason);
        // The flag is stored as one byte, 1 when checked and 0 otherwise; the reader treats any
        // non-zero byte as checked.
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves reason null, reasonId 0 and checked false until the setters run.
     */
    public RefuseReason() {
    }

    /**
     * Reads id, text and flag in the same order writeToParcel wrote them.
     */
    protected RefuseReason(Parcel in) {
        this.reasonId = in.readInt();
        this.reason = in.readString();
        this.checked = in.readByte() != 0;
    }

    public static final Parcelable.Creator<RefuseReason> CREATOR = new Parcelable.Creator<RefuseReason>() {
        @Override
        public RefuseReason createFromParcel(Parcel source) {
            return new RefuseReason(source);
        }

        @Override
        public RefuseReason[] newArray(int size) {
            return new RefuseReason[size];
        }
    };
}
