/*
 * Bundles three ints (a data type, a tag type and a type-name resource id) into a small mutable
 * value that Android can pass through a Parcel. The three fields are written and read back in the
 * same order.
 */
package com.rallevex.bdtool.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class DataCenterSort implements Parcelable{

    private int dataType;
    private int tagType;
    /**
     * The resource id is stored as a plain int. Nothing in this class resolves it to text.
     */
    private int typeNameResId;

    /**
     * This constructor sets all three fields at once. The no-arg constructor below leaves all
     * three at 0.
     */
    public DataCenterSort(int dataType, int tagType, int typeNameResId) {
        this.dataType = dataType;
        this.tagType = tagType;
        this.typeNameResId = typeNameResId;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public int getTagType() {
        return tagType;
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }

    public int getTypeNameResId() {
        return typeNameResId;
    }

    public void setTypeNameResId(int typeNameResId) {
        this.typeNameResId = typeNameResId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is dataType, tagType, typeNameResId, and the Parcel constructor must
        // read in that same order.
        dest.writeInt(this.dataType);
        dest.writeInt(this.tagType);
        dest.writeInt(this.typeNameResId);
    }

    public DataCenterSort() {
    }

    protected DataCenterSort(Parcel in) {
        this.dataType = in.readInt();
        this.tagType = in.readInt();
        this.typeNameResId = in.readInt();
    }

    /**
     * Android finds this field by the name CREATOR when unparcelling, so it must stay public,
     * static and final.
     */
    public static final Creator<DataCenterSort> CREATOR = new Creator<DataCenterSort>() {
        @Override
        public DataCenterSort createFromParcel(Parcel source) {
            return new DataCenterSort(source);
        }

        @Override
        public DataCenterSort[] newArray(int size) {
            return new DataCenterSort[size];
        }
    };
}
