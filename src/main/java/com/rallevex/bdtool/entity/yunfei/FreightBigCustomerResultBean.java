/*
 * Holds the outcome of choosing a large customer: the merchant's int id and name, plus the
 * suppliers picked for it. Each supplier is a nested SupplierInfoBean with a long id, an int cargo
 * type, a name and an int city id. Both levels are Parcelable and write their fields in a fixed
 * order that their Parcel constructors and readFromParcel methods read back the same way.
 * getSupplierIds turns the picked suppliers into a plain list of their ids.
 */
package com.rallevex.bdtool.entity.yunfei;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择大客户选择的结果
 */
public class FreightBigCustomerResultBean implements Parcelable {
    private int merchantId;
    private String merchantName;
    /**
     * Null after the no-argument constructor until setCheckedSuppliers runs, and null again after
     * a parcel read if null was written.
     */
    private List<SupplierInfoBean> checkedSuppliers;

    public FreightBigCustomerResultBean(){}

    public List<SupplierInfoBean> getCheckedSuppliers() {
        return checkedSuppliers;
    }

    public int getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    /**
     * Builds a new list on each call by boxing every checked supplier's id in list order. For
     * example, suppliers with ids 7, 9, 7 give [7, 9, 7], with duplicates kept. An empty list
     * gives an empty result, and a null checkedSuppliers throws NullPointerException in the
     * for-each loop.
     */
    public List<Long> getSupplierIds() {
        List<Long> supplierIds;
        supplierIds = new ArrayList<>();
        for (SupplierInfoBean checkedSupplier : checkedSuppliers) {
            // Reads the nested class's private field directly, which Java allows from the
            // enclosing class.
            supplierIds.add(checkedSupplier.supplierId);
        }
        return supplierIds;
    }

    public void readFromParcel(Parcel source) {
        this.merchantId = source.readInt();
        this.merchantName = source.readString();
        this.checkedSuppliers = source.createTypedArrayList(SupplierInfoBean.CREATOR);
    }

    public void setCheckedSuppliers(List<SupplierInfoBean> checkedSuppliers) {
        this.checkedSuppliers = checkedSuppliers;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    /**
     * Has no no-argument constructor, so instances come from the four-argument constructor or from
     * a parcel through CREATOR.
     */
    public static class SupplierInfoBean implements Parcelable {
        private long supplierId;
        private int cargoType;
        private String supplierName;
        private int cityId;

        public SupplierInfoBean(long supplierId, int cargoType, String supplierName, int cityId) {
            this.supplierId = supplierId;
            this.cargoType = cargoType;
            this.supplierName = supplierName;
            this.cityId = cityId;
        }

        public int getCargoType() {
            return cargoType;
        }

        public int getCityId() {
            return cityId;
        }

        public long getSupplierId() {
            return supplierId;
        }

        public String getSupplierName() {
            return supplierName;
        }

        /**
         * Overwrites all four fields of an existing instance in the same order writeToParcel uses.
         */
        public void readFromParcel(Parcel source) {
            this.supplierId = source.readLong();
            this.cargoType = source.readInt();
            this.supplierName = source.readString();
            this.cityId = source.readInt();
        }

        public void setCargoType(int cargoType) {
            this.cargoType = cargoType;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public void setSupplierId(long supplierId) {
            this.supplierId = supplierId;
        }

        public void setSupplierName(String supplierName) {
            this.supplierName = supplierName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.supplierId);
            dest.writeInt(this.cargoType);
            dest.writeString(this.supplierName);
            dest.writeInt(this.cityId);
        }

        protected SupplierInfoBean(Parcel in) {
            this.supplierId = in.readLong();
            this.cargoType = in.readInt();
            this.supplierName = in.readString();
            this.cityId = in.readInt();
        }

        public static final Creator<SupplierInfoBean> CREATOR = new Creator<SupplierInfoBean>() {
            @Override
            public SupplierInfoBean createFromParcel(Parcel source) {
                return new SupplierInfoBean(source);
            }

            @Override
            public SupplierInfoBean[] newArray(int size) {
                return new SupplierInfoBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.merchantId);
        dest.writeString(this.merchantName);
        dest.writeTypedList(this.checkedSuppliers);
    }

    protected FreightBigCustomerResultBean(Parcel in) {
        this.merchantId = in.readInt();
        this.merchantName = in.readString();
        this.checkedSuppliers = in.createTypedArrayList(SupplierInfoBean.CREATOR);
    }

    public static final Creator<FreightBigCustomerResultBean> CREATOR = new Creator<FreightBigCustomerResultBean>() {
        @Override
        public FreightBigCustomerResultBean createFromParcel(Parcel source) {
            return new FreightBigCustomerResultBean(source);
        }

        @Override
        public FreightBigCustomerResultBean[] newArray(int size) {
            return new FreightBigCustomerResultBean[size];
        }
    };
}
