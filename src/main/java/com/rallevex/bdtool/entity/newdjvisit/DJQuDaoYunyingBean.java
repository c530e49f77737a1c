/*
 * Holds one store record (contact, staffing, picking figures, photo path lists, coordinates, rate
 * figures and a nested list of teach entries) and carries it between Android components as a
 * Parcelable. writeToParcel flattens every field in a fixed sequence, and the protected Parcel
 * constructor, reached through CREATOR, reads them back in that same sequence, so the two lists of
 * calls form one shared layout. Boxed numbers go through writeValue/readValue so that a null
 * survives the trip, while primitive fields use writeInt/writeDouble and always come back as plain
 * values. The nested teach model follows the same pattern, and its own CREATOR rebuilds the
 * entries of teachList.
 */
package com.rallevex.bdtool.entity.newdjvisit;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Getters and setters store and return the given references as they are, so list fields are shared
 * with the caller rather than copied.
 */
public class DJQuDaoYunyingBean implements Parcelable {

    /**
     * The boxed Long, Integer and Double fields may be null; each of them is sent with writeValue,
     * which writes a type tag and keeps a null as null on the receiving side.
     */
    private Long id;
    private Long supplierId;
    private Long bdId;
    private String bdName;
    /**
     * String lists are sent with writeStringList and rebuilt by createStringArrayList, so the
     * receiver gets a new ArrayList, not the sender's instance.
     */
    private List<String> shopHeaderPics;
    private String shopKpName;
    private String shopKpRole;
    private String shopKpPhone;
    private Long shopCustomerNum;
    private Integer havePick;
    private String pickDesc;
    private String shopFloor;
    private String shopArea;
    private Integer partTimeEmployee;
    private Integer fullTimeEmployee;
    private Integer promotionPickerNeed;
    private Integer promotionPickerActual;
    private Double pickerNeedRate;
    private String pickerDesc;
    private List<String> materialPics;
    private String materialDesc;
    private List<String> pickPics;
    private String cruisDesc;
    /**
     * Rebuilt on read through DaojiaMarketTourShopTeachModel.CREATOR; the element type has to stay
     * Parcelable for writeTypedList to accept it.
     */
    private List<DaojiaMarketTourShopTeachModel> teachList;
    private Double lon;
    private Double lat;
    private String createDate;
    private String isTeach;
    private String shopName;
    private String shopAddress;
    /**
     * These four rates are primitives, so an unset rate reads and travels as 0.0, never as null.
     */
    private double orderPerformanceRate;
    private double problemOrderRate;
    private double pickPerformanceRate;
    private double shortageRate;

    /**
     * Primitive ints default to 0 and are parceled with writeInt, so the receiver cannot tell an
     * unset count from a real zero.
     */
    private int storePartTimeEmp;
    private int storeFullTimeEmp;
    private int storeBrandSales;
    /**
     * Sent with the untyped writeList and read back with readArrayList; each element goes through
     * writeValue, so element types and null elements are kept.
     */
    private List<Integer> shopWinWinTypeList;
    private String shopWinWinDesc;
    private int shopType;

    public int getStorePartTimeEmp() {
        return storePartTimeEmp;
    }

    public void setStorePartTimeEmp(int storePartTimeEmp) {
        this.storePartTimeEmp = storePartTimeEmp;
    }

    public int getStoreFullTimeEmp() {
        return storeFullTimeEmp;
    }

    public void setStoreFullTimeEmp(int storeFullTimeEmp) {
        this.storeFullTimeEmp = storeFullTimeEmp;
    }

    public int getStoreBrandSales() {
        return storeBrandSales;
    }

    public void setStoreBrandSales(int storeBrandSales) {
        this.storeBrandSales = storeBrandSales;
    }

    public List<Integer> getShopWinWinTypeList() {
        return shopWinWinTypeList;
    }

    public void setShopWinWinTypeList(List<Integer> shopWinWinTypeList) {
        this.shopWinWinTypeList = shopWinWinTypeList;
    }

    public String getShopWinWinDesc() {
        return shopWinWinDesc;
    }

    public void setShopWinWinDesc(String shopWinWinDesc) {
        this.shopWinWinDesc = shopWinWinDesc;
    }

    public int getShopType() {
        return shopType;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(Long supplierId) {
        this.supplierId = supplierId;
    }

    public Long getBdId() {
        return bdId;
    }

    public void setBdId(Long bdId) {
        this.bdId = bdId;
    }

    public String getBdName() {
        return bdName;
    }

    public void setBdName(String bdName) {
        this.bdName = bdName;
    }

    public List<String> getShopHeaderPics() {
        return shopHeaderPics;
    }

    public void setShopHeaderPics(List<String> shopHeaderPics) {
        this.shopHeaderPics = shopHeaderPics;
    }

    public String getShopKpName() {
        return shopKpName;
    }

    public void setShopKpName(String shopKpName) {
        this.shopKpName = shopKpName;
    }

    public String getShopKpRole() {
        return shopKpRole;
    }

    public void setShopKpRole(String shopKpRole) {
        this.shopKpRole = shopKpRole;
    }

    public String getShopKpPhone() {
        return shopKpPhone;
    }

    public void setShopKpPhone(String shopKpPhone) {
        this.shopKpPhone = shopKpPhone;
    }

    public Long getShopCustomerNum() {
        return shopCustomerNum;
    }

    public void setShopCustomerNum(Long shopCustomerNum) {
        this.shopCustomerNum = shopCustomerNum;
    }

    public Integer getHavePick() {
        return havePick;
    }

    public void setHavePick(Integer havePick) {
        this.havePick = havePick;
    }

    public String getPickDesc() {
        return pickDesc;
    }

    public void setPickDesc(String pickDesc) {
        this.pickDesc = pickDesc;
    }

    public String getShopFloor() {
        return shopFloor;
    }

    public void setShopFloor(String shopFloor) {
        this.shopFloor = shopFloor;
    }

    public String getShopArea() {
        return shopArea;
    }

    public void setShopArea(String shopArea) {
        this.shopArea = shopArea;
    }

    public Integer getPartTimeEmployee() {
        return partTimeEmployee;
    }

    public void setPartTimeEmployee(Integer partTimeEmployee) {
        this.partTimeEmployee = partTimeEmployee;
    }

    public Integer getFullTimeEmployee() {
        return fullTimeEmployee;
    }

    public void setFullTimeEmployee(Integer fullTimeEmployee) {
        this.fullTimeEmployee = fullTimeEmployee;
    }

    public Integer getPromotionPickerNeed() {
        return promotionPickerNeed;
    }

    public void setPromotionPickerNeed(Integer promotionPickerNeed) {
        this.promotionPickerNeed = promotionPickerNeed;
    }

    public Integer getPromotionPickerActual() {
        return promotionPickerActual;
    }

    public void setPromotionPickerActual(Integer promotionPickerActual) {
        this.promotionPickerActual = promotionPickerActual;
    }

    public Double getPickerNeedRate() {
        return pickerNeedRate;
    }

    public void setPickerNeedRate(Double pickerNeedRate) {
        this.pickerNeedRate = pickerNeedRate;
    }

    public String getPickerDesc() {
        return pickerDesc;
    }

    public void setPickerDesc(String pickerDesc) {
        this.pickerDesc = pickerDesc;
    }

    public List<String> getMaterialPics() {
        return materialPics;
    }

    public void setMaterialPics(List<String> materialPics) {
        this.materialPics = materialPics;
    }

    public String getMaterialDesc() {
        return materialDesc;
    }

    public void setMaterialDesc(String materialDesc) {
        this.materialDesc = materialDesc;
    }

    public List<String> getPickPics() {
        return pickPics;
    }

    public void setPickPics(List<String> pickPics) {
        this.pickPics = pickPics;
    }

    public String getCruisDesc() {
        return cruisDesc;
    }

    public void setCruisDesc(String cruisDesc) {
        this.cruisDesc = cruisDesc;
    }

    public List<DaojiaMarketTourShopTeachModel> getTeachList() {
        return teachList;
    }

    public void setTeachList(List<DaojiaMarketTourShopTeachModel> teachList) {
        this.teachList = teachList;
    }

    public Double getLon() {
        return lon;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getIsTeach() {
        return isTeach;
    }

    public void setIsTeach(String isTeach) {
        this.isTeach = isTeach;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public double getOrderPerformanceRate() {
        return orderPerformanceRate;
    }

    public void setOrderPerformanceRate(double orderPerformanceRate) {
        this.orderPerformanceRate = orderPerformanceRate;
    }

    public double getProblemOrderRate() {
        return problemOrderRate;
    }

    public void setProblemOrderRate(double problemOrderRate) {
        this.problemOrderRate = problemOrderRate;
    }

    public double getPickPerformanceRate() {
        return pickPerformanceRate;
    }

    public void setPickPerformanceRate(double pickPerformanceRate) {
        this.pickPerformanceRate = pickPerformanceRate;
    }

    public double getShortageRate() {
        return shortageRate;
    }

    public void setShortageRate(double shortageRate) {
        this.shortageRate = shortageRate;
    }

    /**
     * Parcelable entry of teachList; its writeToParcel and Parcel constructor must keep the same
     * five-field order: relationType, teachName, teachContact, teachAim, teachFeedback.
     */
    public static class DaojiaMarketTourShopTeachModel implements Parcelable {

        private Integer relationType;
        private String teachName;
        private String teachContact;
        private Integer teachAim;
        private String teachFeedback;

        public Integer getRelationType() {
            return relationType;
        }

        public void setRelationType(Integer relationType) {
            this.relationType = relationType;
        }

        public String getTeachName() {
            return teachName;
        }

        public void setTeachName(String teachName) {
            this.teachName = teachName;
        }

        public String getTeachContact() {
            return teachContact;
        }

        public void setTeachContact(String teachContact) {
            this.teachContact = teachContact;
        }

        public Integer getTeachAim() {
            return teachAim;
        }

        public void setTeachAim(Integer teachAim) {
            this.teachAim = teachAim;
        }

        public String getTeachFeedback() {
            return teachFeedback;
        }

        public void setTeachFeedback(String teachFeedback) {
            this.teachFeedback = teachFeedback;
        }

        /**
         * Leaves every field null; callers fill the entry through the setters.
         */
        public DaojiaMarketTourShopTeachModel() {
        }

        /**
         * Returning 0 declares that the flattened entry holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // relationType and teachAim are boxed Integers, so writeValue is used to keep a null;
            // the Strings go through writeString, which also carries null.
            dest.writeValue(this.relationType);
            dest.writeString(this.teachName);
            dest.writeString(this.teachContact);
            dest.writeValue(this.teachAim);
            dest.writeString(this.teachFeedback);
        }

        protected DaojiaMarketTourShopTeachModel(Parcel in) {
            // Reads must mirror writeToParcel exactly: swapping two reads would hand one field's
            // data to another and shift every later read.
            this.relationType = (Integer) in.readValue(Integer.class.getClassLoader());
            this.teachName = in.readString();
            this.teachContact = in.readString();
            this.teachAim = (Integer) in.readValue(Integer.class.getClassLoader());
            this.teachFeedback = in.readString();
        }

        /**
         * Used by createTypedArrayList in the outer Parcel constructor to rebuild each teachList
         * element; newArray only allocates an empty array of the requested size.
         */
        public static final Creator<DaojiaMarketTourShopTeachModel> CREATOR = new Creator<DaojiaMarketTourShopTeachModel>() {
            @Override
            public DaojiaMarketTourShopTeachModel createFromParcel(Parcel source) {
                return new DaojiaMarketTourShopTeachModel(source);
            }

            @Override
            public DaojiaMarketTourShopTeachModel[] newArray(int size) {
                return new DaojiaMarketTourShopTeachModel[size];
            }
        };
    }

    /**
     * Leaves boxed fields and lists null and primitives at 0 until the setters run.
     */
    public DJQuDaoYunyingBean() {
    }

    /**
     * Returning 0 declares that the flattened bean holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the parcel layout. Any field that is added, removed or moved here
        // needs the same change at the same position in the Parcel constructor, or every later
        // field is misread.
        dest.writeValue(this.id);
        dest.writeValue(this.supplierId);
        dest.writeValue(this.bdId);
        dest.writeString(this.bdName);
        // A null list is written as a marker and comes back null from createStringArrayList, so
        // null and empty lists stay distinct.
        dest.writeStringList(this.shopHeaderPics);
        dest.writeString(this.shopKpName);
        dest.writeString(this.shopKpRole);
        dest.writeString(this.shopKpPhone);
        dest.writeValue(this.shopCustomerNum);
        dest.writeValue(this.havePick);
        dest.writeString(this.pickDesc);
        dest.writeString(this.shopFloor);
        dest.writeString(this.shopArea);
        dest.writeValue(this.partTimeEmployee);
        dest.writeValue(this.fullTimeEmployee);
        dest.writeValue(this.promotionPickerNeed);
        dest.writeValue(this.promotionPickerActual);
        dest.writeValue(this.pickerNeedRate);
        dest.writeString(this.pickerDesc);
        dest.writeStringList(this.materialPics);
        dest.writeString(this.materialDesc);
        dest.writeStringList(this.pickPics);
        dest.writeString(this.cruisDesc);
        // Each element is written through its own writeToParcel after a presence marker, so a null
        // element comes back as null.
        dest.writeTypedList(this.teachList);
        dest.writeValue(this.lon);
        dest.writeValue(this.lat);
        dest.writeString(this.createDate);
        dest.writeString(this.isTeach);
        dest.writeString(this.shopName);
        dest.writeString(this.shopAddress);
        // From here on the write order differs from the declaration order: the three store ints,
        // shopWinWinTypeList, shopWinWinDesc and shopType come first, and the four rates declared
        // earlier are written last.
        dest.writeInt(this.storePartTimeEmp);
        dest.writeInt(this.storeFullTimeEmp);
        dest.writeInt(this.storeBrandSales);
        dest.writeList(this.shopWinWinTypeList);
        dest.writeString(this.shopWinWinDesc);
        dest.writeInt(this.shopType);
        // The rates go after shopType; the constructor reads them in this same position, so the
        // two stay aligned despite the declaration order.
        dest.writeDouble(this.orderPerformanceRate);
        dest.writeDouble(this.problemOrderRate);
        dest.writeDouble(this.pickPerformanceRate);
        dest.writeDouble(this.shortageRate);
    }

    protected DJQuDaoYunyingBean(Parcel in) {
        // Each cast matches the boxed type written at the same position; readValue returns null
        // wherever a null was written.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.supplierId = (Long) in.readValue(Long.class.getClassLoader());
        this.bdId = (Long) in.readValue(Long.class.getClassLoader());
        this.bdName = in.readString();
        this.shopHeaderPics = in.createStringArrayList();
        this.shopKpName = in.readString();
        this.shopKpRole = in.readString();
        this.shopKpPhone = in.readString();
        this.shopCustomerNum = (Long) in.readValue(Long.class.getClassLoader());
        this.havePick = (Integer) in.readValue(Integer.class.getClassLoader());
        this.pickDesc = in.readString();
        this.shopFloor = in.readString();
        this.shopArea = in.readString();
        this.partTimeEmployee = (Integer) in.readValue(Integer.class.getClassLoader());
        this.fullTimeEmployee = (Integer) in.readValue(Integer.class.getClassLoader());
        this.promotionPickerNeed = (Integer) in.readValue(Integer.class.getClassLoader());
        this.promotionPickerActual = (Integer) in.readValue(Integer.class.getClassLoader());
        this.pickerNeedRate = (Double) in.readValue(Double.class.getClassLoader());
        this.pickerDesc = in.readString();
        this.materialPics = in.createStringArrayList();
        this.materialDesc = in.readString();
        this.pickPics = in.createStringArrayList();
        this.cruisDesc = in.readString();
        // createTypedArrayList returns null if teachList was null at write time; otherwise it
        // builds a new ArrayList through the nested CREATOR.
        this.teachList = in.createTypedArrayList(DaojiaMarketTourShopTeachModel.CREATOR);
        this.lon = (Double) in.readValue(Double.class.getClassLoader());
        this.lat = (Double) in.readValue(Double.class.getClassLoader());
        this.createDate = in.readString();
        this.isTeach = in.readString();
        this.shopName = in.readString();
        this.shopAddress = in.readString();
        this.storePartTimeEmp = in.readInt();
        this.storeFullTimeEmp = in.readInt();
        this.storeBrandSales = in.readInt();
        // readArrayList yields a raw ArrayList holding whatever writeValue stored, here Integers;
        // the class loader argument is used to resolve element classes.
        this.shopWinWinTypeList = in.readArrayList(Integer.class.getClassLoader());
        this.shopWinWinDesc = in.readString();
        this.shopType = in.readInt();
        // The rates are read last to match their position in writeToParcel, not their declaration
        // order.
        this.orderPerformanceRate = in.readDouble();
        this.problemOrderRate = in.readDouble();
        this.pickPerformanceRate = in.readDouble();
        this.shortageRate = in.readDouble();
    }

    /**
     * The Parcelable mechanism looks up this static CREATOR field by name to rebuild instances; it
     * delegates to the protected Parcel constructor.
     */
    public static final Creator<DJQuDaoYunyingBean> CREATOR = new Creator<DJQuDaoYunyingBean>() {
        @Override
        public DJQuDaoYunyingBean createFromParcel(Parcel source) {
            return new DJQuDaoYunyingBean(source);
        }

        @Override
        public DJQuDaoYunyingBean[] newArray(int size) {
            return new DJQuDaoYunyingBean[size];
        }
    };
}
