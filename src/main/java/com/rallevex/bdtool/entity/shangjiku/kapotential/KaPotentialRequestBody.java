/*
 * Plain bean whose state is private fields behind getters and setters, with no logic, validation
 * or serialization of its own. Many fields share names with KaPotentialParamsResponse, but
 * orderCountYear here is a double rather than a String, picList is a general List, and
 * replenishType exists only here. Any mapping between the two classes therefore has to convert or
 * supply those fields.
 */
package com.rallevex.bdtool.entity.shangjiku.kapotential;

import java.util.List;

/**
 * Declares no constructor, so it has the implicit no-arg one; numbers start at zero and lists and
 * strings at null until they are set.
 */
public class KaPotentialRequestBody {

    private int businessLevel;
    private int businessType;
    private int cityId;
    private int cityType;
    private long groupId;
    private String groupName;
    private long id;
    //行业id
    private int industryId;
    //行业名称
    private String industryStr;
    private long kaId;
    private String kaName;
    //年订单量
    private double orderCountYear;
    //自动识别名片URL
    private List<String> picList;
    private int regionId;
    /**
     * Uses the same ContactsBean type as the response's contact list, so those elements can be
     * placed in it without conversion.
     */
    private List<ContactsBean> contactList;
    private int shopLevel;
    private int shopCountCountry;
    private int shopCountCity;

    private int shopType;
    private String socialCreditCode;
    private int status;
    private int warId;
    private int expectSigningDate;
    /**
     * Has no counterpart in KaPotentialParamsResponse, so it must be set on its own and otherwise
     * stays 0.
     */
    private int replenishType;
    private String socialCodeInvalidReason;
    private int socialCodeInvalidType;
    private String opportunityName;

    public String getOpportunityName() {
        return opportunityName;
    }

    public void setOpportunityName(String opportunityName) {
        this.opportunityName = opportunityName;
    }

    public int getBusinessLevel() {
        return businessLevel;
    }

    public int getBusinessType() {
        return businessType;
    }

    public int getCityId() {
        return cityId;
    }

    public int getCityType() {
        return cityType;
    }

    /**
     * Returns the stored list itself, so changes through it alter this object.
     */
    public List<ContactsBean> getContactList() {
        return contactList;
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

    public double getOrderCountYear() {
        return orderCountYear;
    }

    public List<String> getPicList() {
        return picList;
    }

    public int getRegionId() {
        return regionId;
    }

    public int getReplenishType() {
        return replenishType;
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

    public int getWarId() {
        return warId;
    }

    public void setBusinessLevel(int businessLevel) {
        this.businessLevel = businessLevel;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCityType(int cityType) {
        this.cityType = cityType;
    }

    public void setContactList(List<ContactsBean> contactList) {
        this.contactList = contactList;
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

    public void setOrderCountYear(double orderCountYear) {
        this.orderCountYear = orderCountYear;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public void setReplenishType(int replenishType) {
        this.replenishType = replenishType;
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

    public void setWarId(int warId) {
        this.warId = warId;
    }
}
