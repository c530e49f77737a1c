/*
 * Reads the display metrics from the context's resources to convert dp to pixels and to report the
 * current display width and height in pixels.
 */
package com.pelbeza.commons.tools;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtils {

    /**
     * Rounds to the nearest pixel, e.g. 10dp at density 2.75 gives 28px.
     */
    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // The int cast truncates, so adding 0.5 first rounds a positive product to the nearest
        // pixel.
        return (int) (dp * density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
