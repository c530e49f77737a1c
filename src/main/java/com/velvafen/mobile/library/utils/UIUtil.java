/*
 * Converts density-independent pixels to whole screen pixels.
 */
package com.velvafen.mobile.library.utils;

import android.content.Context;
import android.util.TypedValue;

public class UIUtil {

    /**
     * dp to whole pixels, rounded.
     */
    public static int dip2pixel(Context context, float dp) {
        // At density 1.5, 3 dp is 4.5 pixels, which rounds to 5.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
