/*
 * Carries a flat set of ids, names, int codes, texts and two long values about a visit and a shop,
 * plus a list of InspectPhoto items, between Android components as a Parcel. Fields are set
 * through setters or restored from a Parcel, and getters return them directly, including the photo
 * list itself. writeToParcel flattens all 28 fields in a fixed order and the protected Parcel
 * constructor reads them back in that same order. The photo list sits in the middle of the stream:
 * it is written untagged by writeTypedList and rebuilt with InspectPhoto.CREATOR.
 */
package com.rallevex.bdtool.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class VisitDetail implements Parcelable {
    private int id;
    private int bdId;
    private String bdName;
    /**
     * A long, written with writeLong and read with readLong. A change of type must update both
     * calls together, because a long takes eight bytes in the parcel and an int four.
     */
    private long shopId;
    private String shopName;
    private String shopLogo;
    private int shopLabel;
    private String shopLabelName;
    private int visitShopType;
    private int shopType;
    private String visitAim;
    private int visitResult;
    private String feedback;
    /**
     * Parcelled as a raw long; this class does no unit conversion or formatting.
     */
    private long visitTime;
    private String visitAddress;
    private String shopAddress;
    /**
     * An int rather than a boolean, parcelled with writeInt; this class gives no meaning to its
     * values.
     */
    private int isEditable;
    private int supplierType;
    /**
     * May be null. writeTypedList then writes a -1 count and createTypedArrayList returns null, so
     * a null list comes back null while an empty list comes back empty.
     */
    private ArrayList<InspectPhoto> inspectPhotos;
    private String visitPersonName;
    private String visitPersonPhone;
    private int followBd;
    private String followBdName;
    private int aimId;
    private String visitAimDesc;
    private String visitPhone;
    private String visitName;
    private String visitJob;

    public int getAimId() {
        return aimId;
    }

    public int getBdId() {
        return bdId;
    }

    public String getBdName() {
        return bdName;
    }

    public String getFeedback() {
        return feedback;
    }

    public int getFollowBd() {
        return followBd;
    }

    public String getFollowBdName() {
        return followBdName;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the stored list itself, not a copy, so edits by callers change this object.
     */
    public ArrayList<InspectPhoto> getInspectPhotos() {
        return inspectPhotos;
    }

    public int getIsEditable() {
        return isEditable;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public long getShopId() {
        return shopId;
    }

    public int getShopLabel() {
        return shopLabel;
    }

    public String getShopLabelName() {
        return shopLabelName;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public String getShopName() {
        return shopName;
    }

    public int getShopType() {
        return shopType;
    }

    public int getSupplierType() {
        return supplierType;
    }

    public String getVisitAddress() {
        return visitAddress;
    }

    public String getVisitAim() {
        return visitAim;
    }

    public String getVisitAimDesc() {
        return visitAimDesc;
    }

    public String getVisitJob() {
        return visitJob;
    }

    public String getVisitName() {
        return visitName;
    }

    public String getVisitPersonName() {
        return visitPersonName;
    }

    public String getVisitPersonPhone() {
        return visitPersonPhone;
    }

    public String getVisitPhone() {
        return visitPhone;
    }

    public int getVisitResult() {
        return visitResult;
    }

    public int getVisitShopType() {
        return visitShopType;
    }

    public long getVisitTime() {
        return visitTime;
    }

    public void setAimId(int aimId) {
        this.aimId = aimId;
    }

    public void setBdId(int bdId) {
        this.bdId = bdId;
    }

    public void setBdName(String bdName) {
        this.bdName = bdName;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public void setFollowBd(int followBd) {
        this.followBd = followBd;
    }

    public void setFollowBdName(String followBdName) {
        this.followBdName = followBdName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInspectPhotos(ArrayList<InspectPhoto> inspectPhotos) {
        this.inspectPhotos = inspectPhotos;
    }

    public void setIsEditable(int isEditable) {
        this.isEditable = isEditable;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setShopLabel(int shopLabel) {
        this.shopLabel = shopLabel;
    }

    public void setShopLabelName(String shopLabelName) {
        this.shopLabelName = shopLabelName;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    public void setSupplierType(int supplierType) {
        this.supplierType = supplierType;
    }

    public void setVisitAddress(String visitAddress) {
        this.visitAddress = visitAddress;
    }

    public void setVisitAim(String visitAim) {
        this.visitAim = visitAim;
    }

    public void setVisitAimDesc(String visitAimDesc) {
        this.visitAimDesc = visitAimDesc;
    }

    public void setVisitJob(String visitJob) {
        this.visitJob = visitJob;
    }

    public void setVisitName(String visitName) {
        this.visitName = visitName;
    }

    public void setVisitPersonName(String visitPersonName) {
        this.visitPersonName = visitPersonName;
    }

    public void setVisitPersonPhone(String visitPersonPhone) {
        this.visitPersonPhone = visitPersonPhone;
    }

    public void setVisitPhone(String visitPhone) {
        this.visitPhone = visitPhone;
    }

    public void setVisitResult(int visitResult) {
        this.visitResult = visitResult;
    }

    public void setVisitShopType(int visitShopType) {
        this.visitShopType = visitShopType;
    }

    public void setVisitTime(long visitTime) {
        this.visitTime = visitTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The 28 writes below define the stream layout. Each has a read at the same position in
        // the Parcel constructor, and new fields should be appended at the end of both.
        dest.writeInt(this.id);
        dest.writeInt(this.bdId);
        dest.writeString(this.bdName);
        dest.writeLong(this.shopId);
        dest.writeString(this.shopName);
        dest.writeString(this.shopLogo);
        dest.writeInt(this.shopLabel);
        dest.writeString(this.shopLabelName);
        dest.writeInt(this.visitShopType);
        dest.writeInt(this.shopType);
        dest.writeString(this.visitAim);
        dest.writeInt(this.visitResult);
        dest.writeString(this.feedback);
        dest.writeLong(this.visitTime);
        dest.writeString(this.visitAddress);
        dest.writeString(this.shopAddress);
        dest.writeInt(this.isEditable);
        dest.writeInt(this.supplierType);
        // writeTypedList writes a count and then each InspectPhoto through its own writeToParcel
        // without a class name. The reader therefore has to know the element type and pass
        // InspectPhoto.CREATOR.
        dest.writeTypedList(this.inspectPhotos);
        dest.writeString(this.visitPersonName);
        dest.writeString(this.visitPersonPhone);
        dest.writeInt(this.followBd);
        dest.writeString(this.followBdName);
        dest.writeInt(this.aimId);
        dest.writeString(this.visitAimDesc);
        dest.writeString(this.visitPhone);
        dest.writeString(this.visitName);
        dest.writeString(this.visitJob);
    }

    public VisitDetail() {
    }

    /**
     * Reads in exactly the order of writeToParcel. Because 28 values sit back to back, one
     * mismatch shifts all later ones: reading shopId with readInt would leave half of the long
     * unread, and shopName would then be read from those leftover bytes.
     */
    protected VisitDetail(Parcel in) {
        this.id = in.readInt();
        this.bdId = in.readInt();
        this.bdName = in.readString();
        this.shopId = in.readLong();
        this.shopName = in.readString();
        this.shopLogo = in.readString();
        this.shopLabel = in.readInt();
        this.shopLabelName = in.readString();
        this.visitShopType = in.readInt();
        this.shopType = in.readInt();
        this.visitAim = in.readString();
        this.visitResult = in.readInt();
        this.feedback = in.readString();
        this.visitTime = in.readLong();
        this.visitAddress = in.readString();
        this.shopAddress = in.readString();
        this.isEditable = in.readInt();
        this.supplierType = in.readInt();
        // Uses InspectPhoto.CREATOR directly rather than a class loader, matching the untagged
        // writeTypedList in writeToParcel.
        this.inspectPhotos = in.createTypedArrayList(InspectPhoto.CREATOR);
        this.visitPersonName = in.readString();
        this.visitPersonPhone = in.readString();
        this.followBd = in.readInt();
        this.followBdName = in.readString();
        this.aimId = in.readInt();
        this.visitAimDesc = in.readString();
        this.visitPhone = in.readString();
        this.visitName = in.readString();
        this.visitJob = in.readString();
    }

    /**
     * Forwards to the protected constructor; Android looks up this static field by name to rebuild
     * VisitDetail objects from a Parcel.
     */
    public static final Creator<VisitDetail> CREATOR = new Creator<VisitDetail>() {
        @Override
        public VisitDetail createFromParcel(Parcel source) {
            return new VisitDetail(source);
        }

        @Override
        public VisitDetail[] newArray(int size) {
            return new VisitDetail[size];
        }
    };
}
