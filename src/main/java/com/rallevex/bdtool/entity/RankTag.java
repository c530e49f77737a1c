/*
 * Holds a tag name and an int tag type and moves them through Android Parcels. writeToParcel
 * writes the name and then the type; the protected Parcel constructor, reached through CREATOR,
 * reads them back in that order.
 */
package com.rallevex.bdtool.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class RankTag implements android.os.Parcelable {
    /**
     * tagName : 价格差
     * tagType : 1
     */

    private String tagName;
    private int    tagType;

    public String getTagName() {
        return tagName;
    }

    public int getTagType() {
        return tagType;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }

    /**
     * Leaves tagName null and tagType 0 until the setters run.
     */
    public RankTag() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tagName);
        dest.writeInt(this.tagType);
    }

    /**
     * Reading must mirror writeToParcel exactly, string first and then int; swapping the two reads
     * would misread both values.
     */
    protected RankTag(Parcel in) {
        this.tagName = in.readString();
        this.tagType = in.readInt();
    }

    public static final Creator<RankTag> CREATOR = new Creator<RankTag>() {
        @Override
        public RankTag createFromParcel(Parcel source) {
            return new RankTag(source);
        }

        @Override
        public RankTag[] newArray(int size) {
            return new RankTag[size];
        }
    };
}
