package com.velvafen.mobile.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The debug settings the host pickers write: bdApiPreferences for the BD api and web hosts and
 * the tracking switches, apiPreferences for the common api and mp hosts. DevUtil.init fills both.
 */
public class DebugUtil {

    public static SharedPreferences bdApiPreferences;
    public static SharedPreferences apiPreferences;

    public static void init(Context context) {
        bdApiPreferences = context.getSharedPreferences("debug_bd_api", Context.MODE_PRIVATE);
        apiPreferences = context.getSharedPreferences("debug_api", Context.MODE_PRIVATE);
    }
}
