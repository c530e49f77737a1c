/*
 * Mutable record that pairs a cargo type, a bd name and a supplier with an audit verdict. The
 * verdict is held both as text and as a numeric code, next to an int status, and the class has
 * only getters and setters.
 */
package com.rallevex.bdtool.entity;

public class OfflineAuditNameDetail {
  // 品类id
  private long cargoTypeId;
  // 品类
  private String cargoTypeName;
  // bd姓名
  private String bdName;
  // 供货商id
  private long supplierId;
  // 供货商名称
  private String supplierName;
  // 供货商号码
  private String supplierPhone;
  // 审核结论
  private String verifyInfo;
  // 审核结论码
  private long verifyInfoId;
  // 审核状态
  private int verifyStatus;

  public String getBdName() {
    return bdName;
  }

  public long getCargoTypeId() {
    return cargoTypeId;
  }

  public String getCargoTypeName() {
    return cargoTypeName;
  }

  /**
   * Primitive ids read as 0 and strings as null until their setter runs. This class alone can't
   * tell an unfilled record from one whose real id is 0.
   */
  public long getSupplierId() {
    return supplierId;
  }

  public String getSupplierName() {
    return supplierName;
  }

  public String getSupplierPhone() {
    return supplierPhone;
  }

  public String getVerifyInfo() {
    return verifyInfo;
  }

  public long getVerifyInfoId() {
    return verifyInfoId;
  }

  public int getVerifyStatus() {
    return verifyStatus;
  }

  public void setBdName(String bdName) {
    this.bdName = bdName;
  }

  public void setCargoTypeId(long cargoTypeId) {
    this.cargoTypeId = cargoTypeId;
  }

  public void setCargoTypeName(String cargoTypeName) {
    this.cargoTypeName = cargoTypeName;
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

  /**
   * Each setter writes one field on its own. Nothing keeps verifyInfo, verifyInfoId and
   * verifyStatus in step, so callers that change the verdict must set all three together.
   */
  public void setVerifyInfo(String verifyInfo) {
    this.verifyInfo = verifyInfo;
  }

  public void setVerifyInfoId(long verifyInfoId) {
    this.verifyInfoId = verifyInfoId;
  }

  public void setVerifyStatus(int verifyStatus) {
    this.verifyStatus = verifyStatus;
  }
}
