/*
 * Models one supplier-brand record and moves it between Android components as a Parcelable. The
 * record holds names, address, phone, photo fields, compliance values, ids, a state and
 * timestamps. It can be built empty and filled through setters, built in one call through the
 * 22-argument constructor, or rebuilt from a Parcel through CREATOR. The 22-argument constructor,
 * the Parcel constructor and writeToParcel all list the fields in the same order, which differs
 * from the order of the two field declaration lines.
 */
package com.rallevex.bdtool.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class  SupplierBrandBean implements Parcelable{



	/**
	 * bd维护临时门店
	 */
    private String supplierName, supplierAddress, brandName, businessLicensePhoto, doorHeadPhoto, remark, updateTime, type, supplierPhone, brandAuthPhoto, cityName, stateName, createTime;
    /**
     * All nine ids, compliance values and the state are primitive ints, so unset ones read as 0
     * and none can be null. The times, createTime and updateTime, are Strings, not numbers.
     */
    private int brandAuthCompliance, doorHeadCompliance, cityId, supplierId, brandId, businessLicenseCompliance, id, state, applicantId;

    
	/**
	 * Leaves the ints at 0 and the Strings null; the explicit super() call adds nothing beyond the
	 * implicit one.
	 */
	public SupplierBrandBean() {
		super();
	}

    /**
     * Arguments follow the parcel order, not the declaration order. For example, supplierId is the
     * fifth argument, between businessLicensePhoto and brandAuthCompliance, and applicantId is
     * last. Values passed in declaration order would land in the wrong fields, with no compile
     * error wherever the swapped values share a type.
     */
    public SupplierBrandBean(String supplierName, String supplierAddress, String brandName, String businessLicensePhoto, int supplierId, int brandAuthCompliance, String doorHeadPhoto,
			int doorHeadCompliance, String remark, String updateTime, int cityId, String type, String supplierPhone,
			String brandAuthPhoto, String cityName, String stateName, String createTime, int brandId, int businessLicenseCompliance,
			int id, int state,int applicantId) {
		super();
		this.supplierName = supplierName;
		this.supplierAddress = supplierAddress;
		this.brandName = brandName;
		this.businessLicensePhoto = businessLicensePhoto;
		this.supplierId = supplierId;
		this.brandAuthCompliance = brandAuthCompliance;
		this.doorHeadPhoto = doorHeadPhoto;
		this.doorHeadCompliance = doorHeadCompliance;
		this.remark = remark;
		this.updateTime = updateTime;
		this.cityId = cityId;
		this.type = type;
		this.supplierPhone = supplierPhone;
		this.brandAuthPhoto = brandAuthPhoto;
		this.cityName = cityName;
		this.stateName = stateName;
		this.createTime = createTime;
		this.brandId = brandId;
		this.businessLicenseCompliance = businessLicenseCompliance;
		this.id = id;
        this.state = state;
		this.applicantId = applicantId;
	}


	/**
	 * Reads strings and ints, interleaved in exactly the sequence writeToParcel emits. Reading a
	 * string where an int was written, or the reverse, shifts every later field.
	 */
	protected SupplierBrandBean(Parcel in) {
		supplierName = in.readString();
		supplierAddress = in.readString();
		brandName = in.readString();
		businessLicensePhoto = in.readString();
		supplierId = in.readInt();
		brandAuthCompliance = in.readInt();
		doorHeadPhoto = in.readString();
		doorHeadCompliance = in.readInt();
		remark = in.readString();
		updateTime = in.readString();
		cityId = in.readInt();
		type = in.readString();
		supplierPhone = in.readString();
		brandAuthPhoto = in.readString();
		cityName = in.readString();
		stateName = in.readString();
		createTime = in.readString();
		brandId = in.readInt();
		businessLicenseCompliance = in.readInt();
		id = in.readInt();
        state = in.readInt();
		applicantId = in.readInt();
	}

	/**
	 * Android looks up this public static field by name to unmarshal the bean; createFromParcel
	 * passes the parcel to the protected constructor.
	 */
	public static final Creator<SupplierBrandBean> CREATOR = new Creator<SupplierBrandBean>() {
        @Override
        public SupplierBrandBean createFromParcel(Parcel in) {
            return new SupplierBrandBean(in);
        }

        @Override
        public SupplierBrandBean[] newArray(int size) {
            return new SupplierBrandBean[size];
        }
    };

    /**
     * applicantId is the last value in both the parcel layout and the full constructor.
     */
    public int getApplicantId() {
        return applicantId;
    }

    public void setApplicantId(int applicantId) {
        this.applicantId = applicantId;
    }

    /**
     * Only the numeric state is parcelled and stored here. stateName is a separate String, and
     * nothing keeps the two in step.
     */
    public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getSupplierName() {
		return supplierName;
	}

	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}

	public String getSupplierAddress() {
		return supplierAddress;
	}

	public void setSupplierAddress(String supplierAddress) {
		this.supplierAddress = supplierAddress;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getBusinessLicensePhoto() {
		return businessLicensePhoto;
	}

	public void setBusinessLicensePhoto(String businessLicensePhoto) {
		this.businessLicensePhoto = businessLicensePhoto;
	}

	public int getBrandAuthCompliance() {
		return brandAuthCompliance;
	}

	public void setBrandAuthCompliance(int brandAuthCompliance) {
		this.brandAuthCompliance = brandAuthCompliance;
	}

	public String getDoorHeadPhoto() {
		return doorHeadPhoto;
	}

	public void setDoorHeadPhoto(String doorHeadPhoto) {
		this.doorHeadPhoto = doorHeadPhoto;
	}

	public int getDoorHeadCompliance() {
		return doorHeadCompliance;
	}

	public void setDoorHeadCompliance(int doorHeadCompliance) {
		this.doorHeadCompliance = doorHeadCompliance;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public int getCityId() {
		return cityId;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}
	
	public int getSupplierId() {
		return supplierId;
	}

	public void setSupplierId(int supplierId) {
		this.supplierId = supplierId;
	}
	
	public int getBrandId() {
		return brandId;
	}

	public void setBrandId(int brandId) {
		this.brandId = brandId;
	}
	
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
	
	public String getSupplierPhone() {
		return supplierPhone;
	}

	public void setSupplierPhone(String supplierPhone) {
		this.supplierPhone = supplierPhone;
	}
	
	public String getBrandAuthPhoto() {
		return brandAuthPhoto;
	}

	public void setBrandAuthPhoto(String brandAuthPhoto) {
		this.brandAuthPhoto = brandAuthPhoto;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getStateName() {
		return stateName;
	}

	public void setStateName(String stateName) {
		this.stateName = stateName;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	
	public int getBusinessLicenseCompliance() {
		return businessLicenseCompliance;
	}

	public void setBusinessLicenseCompliance(int businessLicenseCompliance) {
		this.businessLicenseCompliance = businessLicenseCompliance;
	}


	@Override
	public int describeContents() {
		// 0 signals that no file descriptors are part of the flattened data.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes all 22 fields in the shared order. A new field has to be written here and read at
		// the same position in the Parcel constructor.
		dest.writeString(supplierName);
		dest.writeString(supplierAddress);
		dest.writeString(brandName);
		dest.writeString(businessLicensePhoto);
		// supplierId, like the other ids, is written as a 32-bit int, so its range is that of int.
		dest.writeInt(supplierId);
		dest.writeInt(brandAuthCompliance);
		dest.writeString(doorHeadPhoto);
		dest.writeInt(doorHeadCompliance);
		dest.writeString(remark);
		dest.writeString(updateTime);
		dest.writeInt(cityId);
		dest.writeString(type);
		dest.writeString(supplierPhone);
		dest.writeString(brandAuthPhoto);
		dest.writeString(cityName);
		dest.writeString(stateName);
		dest.writeString(createTime);
		dest.writeInt(brandId);
		dest.writeInt(businessLicenseCompliance);
		dest.writeInt(id);
		dest.writeInt(state);
		dest.writeInt(applicantId);
	}
}
