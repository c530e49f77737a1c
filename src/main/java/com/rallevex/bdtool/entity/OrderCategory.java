/*
 * Mutable record for one order status, given as an int code with a display name, together with an
 * order count and a long todayMillis value. All four are plain values behind getters and setters,
 * with no checks.
 */
package com.rallevex.bdtool.entity;

public class OrderCategory {
  private int orderCount;
  private int orderStatus;
  private String orderStatusName;
  private long todayMillis;

  public int getOrderCount() {
    return orderCount;
  }

  public int getOrderStatus() {
    return orderStatus;
  }

  public String getOrderStatusName() {
    return orderStatusName;
  }

  public long getTodayMillis() {
    return todayMillis;
  }

  public void setOrderCount(int orderCount) {
    this.orderCount = orderCount;
  }

  public void setOrderStatus(int orderStatus) {
    this.orderStatus = orderStatus;
  }

  public void setOrderStatusName(String orderStatusName) {
    this.orderStatusName = orderStatusName;
  }

  public void setTodayMillis(long todayMillis) {
    this.todayMillis = todayMillis;
  }
}
