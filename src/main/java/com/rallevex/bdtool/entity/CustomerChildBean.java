/*
 * Holds one child entry tied to a module, a child module and a group, with a display name and a
 * string value. Instances cross Android components via Parcel: writeToParcel emits the six fields
 * in a fixed order, the Parcel constructor reads them back in that order, and CREATOR calls that
 * constructor.
 */
package com.rallevex.bdtool.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomerChildBean implements Parcelable {

    /**
     * id, moduleId, childModuleId and groupId are all plain ints, so an unset one reads as 0 and
     * cannot be told apart from a real id of 0.
     */
    private int id;
    private String childName;
    private int moduleId;
    private int childModuleId;
    private int groupId;
    /**
     * Kept as a String whatever it holds; no parsing or conversion happens here.
     */
    private String value;

    public int getChildModuleId() {
        return childModuleId;
    }

    public String getChildName() {
        return childName;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getId() {
        return id;
    }

    public int getModuleId() {
        return moduleId;
    }

    public String getValue() {
        return value;
    }

    public void setChildModuleId(int childModuleId) {
        this.childModuleId = childModuleId;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public CustomerChildBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is id, childName, moduleId, childModuleId, groupId, value, and the constructor
        // repeats it. Moving one of the int writes would quietly swap ids between fields rather
        // than raise an error.
        dest.writeInt(this.id);
        dest.writeString(this.childName);
        dest.writeInt(this.moduleId);
        dest.writeInt(this.childModuleId);
        dest.writeInt(this.groupId);
        dest.writeString(this.value);
    }

    protected CustomerChildBean(Parcel in) {
        this.id = in.readInt();
        this.childName = in.readString();
        this.moduleId = in.readInt();
        this.childModuleId = in.readInt();
        this.groupId = in.readInt();
        this.value = in.readString();
    }

    public static final Creator<CustomerChildBean> CREATOR = new Creator<CustomerChildBean>() {
        @Override
        public CustomerChildBean createFromParcel(Parcel source) {
            return new CustomerChildBean(source);
        }

        @Override
        public CustomerChildBean[] newArray(int size) {
            return new CustomerChildBean[size];
        }
    };
}
