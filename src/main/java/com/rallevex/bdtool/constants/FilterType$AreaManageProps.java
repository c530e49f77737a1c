package com.rallevex.bdtool.constants;

/**
 * 区域管理属性
 */
public enum FilterType$AreaManageProps {
  /**
   * 全部
   */
  ALL,
  /**
   * DJ and KA carry no description; ordinals follow declaration order.
   */
  DJ,
  KA,
  /**
   * A类
   */
  A,
  /**
   * B类
   */
  B,
}
