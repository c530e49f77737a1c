/*
 * Static helpers that take a CommonListListener; none of them reads its arguments or changes any
 * state.
 */
package com.rallevex.bdtool.base;

public final class ListListenerUtils {

  public static String emptyText(CommonListListener listener) {
    return "";
  }

  public static void finishList(CommonListListener listener) {
  }

  public static void applyListValue(CommonListListener listener, Object realList) {
  }
}
