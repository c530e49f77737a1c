/*
 * Carries one account change request for a supplier: the supplier's id, name, address and picture
 * URLs, the contact name and phone before and after the change, a reason, a BD id and name, and
 * the approval state. Values enter only through the setters and leave only through the getters,
 * and no method computes or checks anything. The approval steps reuse the approver type nested in
 * TimeAdjustmentResultDetail instead of a type of their own. The class implements neither
 * Serializable nor Parcelable, so it cannot go into an Android Bundle or Intent extra as it
 * stands.
 */
package com.rallevex.bdtool.entity;

import com.rallevex.bdtool.entity.timeadjustment.TimeAdjustmentResultDetail;

import java.util.List;

public class AccountChangeDetailBean {
    /**
     * Kept as a raw int; nothing in this class limits which codes are valid.
     */
    private int approveStatus;
    private String bdName;
    /**
     * A long here, while AccompanyBd keeps its BD id as an int, so copying a value beyond the int
     * range between the two needs a narrowing cast and would lose bits.
     */
    private long bdId;
    private String originPhone;
    private String originSupplierContactName;
    private String reason;
    private String supplierAddress;
    private long supplierId;
    private String supplierName;
    /**
     * A single String, not a list, so several URLs, if present, share one value.
     */
    private String supplierPictureUrls;
    private String targetPhone;
    private String targetSupplierContactName;
    private List<TimeAdjustmentResultDetail.ApprovesBean> approveFlowDtoList;

    public List<TimeAdjustmentResultDetail.ApprovesBean> getApproveFlowDtoList() {
        return approveFlowDtoList;
    }

    public int getApproveStatus() {
        return approveStatus;
    }

    public long getBdId() {
        return bdId;
    }

    public String getBdName() {
        return bdName;
    }

    public String getOriginPhone() {
        return originPhone;
    }

    public String getOriginSupplierContactName() {
        return originSupplierContactName;
    }

    public String getReason() {
        return reason;
    }

    public String getSupplierAddress() {
        return supplierAddress;
    }

    public long getSupplierId() {
        return supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getSupplierPictureUrls() {
        return supplierPictureUrls;
    }

    public String getTargetPhone() {
        return targetPhone;
    }

    public String getTargetSupplierContactName() {
        return targetSupplierContactName;
    }

    public void setApproveFlowDtoList(List<TimeAdjustmentResultDetail.ApprovesBean> approveFlowDtoList) {
        this.approveFlowDtoList = approveFlowDtoList;
    }

    public void setApproveStatus(int approveStatus) {
        this.approveStatus = approveStatus;
    }

    public void setBdId(long bdId) {
        this.bdId = bdId;
    }

    public void setBdName(String bdName) {
        this.bdName = bdName;
    }

    public void setOriginPhone(String originPhone) {
        this.originPhone = originPhone;
    }

    public void setOriginSupplierContactName(String originSupplierContactName) {
        this.originSupplierContactName = originSupplierContactName;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSupplierAddress(String supplierAddress) {
        this.supplierAddress = supplierAddress;
    }

    public void setSupplierId(long supplierId) {
        this.supplierId = supplierId;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public void setSupplierPictureUrls(String supplierPictureUrls) {
        this.supplierPictureUrls = supplierPictureUrls;
    }

    public void setTargetPhone(String targetPhone) {
        this.targetPhone = targetPhone;
    }

    public void setTargetSupplierContactName(String targetSupplierContactName) {
        this.targetSupplierContactName = targetSupplierContactName;
    }
}
