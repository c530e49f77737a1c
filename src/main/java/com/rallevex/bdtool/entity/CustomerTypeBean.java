/*
 * Holds a customer type's name, id and category, and parcels them in that order. writeToParcel and
 * the Parcel constructor mirror each other, and CREATOR is the entry point the framework uses to
 * unparcel.
 */
package com.rallevex.bdtool.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomerTypeBean implements Parcelable {

    private String typeName;
    private int typeId;
    private int category;

    public int getCategory() {
        return category;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public CustomerTypeBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The string goes first here, unlike the declaration order of the getters. The constructor
        // reads typeName, typeId, category to match, and both must change together.
        dest.writeString(this.typeName);
        dest.writeInt(this.typeId);
        dest.writeInt(this.category);
    }

    protected CustomerTypeBean(Parcel in) {
        this.typeName = in.readString();
        this.typeId = in.readInt();
        // category is read last, mirroring its position as the final write.
        this.category = in.readInt();
    }

    public static final Parcelable.Creator<CustomerTypeBean> CREATOR = new Parcelable.Creator<CustomerTypeBean>() {
        @Override
        public CustomerTypeBean createFromParcel(Parcel source) {
            return new CustomerTypeBean(source);
        }

        @Override
        public CustomerTypeBean[] newArray(int size) {
            return new CustomerTypeBean[size];
        }
    };
}
