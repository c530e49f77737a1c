/*
 * Pairs a reason text with a creation time, both kept as Strings; the time is stored as given and
 * never parsed here.
 */
package com.rallevex.bdtool.entity;

public class TransporterRecord {
    private String createTime;
    private String reason;

    public String getCreateTime() {
        return createTime;
    }

    public String getReason() {
        return reason;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
