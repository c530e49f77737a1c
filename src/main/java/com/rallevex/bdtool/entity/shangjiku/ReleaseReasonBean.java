/*
 * Holds an id, a releaseName and an int textBox value, and implements Parcelable with a fixed
 * three-field order.
 */
package com.rallevex.bdtool.entity.shangjiku;

import android.os.Parcel;
import android.os.Parcelable;

public class ReleaseReasonBean implements Parcelable {
    private int id;
    /**
     * An int rather than a boolean; nothing here limits it to particular values.
     */
    private int textBox;
    private String releaseName;

    public ReleaseReasonBean() {
    }

    public int getId() {
        return id;
    }

    public String getReleaseName() {
        return releaseName;
    }

    public int getTextBox() {
        return textBox;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setReleaseName(String releaseName) {
        this.releaseName = releaseName;
    }

    public void setTextBox(int textBox) {
        this.textBox = textBox;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes int, string, int. The Parcel constructor reads id, releaseName and textBox in
        // that same order, and changing the order on one side only would misread every field after
        // the change.
        parcel.writeInt(this.id);
        parcel.writeString(this.releaseName);
        parcel.writeInt(this.textBox);
    }


    protected ReleaseReasonBean(Parcel in) {
        this.id = in.readInt();
        this.releaseName = in.readString();
        this.textBox = in.readInt();
    }

    /**
     * createFromParcel delegates to the protected constructor; newArray returns a null-filled
     * array of the given size.
     */
    public static final Parcelable.Creator<ReleaseReasonBean> CREATOR = new Parcelable.Creator<ReleaseReasonBean>() {
        @Override
        public ReleaseReasonBean createFromParcel(Parcel in) {
            return new ReleaseReasonBean(in);
        }

        @Override
        public ReleaseReasonBean[] newArray(int size) {
            return new ReleaseReasonBean[size];
        }
    };

}
