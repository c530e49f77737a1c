/*
 * Holds the full record of one leave request as a plain bean. It combines scalar request fields
 * with three lists: image URLs, per-day leave times and approval flow entries. It has no logic or
 * Parcel support, and each list is stored and returned as the same reference the setter received,
 * so changes through a getter affect this object.
 */
package com.rallevex.bdtool.entity;

import java.util.List;

public class LeaveDetail {
    /**
     * leaveId is a long, while LeaveNote keeps its id as an int.
     */
    private long leaveId;
    private int leaveType;
    private String leaveReason;
    /**
     * Stored as a float, so the total may be fractional.
     */
    private float totalDays;
    private int leaveStatus;
    /**
     * An int flag that stays 0 when unset.
     */
    private int isLackOfCertificate;
    private String typeName;
    private List<String> imgUrls;
    private String degradeInfo;
    private String createTime;
    /**
     * LeaveTime here is the top-level class in this package, whose leaveDate is a Date. It is not
     * LeaveNote's nested LeaveTime, whose leaveDate is a long, because the nested type is only in
     * scope inside LeaveNote.
     */
    private List<LeaveTime> leaveTimes;
    private List<LeaveVerifyFlow> approveVerifyFlowInfos;

    public List<LeaveVerifyFlow> getApproveVerifyFlowInfos() {
        return approveVerifyFlowInfos;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDegradeInfo() {
        return degradeInfo;
    }

    public List<String> getImgUrls() {
        return imgUrls;
    }

    public int getIsLackOfCertificate() {
        return isLackOfCertificate;
    }

    public long getLeaveId() {
        return leaveId;
    }

    public String getLeaveReason() {
        return leaveReason;
    }

    public int getLeaveStatus() {
        return leaveStatus;
    }

    public List<LeaveTime> getLeaveTimes() {
        return leaveTimes;
    }

    public int getLeaveType() {
        return leaveType;
    }

    public float getTotalDays() {
        return totalDays;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setApproveVerifyFlowInfos(List<LeaveVerifyFlow> approveVerifyFlowInfos) {
        this.approveVerifyFlowInfos = approveVerifyFlowInfos;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDegradeInfo(String degradeInfo) {
        this.degradeInfo = degradeInfo;
    }

    public void setImgUrls(List<String> imgUrls) {
        this.imgUrls = imgUrls;
    }

    public void setIsLackOfCertificate(int isLackOfCertificate) {
        this.isLackOfCertificate = isLackOfCertificate;
    }

    public void setLeaveId(long leaveId) {
        this.leaveId = leaveId;
    }

    public void setLeaveReason(String leaveReason) {
        this.leaveReason = leaveReason;
    }

    public void setLeaveStatus(int leaveStatus) {
        this.leaveStatus = leaveStatus;
    }

    public void setLeaveTimes(List<LeaveTime> leaveTimes) {
        this.leaveTimes = leaveTimes;
    }

    public void setLeaveType(int leaveType) {
        this.leaveType = leaveType;
    }

    public void setTotalDays(float totalDays) {
        this.totalDays = totalDays;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
