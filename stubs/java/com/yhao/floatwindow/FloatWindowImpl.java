/*
 * Stand-in for the package-private com.yhao.floatwindow.FloatWindowImpl of FloatWindow
 * (com.github.yhaolpz:FloatWindow, served by no registry here). No overlay window is added: the view
 * is kept, and show/hide switch its visibility. As in the library, a window that does not show on
 * the desktop appears when an activity of the app resumes and hides when the app goes to the
 * background.
 */
package com.yhao.floatwindow;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

class FloatWindowImpl extends IFloatWindow {

    private final FloatWindow.B builder;

    private boolean once = true;

    private boolean isShow;

    private int startedActivities;

    FloatWindowImpl(FloatWindow.B builder) {
        this.builder = builder;
        Context app = builder.mApplicationContext.getApplicationContext();
        if (!builder.mDesktopShow && app instanceof Application) {
            ((Application) app).registerActivityLifecycleCallbacks(new Lifecycle());
        }
    }

    @Override
    public void show() {
        if (once) {
            once = false;
            isShow = true;
            builder.mView.setVisibility(View.VISIBLE);
            // No overlay permission is needed for an in-process view.
            if (builder.mPermissionListener != null) {
                builder.mPermissionListener.onSuccess();
            }
            return;
        }
        if (isShow) {
            return;
        }
        builder.mView.setVisibility(View.VISIBLE);
        isShow = true;
    }

    @Override
    public void hide() {
        if (once || !isShow) {
            return;
        }
        builder.mView.setVisibility(View.INVISIBLE);
        isShow = false;
    }

    @Override
    public boolean isShowing() {
        return isShow;
    }

    private class Lifecycle implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedActivities++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            show();
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedActivities--;
            if (startedActivities <= 0) {
                hide();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
