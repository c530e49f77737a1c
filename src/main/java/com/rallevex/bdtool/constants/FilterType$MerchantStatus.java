package com.rallevex.bdtool.constants;

/**
 * 商户状态码
 */
public class FilterType$MerchantStatus {
  /**
   * These are boxed Integers; compare by value with equals(), not ==, which checks identity.
   */
  public final static Integer statusCodeZero = 0;
  public final static Integer statusCodeOne = 1;
  public final static Integer statusCodeTwo = 2;
}
