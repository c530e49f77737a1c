/*
 * Holds one record whose type code marks it as a brand or a group, keeping id, groupName, status
 * and socialCreditCode alongside brandId, brandName and brandType, plus an optional kaType and a
 * list of city ids. Nothing here clears the fields that do not apply to the type. It is
 * Parcelable: writeToParcel, the protected Parcel constructor and readFromParcel share the order
 * type, kaType, id, groupName, status, socialCreditCode, brandId, brandName, brandType, cityIds.
 */
package com.rallevex.bdtool.entity.shangjiku.kapotential;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class GroupOrBrandSearchBean implements Parcelable {
    /**
     * 1:品牌,2:集团
     */
    private int type;
    /**
     * 1:联营品牌,2:知名联营品牌
     */
    private Integer kaType;

    private long id;
    private String groupName;
    private int status;
    private String socialCreditCode;
    private long brandId;
    private String brandName;
    private int brandType;
    /**
     * May be null. writeList marks a null list with length -1, and both readers first create an
     * empty ArrayList, so a null list comes back empty rather than null.
     */
    private List<Integer> cityIds;

    public GroupOrBrandSearchBean() {
    }

    public long getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public int getBrandType() {
        return brandType;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this bean.
     */
    public List<Integer> getCityIds() {
        return cityIds;
    }

    public String getGroupName() {
        return groupName;
    }

    public long getId() {
        return id;
    }

    public Integer getKaType() {
        return kaType;
    }

    public String getSocialCreditCode() {
        return socialCreditCode;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    /**
     * Refills an existing instance in the same order as the Parcel constructor, replacing cityIds
     * with a new list instead of appending to the old one.
     */
    public void readFromParcel(Parcel source) {
        type = source.readInt();
        kaType = (Integer) source.readValue(Integer.class.getClassLoader());
        id = source.readLong();
        groupName = source.readString();
        status = source.readInt();
        socialCreditCode = source.readString();
        brandId = source.readLong();
        brandName = source.readString();
        brandType = source.readInt();
        cityIds = new ArrayList<>();
        // The Integer class loader lets readList resolve the boxed elements; each entry comes back
        // as an Integer, and a null element written by writeList is read back as null.
        source.readList(cityIds, Integer.class.getClassLoader());
    }


    public void setBrandId(long brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setBrandType(int brandType) {
        this.brandType = brandType;
    }

    public void setCityIds(List<Integer> cityIds) {
        this.cityIds = cityIds;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setKaType(Integer kaType) {
        this.kaType = kaType;
    }

    public void setSocialCreditCode(String socialCreditCode) {
        this.socialCreditCode = socialCreditCode;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        // writeValue tags the value's type, so a null kaType is read back as null; writeInt would
        // have to unbox it and could not take null.
        dest.writeValue(kaType);
        dest.writeLong(id);
        dest.writeString(groupName);
        dest.writeInt(status);
        dest.writeString(socialCreditCode);
        dest.writeLong(brandId);
        dest.writeString(brandName);
        dest.writeInt(brandType);
        // Last in the layout; a field added later must be appended in both readers at the same
        // position.
        dest.writeList(cityIds);
    }

    public static final Creator<GroupOrBrandSearchBean> CREATOR = new Creator<GroupOrBrandSearchBean>() {
        @Override
        public GroupOrBrandSearchBean createFromParcel(Parcel parcel) {
            return new GroupOrBrandSearchBean(parcel);
        }

        @Override
        public GroupOrBrandSearchBean[] newArray(int size) {
            return new GroupOrBrandSearchBean[size];
        }
    };

    /**
     * Called by CREATOR.createFromParcel; it repeats readFromParcel, so both must change together
     * with writeToParcel.
     */
    protected GroupOrBrandSearchBean(Parcel parcel) {
        type = parcel.readInt();
        kaType = (Integer) parcel.readValue(Integer.class.getClassLoader());
        id = parcel.readLong();
        groupName = parcel.readString();
        status = parcel.readInt();
        socialCreditCode = parcel.readString();
        brandId = parcel.readLong();
        brandName = parcel.readString();
        brandType = parcel.readInt();
        cityIds = new ArrayList<>();
        parcel.readList(cityIds, Integer.class.getClassLoader());
    }

}
