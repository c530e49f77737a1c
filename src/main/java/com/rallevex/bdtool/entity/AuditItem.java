/*
 * A plain mutable holder for one verification entry: a long id, an info string and two int codes
 * for status and type. It has no validation and no derived values.
 */
package com.rallevex.bdtool.entity;

public class AuditItem {
    /**
     * The id is a long, so narrowing it to int would lose any value above Integer.MAX_VALUE.
     */
    private long verifyId;
    private String verifyInfo;
    private int verifyStatus;
    private int verifyType;

    public long getVerifyId() {
        return verifyId;
    }

    public String getVerifyInfo() {
        return verifyInfo;
    }

    public int getVerifyStatus() {
        return verifyStatus;
    }

    public int getVerifyType() {
        return verifyType;
    }

    public void setVerifyId(long verifyId) {
        this.verifyId = verifyId;
    }

    public void setVerifyInfo(String verifyInfo) {
        this.verifyInfo = verifyInfo;
    }

    public void setVerifyStatus(int verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public void setVerifyType(int verifyType) {
        this.verifyType = verifyType;
    }
}
