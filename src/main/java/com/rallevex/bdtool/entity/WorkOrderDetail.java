/*
 * Carries one work order with its station, vendor, descriptive text, status codes and timestamps,
 * plus the list of operations recorded against it as nested Operate entries. Every method is a
 * plain field accessor except getLeftOperateTime, which derives the remaining handling time from
 * two stored timestamps. The block comment above the fields lists sample values, not defaults.
 */
package com.rallevex.bdtool.entity;

import java.util.List;

public class WorkOrderDetail {

    /**
     * id : 1
     * stationName : 北京站
     * orderId : 11100000007
     * createTime : 0
     * venderName : 供应商名称
     * operateTag : 1
     * keywordDesc : 关键词描述
     * issueDesc : 问题描述
     * status : 2
     * priority : 1
     * operateEndTime : 0
     * currTime : 0
     */

    private long id;
    private String stationName;
    private long orderId;
    private long createTime;
    private String venderName;
    private int operateTag;
    private String keywordDesc;
    private String issueDesc;
    private int status;
    private int priority;
    /**
     * This is the deadline half of getLeftOperateTime, so it is only meaningful together with
     * currTime.
     */
    private long operateEndTime;
    /**
     * Because the reference time is stored here rather than taken from the device clock, the
     * remaining time depends on when the caller set this value.
     */
    private long currTime;
    /**
     * This is null until setOperateList is called, and the getter returns this same list rather
     * than a copy.
     */
    private List<Operate> operateList;

    public long getCreateTime() {
        return createTime;
    }

    public long getCurrTime() {
        return currTime;
    }

    public long getId() {
        return id;
    }

    public String getIssueDesc() {
        return issueDesc;
    }

    public String getKeywordDesc() {
        return keywordDesc;
    }

    /**
     * Subtracts currTime from operateEndTime with no clamping. For example, an end of 5000 and a
     * current time of 3000 give 2000, while an end of 3000 and a current time of 5000 give -2000.
     * The result therefore goes negative once currTime passes operateEndTime, and it is 0 when
     * both are left unset.
     */
    public long getLeftOperateTime() {
        return (operateEndTime - currTime);
    }

    public long getOperateEndTime() {
        return operateEndTime;
    }

    public List<Operate> getOperateList() {
        return operateList;
    }

    public int getOperateTag() {
        return operateTag;
    }

    public long getOrderId() {
        return orderId;
    }

    public int getPriority() {
        return priority;
    }

    public String getStationName() {
        return stationName;
    }

    public int getStatus() {
        return status;
    }

    public String getVenderName() {
        return venderName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCurrTime(long currTime) {
        this.currTime = currTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIssueDesc(String issueDesc) {
        this.issueDesc = issueDesc;
    }

    public void setKeywordDesc(String keywordDesc) {
        this.keywordDesc = keywordDesc;
    }

    public void setOperateEndTime(long operateEndTime) {
        this.operateEndTime = operateEndTime;
    }

    public void setOperateList(List<Operate> operateList) {
        this.operateList = operateList;
    }

    public void setOperateTag(int operateTag) {
        this.operateTag = operateTag;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVenderName(String venderName) {
        this.venderName = venderName;
    }

    /**
     * Each Operate is one entry in operateList. The class is static, so it can be created without
     * an enclosing WorkOrderDetail. Its createTime and operateTag are independent of the order's
     * fields with the same names.
     */
    public static class Operate {
        private long createTime;
        private String operateContent;
        private int operateTag;
        private int operateType;

        public long getCreateTime() {
            return createTime;
        }

        public String getOperateContent() {
            return operateContent;
        }

        public int getOperateTag() {
            return operateTag;
        }

        public int getOperateType() {
            return operateType;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setOperateContent(String operateContent) {
            this.operateContent = operateContent;
        }

        public void setOperateTag(int operateTag) {
            this.operateTag = operateTag;
        }

        public void setOperateType(int operateType) {
            this.operateType = operateType;
        }
    }
}
