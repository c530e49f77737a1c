/*
 * Holds one approval progress step as plain mutable fields (node name, remark, verifier name,
 * result text, a numeric status and a time string), each read and written through its own getter
 * and setter with no checks or conversion.
 */
package com.rallevex.bdtool.entity.yunfei;

public class ShenHeJinduBean {

    private String nodeName;
    private String remark;
    private String verifyName;
    private String verifyResult;
    /**
     * A primitive int, so an unset status reads as 0, while every String field here starts as
     * null.
     */
    private int verifyStatus;
    /**
     * Kept as received text; nothing in this class parses or checks the time format.
     */
    private String verifyTime;

    public String getNodeName() {
        return nodeName;
    }

    public String getRemark() {
        return remark;
    }

    public String getVerifyName() {
        return verifyName;
    }

    public String getVerifyResult() {
        return verifyResult;
    }

    public int getVerifyStatus() {
        return verifyStatus;
    }

    public String getVerifyTime() {
        return verifyTime;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setVerifyName(String verifyName) {
        this.verifyName = verifyName;
    }

    public void setVerifyResult(String verifyResult) {
        this.verifyResult = verifyResult;
    }

    public void setVerifyStatus(int verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public void setVerifyTime(String verifyTime) {
        this.verifyTime = verifyTime;
    }
}
