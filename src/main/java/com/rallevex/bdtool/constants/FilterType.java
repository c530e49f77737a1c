/*
 * Groups filter constants: area management level and property options, each starting with ALL,
 * plus numeric merchant status codes.
 */
package com.rallevex.bdtool.constants;

public class FilterType {
    /**
     * 区域管理级别
     */
    public enum AreaManageLevel {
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

    /**
     * 区域管理属性
     */
    public enum AreaManageProps {
      /**
       * 全部
       */
      ALL,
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

    /**
     * 商户状态码
     */
    public class MerchantStatus {
      /**
       * These static constants of an inner class are read as
       * FilterType.MerchantStatus.statusCodeZero with no instance; they hold boxed Integer values
       * 0, 1 and 2.
       */
      public final static Integer statusCodeZero = 0;
      public final static Integer statusCodeOne = 1;
      public final static Integer statusCodeTwo = 2;
    }
}
