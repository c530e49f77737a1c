package com.pelbeza.commons.tools;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.velvafen.mobile.library.utils.DebugUtil;

/**
 * Debug switch and debug log. isDebug follows the debuggable flag of the application that init
 * gets; d and e write to android.util.Log only while debug, or always when init was told so.
 */
public class DevUtil {

    private static final String TAG = "DevUtil";

    private static boolean debug;
    private static boolean logAlways;

    /**
     * @param logAlways true logs d and e in release builds too; it does not make isDebug true.
     */
    public static void init(Context context, boolean logAlways) {
        ApplicationInfo info = context.getApplicationInfo();
        DevUtil.debug = info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        DevUtil.logAlways = logAlways;
        DebugUtil.init(context);
    }

    public static boolean isDebug() {
        return debug;
    }

    private static boolean logging() {
        return debug || logAlways;
    }

    public static void d(String msg) {
        if (logging()) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void d(String tag, Object msg) {
        if (logging()) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, Object msg) {
        if (logging()) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
