/*
 * Mutable record holding the full detail of a single order: identity and status, supplier,
 * transporter and customer contact data, addresses, money amounts, cancel data and a few display
 * flags. Every value is stored exactly as set, and no field is derived from another. Times are
 * kept as text, so parsing and formatting must happen outside this class.
 */
package com.rallevex.bdtool.entity;

public class OrderDetail {
  // 配送费
  private double deliverFee;
  /**
   * The five time fields are plain Strings with no format enforced. Unset times stay null, and
   * ordering them by time needs parsing elsewhere.
   */
  private String createTime;
  private String receiveOrderTime;
  private String receiveProductTime;
  private String finishedTime;
  private String cancelTime;
  /**
   * orderStatusTag is a raw int code; this class gives it no meaning and no range check.
   */
  private int orderStatusTag;
  private long orderId;
  private long supplierId;
  private String supplierName;
  private String targetAddress;
  private String supplierAddress;
  // 小费
  private double tips;
  private String customerPhone;
  /**
   * orderValue, deliverFee and tips are doubles, so sums of them can carry binary rounding error.
   * For example, 0.1 + 0.2 gives 0.30000000000000004, so round before showing or comparing
   * amounts.
   */
  private double orderValue;
  private String orderTypeName;
  private int showCount;
  /**
   * Transporter id, name and phone are independent fields. Setting one neither clears nor updates
   * the others, so a change of transporter must set all three.
   */
  private long transporterId;
  private String transporterName;
  private String transporterPhone;
  private String cancelReason;

  private int supplierType;

  /**
   * The operate flag defaults to false until setOperate is called.
   */
  private boolean operate;

  private String supplierPhone;

  public String getCancelReason() {
    return cancelReason;
  }

  public String getCancelTime() {
    return cancelTime;
  }

  public String getCreateTime() {
    return createTime;
  }

  public String getCustomerPhone() {
    return customerPhone;
  }

  public double getDeliverFee() {
    return deliverFee;
  }

  public String getFinishedTime() {
    return finishedTime;
  }

  public long getOrderId() {
    return orderId;
  }

  public int getOrderStatusTag() {
    return orderStatusTag;
  }

  public String getOrderTypeName() {
    return orderTypeName;
  }

  public double getOrderValue() {
    return orderValue;
  }

  public String getReceiveOrderTime() {
    return receiveOrderTime;
  }

  public String getReceiveProductTime() {
    return receiveProductTime;
  }

  public int getShowCount() {
    return showCount;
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

  public String getSupplierPhone() {
    return supplierPhone;
  }

  public int getSupplierType() {
    return supplierType;
  }

  public String getTargetAddress() {
    return targetAddress;
  }

  public double getTips() {
    return tips;
  }

  public long getTransporterId() {
    return transporterId;
  }

  public String getTransporterName() {
    return transporterName;
  }

  public String getTransporterPhone() {
    return transporterPhone;
  }

  /**
   * This boolean getter uses the JavaBean "is" prefix rather than "get", which matters to any tool
   * that maps properties by accessor name.
   */
  public boolean isOperate() {
    return operate;
  }

  public void setCancelReason(String cancelReason) {
    this.cancelReason = cancelReason;
  }

  public void setCancelTime(String cancelTime) {
    this.cancelTime = cancelTime;
  }

  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }

  public void setCustomerPhone(String customerPhone) {
    this.customerPhone = customerPhone;
  }

  public void setDeliverFee(double deliverFee) {
    this.deliverFee = deliverFee;
  }

  public void setFinishedTime(String finishedTime) {
    this.finishedTime = finishedTime;
  }

  public void setOperate(boolean operate) {
    this.operate = operate;
  }

  public void setOrderId(long orderId) {
    this.orderId = orderId;
  }

  public void setOrderStatusTag(int orderStatusTag) {
    this.orderStatusTag = orderStatusTag;
  }

  public void setOrderTypeName(String orderTypeName) {
    this.orderTypeName = orderTypeName;
  }

  public void setOrderValue(double orderValue) {
    this.orderValue = orderValue;
  }

  public void setReceiveOrderTime(String receiveOrderTime) {
    this.receiveOrderTime = receiveOrderTime;
  }

  public void setReceiveProductTime(String receiveProductTime) {
    this.receiveProductTime = receiveProductTime;
  }

  public void setShowCount(int showCount) {
    this.showCount = showCount;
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

  public void setSupplierPhone(String supplierPhone) {
    this.supplierPhone = supplierPhone;
  }

  public void setSupplierType(int supplierType) {
    this.supplierType = supplierType;
  }

  public void setTargetAddress(String targetAddress) {
    this.targetAddress = targetAddress;
  }

  public void setTips(double tips) {
    this.tips = tips;
  }

  public void setTransporterId(long transporterId) {
    this.transporterId = transporterId;
  }

  public void setTransporterName(String transporterName) {
    this.transporterName = transporterName;
  }

  public void setTransporterPhone(String transporterPhone) {
    this.transporterPhone = transporterPhone;
  }
}
