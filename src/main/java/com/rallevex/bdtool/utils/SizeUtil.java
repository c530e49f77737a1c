package com.rallevex.bdtool.utils;

import android.content.Context;

/**
 * Converts density-independent sizes to pixels for the given context's screen.
 */
public class SizeUtil {

    /**
     * Rounds to the nearest pixel; for example 8 dp on a density 2.75 screen gives 22 px.
     */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
