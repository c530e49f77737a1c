/*
 * A summary of one leave request as a plain bean, with a display string for leave time next to a
 * list of per-day entries. Its nested LeaveTime type gives each entry a long date, a description
 * and a period.
 */
package com.rallevex.bdtool.entity;

import java.util.List;

public class LeaveNote {
    private int id;
    private int leaveStatus;
    /**
     * leaveTimeStr is separate text. Nothing here builds it from the leaveTime list or keeps the
     * two in step.
     */
    private String leaveTimeStr;
    private int isLackOfCertificate;
    private String leaveTypeName;
    /**
     * Stored as a float, so fractional day counts fit.
     */
    private float totalDays;
    private String leaveReason;
    private String createTime;
    /**
     * Inside this class, LeaveTime names the nested LeaveNote.LeaveTime, which shadows the
     * top-level LeaveTime of the same package. This list therefore cannot hold those Date-based
     * objects.
     */
    private List<LeaveTime> leaveTime;

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public int getIsLackOfCertificate() {
        return isLackOfCertificate;
    }

    public String getLeaveReason() {
        return leaveReason;
    }

    public int getLeaveStatus() {
        return leaveStatus;
    }

    public List<LeaveTime> getLeaveTime() {
        return leaveTime;
    }

    public String getLeaveTimeStr() {
        return leaveTimeStr;
    }

    public String getLeaveTypeName() {
        return leaveTypeName;
    }

    public float getTotalDays() {
        return totalDays;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsLackOfCertificate(int isLackOfCertificate) {
        this.isLackOfCertificate = isLackOfCertificate;
    }

    public void setLeaveReason(String leaveReason) {
        this.leaveReason = leaveReason;
    }

    public void setLeaveStatus(int leaveStatus) {
        this.leaveStatus = leaveStatus;
    }

    public void setLeaveTime(List<LeaveTime> leaveTime) {
        this.leaveTime = leaveTime;
    }

    public void setLeaveTimeStr(String leaveTimeStr) {
        this.leaveTimeStr = leaveTimeStr;
    }

    public void setLeaveTypeName(String leaveTypeName) {
        this.leaveTypeName = leaveTypeName;
    }

    public void setTotalDays(float totalDays) {
        this.totalDays = totalDays;
    }

    /**
     * The class is static, so entries can be created without a LeaveNote instance. Because
     * leaveDate is a primitive, it reads 0 when unset rather than null.
     */
    public static class LeaveTime {
        private long leaveDate;
        private String leaveDateDesc;
        private int period;

        public long getLeaveDate() {
            return leaveDate;
        }

        public String getLeaveDateDesc() {
            return leaveDateDesc;
        }

        public int getPeriod() {
            return period;
        }

        public void setLeaveDate(long leaveDate) {
            this.leaveDate = leaveDate;
        }

        public void setLeaveDateDesc(String leaveDateDesc) {
            this.leaveDateDesc = leaveDateDesc;
        }

        public void setPeriod(int period) {
            this.period = period;
        }
    }
}
