/*
 * Cuts a release build's window off from accessibility services: protect marks the decor view and
 * everything under it as not important for accessibility, then puts in a delegate whose callbacks
 * neither send, fill in nor pass up events. Debug builds are left untouched.
 */
package com.velvafen.mobile.library.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.pelbeza.commons.tools.DevUtil;

/**
 * In release builds, hides an activity's views from accessibility services, so that automation
 * apps cannot read or drive the screens (as BaseFragmentActivity does for its pages).
 */
public class AccessibilityUtil {

    public static void protect(Activity activity) {
        if (DevUtil.isDebug()) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        decorView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        // The delegate covers only the decor view itself, but events that children bubble up pass
        // through it and are dropped by onRequestSendAccessibilityEvent.
        decorView.setAccessibilityDelegate(new Blocker());
    }

    private static class Blocker extends View.AccessibilityDelegate {
        @Override
        public void sendAccessibilityEvent(View host, int eventType) {
        }

        @Override
        public void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
        }

        @Override
        public boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
            // Returning true reports the event as fully populated, so no text from the host's
            // subtree is added to it.
            return true;
        }

        @Override
        public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        }

        @Override
        public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        }

        @Override
        public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        }

        @Override
        public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
            return false;
        }
    }
}
