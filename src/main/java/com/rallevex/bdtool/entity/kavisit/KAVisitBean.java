/*
 * Carries the state of one visit form as a Parcelable so it can be passed between Android
 * components. It has scalar fields for supplier, brand, addresses with coordinates, contact, shop
 * and order figures, and outcome text, plus a list of ChildrenBiddingInfoFormsBean entries. Most
 * fields start at -1 or "" so an untouched value can be told apart from a real entry.
 * writeToParcel and the Parcel constructor share one fixed order of values. The nested bean list
 * goes through writeTypedList and createTypedArrayList, using the nested class's CREATOR.
 */
package com.rallevex.bdtool.entity.kavisit;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class KAVisitBean implements Parcelable {

    /**
     * A value of -1 marks a numeric field that has not been set, keeping it separate from a real
     * 0. The same holds for the other -1 initializers below.
     */
    private long id = -1;
    private int feedbackType = -1;
    private long supplierId = -1;
    /**
     * Strings default to "" rather than null, so getters for these fields return non-null until a
     * setter or the Parcel stores null.
     */
    private String supplierName = "";
    private long brandId = -1;
    private String brandName = "";
    private String address = "";
    /**
     * The address, the visit point and the punch point each have their own address string and
     * latitude/longitude pair, and every coordinate starts at -1.
     */
    private double lat = -1;
    private double lng = -1;
    private String visitAddress = "";
    private double visitLat = -1;
    private double visitLng = -1;
    private String punchAddress = "";
    private double punchLat = -1;
    private double punchLng = -1;
    private long cityId = -1;
    private String adcode = "";
    private int visitType = -1;
    private int purpose = -1;
    private long togetherBdId = -1;
    private String togetherBdName = "";
    private String purposeOthers = "";
    private int isDecisionMaker = -1;
    private String contactName = "";
    private String contactInformation = "";
    private String contactPost = "";
    private int cityShopNumber = -1;
    private int newShopNumber = -1;
    private int newShopDate = -1;
    private int cityDayOrder = -1;
    private int supplierDayOrder = -1;
    private int missOrderTime = -1;
    /**
     * Both rates are floats, and -1 marks them as unset, as it does for the ints.
     */
    private float missOrderRate = -1;
    private float deliveryPerformanceRate = -1;
    private String performanceOthers = "";
    private int achievement = -1;
    private String failReason = "";
    private String feedback = "";
    /**
     * A new bean starts as editable. In the Parcel the flag travels as one byte.
     */
    private boolean canEdit = true;

    /**
     * The fields from here through needQuadicycle have no initializer, so they start as null or 0
     * rather than -1 or "". They are written to and read from the Parcel after potentialId.
     */
    private String supplierFloor;
    private String supplierCounterNumber;
    private String supplierMobile;
    private String marketName;
    private long marketId;
    private String marketAddress;
    private int needQuadicycle; // 是否需要四方车
    /**
     * Starts as an empty list, so a freshly built bean returns a non-null list.
     * setChildrenBiddingInfoForms can replace it with null. Parcel writes a negative count for a
     * null list, and createTypedArrayList then gives back null.
     */
    private List<ChildrenBiddingInfoFormsBean> childrenBiddingInfoForms = new ArrayList<>();
    /**
     * Unlike the fields just above it, this one has an explicit -1 default. In the Parcel it sits
     * between the child list and supplierFloor.
     */
    private long potentialId = -1; // 潜在商家id

    public int getAchievement() {
        return achievement;
    }

    public String getAdcode() {
        return adcode;
    }

    public String getAddress() {
        return address;
    }

    public long getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    /**
     * Returns the field itself, so adding to or removing from the result changes what
     * writeToParcel will send.
     */
    public List<ChildrenBiddingInfoFormsBean> getChildrenBiddingInfoForms() {
        return childrenBiddingInfoForms;
    }

    public int getCityDayOrder() {
        return cityDayOrder;
    }

    public long getCityId() {
        return cityId;
    }

    public int getCityShopNumber() {
        return cityShopNumber;
    }

    public String getContactInformation() {
        return contactInformation;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactPost() {
        return contactPost;
    }

    public float getDeliveryPerformanceRate() {
        return deliveryPerformanceRate;
    }

    public String getFailReason() {
        return failReason;
    }

    public String getFeedback() {
        return feedback;
    }

    public int getFeedbackType() {
        return feedbackType;
    }

    public long getId() {
        return id;
    }

    public int getIsDecisionMaker() {
        return isDecisionMaker;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getMarketAddress() {
        return marketAddress;
    }

    public long getMarketId() {
        return marketId;
    }

    public String getMarketName() {
        return marketName;
    }

    public float getMissOrderRate() {
        return missOrderRate;
    }

    public int getMissOrderTime() {
        return missOrderTime;
    }

    public int getNeedQuadicycle() {
        return needQuadicycle;
    }

    public int getNewShopDate() {
        return newShopDate;
    }

    public int getNewShopNumber() {
        return newShopNumber;
    }

    public String getPerformanceOthers() {
        return performanceOthers;
    }

    /**
     * Returns -1 unless set or read from a Parcel.
     */
    public long getPotentialId() {
        return potentialId;
    }

    public String getPunchAddress() {
        return punchAddress;
    }

    public double getPunchLat() {
        return punchLat;
    }

    public double getPunchLng() {
        return punchLng;
    }

    public int getPurpose() {
        return purpose;
    }

    public String getPurposeOthers() {
        return purposeOthers;
    }

    public String getSupplierCounterNumber() {
        return supplierCounterNumber;
    }

    public int getSupplierDayOrder() {
        return supplierDayOrder;
    }

    public String getSupplierFloor() {
        return supplierFloor;
    }

    public long getSupplierId() {
        return supplierId;
    }

    public String getSupplierMobile() {
        return supplierMobile;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public long getTogetherBdId() {
        return togetherBdId;
    }

    public String getTogetherBdName() {
        return togetherBdName;
    }

    public String getVisitAddress() {
        return visitAddress;
    }

    public double getVisitLat() {
        return visitLat;
    }

    public double getVisitLng() {
        return visitLng;
    }

    public int getVisitType() {
        return visitType;
    }

    /**
     * Defaults to true and is overwritten when read back from a Parcel.
     */
    public boolean isCanEdit() {
        return canEdit;
    }

    public void setAchievement(int achievement) {
        this.achievement = achievement;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBrandId(long brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    /**
     * Stores the given reference as it is, and null is accepted. See the field note for how null
     * round-trips through a Parcel.
     */
    public void setChildrenBiddingInfoForms(List<ChildrenBiddingInfoFormsBean> childrenBiddingInfoForms) {
        this.childrenBiddingInfoForms = childrenBiddingInfoForms;
    }

    public void setCityDayOrder(int cityDayOrder) {
        this.cityDayOrder = cityDayOrder;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public void setCityShopNumber(int cityShopNumber) {
        this.cityShopNumber = cityShopNumber;
    }

    public void setContactInformation(String contactInformation) {
        this.contactInformation = contactInformation;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactPost(String contactPost) {
        this.contactPost = contactPost;
    }

    public void setDeliveryPerformanceRate(float deliveryPerformanceRate) {
        this.deliveryPerformanceRate = deliveryPerformanceRate;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public void setFeedbackType(int feedbackType) {
        this.feedbackType = feedbackType;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsDecisionMaker(int isDecisionMaker) {
        this.isDecisionMaker = isDecisionMaker;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setMarketAddress(String marketAddress) {
        this.marketAddress = marketAddress;
    }

    public void setMarketId(long marketId) {
        this.marketId = marketId;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public void setMissOrderRate(float missOrderRate) {
        this.missOrderRate = missOrderRate;
    }

    public void setMissOrderTime(int missOrderTime) {
        this.missOrderTime = missOrderTime;
    }

    public void setNeedQuadicycle(int needQuadicycle) {
        this.needQuadicycle = needQuadicycle;
    }

    public void setNewShopDate(int newShopDate) {
        this.newShopDate = newShopDate;
    }

    public void setNewShopNumber(int newShopNumber) {
        this.newShopNumber = newShopNumber;
    }

    public void setPerformanceOthers(String performanceOthers) {
        this.performanceOthers = performanceOthers;
    }

    public void setPotentialId(long potentialId) {
        this.potentialId = potentialId;
    }

    public void setPunchAddress(String punchAddress) {
        this.punchAddress = punchAddress;
    }

    public void setPunchLat(double punchLat) {
        this.punchLat = punchLat;
    }

    public void setPunchLng(double punchLng) {
        this.punchLng = punchLng;
    }

    public void setPurpose(int purpose) {
        this.purpose = purpose;
    }

    public void setPurposeOthers(String purposeOthers) {
        this.purposeOthers = purposeOthers;
    }

    public void setSupplierCounterNumber(String supplierCounterNumber) {
        this.supplierCounterNumber = supplierCounterNumber;
    }

    public void setSupplierDayOrder(int supplierDayOrder) {
        this.supplierDayOrder = supplierDayOrder;
    }

    public void setSupplierFloor(String supplierFloor) {
        this.supplierFloor = supplierFloor;
    }

    public void setSupplierId(long supplierId) {
        this.supplierId = supplierId;
    }

    public void setSupplierMobile(String supplierMobile) {
        this.supplierMobile = supplierMobile;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public void setTogetherBdId(long togetherBdId) {
        this.togetherBdId = togetherBdId;
    }

    public void setTogetherBdName(String togetherBdName) {
        this.togetherBdName = togetherBdName;
    }

    public void setVisitAddress(String visitAddress) {
        this.visitAddress = visitAddress;
    }

    public void setVisitLat(double visitLat) {
        this.visitLat = visitLat;
    }

    public void setVisitLng(double visitLng) {
        this.visitLng = visitLng;
    }

    public void setVisitType(int visitType) {
        this.visitType = visitType;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors or other special objects are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeInt(this.feedbackType);
        dest.writeLong(this.supplierId);
        dest.writeString(this.supplierName);
        dest.writeLong(this.brandId);
        dest.writeString(this.brandName);
        dest.writeString(this.address);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
        dest.writeString(this.visitAddress);
        dest.writeDouble(this.visitLat);
        dest.writeDouble(this.visitLng);
        dest.writeString(this.punchAddress);
        dest.writeDouble(this.punchLat);
        dest.writeDouble(this.punchLng);
        dest.writeLong(this.cityId);
        dest.writeString(this.adcode);
        dest.writeInt(this.visitType);
        dest.writeInt(this.purpose);
        dest.writeLong(this.togetherBdId);
        dest.writeString(this.togetherBdName);
        dest.writeString(this.purposeOthers);
        dest.writeInt(this.isDecisionMaker);
        dest.writeString(this.contactName);
        dest.writeString(this.contactInformation);
        dest.writeString(this.contactPost);
        dest.writeInt(this.cityShopNumber);
        dest.writeInt(this.newShopNumber);
        dest.writeInt(this.newShopDate);
        dest.writeInt(this.cityDayOrder);
        dest.writeInt(this.supplierDayOrder);
        dest.writeInt(this.missOrderTime);
        dest.writeFloat(this.missOrderRate);
        dest.writeFloat(this.deliveryPerformanceRate);
        dest.writeString(this.performanceOthers);
        dest.writeInt(this.achievement);
        dest.writeString(this.failReason);
        dest.writeString(this.feedback);
        // true is written as byte 1 and false as byte 0.
        dest.writeByte(this.canEdit ? (byte) 1 : (byte) 0);
        // Writes the element count and then each child's own writeToParcel output. With two
        // children that is a count of 2 followed by six values per child.
        dest.writeTypedList(this.childrenBiddingInfoForms);
        dest.writeLong(this.potentialId);
        dest.writeString(this.supplierFloor);
        dest.writeString(this.supplierCounterNumber);
        dest.writeString(this.supplierMobile);
        dest.writeString(this.marketName);
        dest.writeLong(this.marketId);
        dest.writeString(this.marketAddress);
        dest.writeInt(this.needQuadicycle);
    }

    /**
     * Every field keeps its declared default: -1, "", true, an empty list, or null/0 for the
     * fields without initializers.
     */
    public KAVisitBean() {
    }

    /**
     * Only id, supplierId and feedbackType are set. All other fields keep their defaults.
     */
    public KAVisitBean(long id, long supplierId, int feedbackType) {
        this.id = id;
        this.supplierId = supplierId;
        this.feedbackType = feedbackType;
    }

    /**
     * feedbackType is the third parameter but is assigned last. The assignments are independent,
     * so their order does not change the result. Visit, punch, contact and figure fields keep
     * their defaults.
     */
    public KAVisitBean(long id,
                       long supplierId,
                       int feedbackType,
                       String supplierName,
                       long brandId,
                       String brandName,
                       String address,
                       double lat,
                       double lng) {
        this.id = id;
        this.supplierId = supplierId;
        this.supplierName = supplierName;
        this.brandId = brandId;
        this.brandName = brandName;
        this.address = address;
        this.lat = lat;
        this.lng = lng;
        this.feedbackType = feedbackType;
    }

    /**
     * Reads in the same order writeToParcel writes.
     */
    protected KAVisitBean(Parcel in) {
        // Each field is overwritten, so none of the declared defaults survive unparcelling.
        this.id = in.readLong();
        this.feedbackType = in.readInt();
        this.supplierId = in.readLong();
        this.supplierName = in.readString();
        this.brandId = in.readLong();
        this.brandName = in.readString();
        this.address = in.readString();
        this.lat = in.readDouble();
        this.lng = in.readDouble();
        this.visitAddress = in.readString();
        this.visitLat = in.readDouble();
        this.visitLng = in.readDouble();
        this.punchAddress = in.readString();
        this.punchLat = in.readDouble();
        this.punchLng = in.readDouble();
        this.cityId = in.readLong();
        this.adcode = in.readString();
        this.visitType = in.readInt();
        this.purpose = in.readInt();
        this.togetherBdId = in.readLong();
        this.togetherBdName = in.readString();
        this.purposeOthers = in.readString();
        this.isDecisionMaker = in.readInt();
        this.contactName = in.readString();
        this.contactInformation = in.readString();
        this.contactPost = in.readString();
        this.cityShopNumber = in.readInt();
        this.newShopNumber = in.readInt();
        this.newShopDate = in.readInt();
        this.cityDayOrder = in.readInt();
        this.supplierDayOrder = in.readInt();
        this.missOrderTime = in.readInt();
        this.missOrderRate = in.readFloat();
        this.deliveryPerformanceRate = in.readFloat();
        this.performanceOthers = in.readString();
        this.achievement = in.readInt();
        this.failReason = in.readString();
        this.feedback = in.readString();
        // Any non-zero byte reads as true, so the 1 written for true comes back as true.
        this.canEdit = in.readByte() != 0;
        // Uses the nested class's CREATOR to rebuild each child. The result is null if a null list
        // was written.
        this.childrenBiddingInfoForms = in.createTypedArrayList(ChildrenBiddingInfoFormsBean.CREATOR);
        this.potentialId = in.readLong();
        this.supplierFloor = in.readString();
        this.supplierCounterNumber = in.readString();
        this.supplierMobile = in.readString();
        this.marketName = in.readString();
        this.marketId = in.readLong();
        this.marketAddress = in.readString();
        this.needQuadicycle = in.readInt();
    }

    /**
     * Android looks up this static field to rebuild KAVisitBean objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<KAVisitBean> CREATOR = new Parcelable.Creator<KAVisitBean>() {
        @Override
        public KAVisitBean createFromParcel(Parcel source) {
            return new KAVisitBean(source);
        }

        @Override
        public KAVisitBean[] newArray(int size) {
            return new KAVisitBean[size];
        }
    };

    /**
     * One child entry of the visit form, with an order source, a fee, an amount, a contract date
     * and two free-text fields. It is parcelled on its own so that writeTypedList and
     * createTypedArrayList in the outer class can carry a list of them.
     */
    public static class ChildrenBiddingInfoFormsBean implements Parcelable {

        /**
         * As in the outer bean, -1 and "" mark values not yet set.
         */
        private int orderSource = -1;
        private double biddingOrderFee = -1;
        private int orderAmount = -1;
        private String performanceText = "";
        private int contractExpirationDate = -1;
        private String biddingOthers = "";

        public double getBiddingOrderFee() {
            return biddingOrderFee;
        }

        public String getBiddingOthers() {
            return biddingOthers;
        }

        public int getContractExpirationDate() {
            return contractExpirationDate;
        }

        public int getOrderAmount() {
            return orderAmount;
        }

        public int getOrderSource() {
            return orderSource;
        }

        public String getPerformanceText() {
            return performanceText;
        }

        public void setBiddingOrderFee(double biddingOrderFee) {
            this.biddingOrderFee = biddingOrderFee;
        }

        public void setBiddingOthers(String biddingOthers) {
            this.biddingOthers = biddingOthers;
        }

        public void setContractExpirationDate(int contractExpirationDate) {
            this.contractExpirationDate = contractExpirationDate;
        }

        public void setOrderAmount(int orderAmount) {
            this.orderAmount = orderAmount;
        }

        public void setOrderSource(int orderSource) {
            this.orderSource = orderSource;
        }

        public void setPerformanceText(String performanceText) {
            this.performanceText = performanceText;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.orderSource);
            dest.writeDouble(this.biddingOrderFee);
            dest.writeInt(this.orderAmount);
            dest.writeString(this.performanceText);
            dest.writeInt(this.contractExpirationDate);
            dest.writeString(this.biddingOthers);
        }

        /**
         * Leaves every field at its -1 or "" default.
         */
        public ChildrenBiddingInfoFormsBean() {
        }

        /**
         * Must read in the same order as writeToParcel writes: int, double, int, String, int, String.
         */
        protected ChildrenBiddingInfoFormsBean(Parcel in) {
            this.orderSource = in.readInt();
            this.biddingOrderFee = in.readDouble();
            this.orderAmount = in.readInt();
            this.performanceText = in.readString();
            this.contractExpirationDate = in.readInt();
            this.biddingOthers = in.readString();
        }

        /**
         * Passed to createTypedArrayList in the outer Parcel constructor, which calls
         * createFromParcel once per written child.
         */
        public static final Parcelable.Creator<ChildrenBiddingInfoFormsBean> CREATOR = new Parcelable.Creator<ChildrenBiddingInfoFormsBean>() {
            @Override
            public ChildrenBiddingInfoFormsBean createFromParcel(Parcel source) {
                return new ChildrenBiddingInfoFormsBean(source);
            }

            @Override
            public ChildrenBiddingInfoFormsBean[] newArray(int size) {
                return new ChildrenBiddingInfoFormsBean[size];
            }
        };
    }
}
