/*
 * Groups suppliers for a whole-order freight adjustment under an abstract base that owns the
 * supplierInfos list and three lookup helpers. BigMerchantGroup adds merchant id and name, and
 * GeneralMerchantGroup adds nothing. SupplierInfo is the parcelable element type, written and read
 * in a fixed field order. The helpers read supplierInfos only, and they use NONE (-1) as the "not
 * found" or "empty" result.
 */
package com.rallevex.bdtool.entity.yunfei;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 运费整单调整结构
 */

public abstract class ZhengDanMerchantGroupBean {

    /**
     * Sentinel returned by findIndexById when nothing matches and by getCargoType when the list is
     * empty.
     */
    public static final int NONE = -1;

    /**
     * The list that findIndexById, hasSameSupplier and getCargoType read; it starts empty.
     */
    protected List<SupplierInfo> supplierInfos = new ArrayList<>();

    public static class BigMerchantGroup extends ZhengDanMerchantGroupBean {
        private int merchantId;
        private String merchantName;
        /**
         * A separate list from the inherited supplierInfos, so items placed here are not seen by
         * the base class lookups.
         */
        private List<SupplierInfo> supplierInfo = new ArrayList<>();

        public int getMerchantId() {
            return merchantId;
        }

        public void setMerchantId(int merchantId) {
            this.merchantId = merchantId;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public List<SupplierInfo> getSupplierInfo() {
            return supplierInfo;
        }

        public void setSupplierInfo(List<SupplierInfo> supplierInfo) {
            this.supplierInfo = supplierInfo;
        }
    }

    /**
     * Supplier element with primitive fields, so an unset numeric value is 0 rather than null.
     */
    public static class SupplierInfo implements Parcelable {
        private int cargoType;
        private int cityId;
        private int clientType;
        private long supplierId;
        private String supplierName;

        public SupplierInfo(int cargoType, int cityId, int clientType, long supplierId, String supplierName) {
            this.cargoType = cargoType;
            this.cityId = cityId;
            this.clientType = clientType;
            this.supplierId = supplierId;
            this.supplierName = supplierName;
        }

        public int getCargoType() {
            return cargoType;
        }

        public void setCargoType(int cargoType) {
            this.cargoType = cargoType;
        }

        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public int getClientType() {
            return clientType;
        }

        public void setClientType(int clientType) {
            this.clientType = clientType;
        }

        public long getSupplierId() {
            return supplierId;
        }

        public void setSupplierId(long supplierId) {
            this.supplierId = supplierId;
        }

        public String getSupplierName() {
            return supplierName;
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
            // Order cargoType, cityId, clientType, supplierId, supplierName; readFromParcel and
            // the Parcel constructor read the fields in this same order.
            dest.writeInt(this.cargoType);
            dest.writeInt(this.cityId);
            dest.writeInt(this.clientType);
            dest.writeLong(this.supplierId);
            dest.writeString(this.supplierName);
        }

        /**
         * Overwrites this instance's fields in place, matching writeToParcel's order.
         */
        public void readFromParcel(Parcel source) {
            this.cargoType = source.readInt();
            this.cityId = source.readInt();
            this.clientType = source.readInt();
            this.supplierId = source.readLong();
            this.supplierName = source.readString();
        }

        /**
         * Used by CREATOR to build a new element; it must keep the same order as readFromParcel.
         */
        protected SupplierInfo(Parcel in) {
            this.cargoType = in.readInt();
            this.cityId = in.readInt();
            this.clientType = in.readInt();
            this.supplierId = in.readLong();
            this.supplierName = in.readString();
        }

        public static final Creator<SupplierInfo> CREATOR = new Creator<SupplierInfo>() {
            @Override
            public SupplierInfo createFromParcel(Parcel source) {
                return new SupplierInfo(source);
            }

            @Override
            public SupplierInfo[] newArray(int size) {
                return new SupplierInfo[size];
            }
        };
    }

    /**
     * Adds no fields, so it holds only the inherited supplierInfos list.
     */
    public static class GeneralMerchantGroup extends ZhengDanMerchantGroupBean {
    }

    public List<SupplierInfo> getSupplierInfos() {
        return supplierInfos;
    }

    public void setSupplierInfos(List<SupplierInfo> supplierInfos) {
        this.supplierInfos = supplierInfos;
    }

    /**
     * Linear scan that returns the first index whose supplierId matches, or NONE. For example, in
     * the list [5, 7, 7], looking up 7 gives 1.
     */
    public int findIndexById(long supplierId) {
        for (int i = 0; i < supplierInfos.size(); i++) {
            if (supplierInfos.get(i).supplierId == supplierId) {
                return i;
            }
        }
        return NONE;
    }

    /**
     * Compares only the first element; an empty list gives false. For example, with the list [5,
     * 7], looking up 7 gives false and looking up 5 gives true.
     */
    public boolean hasSameSupplier(long supplierId){
        Iterator<SupplierInfo> iterator = supplierInfos.iterator();
        return iterator.hasNext() && iterator.next().supplierId == supplierId;
    }

    /**
     * Reads cargoType from the first supplier only, and returns NONE when the list is empty.
     */
    public int getCargoType() {
        if (supplierInfos.isEmpty()) {
            return NONE;
        }
        return supplierInfos.get(0).cargoType;
    }
}
