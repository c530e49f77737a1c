/*
 * Carries one search result entry (two string ids, a user id, a name and a department name) and
 * lets Android pass it between components as a Parcelable. writeToParcel flattens the five fields
 * into a Parcel. The protected constructor, reached through CREATOR, reads them back in the same
 * order to rebuild the object.
 */
package com.rallevex.bdtool.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchBdBean implements Parcelable {

    private String defaultId;
    private String departName;
    private String name;
    private String userId;
    private long bdId;

    public long getBdId() {
        return bdId;
    }

    public String getDefaultId() {
        return defaultId;
    }

    public String getDepartName() {
        return departName;
    }

    public String getName() {
        return name;
    }

    public String getUserId() {
        return userId;
    }

    public void setBdId(long bdId) {
        this.bdId = bdId;
    }

    public void setDefaultId(String defaultId) {
        this.defaultId = defaultId;
    }

    public void setDepartName(String departName) {
        this.departName = departName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format. It must match the read order in the Parcel
        // constructor field for field, or values land in the wrong fields.
        dest.writeString(this.defaultId);
        dest.writeString(this.departName);
        dest.writeString(this.name);
        dest.writeString(this.userId);
        dest.writeLong(this.bdId);
    }

    public SearchBdBean() {
    }

    protected SearchBdBean(Parcel in) {
        this.defaultId = in.readString();
        this.departName = in.readString();
        this.name = in.readString();
        this.userId = in.readString();
        this.bdId = in.readLong();
    }

    /**
     * Android finds this public static CREATOR field by name to unmarshal instances; newArray only
     * creates an empty array of the requested size.
     */
    public static final Parcelable.Creator<SearchBdBean> CREATOR = new Parcelable.Creator<SearchBdBean>() {
        @Override
        public SearchBdBean createFromParcel(Parcel source) {
            return new SearchBdBean(source);
        }

        @Override
        public SearchBdBean[] newArray(int size) {
            return new SearchBdBean[size];
        }
    };
}
