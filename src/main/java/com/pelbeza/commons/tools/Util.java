/*
 * Static shortcuts: null-or-empty checks for text, collections, maps and arrays, plus calls handed
 * straight to ScreenUtils and SoftInputUtil.
 */
package com.pelbeza.commons.tools;

import android.content.Context;
import android.view.View;

import java.util.Collection;
import java.util.Map;

/**
 * Small helpers used all over: empty checks, dp conversion, screen size and the soft keyboard.
 */
public class Util {

    public static boolean isEmpty(CharSequence s) {
        // Null and zero length both count as empty; a string of spaces is not empty.
        return s == null || s.length() == 0;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        // An array holding only null elements still has a length, so it is not empty.
        return array == null || array.length == 0;
    }

    /**
     * Delegates unchanged, so rounding and null handling are those of ScreenUtils and
     * SoftInputUtil.
     */
    public static int dip2px(Context context, float dp) {
        return ScreenUtils.dip2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return ScreenUtils.getScreenHeight(context);
    }

    public static void showSoftInput(View view) {
        SoftInputUtil.openSoftInput(view);
    }

    public static void hideSoftInput(View view) {
        SoftInputUtil.closeSoftInput(view);
    }
}
