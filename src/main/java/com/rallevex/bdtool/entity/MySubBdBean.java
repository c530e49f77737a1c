/*
 * Holds a role id, a role name and a String-to-String map, and makes them Parcelable.
 * writeToParcel writes the int, then the String, then the map as a Serializable. The protected
 * constructor, reached through CREATOR, reads them back in that order.
 */
package com.rallevex.bdtool.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class MySubBdBean implements Parcelable {
    private int roleId;
    private String roleName;
    /**
     * Declared as HashMap rather than Map because writeSerializable needs a Serializable value,
     * and HashMap is one.
     */
    private HashMap<String,String> subMap;

    public int getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public HashMap<String,String> getSubMap() {
        return subMap;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setSubMap(HashMap<String,String> subMap) {
        this.subMap = subMap;
    }

    public MySubBdBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.roleId);
        dest.writeString(this.roleName);
        dest.writeSerializable(this.subMap);
    }

    protected MySubBdBean(Parcel in) {
        this.roleId = in.readInt();
        this.roleName = in.readString();
        // The cast of readSerializable's result is unchecked. It holds as long as the writer
        // stored a HashMap<String,String>, which writeToParcel does.
        this.subMap = (HashMap<String,String>) in.readSerializable();
    }

    public static final Parcelable.Creator<MySubBdBean> CREATOR = new Parcelable.Creator<MySubBdBean>() {
        @Override
        public MySubBdBean createFromParcel(Parcel source) {
            return new MySubBdBean(source);
        }

        @Override
        public MySubBdBean[] newArray(int size) {
            return new MySubBdBean[size];
        }
    };
}
