/*
 * Static checks that sort an integer level into one of three fixed groups.
 */
package com.rallevex.bdtool.constants;

/**
 * BD 级别常量
 */
public class BDLevelConstants {
  /**
   * 级别是否为 359 或 2334
   */
  public static boolean isLevelGroupOne(Integer level) {
    // The Integer is unboxed for comparison, so a null level throws NullPointerException.
    return level == 359 || level == 2334;
  }

  /**
   * 级别是否为 2347 或 2333
   */
  public static boolean isLevelGroupTwo(Integer level) {
    return level == 2347 || level == 2333;
  }

  /**
   * 级别是否为 2335
   */
  public static boolean isLevelGroupThree(Integer level) {
    return level == 2335;
  }
}
