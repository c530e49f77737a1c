/*
 * Mutable data holder for a shop record. It carries ids, names, an address, two coordinate pairs,
 * contact and feedback text, counts, an optional flag, a list of integer codes and a list of
 * nested TeachInfo entries, each reached through plain getters and setters. It implements
 * Parcelable, so writeToParcel flattens an instance and the Parcel constructor, called by CREATOR,
 * rebuilds it. The two sides share nothing but their call order: each value is read back at
 * exactly the position and type it was written, so a field added to one must be added at the same
 * place in the other. TeachInfo follows the same pattern for its five fields and is written inside
 * the outer bean's parcel.
 */
package com.rallevex.bdtool.entity.newdjvisit;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DJYingXiaoVisitAddBean implements Parcelable {

    private long shopId;
    private String shopName;
    private String shopAddress;
    private long venderId;
    private String venderName;
    private double shopLat;
    private double shopLng;
    private double lat;
    private double lng;
    private long cityId;
    private String shopKpName;
    private String kpRole;
    private String contact;
    private int shopDailyPassenger;
    private String picPath;
    private String materielFeedback;
    private String tourShopFeedback;
    /**
     * Boxed Byte rather than byte, so it can hold null; writeValue and readValue carry that null
     * through the parcel, which writeByte could not.
     */
    private Byte isTeach;

    /**
     * Declared after isTeach, but in the parcel these four ints come after teachInfos;
     * writeToParcel sets the parcel order, not the declaration order.
     */
    private int shopType;
    private int storeBrandSales;
    private int storeFullTimeEmp;
    private int storePartTimeEmp;
    /**
     * Written with writeList and read with readArrayList, so a null list comes back as null and an
     * empty list comes back as an empty list.
     */
    private List<Integer> shopWinWinTypeList;
    private String shopWinWinDesc;

    /**
     * Written with writeTypedList, so each element is flattened by TeachInfo's own writeToParcel
     * and rebuilt by TeachInfo.CREATOR.
     */
    private List<TeachInfo> teachInfos;//培训信息

    /**
     * Leaves numbers at zero and references null until setters run; the Parcel constructor is the
     * other way to build an instance.
     */
    public DJYingXiaoVisitAddBean() {

    }

    public long getCityId() {
        return cityId;
    }

    public String getContact() {
        return contact;
    }

    public Byte getIsTeach() {
        return isTeach;
    }

    public String getKpRole() {
        return kpRole;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getMaterielFeedback() {
        return materielFeedback;
    }

    public String getPicPath() {
        return picPath;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public int getShopDailyPassenger() {
        return shopDailyPassenger;
    }

    public long getShopId() {
        return shopId;
    }

    public String getShopKpName() {
        return shopKpName;
    }

    public double getShopLat() {
        return shopLat;
    }

    public double getShopLng() {
        return shopLng;
    }

    public String getShopName() {
        return shopName;
    }

    public int getShopType() {
        return shopType;
    }

    public String getShopWinWinDesc() {
        return shopWinWinDesc;
    }

    /**
     * Returns the stored list itself, so a caller that changes it also changes this bean and what
     * the next writeToParcel sends.
     */
    public List<Integer> getShopWinWinTypeList() {
        return shopWinWinTypeList;
    }

    public int getStoreBrandSales() {
        return storeBrandSales;
    }

    public int getStoreFullTimeEmp() {
        return storeFullTimeEmp;
    }

    public int getStorePartTimeEmp() {
        return storePartTimeEmp;
    }

    /**
     * Same shared reference as the code list; null when never set or when a null list was
     * parceled.
     */
    public List<TeachInfo> getTeachInfos() {
        return teachInfos;
    }

    public String getTourShopFeedback() {
        return tourShopFeedback;
    }

    public long getVenderId() {
        return venderId;
    }

    public String getVenderName() {
        return venderName;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setIsTeach(Byte isTeach) {
        this.isTeach = isTeach;
    }

    public void setKpRole(String kpRole) {
        this.kpRole = kpRole;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setMaterielFeedback(String materielFeedback) {
        this.materielFeedback = materielFeedback;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public void setShopDailyPassenger(int shopDailyPassenger) {
        this.shopDailyPassenger = shopDailyPassenger;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setShopKpName(String shopKpName) {
        this.shopKpName = shopKpName;
    }

    public void setShopLat(double shopLat) {
        this.shopLat = shopLat;
    }

    public void setShopLng(double shopLng) {
        this.shopLng = shopLng;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    public void setShopWinWinDesc(String shopWinWinDesc) {
        this.shopWinWinDesc = shopWinWinDesc;
    }

    public void setShopWinWinTypeList(List<Integer> shopWinWinTypeList) {
        this.shopWinWinTypeList = shopWinWinTypeList;
    }

    public void setStoreBrandSales(int storeBrandSales) {
        this.storeBrandSales = storeBrandSales;
    }

    public void setStoreFullTimeEmp(int storeFullTimeEmp) {
        this.storeFullTimeEmp = storeFullTimeEmp;
    }

    public void setStorePartTimeEmp(int storePartTimeEmp) {
        this.storePartTimeEmp = storePartTimeEmp;
    }

    public void setTeachInfos(List<TeachInfo> teachInfos) {
        this.teachInfos = teachInfos;
    }

    public void setTourShopFeedback(String tourShopFeedback) {
        this.tourShopFeedback = tourShopFeedback;
    }

    public void setVenderId(long venderId) {
        this.venderId = venderId;
    }

    public void setVenderName(String venderName) {
        this.venderName = venderName;
    }

    /**
     * 培训信息
     */
    public static class TeachInfo implements Parcelable {
        private String teachName;//培训人
        private String teachContact;//微信号
        /**
         * Plain int, so an unset value parcels as 0 and cannot be told apart from a chosen 0.
         */
        private int teachAim;//目的
        private String teachAimDes;//其他
        private String teachFeedback;//反馈问题

        public int getTeachAim() {
            return teachAim;
        }

        public String getTeachAimDes() {
            return teachAimDes;
        }

        public String getTeachContact() {
            return teachContact;
        }

        public String getTeachFeedback() {
            return teachFeedback;
        }

        public String getTeachName() {
            return teachName;
        }

        public void setTeachAim(int teachAim) {
            this.teachAim = teachAim;
        }

        public void setTeachAimDes(String teachAimDes) {
            this.teachAimDes = teachAimDes;
        }

        public void setTeachContact(String teachContact) {
            this.teachContact = teachContact;
        }

        public void setTeachFeedback(String teachFeedback) {
            this.teachFeedback = teachFeedback;
        }

        public void setTeachName(String teachName) {
            this.teachName = teachName;
        }

        @Override
        public int describeContents() {
            // Zero means the parcel holds no file descriptors; only strings and an int are
            // written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order name, contact, aim, aim text, feedback is the order the Parcel constructor
            // reads; a mismatch would shift every later value into the wrong field.
            dest.writeString(this.teachName);
            dest.writeString(this.teachContact);
            dest.writeInt(this.teachAim);
            dest.writeString(this.teachAimDes);
            dest.writeString(this.teachFeedback);
        }

        public TeachInfo() {
        }

        /**
         * Protected, so code outside this class, its subclasses and its package rebuilds instances
         * through CREATOR.
         */
        protected TeachInfo(Parcel in) {
            this.teachName = in.readString();
            this.teachContact = in.readString();
            this.teachAim = in.readInt();
            this.teachAimDes = in.readString();
            this.teachFeedback = in.readString();
        }

        /**
         * The framework finds this static field by the name CREATOR, and the outer bean's
         * createTypedArrayList calls it once per non-null list element.
         */
        public static final Parcelable.Creator<TeachInfo> CREATOR = new Parcelable.Creator<TeachInfo>() {
            @Override
            public TeachInfo createFromParcel(Parcel source) {
                return new TeachInfo(source);
            }

            @Override
            public TeachInfo[] newArray(int size) {
                // Only allocates an array of nulls of the requested size.
                return new TeachInfo[size];
            }
        };
    }

    @Override
    public int describeContents() {
        // Zero: neither this bean nor its nested entries write file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is ids and names, shop coordinates, lat and lng, city, text fields, isTeach,
        // teachInfos, the four ints, the code list, then the description; the Parcel constructor
        // must read in this exact order.
        dest.writeLong(this.shopId);
        dest.writeString(this.shopName);
        dest.writeString(this.shopAddress);
        dest.writeLong(this.venderId);
        dest.writeString(this.venderName);
        dest.writeDouble(this.shopLat);
        dest.writeDouble(this.shopLng);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
        dest.writeLong(this.cityId);
        dest.writeString(this.shopKpName);
        dest.writeString(this.kpRole);
        dest.writeString(this.contact);
        dest.writeInt(this.shopDailyPassenger);
        dest.writeString(this.picPath);
        dest.writeString(this.materielFeedback);
        dest.writeString(this.tourShopFeedback);
        // writeValue stores a type tag before the byte, or only a null tag, which is why the
        // reader uses readValue rather than readByte.
        dest.writeValue(this.isTeach);
        // Writes a count followed by each element's own writeToParcel output; a null list writes
        // -1 as the count.
        dest.writeTypedList(this.teachInfos);
        dest.writeInt(this.shopType);
        dest.writeInt(this.storeBrandSales);
        dest.writeInt(this.storeFullTimeEmp);
        dest.writeInt(this.storePartTimeEmp);
        // Each Integer is written through writeValue with a type tag; a null list writes -1 as the
        // count.
        dest.writeList(this.shopWinWinTypeList);
        dest.writeString(this.shopWinWinDesc);
    }

    /**
     * Rebuilds a bean by reading values in the order writeToParcel wrote them; CREATOR calls it
     * for each bean read from a Parcel.
     */
    protected DJYingXiaoVisitAddBean(Parcel in) {
        this.shopId = in.readLong();
        this.shopName = in.readString();
        this.shopAddress = in.readString();
        this.venderId = in.readLong();
        this.venderName = in.readString();
        this.shopLat = in.readDouble();
        this.shopLng = in.readDouble();
        this.lat = in.readDouble();
        this.lng = in.readDouble();
        this.cityId = in.readLong();
        this.shopKpName = in.readString();
        this.kpRole = in.readString();
        this.contact = in.readString();
        this.shopDailyPassenger = in.readInt();
        this.picPath = in.readString();
        this.materielFeedback = in.readString();
        this.tourShopFeedback = in.readString();
        // readValue returns Object, so the cast is needed; a null stored by writeValue comes back
        // as null.
        this.isTeach = (Byte) in.readValue(Byte.class.getClassLoader());
        // Builds a new ArrayList using TeachInfo.CREATOR for each element; a count of -1 gives
        // null instead of an empty list.
        this.teachInfos = in.createTypedArrayList(TeachInfo.CREATOR);
        this.shopType = in.readInt();
        this.storeBrandSales = in.readInt();
        this.storeFullTimeEmp = in.readInt();
        this.storePartTimeEmp = in.readInt();
        // Builds a new ArrayList from the tagged values that writeList stored, passing Integer's
        // class loader for resolving element types; a -1 count yields null.
        this.shopWinWinTypeList = in.readArrayList(Integer.class.getClassLoader());
        this.shopWinWinDesc = in.readString();
    }

    /**
     * Framework entry point looked up by the name CREATOR; createFromParcel only delegates to the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<DJYingXiaoVisitAddBean> CREATOR = new Parcelable.Creator<DJYingXiaoVisitAddBean>() {
        @Override
        public DJYingXiaoVisitAddBean createFromParcel(Parcel source) {
            return new DJYingXiaoVisitAddBean(source);
        }

        @Override
        public DJYingXiaoVisitAddBean[] newArray(int size) {
            return new DJYingXiaoVisitAddBean[size];
        }
    };
}
