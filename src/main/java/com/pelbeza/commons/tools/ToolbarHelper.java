/*
 * Builds an activity screen from a toolbar layout laid over a content view, pushing the content
 * down so that the toolbar and status bar do not cover it. The constructor inflates the toolbar
 * layout, installs its toolbar as the support action bar and reads the theme's overlay flag and
 * action bar height. One of the setContentView methods must run next, since it creates contentView
 * and adds the toolbar view on top. hideToolbar and showToolbar then rewrite the content's top
 * margin, and they do nothing before that. Setting ifUseOwnStatusBar to true drops the status bar
 * height from the margins in hideToolbar, showToolbar and both setContentView methods.
 */
package com.pelbeza.commons.tools;

import android.annotation.SuppressLint;
import android.content.res.TypedArray;
import android.view.InflateException;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.velvafen.commons.R;

public class ToolbarHelper {
    private AppCompatActivity activity;
    /**
     * Read by obtainStyledAttributes in this order, so index 0 is the overlay flag and index 1 is
     * the bar size.
     */
    private static int ATTRS[] = {
            android.R.attr.windowActionBarOverlay,
            android.R.attr.actionBarSize
    };
    private boolean overly;
    private View toolbarView;
    private View contentView;
    private Toolbar toolbar;
    private int toolBarSize;
    private boolean ifUseOwnStatusBar;

    public View getContentView() {
        return contentView;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }


    @SuppressLint("ResourceType")
    public ToolbarHelper(AppCompatActivity activity, @LayoutRes int layoutId,boolean ifUseOwnStatusBar) {
        this.activity = activity;
        toolbarView = View.inflate(activity, layoutId, null);

        toolbar = (Toolbar) toolbarView.findViewById(R.id.lib_toolbar);
        activity.setSupportActionBar(toolbar);
        //windowActionBarOverly 是否放在状态栏下方,一般即为false,主要是看actionBarSize -- actionBarSize为ActionBar在当前主题下的高度
        TypedArray a = activity.getTheme().obtainStyledAttributes(ATTRS);
        overly = a.getBoolean(0, false);
        // Falls back to the library's default material action bar height when the theme gives no
        // actionBarSize.
        toolBarSize = (int) a.getDimension(1, (int) activity.getResources().getDimension(R.dimen.abc_action_bar_default_height_material));
        a.recycle();
        this.ifUseOwnStatusBar=ifUseOwnStatusBar;
        toolbar.setNavigationIcon(R.mipmap.black_back);
    }

    public boolean isToolbarVisible() {
        return toolbar.getVisibility() == View.VISIBLE;
    }

    public void hideToolbar() {
        if (contentView != null) {
            // The cast holds because setContentView attached the content with FrameLayout params.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
            int top = 0;
            int statusHeight = ifUseOwnStatusBar ? 0 : StatusBarHelper.getStatusBarHeight(activity);
            top += statusHeight;
            params.topMargin = top;
            contentView.setLayoutParams(params);
            toolbar.setVisibility(View.GONE);
        }
    }

    public void showToolbar() {
        if (contentView != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
            int top = 0;
            if (overly) {
                int statusHeight = ifUseOwnStatusBar ? 0 : StatusBarHelper.getStatusBarHeight(activity);
                top += statusHeight;
            } else {
                // Without overlay the margin is bar height plus status height, e.g. 168 px plus 72
                // px gives 240 px; with overlay only the status height is kept.
                top += toolBarSize;
                int statusHeight = ifUseOwnStatusBar ? 0 : StatusBarHelper.getStatusBarHeight(activity);
                top += statusHeight;
            }
            params.topMargin = top;
            contentView.setLayoutParams(params);
            toolbar.setVisibility(View.VISIBLE);
        }
    }

    public void setContentView(@LayoutRes int layoutId) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        int topMargin;
        int statusHeight = StatusBarHelper.getStatusBarHeight(activity);
        if (overly) {
            topMargin = ifUseOwnStatusBar ? 0 : statusHeight;
            topMargin+=0;
        } else {
            topMargin = toolBarSize + (ifUseOwnStatusBar ? 0 : statusHeight);
        }
        params.topMargin = topMargin;
        // A zero layout id leaves both the activity's content and the toolbar untouched.
        if (layoutId != 0) {
            try {
                contentView = View.inflate(activity, layoutId, null);
            } catch (InflateException e) {
                e.printStackTrace();
                // When the layout can't be inflated without a parent, it is retried inside a new
                // FrameLayout, which becomes the content view; a second failure is rethrown.
                contentView=new FrameLayout(activity);
                try {
                    View.inflate(activity, layoutId, (FrameLayout) contentView);
                } catch (Exception e1) {
                    e1.printStackTrace();
                    throw e1;
                }
            }
            activity.setContentView(contentView, params);
            // Added after the content so that the toolbar sits on top of it, at full width and
            // wrapped height.
            activity.addContentView(toolbarView, new FrameLayout.LayoutParams(-1, -2));
        }
    }

    public void setContentView(View layout) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        int topMargin;
        if (overly) {
            int statusHeight = ifUseOwnStatusBar ? 0 : StatusBarHelper.getStatusBarHeight(activity);
            topMargin = statusHeight;
        } else {
            topMargin = toolBarSize;
            int statusHeight = ifUseOwnStatusBar ? 0 : StatusBarHelper.getStatusBarHeight(activity);
            topMargin += statusHeight;
        }

        params.topMargin = topMargin;
        try {
            contentView = layout;
        }catch (InflateException ingore){}
        // Same margin rules as the layout-id version, but the given view is used as it is, without
        // inflating.
        activity.setContentView(this.contentView, params);
        activity.addContentView(toolbarView, new FrameLayout.LayoutParams(-1, -2));
    }
}
