/*
 * Groups one supplier's id, name and phone with a list of AuditItem entries and an int count.
 * Callers fill it through setters and read it back through getters; nothing is checked or derived.
 */
package com.rallevex.bdtool.entity;

import java.util.List;

public class OfflineAuditItem {
  private long supplierId;
  private String supplierName;
  private String supplierPhone;
  private List<AuditItem> verifyItems;
  private int repeatSupplierCnt;

  public int getRepeatSupplierCnt() {
    return repeatSupplierCnt;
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

  public List<AuditItem> getVerifyItems() {
    return verifyItems;
  }

  public void setRepeatSupplierCnt(int repeatSupplierCnt) {
    this.repeatSupplierCnt = repeatSupplierCnt;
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
   * The list reference is stored as given, so later changes to the caller's list show through
   * getVerifyItems. The field is null until this setter runs.
   */
  public void setVerifyItems(List<AuditItem> verifyItems) {
    this.verifyItems = verifyItems;
  }
}
