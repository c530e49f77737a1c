/*
 * Plain holder for one order notice: an order id and status, a supplier name, a source code, and
 * the notify time both as a long and as preformatted text. It implements neither Parcelable nor
 * Serializable, so it cannot be placed in a Bundle as a whole.
 */
package com.rallevex.bdtool.entity;

public class NewFirstOrder {

    private long orderId;
    private String orderStatus;
    private String formatTimeStr;
    private long notifyTime;
    /**
     * Stored as a raw int; no constants or checks here limit its range.
     */
    private int sourceFrom;
    private String supplierName;

    public String getFormatTimeStr() {
        return formatTimeStr;
    }

    public long getNotifyTime() {
        return notifyTime;
    }

    public long getOrderId() {
        return orderId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public int getSourceFrom() {
        return sourceFrom;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setFormatTimeStr(String formatTimeStr) {
        this.formatTimeStr = formatTimeStr;
    }

    public void setNotifyTime(long notifyTime) {
        this.notifyTime = notifyTime;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setSourceFrom(int sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }
}
