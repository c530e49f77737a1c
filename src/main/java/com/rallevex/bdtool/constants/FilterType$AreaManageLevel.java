package com.rallevex.bdtool.constants;

/**
 * 区域管理级别
 */
public enum FilterType$AreaManageLevel {
  /**
   * 全部
   */
  ALL,
  /**
   * S级
   */
  S,
  /**
   * A级
   */
  A,
  /**
   * B级
   */
  B,
  /**
   * C级
   */
  C,
  /**
   * D级
   */
  D,
}
