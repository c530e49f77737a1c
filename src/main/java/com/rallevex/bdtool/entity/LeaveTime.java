/*
 * A leave time entry with ids, a java.util.Date date, a period and a description. All fields are
 * boxed or reference types, so any of them can be null.
 */
package com.rallevex.bdtool.entity;

import java.util.Date;

public class LeaveTime {
    private Long id;
    private Long leaveId;
    private Date leaveDate;
    private Integer period;
    private String leaveDateDesc;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getLeaveId() {
        return leaveId;
    }

    public void setLeaveId(Long leaveId) {
        this.leaveId = leaveId;
    }

    public Date getLeaveDate() {
        return leaveDate;
    }

    public void setLeaveDate(Date leaveDate) {
        this.leaveDate = leaveDate;
    }

    /**
     * Returns an Integer, so assigning a null result to an int unboxes it and throws
     * NullPointerException.
     */
    public Integer getPeriod() {
        return period;
    }

    public void setPeriod(Integer period) {
        this.period = period;
    }

    public String getLeaveDateDesc() {
        return leaveDateDesc;
    }

    public void setLeaveDateDesc(String leaveDateDesc) {
        this.leaveDateDesc = leaveDateDesc;
    }
}
