/*
 * Holds the fields of one audit notice for a company and travels through Java serialization rather
 * than through Parcel, so every non-transient field here is part of the serialized form.
 */
package com.rallevex.bdtool.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape; adding, removing
 * or retyping a field changes that value, and bytes written by the earlier shape then fail to
 * deserialize.
 */
public class NewDaojiaAudit implements Serializable {

    private int auditType;
    private String companyName;
    private String companyAddress;
    private String leftTime;
    private String status;
    private String orgCode;
    private String collectionId;
    /**
     * formatTimeStr and notifyTime are set separately; no setter derives one from the other, so
     * callers must keep them consistent.
     */
    private String formatTimeStr;
    private long notifyTime;

    public int getAuditType() {
        return auditType;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getFormatTimeStr() {
        return formatTimeStr;
    }

    public String getLeftTime() {
        return leftTime;
    }

    public long getNotifyTime() {
        return notifyTime;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getStatus() {
        return status;
    }

    public void setAuditType(int auditType) {
        this.auditType = auditType;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setFormatTimeStr(String formatTimeStr) {
        this.formatTimeStr = formatTimeStr;
    }

    public void setLeftTime(String leftTime) {
        this.leftTime = leftTime;
    }

    public void setNotifyTime(long notifyTime) {
        this.notifyTime = notifyTime;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
