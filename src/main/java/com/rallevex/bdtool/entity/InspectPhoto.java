/*
 * Describes a photo tied to a material: the photo's URL string and the material's id, name and
 * integer type. It can be sent through a Parcel.
 */
package com.rallevex.bdtool.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class InspectPhoto implements Parcelable {
    private String photoUrl;
    private int materialId;
    private String materialName;
    private int materialType;

    public int getMaterialId() {
        return materialId;
    }

    public String getMaterialName() {
        return materialName;
    }

    public int getMaterialType() {
        return materialType;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setMaterialId(int materialId) {
        this.materialId = materialId;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public void setMaterialType(int materialType) {
        this.materialType = materialType;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    /**
     * The full constructor sets all four fields. The no-argument constructor leaves the strings
     * null and the ints at 0.
     */
    public InspectPhoto(String photoUrl, int materialId, String materialName, int materialType) {
        this.photoUrl = photoUrl;
        this.materialId = materialId;
        this.materialName = materialName;
        this.materialType = materialType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is URL, material id, material name, then material type, alternating string and
        // int. The Parcel constructor reads the same sequence, and a mismatch would read ints as
        // strings or the reverse.
        dest.writeString(this.photoUrl);
        dest.writeInt(this.materialId);
        dest.writeString(this.materialName);
        dest.writeInt(this.materialType);
    }

    public InspectPhoto() {
    }

    protected InspectPhoto(Parcel in) {
        this.photoUrl = in.readString();
        this.materialId = in.readInt();
        this.materialName = in.readString();
        this.materialType = in.readInt();
    }

    /**
     * Lets Android rebuild an InspectPhoto from a Parcel and create arrays of it.
     */
    public static final Creator<InspectPhoto> CREATOR = new Creator<InspectPhoto>() {
        @Override
        public InspectPhoto createFromParcel(Parcel source) {
            return new InspectPhoto(source);
        }

        @Override
        public InspectPhoto[] newArray(int size) {
            return new InspectPhoto[size];
        }
    };
}
