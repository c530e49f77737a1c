/*
 * Stand-in for com.yhao.floatwindow.FloatWindow (com.github.yhaolpz:FloatWindow, served by no registry
 * here): builds floating views and keeps them by tag. See FloatWindowImpl for what "showing" means.
 */
package com.yhao.floatwindow;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class FloatWindow {

    private static final String mDefaultTag = "default_float_window_tag";

    private static Map<String, IFloatWindow> mFloatWindowMap;

    private FloatWindow() {
    }

    public static IFloatWindow get(String tag) {
        return mFloatWindowMap == null ? null : mFloatWindowMap.get(tag);
    }

    public static B with(Context applicationContext) {
        return new B(applicationContext);
    }

    public static class B {
        Context mApplicationContext;
        View mView;
        int mWidth;
        int mHeight;
        int xOffset;
        int yOffset;
        int mMoveType;
        boolean mDesktopShow;
        PermissionListener mPermissionListener;
        String mTag = mDefaultTag;

        private B(Context applicationContext) {
            mApplicationContext = applicationContext;
        }

        public B setView(View view) {
            mView = view;
            return this;
        }

        public B setWidth(int width) {
            mWidth = width;
            return this;
        }

        public B setHeight(int height) {
            mHeight = height;
            return this;
        }

        /**
         * screenType 0 is the screen width, 1 the screen height; the offset is that length times ratio.
         */
        public B setX(int screenType, float ratio) {
            xOffset = (int) (screenLength(screenType) * ratio);
            return this;
        }

        public B setY(int screenType, float ratio) {
            yOffset = (int) (screenLength(screenType) * ratio);
            return this;
        }

        public B setMoveType(int moveType) {
            mMoveType = moveType;
            return this;
        }

        public B setDesktopShow(boolean show) {
            mDesktopShow = show;
            return this;
        }

        public B setPermissionListener(PermissionListener listener) {
            mPermissionListener = listener;
            return this;
        }

        public B setTag(String tag) {
            mTag = tag;
            return this;
        }

        public void build() {
            if (mFloatWindowMap == null) {
                mFloatWindowMap = new HashMap<>();
            }
            if (mFloatWindowMap.containsKey(mTag)) {
                throw new IllegalArgumentException("FloatWindow of this tag has been added, Please set a new tag for the new FloatWindow");
            }
            if (mView == null) {
                throw new IllegalArgumentException("View has not been set!");
            }
            mFloatWindowMap.put(mTag, new FloatWindowImpl(this));
        }

        private int screenLength(int screenType) {
            android.util.DisplayMetrics metrics = mApplicationContext.getResources().getDisplayMetrics();
            return screenType == 0 ? metrics.widthPixels : metrics.heightPixels;
        }
    }
}
