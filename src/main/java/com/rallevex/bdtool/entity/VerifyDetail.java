/*
 * Mutable holder for one supplier's verification detail: supplier contact fields, a dadaName and
 * dadaPhone pair, a distance and several time-left values. It also holds three parallel audit
 * groups, for address, id card and name, each with an audit id, a reason string, an integer status
 * and a separate status tag string. Nothing here derives one value from another, so status, tag
 * and reason agree only if whoever fills the object sets them together.
 */
package com.rallevex.bdtool.entity;

public class VerifyDetail {

    /**
     * address, supplierName and supplierPhone are Strings that stay null until set; primitive
     * fields default to 0 or false.
     */
    private String address;
    /**
     * In the address group, addressAuditId, addressAuditReason, addressStatus and addressStatusTag
     * are independent fields, and the numeric status is not checked against the tag.
     */
    private int addressAuditId;
    private String addressAuditReason;
    private int addressStatus;
    private String addressStatusTag;
    /**
     * Each time-left value is a plain int. The class does not count down, convert units or reject
     * negative values, so the number is whatever was last set.
     */
    private int auditTimeLeft;
    private int dadaAuditTimeLeft;
    private String dadaName;
    private String dadaPhone;
    /**
     * Integer only, so any fractional part must be dropped before it is stored; no unit is
     * attached here.
     */
    private int distance;
    /**
     * The id card group follows the same four-field layout as the address group, with no
     * cross-checks.
     */
    private int idCardAuditId;
    private String idCardAuditReason;
    private int idCardStatus;
    private String idCardStatusTag;
    /**
     * The getter is isInProtected and the setter setInProtected, which JavaBean-style mappers read
     * as the property inProtected.
     */
    private boolean inProtected;
    /**
     * The name group uses the same layout again.
     */
    private int nameAuditId;
    private String nameAuditReason;
    private int nameStatus;
    private String nameStatusTag;
    private int protectedTimeLeft;
    /**
     * Stored count only; this object holds no list it could be derived from.
     */
    private int repeatSupplierCount;
    /**
     * A long here, while VerifyAddr and VerifyAddrConfirm keep supplierId as an int, so copying
     * into those classes narrows the value.
     */
    private long supplierId;
    private String supplierName;
    private String supplierPhone;
    private int taskFinishTimeLeft;
    /**
     * Raw int code; this class gives no meaning to any value.
     */
    private int whoReceiveTask;

    public String getAddress() {
        return address;
    }

    public int getAddressAuditId() {
        return addressAuditId;
    }

    public String getAddressAuditReason() {
        return addressAuditReason;
    }

    public int getAddressStatus() {
        return addressStatus;
    }

    public String getAddressStatusTag() {
        return addressStatusTag;
    }

    public int getAuditTimeLeft() {
        return auditTimeLeft;
    }

    public int getDadaAuditTimeLeft() {
        return dadaAuditTimeLeft;
    }

    public String getDadaName() {
        return dadaName;
    }

    public String getDadaPhone() {
        return dadaPhone;
    }

    public int getDistance() {
        return distance;
    }

    public int getIdCardAuditId() {
        return idCardAuditId;
    }

    public String getIdCardAuditReason() {
        return idCardAuditReason;
    }

    public int getIdCardStatus() {
        return idCardStatus;
    }

    public String getIdCardStatusTag() {
        return idCardStatusTag;
    }

    public int getNameAuditId() {
        return nameAuditId;
    }

    public String getNameAuditReason() {
        return nameAuditReason;
    }

    public int getNameStatus() {
        return nameStatus;
    }

    public String getNameStatusTag() {
        return nameStatusTag;
    }

    public int getProtectedTimeLeft() {
        return protectedTimeLeft;
    }

    public int getRepeatSupplierCount() {
        return repeatSupplierCount;
    }

    public long getSupplierId() {
        return supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getSupplierPhone() {
        return supplierPhone;
    }

    public int getTaskFinishTimeLeft() {
        return taskFinishTimeLeft;
    }

    public int getWhoReceiveTask() {
        return whoReceiveTask;
    }

    public boolean isInProtected() {
        return inProtected;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressAuditId(int addressAuditId) {
        this.addressAuditId = addressAuditId;
    }

    public void setAddressAuditReason(String addressAuditReason) {
        this.addressAuditReason = addressAuditReason;
    }

    public void setAddressStatus(int addressStatus) {
        this.addressStatus = addressStatus;
    }

    public void setAddressStatusTag(String addressStatusTag) {
        this.addressStatusTag = addressStatusTag;
    }

    public void setAuditTimeLeft(int auditTimeLeft) {
        this.auditTimeLeft = auditTimeLeft;
    }

    public void setDadaAuditTimeLeft(int dadaAuditTimeLeft) {
        this.dadaAuditTimeLeft = dadaAuditTimeLeft;
    }

    public void setDadaName(String dadaName) {
        this.dadaName = dadaName;
    }

    public void setDadaPhone(String dadaPhone) {
        this.dadaPhone = dadaPhone;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setIdCardAuditId(int idCardAuditId) {
        this.idCardAuditId = idCardAuditId;
    }

    public void setIdCardAuditReason(String idCardAuditReason) {
        this.idCardAuditReason = idCardAuditReason;
    }

    public void setIdCardStatus(int idCardStatus) {
        this.idCardStatus = idCardStatus;
    }

    public void setIdCardStatusTag(String idCardStatusTag) {
        this.idCardStatusTag = idCardStatusTag;
    }

    public void setInProtected(boolean inProtected) {
        this.inProtected = inProtected;
    }

    public void setNameAuditId(int nameAuditId) {
        this.nameAuditId = nameAuditId;
    }

    public void setNameAuditReason(String nameAuditReason) {
        this.nameAuditReason = nameAuditReason;
    }

    public void setNameStatus(int nameStatus) {
        this.nameStatus = nameStatus;
    }

    public void setNameStatusTag(String nameStatusTag) {
        this.nameStatusTag = nameStatusTag;
    }

    public void setProtectedTimeLeft(int protectedTimeLeft) {
        this.protectedTimeLeft = protectedTimeLeft;
    }

    public void setRepeatSupplierCount(int repeatSupplierCount) {
        this.repeatSupplierCount = repeatSupplierCount;
    }

    public void setSupplierId(long supplierId) {
        this.supplierId = supplierId;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public void setSupplierPhone(String supplierPhone) {
        this.supplierPhone = supplierPhone;
    }

    public void setTaskFinishTimeLeft(int taskFinishTimeLeft) {
        this.taskFinishTimeLeft = taskFinishTimeLeft;
    }

    public void setWhoReceiveTask(int whoReceiveTask) {
        this.whoReceiveTask = whoReceiveTask;
    }
}
