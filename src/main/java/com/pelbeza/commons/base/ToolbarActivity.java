/*
 * Base activity that places the subclass layout inside a toolbar container, then sizes the toolbar
 * and applies an ImmersionBar style in portrait. During onCreate it can first switch to
 * fullscreen. It then inflates contentView() inside a ToolbarHelper when toolbarView() is positive
 * and the use_toolbar extra is not false, and otherwise sets contentView() directly. showToolbar
 * and hideToolbar act on that helper and report ACTION_SHOW or ACTION_HIDE to toolbarAction, which
 * subclasses may override.
 */
package com.pelbeza.commons.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.velvafen.commons.R;
import com.gyf.immersionbar.ImmersionBar;
import com.pelbeza.commons.tools.StatusBarHelper;
import com.pelbeza.commons.tools.ToolbarHelper;

/**
 * 集成toolbar展示功能的基类
 * 可以通过重写showToolbar和隐藏toolbar,进行额外的处理
 */

public abstract class ToolbarActivity extends CommonActivity {

    /**
     * Read through getIntentExtras; a missing key counts as true.
     */
    public static final String EXTRA_USE_TOOLBAR = "use_toolbar";//是否使用toolbar

    protected ToolbarHelper toolbarHelper;

    protected ImmersionBar mImmersionBar;

    private View viewStatusbarBackground;

    /**
     * toolbar显示或隐藏后的回调,可以重写该方法,对activity进行额外的相应处理
     *
     * @param action 显示toolbar时,为 {@link ToolbarActivity#ACTION_SHOW};隐藏toolbar时,为 {@link
     *               ToolbarActivity#ACTION_HIDE}
     */
    protected void toolbarAction(int action) {
    }

    /**
     * Makes the status bar immersive, then passes the toolbar to StatusBarHelper to adjust its
     * height and padding; the second step is skipped when no helper exists.
     */
    private void changeStatusBar() {
        StatusBarHelper.immersiveStatusBar(this, 0);
        if (toolbarHelper != null) {
            StatusBarHelper.setHeightAndPadding(this, toolbarHelper.getToolbar());
        }
    }

    /**
     * 初始化欲使用的视图信息
     */
    private View initContentView() {

        //初始化布局,显示控件
        int toolbarViewId = toolbarView();
        //默认使用toolbar
        boolean useToolbar = getIntentExtras().getBoolean(EXTRA_USE_TOOLBAR, true);
        // Example: the default library_toolbar id is positive, so with no extra the helper path is
        // taken; with use_toolbar set to false the layout is set directly, toolbarHelper stays
        // null, getToolbar returns null and hideToolbar does nothing.
        if (toolbarViewId > 0 && useToolbar) {
            //1.通过ToolbarHelper来展示toolbar
            toolbarHelper = new ToolbarHelper(this, toolbarViewId, useOwnStatusBar());
            //2.将真实的主布局显示在toolbarHelper的容器内,因此返回该容器
            toolbarHelper.setContentView(contentView());
            return toolbarHelper.getContentView();
        } else if (contentView() > 0)//否则直接使用ContentView
            setContentView(contentView());

        // Also reached when contentView() is not positive, in which case no layout is set at all.
        return null;
    }

    private void setSystemUiVisibility() {
        // This replaces the decor view's whole flag set with FULLSCREEN alone.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    protected abstract int contentView();

    protected void doWhenOwnStatusBar() {
    }

    /**
     * 返回可用的toolbar
     *
     * @return {@link Toolbar}若toolbarHelper未初始化时,为null
     */
    protected Toolbar getToolbar() {
        return toolbarHelper != null ? toolbarHelper.getToolbar() : null;
    }

    public ImmersionBar getmImmersionBar() {
        return mImmersionBar;
    }

    /**
     * 当前布局是否使用自己的状态栏
     */
    protected boolean useOwnStatusBar() {
        return false;
    }

    /**
     * 隐藏toolbar
     */
    protected void hideToolbar() {
        if (toolbarHelper != null) {
            toolbarHelper.hideToolbar();
            toolbarAction(ACTION_HIDE);
        }
    }

    /**
     * 初始化沉浸式
     */
    protected void initImmersionBar() {
        try {
            // If with() throws, the error is logged, mImmersionBar stays null and onCreate
            // continues.
            mImmersionBar = ImmersionBar.with(this);
            mImmersionBar.barColor(R.color.white)
                    .fitsSystemWindows(true)
                    .navigationBarDarkIcon(true)
                    .statusBarDarkFont(true)
                    .init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * toolbar是否显示
     */
    protected boolean isToolbarVisible() {
        return toolbarHelper != null && toolbarHelper.isToolbarVisible();
    }

    /**
     * 返回是否初始化当前页时隐藏系统ui
     */
    protected boolean isNeedHideSystemUi() {
        return false;
    }

    /**
     * oncreate时判断是否添加沉浸式布局
     *
     * @return true则初始化沉浸式
     */
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //隐藏系统ui,全屏模式
        if (isNeedHideSystemUi())
            setSystemUiVisibility();

        //初始化界面，显示内容
        initContentView();

        // Landscape returns early and skips the toolbar height and the immersion bar, so
        // getmImmersionBar returns null there.
        if (getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE) {
            return;
        }

        // 设置toolbar高度
        try {
            if (getToolbar() != null) {
                // A missing LayoutParams throws a NullPointerException, which the catch logs
                // without stopping onCreate.
                getToolbar().getLayoutParams().height = (int) getResources().getDimension(R.dimen.toolbar_height);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Subclasses return false from isImmersionBarEnabled to keep the window's own bar styling.
        if (isImmersionBarEnabled())
            initImmersionBar();
    }

    protected void setStatusbarBackgroundGone() {
        if (viewStatusbarBackground != null && viewStatusbarBackground.getVisibility() != View.GONE) {
            viewStatusbarBackground.setVisibility(View.GONE);
        }
    }

    /**
     * 显示toolbar
     */
    protected void showToolbar() {
        int toolbarViewId = toolbarView();
        // A non-positive toolbar id means no toolbar, so nothing is shown and toolbarAction is not
        // called.
        if (toolbarViewId <= 0)
            return;
        // The helper is missing when onCreate set the layout directly; creating it here calls
        // setContentView on it with contentView() again. ACTION_SHOW is reported on both branches.
        if (toolbarHelper == null) {
            toolbarHelper = new ToolbarHelper(this, toolbarViewId, useOwnStatusBar());
            toolbarHelper.setContentView(contentView());
        } else
            toolbarHelper.showToolbar();

        toolbarAction(ACTION_SHOW);
    }

    /**
     * 选择初始化应该在onCreate(欲显示的Activity view加载前)初始化toolbar
     * 若返回值不大于0,则不会初始化和显示toolbar
     */
    protected int toolbarView() {
        // Default toolbar layout; subclasses return 0 or less to skip the toolbar entirely.
        return R.layout.library_toolbar;
    }

    /**
     * {@link ToolbarActivity#toolbarAction(int)}显示时对应的值
     */
    protected static final int ACTION_SHOW = 0;

    /**
     * {@link ToolbarActivity#toolbarAction(int)}隐藏时对应的值
     */
    protected static final int ACTION_HIDE = -1;
}
