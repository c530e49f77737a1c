/*
 * Holds one visit record: the bd's name, the visit time as text, and the photos taken. It is
 * parceled in a fixed order through writeToParcel and the Parcel constructor, and the photo list
 * travels as a typed list rebuilt with InspectPhoto.CREATOR.
 */
package com.rallevex.bdtool.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DaojiaVisitItemBean implements Parcelable {

    private String bdName;
    private List<InspectPhoto> photos;
    private String visitTime;

    public String getBdName() {
        return bdName;
    }

    public List<InspectPhoto> getPhotos() {
        return photos;
    }

    public String getVisitTime() {
        return visitTime;
    }

    public void setBdName(String bdName) {
        this.bdName = bdName;
    }

    public void setPhotos(List<InspectPhoto> photos) {
        this.photos = photos;
    }

    public void setVisitTime(String visitTime) {
        this.visitTime = visitTime;
    }

    public DaojiaVisitItemBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is bdName, visitTime, photos, which differs from the field declaration
        // order. The constructor follows this write order, not the declarations.
        dest.writeString(this.bdName);
        dest.writeString(this.visitTime);
        // A typed list writes no class names, only each element's fields, so the reader must
        // supply the matching CREATOR.
        dest.writeTypedList(this.photos);
    }

    protected DaojiaVisitItemBean(Parcel in) {
        this.bdName = in.readString();
        this.visitTime = in.readString();
        // createTypedArrayList builds a new ArrayList using InspectPhoto.CREATOR, so the field is
        // replaced rather than filled in place.
        this.photos = in.createTypedArrayList(InspectPhoto.CREATOR);
    }

    public static final Creator<DaojiaVisitItemBean> CREATOR = new Creator<DaojiaVisitItemBean>() {
        @Override
        public DaojiaVisitItemBean createFromParcel(Parcel source) {
            return new DaojiaVisitItemBean(source);
        }

        @Override
        public DaojiaVisitItemBean[] newArray(int size) {
            return new DaojiaVisitItemBean[size];
        }
    };
}
