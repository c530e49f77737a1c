/*
 * Lighter order record with the order and supplier ids, supplier name, both addresses, a status
 * tag and a creation time. All seven fields appear in OrderDetail under the same names and types,
 * so values can be copied field by field between the two.
 */
package com.rallevex.bdtool.entity;

public class OrderInfo {
  private long orderId;
  private long supplierId;
  private String supplierName;
  private String targetAddress;
  private String supplierAddress;
  private int orderStatusTag;
  /**
   * createTime is kept as the String it was set to, with no parsing or time-zone handling, and is
   * null until set.
   */
  private String createTime;

  public String getCreateTime() {
    return createTime;
  }

  public long getOrderId() {
    return orderId;
  }

  public int getOrderStatusTag() {
    return orderStatusTag;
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

  public String getTargetAddress() {
    return targetAddress;
  }

  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }

  public void setOrderId(long orderId) {
    this.orderId = orderId;
  }

  public void setOrderStatusTag(int orderStatusTag) {
    this.orderStatusTag = orderStatusTag;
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

  public void setTargetAddress(String targetAddress) {
    this.targetAddress = targetAddress;
  }
}
