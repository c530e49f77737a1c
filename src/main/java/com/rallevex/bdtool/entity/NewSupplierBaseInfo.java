/*
 * Holds the base record of one supplier: identifiers, coordinates, range, brand and city, owner
 * fields, and three lists of ids, and makes the record Parcelable. writeToParcel flattens the
 * scalar fields in declaration order and then appends the three lists. The Parcel constructor,
 * reached through CREATOR, reads the same sequence back and creates a fresh ArrayList for each
 * list before filling it. Getters hand out the stored list objects themselves, so a caller that
 * changes a returned list changes this bean.
 */
package com.rallevex.bdtool.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

//门店信息
public class NewSupplierBaseInfo implements Parcelable {
    /**
     * The no-argument constructor leaves every id at 0, the coordinates at 0.0, and all strings
     * and lists null until setters run.
     */
    public NewSupplierBaseInfo() {
    }

    private long id;
    private long supplierId;
    /**
     * lon is declared, written and read before lat; keep that order in all three places, since
     * both are doubles and swapping only one side would silently exchange the coordinates.
     */
    private double lon;
    private double lat;
    private long rangeId;
    private String rangeName;
    private long bdId;
    private long targetVirtualId;
    private long bind;
    private long roleId;
    private int cargoType;
    private long operationId;
    private String supplierName;
    private String phone;
    private String location;
    private String address;
    private int labelType;
    private long brandId;
    private String brandName;
    private long cityId;
    /**
     * The three id lists may hold any number of entries, including none; setters store the given
     * list reference without copying it.
     */
    private List<Long> bdIds;
    private List<Long> shareBdIds;
    private List<Long> beSharedBdIds;

    public String getAddress() {
        return address;
    }

    public long getBdId() {
        return bdId;
    }

    public List<Long> getBdIds() {
        return bdIds;
    }

    public List<Long> getBeSharedBdIds() {
        return beSharedBdIds;
    }

    public long getBind() {
        return bind;
    }

    public long getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public int getCargoType() {
        return cargoType;
    }

    public long getCityId() {
        return cityId;
    }

    public long getId() {
        return id;
    }

    public int getLabelType() {
        return labelType;
    }

    public double getLat() {
        return lat;
    }

    public String getLocation() {
        return location;
    }

    public double getLon() {
        return lon;
    }

    public long getOperationId() {
        return operationId;
    }

    public String getPhone() {
        return phone;
    }

    public long getRangeId() {
        return rangeId;
    }

    public String getRangeName() {
        return rangeName;
    }

    public long getRoleId() {
        return roleId;
    }

    public List<Long> getShareBdIds() {
        return shareBdIds;
    }

    public long getSupplierId() {
        return supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public long getTargetVirtualId() {
        return targetVirtualId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBdId(long bdId) {
        this.bdId = bdId;
    }

    /**
     * Stores the caller's list as it is, so later changes the caller makes to that list show up
     * here and in the next writeToParcel.
     */
    public void setBdIds(List<Long> bdIds) {
        this.bdIds = bdIds;
    }

    public void setBeSharedBdIds(List<Long> beSharedBdIds) {
        this.beSharedBdIds = beSharedBdIds;
    }

    public void setBind(long bind) {
        this.bind = bind;
    }

    public void setBrandId(long brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCargoType(int cargoType) {
        this.cargoType = cargoType;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLabelType(int labelType) {
        this.labelType = labelType;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setOperationId(long operationId) {
        this.operationId = operationId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRangeId(long rangeId) {
        this.rangeId = rangeId;
    }

    public void setRangeName(String rangeName) {
        this.rangeName = rangeName;
    }

    public void setRoleId(long roleId) {
        this.roleId = roleId;
    }

    public void setShareBdIds(List<Long> shareBdIds) {
        this.shareBdIds = shareBdIds;
    }

    public void setSupplierId(long supplierId) {
        this.supplierId = supplierId;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public void setTargetVirtualId(long targetVirtualId) {
        this.targetVirtualId = targetVirtualId;
    }


    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence of writes is the layout the Parcel constructor must mirror type by type;
        // reading a long where an int was written, or skipping a field, misaligns every value
        // after it.
        dest.writeLong(this.id);
        dest.writeLong(this.supplierId);
        dest.writeDouble(this.lon);
        dest.writeDouble(this.lat);
        dest.writeLong(this.rangeId);
        dest.writeString(this.rangeName);
        dest.writeLong(this.bdId);
        dest.writeLong(this.targetVirtualId);
        dest.writeLong(this.bind);
        dest.writeLong(this.roleId);
        dest.writeInt(this.cargoType);
        dest.writeLong(this.operationId);
        dest.writeString(this.supplierName);
        dest.writeString(this.phone);
        dest.writeString(this.location);
        dest.writeString(this.address);
        dest.writeInt(this.labelType);
        dest.writeLong(this.brandId);
        dest.writeString(this.brandName);
        dest.writeLong(this.cityId);
        // writeList tags each element with its type, so the lists must hold only values Parcel can
        // write, here Long; a null list is written as a -1 length.
        dest.writeList(this.bdIds);
        dest.writeList(this.shareBdIds);
        dest.writeList(this.beSharedBdIds);
    }

    /**
     * Protected, so only CREATOR, subclasses and classes in this package build instances from a
     * Parcel.
     */
    protected NewSupplierBaseInfo(Parcel in) {
        this.id = in.readLong();
        this.supplierId = in.readLong();
        this.lon = in.readDouble();
        this.lat = in.readDouble();
        this.rangeId = in.readLong();
        this.rangeName = in.readString();
        this.bdId = in.readLong();
        this.targetVirtualId = in.readLong();
        this.bind = in.readLong();
        this.roleId = in.readLong();
        this.cargoType = in.readInt();
        this.operationId = in.readLong();
        this.supplierName = in.readString();
        this.phone = in.readString();
        this.location = in.readString();
        this.address = in.readString();
        this.labelType = in.readInt();
        this.brandId = in.readLong();
        this.brandName = in.readString();
        this.cityId = in.readLong();
        // A new list is created first because readList appends into an existing list rather than
        // returning one. When the stored length is -1 from a null list, nothing is appended, so a
        // null list comes back as an empty ArrayList, not as null.
        this.bdIds = new ArrayList<Long>();
        in.readList(this.bdIds, Long.class.getClassLoader());
        this.shareBdIds = new ArrayList<Long>();
        in.readList(this.shareBdIds, Long.class.getClassLoader());
        this.beSharedBdIds = new ArrayList<Long>();
        in.readList(this.beSharedBdIds, Long.class.getClassLoader());
    }

    /**
     * The framework's entry point for rebuilding instances; newArray only allocates an array of
     * the given size filled with nulls.
     */
    public static final Creator<NewSupplierBaseInfo> CREATOR = new Creator<NewSupplierBaseInfo>() {
        @Override
        public NewSupplierBaseInfo createFromParcel(Parcel source) {
            return new NewSupplierBaseInfo(source);
        }

        @Override
        public NewSupplierBaseInfo[] newArray(int size) {
            return new NewSupplierBaseInfo[size];
        }
    };
}
