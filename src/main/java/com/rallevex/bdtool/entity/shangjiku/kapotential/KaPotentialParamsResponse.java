/*
 * Holds one record of many number, string, list and map fields and moves it through an Android
 * Parcel. writeToParcel flattens the fields in a fixed sequence. readFromParcel and the protected
 * Parcel constructor both read them back in exactly that sequence, so all three methods share one
 * layout and must be changed together. CREATOR hands the constructor to the framework when a
 * parcel is unpacked. The rest is plain getters and setters with no validation, so unset fields
 * keep Java's defaults of zero and null.
 */
package com.rallevex.bdtool.entity.shangjiku.kapotential;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fields are declared here in a different order from the parcel order; only writeToParcel defines
 * the layout, which starts with id rather than opportunityName.
 */
public class KaPotentialParamsResponse implements Parcelable
{
    private String opportunityName;
    private String bdName;
    private String belongBdEmail;
    private long belongBdId;
    private String belongBdName;
    private int businessLevel;
    private int businessType;
    private int cityId;
    private String cityName;
    private int cityType;
    private long groupId;
    private String groupName;
    private int groupStatus;
    private long id;
    //行业id
    private int industryId;
    //行业名称
    private String industryStr;

    private long kaId;
    private String kaName;
    private int kaStatus;
    //年订单量
    private String orderCountYear;
    //名片图片
    private ArrayList<String> picList;
    private int regionId;
    private int shopCountCity;
    private int shopCountCountry;
    private int shopLevel;
    private int shopType;
    private String socialCreditCode;
    private int status;
    private int type;
    private int warId;
    private int createDayCnt;
    private int remainDayCnt;
    private String rejectReason;
    private String email;
    /**
     * Both bean lists go through writeTypedList and createTypedArrayList with each bean's CREATOR,
     * so ContractBean and ContactsBean must stay Parcelable with a public CREATOR.
     */
    private List<ContractBean> contractInfoList;
    private List<ContactsBean> contactList;
    private int cooperationStatus;
    private int pageId;

    private int expectSigningDate;
    /**
     * Parcelled entry by entry as a count followed by key and value pairs; each value is written
     * with writeValue, so a null Integer value survives the round trip.
     */
    private Map<String,Integer> userAuthModel;
    private int socialCodeInvalidType;
    private String socialCodeInvalidReason;
    /**
     * Boxed Long, unlike the other ids, so it can hold null; for that reason it is parcelled with
     * writeValue and readValue instead of writeLong and readLong.
     */
    private Long venderId;
    private String venderName;
    private String cityFullName;
    public String getBdName() {
        return bdName;
    }

    public String getBelongBdEmail() {
        return belongBdEmail;
    }

    public long getBelongBdId() {
        return belongBdId;
    }

    public String getBelongBdName() {
        return belongBdName;
    }

    public int getBusinessLevel() {
        return businessLevel;
    }

    public int getBusinessType() {
        return businessType;
    }

    public String getCityFullName() {
        return cityFullName;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public int getCityType() {
        return cityType;
    }

    public List<ContactsBean> getContactList() {
        return contactList;
    }

    public List<ContractBean> getContractInfoList() {
        return contractInfoList;
    }

    public int getCooperationStatus() {
        return cooperationStatus;
    }

    public int getCreateDayCnt() {
        return createDayCnt;
    }

    public String getEmail() {
        return email;
    }

    public int getExpectSigningDate() {
        return expectSigningDate;
    }

    public long getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getGroupStatus() {
        return groupStatus;
    }

    public long getId() {
        return id;
    }

    public int getIndustryId() {
        return industryId;
    }

    public String getIndustryStr() {
        return industryStr;
    }

    public long getKaId() {
        return kaId;
    }

    public String getKaName() {
        return kaName;
    }

    public int getKaStatus() {
        return kaStatus;
    }

    public String getOpportunityName() {
        return opportunityName;
    }

    public String getOrderCountYear() {
        return orderCountYear;
    }

    public int getPageId() {
        return pageId;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this object and
     * whatever it later writes to a parcel.
     */
    public ArrayList<String> getPicList() {
        return picList;
    }

    public int getRegionId() {
        return regionId;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public int getRemainDayCnt() {
        return remainDayCnt;
    }

    public int getShopCountCity() {
        return shopCountCity;
    }

    public int getShopCountCountry() {
        return shopCountCountry;
    }

    public int getShopLevel() {
        return shopLevel;
    }

    public int getShopType() {
        return shopType;
    }

    public String getSocialCodeInvalidReason() {
        return socialCodeInvalidReason;
    }

    public int getSocialCodeInvalidType() {
        return socialCodeInvalidType;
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
     * Returns the stored map itself; adding or removing entries through it changes the count that
     * writeToParcel writes.
     */
    public Map<String, Integer> getUserAuthModel() {
        return userAuthModel;
    }

    public Long getVenderId() {
        return venderId;
    }

    public String getVenderName() {
        return venderName;
    }

    public int getWarId() {
        return warId;
    }

    public void setBdName(String bdName) {
        this.bdName = bdName;
    }

    public void setBelongBdEmail(String belongBdEmail) {
        this.belongBdEmail = belongBdEmail;
    }

    public void setBelongBdId(long belongBdId) {
        this.belongBdId = belongBdId;
    }

    public void setBelongBdName(String belongBdName) {
        this.belongBdName = belongBdName;
    }

    public void setBusinessLevel(int businessLevel) {
        this.businessLevel = businessLevel;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public void setCityFullName(String cityFullName) {
        this.cityFullName = cityFullName;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCityType(int cityType) {
        this.cityType = cityType;
    }

    public void setContactList(List<ContactsBean> contactList) {
        this.contactList = contactList;
    }

    public void setContractInfoList(List<ContractBean> contractInfoList) {
        this.contractInfoList = contractInfoList;
    }

    public void setCooperationStatus(int cooperationStatus) {
        this.cooperationStatus = cooperationStatus;
    }

    public void setCreateDayCnt(int createDayCnt) {
        this.createDayCnt = createDayCnt;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExpectSigningDate(int expectSigningDate) {
        this.expectSigningDate = expectSigningDate;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupStatus(int groupStatus) {
        this.groupStatus = groupStatus;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIndustryId(int industryId) {
        this.industryId = industryId;
    }

    public void setIndustryStr(String industryStr) {
        this.industryStr = industryStr;
    }

    public void setKaId(long kaId) {
        this.kaId = kaId;
    }

    public void setKaName(String kaName) {
        this.kaName = kaName;
    }

    public void setKaStatus(int kaStatus) {
        this.kaStatus = kaStatus;
    }

    public void setOpportunityName(String opportunityName) {
        this.opportunityName = opportunityName;
    }

    public void setOrderCountYear(String orderCountYear) {
        this.orderCountYear = orderCountYear;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public void setPicList(ArrayList<String> picList) {
        this.picList = picList;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public void setRemainDayCnt(int remainDayCnt) {
        this.remainDayCnt = remainDayCnt;
    }

    public void setShopCountCity(int shopCountCity) {
        this.shopCountCity = shopCountCity;
    }

    public void setShopCountCountry(int shopCountCountry) {
        this.shopCountCountry = shopCountCountry;
    }

    public void setShopLevel(int shopLevel) {
        this.shopLevel = shopLevel;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    public void setSocialCodeInvalidReason(String socialCodeInvalidReason) {
        this.socialCodeInvalidReason = socialCodeInvalidReason;
    }

    public void setSocialCodeInvalidType(int socialCodeInvalidType) {
        this.socialCodeInvalidType = socialCodeInvalidType;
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

    public void setUserAuthModel(Map<String, Integer> userAuthModel) {
        this.userAuthModel = userAuthModel;
    }

    public void setVenderId(Long venderId) {
        this.venderId = venderId;
    }

    public void setVenderName(String venderName) {
        this.venderName = venderName;
    }

    public void setWarId(int warId) {
        this.warId = warId;
    }

    /**
     * Leaves every number at zero and every reference at null, including userAuthModel;
     * writeToParcel reads that map's size directly, so the map must be set before the object is
     * parcelled.
     */
    public KaPotentialParamsResponse() {
    }

    @Override
    public int describeContents()
    {
        // Returns 0 because the layout contains no file descriptors.
        return 0;
    }

    /**
     * The flags argument is ignored, and every field is written on every call whatever its value.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i)
    {

        // This is the first slot of the layout. Adding, removing or moving any write here without
        // the same change in both readers shifts every later value into the wrong field.
        parcel.writeLong(this.id);
        parcel.writeString(this.opportunityName);
        parcel.writeString(this.bdName);
        parcel.writeLong(this.belongBdId);
        parcel.writeString(this.email);
        parcel.writeString(this.belongBdName);
        parcel.writeString(this.belongBdEmail);
        parcel.writeLong(this.groupId);
        parcel.writeString(this.groupName);
        parcel.writeInt(this.groupStatus);
        parcel.writeLong(this.kaId);
        parcel.writeString(this.kaName);
        parcel.writeInt(this.kaStatus);
        parcel.writeInt(this.businessLevel);
        parcel.writeInt(this.businessType);
        parcel.writeInt(this.cityId);
        parcel.writeString(this.cityName);
        parcel.writeInt(this.cityType);
        parcel.writeInt(this.industryId);
        parcel.writeString(this.industryStr);
        parcel.writeString(this.orderCountYear);
        // writeStringList writes a count of -1 for a null list, and createStringArrayList turns
        // that back into null, so a null picList stays null after the round trip.
        parcel.writeStringList(this.picList);
        parcel.writeInt(this.regionId);
        // shopCountCountry is written before shopCountCity, the reverse of their declaration
        // order, and both readers follow this write order.
        parcel.writeInt(this.shopCountCountry);
        parcel.writeInt(this.shopCountCity);
        parcel.writeInt(this.shopLevel);
        parcel.writeInt(this.shopType);
        parcel.writeString(this.socialCreditCode);
        parcel.writeInt(this.status);
        parcel.writeInt(this.type);
        parcel.writeInt(this.warId);
        parcel.writeInt(this.createDayCnt);
        parcel.writeInt(this.remainDayCnt);
        parcel.writeString(this.rejectReason);

        // Each element is flattened by its own writeToParcel. A null list is written as -1 and
        // read back as null, while an empty list comes back as an empty list.
        parcel.writeTypedList(this.contactList);
        parcel.writeTypedList(this.contractInfoList);

        parcel.writeInt(this.cooperationStatus);
        parcel.writeInt(this.pageId);

        // pageId is written a second time here; the readers below expect the same layout
        parcel.writeInt(this.expectSigningDate);
        parcel.writeInt(this.pageId);

        // The count comes first so the reader knows how many pairs follow; for example, a
        // two-entry map writes 2, then key one, value one, key two, value two.
        parcel.writeInt(this.userAuthModel.size());
        for(Map.Entry<String, Integer> entry : this.userAuthModel.entrySet()) {
            parcel.writeString(entry.getKey());
            // writeValue tags the value with its type, which lets readValue rebuild either an
            // Integer or null.
            parcel.writeValue(entry.getValue());
        }

        parcel.writeInt(this.socialCodeInvalidType);
        parcel.writeString(this.socialCodeInvalidReason);
        // Written with writeValue so that a null venderId is tagged as null instead of failing to
        // unbox.
        parcel.writeValue(this.venderId);
        parcel.writeString(this.venderName);
        parcel.writeString(this.cityFullName);
    }
    /**
     * Refills an existing instance by overwriting every field from a parcel positioned at the
     * start of this layout. Its sequence must match writeToParcel and the Parcel constructor step
     * for step.
     */
    public void readFromParcel(Parcel parcel)
    {

        this.id = parcel.readLong();
        this.opportunityName = parcel.readString();
        this.bdName = parcel.readString();
        this.belongBdId = parcel.readLong();
        this.email = parcel.readString();
        this.belongBdName = parcel.readString();
        this.belongBdEmail = parcel.readString();
        this.groupId = parcel.readLong();
        this.groupName = parcel.readString();
        this.groupStatus = parcel.readInt();
        this.kaId = parcel.readLong();
        this.kaName = parcel.readString();
        this.kaStatus = parcel.readInt();
        this.businessLevel = parcel.readInt();
        this.businessType = parcel.readInt();
        this.cityId = parcel.readInt();
        this.cityName = parcel.readString();
        this.cityType = parcel.readInt();
        this.industryId = parcel.readInt();
        this.industryStr = parcel.readString();
        this.orderCountYear = parcel.readString();
        // Yields a new ArrayList, or null when a null list was written.
        this.picList = parcel.createStringArrayList();
        this.regionId = parcel.readInt();
        this.shopCountCountry = parcel.readInt();
        this.shopCountCity = parcel.readInt();
        this.shopLevel = parcel.readInt();
        this.shopType = parcel.readInt();
        this.socialCreditCode = parcel.readString();
        this.status = parcel.readInt();
        this.type = parcel.readInt();
        this.warId = parcel.readInt();
        this.createDayCnt = parcel.readInt();
        this.remainDayCnt = parcel.readInt();
        this.rejectReason = parcel.readString();

        // Each list is rebuilt with the CREATOR of the same bean type that writeToParcel wrote,
        // and the contact list comes before the contract list, matching the write order.
        this.contactList = parcel.createTypedArrayList(ContactsBean.CREATOR);
        this.contractInfoList = parcel.createTypedArrayList(ContractBean.CREATOR);

        this.cooperationStatus = parcel.readInt();
        this.pageId = parcel.readInt();

        this.expectSigningDate = parcel.readInt();
        // pageId is assigned twice. Because writeToParcel puts the same value in both slots, for
        // example 3 and 3, the field ends at 3; the second read is still needed so that the map
        // count is taken from the next slot.
        this.pageId = parcel.readInt();

        int size = parcel.readInt();
        // Replaces any previous map instead of merging into it; size only sets the initial
        // capacity.
        this.userAuthModel = new HashMap<String, Integer>(size);
        for (int i = 0; i < size; i++) {
            String key = parcel.readString();
            // The cast assumes the writer stored an Integer or null in this slot, which
            // writeToParcel guarantees through its Map<String, Integer> entries.
            Integer value = (Integer) parcel.readValue(Integer.class.getClassLoader());
            this.userAuthModel.put(key, value);
        }

        this.socialCodeInvalidType = parcel.readInt();
        this.socialCodeInvalidReason = parcel.readString();
        // readValue returns null for a value written as null, so venderId keeps its null state.
        this.venderId = (Long) parcel.readValue(Long.class.getClassLoader());
        this.venderName = parcel.readString();
        this.cityFullName = parcel.readString();
    }

    /**
     * Used by CREATOR to build a fresh instance. It reads the same sequence as readFromParcel, and
     * any change to the layout must be made here as well.
     */
    protected KaPotentialParamsResponse(Parcel parcel)
    {

        this.id = parcel.readLong();
        this.opportunityName = parcel.readString();
        this.bdName = parcel.readString();
        this.belongBdId = parcel.readLong();
        this.email = parcel.readString();
        this.belongBdName = parcel.readString();
        this.belongBdEmail = parcel.readString();
        this.groupId = parcel.readLong();
        this.groupName = parcel.readString();
        this.groupStatus = parcel.readInt();
        this.kaId = parcel.readLong();
        this.kaName = parcel.readString();
        this.kaStatus = parcel.readInt();
        this.businessLevel = parcel.readInt();
        this.businessType = parcel.readInt();
        this.cityId = parcel.readInt();
        this.cityName = parcel.readString();
        this.cityType = parcel.readInt();
        this.industryId = parcel.readInt();
        this.industryStr = parcel.readString();
        this.orderCountYear = parcel.readString();
        this.picList = parcel.createStringArrayList();
        this.regionId = parcel.readInt();
        this.shopCountCountry = parcel.readInt();
        this.shopCountCity = parcel.readInt();
        this.shopLevel = parcel.readInt();
        this.shopType = parcel.readInt();
        this.socialCreditCode = parcel.readString();
        this.status = parcel.readInt();
        this.type = parcel.readInt();
        this.warId = parcel.readInt();
        this.createDayCnt = parcel.readInt();
        this.remainDayCnt = parcel.readInt();
        this.rejectReason = parcel.readString();

        this.contactList = parcel.createTypedArrayList(ContactsBean.CREATOR);
        this.contractInfoList = parcel.createTypedArrayList(ContractBean.CREATOR);

        this.cooperationStatus = parcel.readInt();
        this.pageId = parcel.readInt();

        this.expectSigningDate = parcel.readInt();
        this.pageId = parcel.readInt();

        int size = parcel.readInt();
        this.userAuthModel = new HashMap<String, Integer>(size);
        for (int i = 0; i < size; i++) {
            String key = parcel.readString();
            Integer value = (Integer) parcel.readValue(Integer.class.getClassLoader());
            this.userAuthModel.put(key, value);
        }

        this.socialCodeInvalidType = parcel.readInt();
        this.socialCodeInvalidReason = parcel.readString();
        this.venderId = (Long) parcel.readValue(Long.class.getClassLoader());
        this.venderName = parcel.readString();
        this.cityFullName = parcel.readString();
    }

    /**
     * The framework finds this static field by name when unpacking. createFromParcel delegates to
     * the protected constructor, and newArray returns an array of the given length filled with
     * nulls.
     */
    public static final Parcelable.Creator<KaPotentialParamsResponse> CREATOR = new Parcelable.Creator<KaPotentialParamsResponse>()
    {
        @Override
        public KaPotentialParamsResponse createFromParcel(Parcel source)
        {
            return new KaPotentialParamsResponse(source);
        }

        @Override
        public KaPotentialParamsResponse[] newArray(int size)
        {
            return new KaPotentialParamsResponse[size];
        }
    };
}
