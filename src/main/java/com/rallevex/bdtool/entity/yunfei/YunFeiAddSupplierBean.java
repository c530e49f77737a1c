/*
 * Carries one supplier entry (id, name and four optional integer attributes) and can be written to
 * and rebuilt from an Android Parcel. writeToParcel and the Parcel constructor must handle the
 * fields in the same order; CREATOR is the entry point Android uses to rebuild instances,
 * including inside the typed lists of YunFeiRuleBean.
 */
package com.rallevex.bdtool.entity.yunfei;

import android.os.Parcel;
import android.os.Parcelable;

public class YunFeiAddSupplierBean implements Parcelable {

    private Long supplierId;
    private String supplierName;

    /**
     * Boxed Integers so that a missing value stays null instead of turning into 0.
     */
    private Integer cargoType;
    private Integer brandId;
    private Integer cityId;
    private Integer clientType;

    /**
     * Sets only id and name; the four Integer attributes stay null until their setters are called.
     */
    public YunFeiAddSupplierBean(Long id, String name) {
        this.supplierId = id;
        this.supplierName = name;
    }

    public Integer getBrandId() {
        return brandId;
    }

    public Integer getCargoType() {
        return cargoType;
    }

    public Integer getCityId() {
        return cityId;
    }

    public Integer getClientType() {
        return clientType;
    }

    public Long getSupplierId() {
        return supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setBrandId(Integer brandId) {
        this.brandId = brandId;
    }

    public void setCargoType(Integer cargoType) {
        this.cargoType = cargoType;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public void setClientType(Integer clientType) {
        this.clientType = clientType;
    }

    public void setSupplierId(Long id) {
        this.supplierId = id;
    }

    public void setSupplierName(String name) {
        this.supplierName = name;
    }

    public YunFeiAddSupplierBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used for every boxed field so null survives the round trip, which
        // writeLong or writeInt could not carry.
        dest.writeValue(this.supplierId);
        dest.writeString(this.supplierName);

        dest.writeValue(this.cargoType);
        dest.writeValue(this.brandId);
        dest.writeValue(this.cityId);
        dest.writeValue(this.clientType);
    }

    protected YunFeiAddSupplierBean(Parcel in) {
        // The reads must follow the write order exactly (id, name, cargoType, brandId, cityId,
        // clientType); changing the order in only one place would shift every later value into the
        // wrong field.
        this.supplierId = (Long) in.readValue(Long.class.getClassLoader());
        this.supplierName = in.readString();

        this.cargoType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.brandId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.cityId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.clientType = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Required by Parcelable; createFromParcel calls the protected Parcel constructor.
     */
    public static final Creator<YunFeiAddSupplierBean> CREATOR = new Creator<YunFeiAddSupplierBean>() {
        @Override
        public YunFeiAddSupplierBean createFromParcel(Parcel source) {
            return new YunFeiAddSupplierBean(source);
        }

        @Override
        public YunFeiAddSupplierBean[] newArray(int size) {
            return new YunFeiAddSupplierBean[size];
        }
    };
}
