/*
 * Carries one decision on an application list entry: its id, an int passed value and a refusal
 * reason, set and read directly with no checks.
 */
package com.rallevex.bdtool.entity.timeadjustment;

public class AdjustmentApplyAddRequest {
    private long id;   //申请列表id
    private int passed;
    private String refuseReason;   //拒绝原因

    public long getId() {
        return id;
    }

    public int getPassed() {
        return passed;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPassed(int passed) {
        this.passed = passed;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }
}
