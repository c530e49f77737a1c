/*
 * Carries one large customer's record between Android components as a Parcelable. The record holds
 * a name, a contact phone, a contact person, a map from Long ids to city names, a boxed merchant
 * id, and two lists of the nested MerchantCity and SupplierInfo types. writeToParcel puts the
 * fields into the parcel in a fixed order. The Parcel constructor, reached through CREATOR, and
 * readFromParcel both read them back in that same order, so all three must change together. Each
 * nested type follows the same pattern on its own fields and is written inside the outer parcel as
 * a typed list.
 */
package com.rallevex.bdtool.entity.yunfei;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DakehuBean implements Parcelable {
    private String merchantName;    //大客户名称
    private String contactPhone;    //联系电话
    private String contactName;     //联系人

    public DakehuBean(){}

    /**
     * Returns the stored map itself, so changes a caller makes to it show up in this bean and in
     * the next parcel write.
     */
    public Map<Long, String> getCityMap() {
        return cityMap;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public List<MerchantCity> getMerchantCityList() {
        return merchantCityList;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public List<SupplierInfo> getSupplierInfoList() {
        return supplierInfoList;
    }

    public void setCityMap(Map<Long, String> cityMap) {
        this.cityMap = cityMap;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setMerchantCityList(List<MerchantCity> merchantCityList) {
        this.merchantCityList = merchantCityList;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setSupplierInfoList(List<SupplierInfo> supplierInfoList) {
        this.supplierInfoList = supplierInfoList;
    }


    /**
     * Written as a count followed by key/value pairs. After any read from a parcel it is a fresh
     * non-null HashMap, even when the writer held null.
     */
    private Map<Long,String> cityMap;           //城市集合

    /**
     * Boxed so it can be absent; writeValue and readValue carry a null through the parcel
     * unchanged.
     */
    private Long merchantId;

    /**
     * Both lists may be null. writeTypedList stores a null list as a count of -1, which
     * createTypedArrayList turns back into null rather than an empty list.
     */
    private List<MerchantCity> merchantCityList;//城市列表

    private List<SupplierInfo> supplierInfoList;//供应商

    /**
     * Per-city entry written as cityName, kaType, cityId, supplierCount. The Parcel constructor
     * must read them in exactly that order, or the three int fields silently receive each other's
     * values.
     */
    public static class MerchantCity implements Parcelable {
        private String cityName;
        private int kaType;
        private int cityId;
        private int supplierCount;

        public MerchantCity() {
        }

        public int getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public int getKaType() {
            return kaType;
        }

        public int getSupplierCount() {
            return supplierCount;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setKaType(int kaType) {
            this.kaType = kaType;
        }

        public void setSupplierCount(int supplierCount) {
            this.supplierCount = supplierCount;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.cityName);
            dest.writeInt(this.kaType);
            dest.writeInt(this.cityId);
            dest.writeInt(this.supplierCount);
        }

        protected MerchantCity(Parcel in) {
            this.cityName = in.readString();
            this.kaType = in.readInt();
            this.cityId = in.readInt();
            this.supplierCount = in.readInt();
        }

        public static final Creator<MerchantCity> CREATOR = new Creator<MerchantCity>() {
            @Override
            public MerchantCity createFromParcel(Parcel source) {
                return new MerchantCity(source);
            }

            @Override
            public MerchantCity[] newArray(int size) {
                return new MerchantCity[size];
            }
        };
    }

    /**
     * Per-supplier entry made of three strings, written and read as supplierId, supplierName,
     * cargoType.
     */
    public static class SupplierInfo implements Parcelable {

        private String supplierId;
        private String supplierName;
        private String cargoType;//货物类型

        public SupplierInfo() {
        }

        public String getCargoType() {
            return cargoType;
        }

        public String getSupplierId() {
            return supplierId;
        }

        public String getSupplierName() {
            return supplierName;
        }

        /**
         * Refills an existing instance in the same order writeToParcel uses, as an alternative to
         * building a new object through CREATOR.
         */
        public void readFromParcel(Parcel source) {
            this.supplierId = source.readString();
            this.supplierName = source.readString();
            this.cargoType = source.readString();
        }

        public void setCargoType(String cargoType) {
            this.cargoType = cargoType;
        }

        public void setSupplierId(String supplierId) {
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
            dest.writeString(this.supplierId);
            dest.writeString(this.supplierName);
            dest.writeString(this.cargoType);
        }

        protected SupplierInfo(Parcel in) {
            this.supplierId = in.readString();
            this.supplierName = in.readString();
            this.cargoType = in.readString();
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.merchantName);
        dest.writeString(this.contactPhone);
        dest.writeString(this.contactName);
        // A null cityMap is written as an empty map. The size goes first
        // so the reader knows how many key/value pairs follow.
        Map<Long, String> cityMap = this.cityMap != null ? this.cityMap : new HashMap<Long, String>();
        dest.writeInt(cityMap.size());
        // For a map holding two entries, this writes 2 and then key, value, key, value. The pair
        // order follows the map's iteration order, so no order is promised between writer and
        // reader.
        for (Map.Entry<Long, String> entry : cityMap.entrySet()) {
            // writeValue tags the boxed Long with its type, so a null key is written and later
            // read back as null.
            dest.writeValue(entry.getKey());
            dest.writeString(entry.getValue());
        }
        dest.writeValue(this.merchantId);
        dest.writeTypedList(this.merchantCityList);
        dest.writeTypedList(this.supplierInfoList);
    }

    /**
     * Repeats the Parcel constructor's steps on an existing object and replaces every field,
     * including creating a new cityMap. Any change to the write order has to be made here and in
     * the constructor.
     */
    public void readFromParcel(Parcel source) {
        this.merchantName = source.readString();
        this.contactPhone = source.readString();
        this.contactName = source.readString();
        int cityMapSize = source.readInt();
        // Sized from the count read from the parcel. A negative count, which size() never
        // produces, makes the HashMap constructor throw IllegalArgumentException.
        this.cityMap = new HashMap<Long, String>(cityMapSize);
        for (int i = 0; i < cityMapSize; i++) {
            // The cast holds because writeValue recorded the key's type: a Long tag yields a Long,
            // and a null tag yields null.
            Long key = (Long) source.readValue(Long.class.getClassLoader());
            String value = source.readString();
            this.cityMap.put(key, value);
        }
        this.merchantId = (Long) source.readValue(Long.class.getClassLoader());
        // Returns a new ArrayList of MerchantCity built through its CREATOR, or null when the
        // writer passed a null list.
        this.merchantCityList = source.createTypedArrayList(MerchantCity.CREATOR);
        this.supplierInfoList = source.createTypedArrayList(SupplierInfo.CREATOR);
    }

    protected DakehuBean(Parcel in) {
        this.merchantName = in.readString();
        this.contactPhone = in.readString();
        this.contactName = in.readString();
        int cityMapSize = in.readInt();
        this.cityMap = new HashMap<Long, String>(cityMapSize);
        for (int i = 0; i < cityMapSize; i++) {
            Long key = (Long) in.readValue(Long.class.getClassLoader());
            String value = in.readString();
            this.cityMap.put(key, value);
        }
        this.merchantId = (Long) in.readValue(Long.class.getClassLoader());
        this.merchantCityList = in.createTypedArrayList(MerchantCity.CREATOR);
        this.supplierInfoList = in.createTypedArrayList(SupplierInfo.CREATOR);
    }

    public static final Creator<DakehuBean> CREATOR = new Creator<DakehuBean>() {
        @Override
        public DakehuBean createFromParcel(Parcel source) {
            return new DakehuBean(source);
        }

        @Override
        public DakehuBean[] newArray(int size) {
            return new DakehuBean[size];
        }
    };
}
