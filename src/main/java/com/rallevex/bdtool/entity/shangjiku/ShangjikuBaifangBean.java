/*
 * Holds one record keyed by visitId, with supplier, bd and brand ids paired with their names, a
 * time string, several int codes and a feedback text. The fields are plain and mutable, with no
 * serialization or validation.
 */
package com.rallevex.bdtool.entity.shangjiku;

public class ShangjikuBaifangBean {
    /**
     * A long, while supplierId here is an int, unlike the string supplierId in the Parcelable
     * supplier beans. Converting between them is left to callers.
     */
    private long visitId;
    private int supplierId;
    private String supplierName;
    private int bdId;
    private String bdName;
    /**
     * Stored as text, so no parsing or ordering by time happens in this class.
     */
    private String time;
    /**
     * visitType, feedbackType, achievement and purpose are raw int codes read back unchanged. 0 is
     * also what an unset field returns, so here it cannot be told apart from a real 0.
     */
    private int visitType;
    private int feedbackType;
    private String feedback;
    private int achievement;
    private int purpose;
    private int brandId;
    private String brandName;
    public long getVisitId() {
        return visitId;
    }

    public int getSupplierId() {
        return supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public int getBdId() {
        return bdId;
    }

    public String getBdName() {
        return bdName;
    }

    public String getTime() {
        return time;
    }

    public int getVisitType() {
        return visitType;
    }

    public int getFeedbackType() {
        return feedbackType;
    }

    public String getFeedback() {
        return feedback;
    }

    public int getAchievement() {
        return achievement;
    }

    public int getPurpose() {
        return purpose;
    }

    public int getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setVisitId(long visitId) {
        this.visitId = visitId;
    }

    public void setSupplierId(int supplierId) {
        this.supplierId = supplierId;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public void setBdId(int bdId) {
        this.bdId = bdId;
    }

    public void setBdName(String bdName) {
        this.bdName = bdName;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setVisitType(int visitType) {
        this.visitType = visitType;
    }

    public void setFeedbackType(int feedbackType) {
        this.feedbackType = feedbackType;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public void setAchievement(int achievement) {
        this.achievement = achievement;
    }

    public void setPurpose(int purpose) {
        this.purpose = purpose;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }
}
