/*
 * Collects the root views of the windows the process has added, keeping only those whose attach
 * info reports window focus, and pairs each with its layout parameters. It reads private framework
 * fields by reflection, choosing the field names and storage types by SDK level. Views and
 * parameters are matched by their shared index. Any failure yields an empty list. ViewRootData
 * holds each match, and getViewRoots passes no clip rectangle.
 */
package com.velvafen.smart.common;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WindowMagician {

    /**
     * 通过反射取出窗口管理器中的根视图，只保留拥有窗口焦点的
     * */
    public static List<ViewRootData> getViewRoots(Activity activity) {
        try {
            View[] views;
            WindowManager.LayoutParams[] params;

            Object windowManager;
            // At API 16 and below the global manager is read from mWindowManager; later versions
            // read it from mGlobal.
            if (Build.VERSION.SDK_INT <= 16) {
                windowManager = ReflectUtils.ofObject(activity.getWindowManager()).field("mWindowManager").get();
            } else {
                windowManager = ReflectUtils.ofObject(activity.getWindowManager()).field("mGlobal").get();
            }
            Object allViews = ReflectUtils.ofObject(windowManager).field("mViews").get();
            Object allParams = ReflectUtils.ofObject(windowManager).field("mParams").get();
            // From API 19 mViews and mParams are read as Lists, and earlier as arrays; both end up
            // as arrays indexed in step.
            if (Build.VERSION.SDK_INT >= 19) {
                List<View> listViews = (List<View>) allViews;
                views = listViews.toArray(new View[listViews.size()]);

                List<WindowManager.LayoutParams> listParams = (List<WindowManager.LayoutParams>) allParams;
                params = listParams.toArray(new WindowManager.LayoutParams[listParams.size()]);
            } else {
                views = (View[]) allViews;
                params = (WindowManager.LayoutParams[]) allParams;
            }

            List<ViewRootData> rootDatas = new ArrayList<>();
            for (int i = 0; i < views.length; ++i) {
                View view = views[i];
                // Focus is read from each root's attach info, and params[i] is paired with
                // views[i] because both come from the same index.
                Object attachInfo = ReflectUtils.ofObject(view).field("mAttachInfo").get();
                boolean hasWindowFocus = (Boolean) ReflectUtils.ofObject(attachInfo).field("mHasWindowFocus").get();
                if (hasWindowFocus) {
                    rootDatas.add(new ViewRootData(views[i], null, params[i]));
                }
            }
            return rootDatas;
        } catch (Exception e) {
            // Any exception, such as a field that does not exist on the running platform, produces
            // an empty list instead of a partial one.
            e.printStackTrace();
            return Collections.emptyList();
        }
    }

    public static class ViewRootData {
        final View view;
        private final Rect clipRect;
        private final WindowManager.LayoutParams layoutParams;

        public ViewRootData(View v, Rect rect,
                     WindowManager.LayoutParams params) {
            view = v;
            clipRect = rect;
            layoutParams = params;
        }

        public View getView() {
            return view;
        }
    }
}
