/*
 * Holds one recharge coupon application as shown in a list: title, costs, dates, status code with
 * its text, and failure or rejection text. All values are strings except the approval id and
 * status. Only getReturnCost changes what was stored, returning "0" when no return cost has been
 * set.
 */
package com.rallevex.bdtool.entity.coupon;

public class RechargeCouponItemBean {
    private String activityTitle;
    private String allCost;
    private String approvalDate;
    private String failDesc;
    private String rejectDesc;
    private int approvalId;
    private String endDate;
    private int status;
    private String statusDesc;
    private String startDate;

    /**
     * Can stay null when no value was set; reading it through getReturnCost yields "0" instead.
     */
    private String returnCost;

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getFailDesc() {
        return failDesc;
    }

    public void setFailDesc(String failDesc) {
        this.failDesc = failDesc;
    }

    public int getApprovalId() {
        return approvalId;
    }

    public void setApprovalId(int approvalId) {
        this.approvalId = approvalId;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public String getAllCost() {
        return allCost;
    }

    public void setAllCost(String allCost) {
        this.allCost = allCost;
    }

    public String getApprovalDate() {
        return approvalDate;
    }

    public void setApprovalDate(String approvalDate) {
        this.approvalDate = approvalDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getRejectDesc() {
        return rejectDesc;
    }

    public void setRejectDesc(String rejectDesc) {
        this.rejectDesc = rejectDesc;
    }

    /**
     * Null becomes the string "0", so callers can show or parse the value without a null check; an
     * empty string is returned as is, not replaced.
     */
    public String getReturnCost() {
        if (returnCost==null){
            return "0";
        }else {
            return returnCost;
        }
    }

    public void setReturnCost(String returnCost) {
        this.returnCost = returnCost;
    }
}
