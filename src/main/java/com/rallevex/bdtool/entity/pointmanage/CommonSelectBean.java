/*
 * Holds an id and name pair plus a selection flag, and makes it Parcelable by writing id, name,
 * then the flag as one byte, with the Parcel constructor reading them back in that order.
 */
package com.rallevex.bdtool.entity.pointmanage;

import android.os.Parcel;
import android.os.Parcelable;

public class CommonSelectBean implements Parcelable {
    int id;
    String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Package-private and false by default. The two-argument constructor does not set it, so new
     * items start unselected.
     */
    boolean isSelect = false;

    public boolean isSelect() {
        return isSelect;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public String toString() {
        // Prints all three fields, name in quotes, for logging or debugging.
        return "CommonSelectBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", isSelect=" + isSelect +
                '}';
    }


    public CommonSelectBean() {
    }

    /**
     * Sets only id and name; isSelect keeps its default of false.
     */
    public CommonSelectBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.id);
        parcel.writeString(this.name);
        // The flag is written as 1 or 0 and read back as true for any nonzero byte.
        parcel.writeByte((byte) (this.isSelect ? 1 : 0));
    }

    protected CommonSelectBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.isSelect = in.readByte() != 0;
    }

    public static final Creator<CommonSelectBean> CREATOR = new Creator<CommonSelectBean>() {
        @Override
        public CommonSelectBean createFromParcel(Parcel source) {
            return new CommonSelectBean(source);
        }

        @Override
        public CommonSelectBean[] newArray(int size) {
            return new CommonSelectBean[size];
        }
    };
}
