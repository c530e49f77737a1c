package com.velvafen.mobile.library.utils;

import android.app.Activity;
import android.view.MotionEvent;

/**
 * Hooks the base activities call for the Bugtags bug-report SDK. That SDK is not part of this
 * app, so there is nothing to forward to and the hooks do nothing.
 */
public class BugtagsUtil {

    public static void dispatchTouchEvent(Activity activity, MotionEvent event) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }
}
