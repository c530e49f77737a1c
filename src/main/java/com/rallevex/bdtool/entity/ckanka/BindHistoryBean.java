/*
 * Holds one brand-binding request and its audit outcome: the brand and merchant, the applicant,
 * the auditor, the status code with its text and detail, a delete flag and two timestamps. It
 * implements Parcelable so an instance can be passed between Android components. writeToParcel
 * writes the fields in a fixed sequence, and the Parcel constructor, reached through CREATOR,
 * reads them back in the same sequence. Every other method reads or writes a single field.
 */
package com.rallevex.bdtool.entity.ckanka;

import android.os.Parcel;
import android.os.Parcelable;

public class BindHistoryBean implements Parcelable {

    /**
     * id : 1
     * brandId : 1
     * brandName : 伊利牛奶
     * merchantId : 1
     * merchantName : 门店1
     * applyBdId : 0
     * applyVirtualBdId : 10
     * auditStatus : 2
     * auditStatusDesc : 驳回
     * auditBdId : 1
     * auditVirtualBdId : 20
     * auditDetail : 驳回原因：资质照不清晰
     * isDel : 2
     * createTime : 1561340403000
     * updateTime : 1561340403000
     */

    private int id;
    private int brandId;
    private String brandName;
    private int merchantId;
    private String merchantName;
    private int applyBdId;
    private int applyVirtualBdId;
    private int auditStatus;//审核状态：1=审核中 2=驳回 3=成功
    private String auditStatusDesc;
    private int auditBdId;
    private int auditVirtualBdId;
    private String auditDetail;
    private int isDel;
    private long createTime;
    private long updateTime;

    /**
     * This no-argument constructor builds an instance field by field through the setters. Each
     * field keeps its Java default until it is set.
     */
    public BindHistoryBean() {
    }

    /**
     * Must read in exactly the order writeToParcel writes, because a Parcel stores values without
     * names or tags. Reading brandName before brandId, for example, would misread the stream and
     * shift every later field.
     */
    protected BindHistoryBean(Parcel in) {
        id = in.readInt();
        brandId = in.readInt();
        brandName = in.readString();
        merchantId = in.readInt();
        merchantName = in.readString();
        applyBdId = in.readInt();
        applyVirtualBdId = in.readInt();
        auditStatus = in.readInt();
        auditStatusDesc = in.readString();
        auditBdId = in.readInt();
        auditVirtualBdId = in.readInt();
        auditDetail = in.readString();
        isDel = in.readInt();
        // Both timestamps must be read as longs to match writeLong. Reading createTime as an int
        // would take only part of its value and leave updateTime misread.
        createTime = in.readLong();
        updateTime = in.readLong();
    }

    /**
     * The Parcelable contract requires this field. The platform finds it by name to rebuild
     * objects, so it must stay public, static and named CREATOR.
     */
    public static final Creator<BindHistoryBean> CREATOR = new Creator<BindHistoryBean>() {
        @Override
        public BindHistoryBean createFromParcel(Parcel in) {
            return new BindHistoryBean(in);
        }

        @Override
        public BindHistoryBean[] newArray(int size) {
            // This only allocates the array, and its slots start as null.
            return new BindHistoryBean[size];
        }
    };

    public int getApplyBdId() {
        return applyBdId;
    }

    public int getApplyVirtualBdId() {
        return applyVirtualBdId;
    }

    public int getAuditBdId() {
        return auditBdId;
    }

    public String getAuditDetail() {
        return auditDetail;
    }

    /**
     * 审核状态：1=审核中 2=驳回 3=成功
     */
    public int getAuditStatus() {
        return auditStatus;
    }

    public String getAuditStatusDesc() {
        return auditStatusDesc;
    }

    public int getAuditVirtualBdId() {
        return auditVirtualBdId;
    }

    public int getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public int getIsDel() {
        return isDel;
    }

    public int getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setApplyBdId(int applyBdId) {
        this.applyBdId = applyBdId;
    }

    public void setApplyVirtualBdId(int applyVirtualBdId) {
        this.applyVirtualBdId = applyVirtualBdId;
    }

    public void setAuditBdId(int auditBdId) {
        this.auditBdId = auditBdId;
    }

    public void setAuditDetail(String auditDetail) {
        this.auditDetail = auditDetail;
    }

    /**
     * Stores the code without checking it against the three documented values. It also leaves
     * auditStatusDesc unchanged, so callers must keep the code and its text consistent.
     */
    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setAuditStatusDesc(String auditStatusDesc) {
        this.auditStatusDesc = auditStatusDesc;
    }

    public void setAuditVirtualBdId(int auditVirtualBdId) {
        this.auditVirtualBdId = auditVirtualBdId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeInt(brandId);
        // writeString accepts null and readString returns null for it, so unset text fields
        // survive the round trip as null.
        parcel.writeString(brandName);
        parcel.writeInt(merchantId);
        parcel.writeString(merchantName);
        parcel.writeInt(applyBdId);
        parcel.writeInt(applyVirtualBdId);
        parcel.writeInt(auditStatus);
        parcel.writeString(auditStatusDesc);
        parcel.writeInt(auditBdId);
        parcel.writeInt(auditVirtualBdId);
        parcel.writeString(auditDetail);
        parcel.writeInt(isDel);
        parcel.writeLong(createTime);
        parcel.writeLong(updateTime);
    }
}
