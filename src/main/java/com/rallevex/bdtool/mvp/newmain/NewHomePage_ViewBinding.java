/*
 * Looks up each home page view by id in source, stores it in the page's field, and wires eight
 * click targets to debounced listeners. Each listener hands the clicked view to
 * NewHomePage.onViewClicked. Every click target is also held in a field of this binding. Most of
 * those targets have no field on the page, so the binding's own fields are the only path unbind
 * has to reach them. The page must not use any bound field before the constructor returns or after
 * unbind.
 */
package com.rallevex.bdtool.mvp.newmain;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.view.CircleProgressBar;
import com.rallevex.bdtool.view.filter.FilterSortViewGroup;
import com.velvafen.mobile.library.view.ViewPagerFixed;
import com.youth.banner.Banner;

import lecho.lib.hellocharts.view.LineChartView;

/**
 * Binds the home page's views and routes its clicks to onViewClicked. unbind undoes all of it,
 * and a second unbind throws.
 */
public class NewHomePage_ViewBinding implements Unbinder {
    /**
     * The page being bound; null once unbind has run.
     */
    private NewHomePage target;

    /**
     * The clicked views are kept so unbind can detach their listeners after the fields are nulled.
     */
    private View viewPerformance;

    /**
     * Held only for unbind; the page has no field for this view.
     */
    private View viewRankSeeMore;

    /**
     * rb_0 through rb_3 are click targets only and are held here so their listeners can be
     * removed.
     */
    private View viewRb0;

    private View viewRb1;

    private View viewRb2;

    private View viewRb3;

    /**
     * Held only for unbind, like the other click targets without a page field.
     */
    private View viewDataSeeMore;

    /**
     * Held only for unbind; ll_message is a click target with no page field.
     */
    private View viewMessage;

    @UiThread
    public NewHomePage_ViewBinding(final NewHomePage target, View source) {
        this.target = target;

        // Scratch variable reused for each click target in turn.
        View view;
        // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is
        // of another class, so dropping or retyping one of these views in the layout fails here on
        // startup.
        target.slidingTab = Utils.findRequiredViewAsType(source, R.id.sliding_tab, "field 'slidingTab'", SlidingTabLayout.class);
        target.homeSupplierPager = Utils.findRequiredViewAsType(source, R.id.home_supplier_pager, "field 'homeSupplierPager'", ViewPagerFixed.class);
        target.rgHomeFilter = Utils.findRequiredViewAsType(source, R.id.rg_home_filter, "field 'rgHomeFilter'", RadioGroup.class);
        target.homeRankFilterSort = Utils.findRequiredViewAsType(source, R.id.home_rank_filter_sort, "field 'homeRankFilterSort'", FilterSortViewGroup.class);
        // ll_performance is both a field and a click target: it is found once, then cast for the
        // field and kept for its listener.
        view = Utils.findRequiredView(source, R.id.ll_performance, "field 'llPerformance' and method 'onViewClicked'");
        // castView checks the type of the view already found instead of looking it up a second
        // time.
        target.llPerformance = Utils.castView(view, R.id.ll_performance, "field 'llPerformance'", LinearLayout.class);
        viewPerformance = view;
        // The debouncing listener ignores further clicks on debounced views until the current one
        // has been handled, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view, and onViewClicked tells the targets apart by its id.
                target.onViewClicked(p0);
            }
        });
        target.ivPerformanceArrow = Utils.findRequiredViewAsType(source, R.id.iv_performance_arrow, "field 'ivPerformanceArrow'", ImageView.class);
        target.messageTitle1 = Utils.findRequiredViewAsType(source, R.id.message_title_1, "field 'messageTitle1'", TextView.class);
        target.messageTime1 = Utils.findRequiredViewAsType(source, R.id.message_time_1, "field 'messageTime1'", TextView.class);
        target.messageLayout1 = Utils.findRequiredViewAsType(source, R.id.message_layout_1, "field 'messageLayout1'", LinearLayout.class);
        target.messageTitle2 = Utils.findRequiredViewAsType(source, R.id.message_title_2, "field 'messageTitle2'", TextView.class);
        target.messageTime2 = Utils.findRequiredViewAsType(source, R.id.message_time_2, "field 'messageTime2'", TextView.class);
        target.messageLayout2 = Utils.findRequiredViewAsType(source, R.id.message_layout_2, "field 'messageLayout2'", LinearLayout.class);
        target.performanceProgressView = Utils.findRequiredViewAsType(source, R.id.performance_progress_view, "field 'performanceProgressView'", CircleProgressBar.class);
        target.tvPerformanceMonth = Utils.findRequiredViewAsType(source, R.id.tv_performance_month, "field 'tvPerformanceMonth'", TextView.class);
        target.tvPerformanceUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_performance_update_time, "field 'tvPerformanceUpdateTime'", TextView.class);
        target.tvPerformanceDetail = Utils.findRequiredViewAsType(source, R.id.tv_performance_detail, "field 'tvPerformanceDetail'", TextView.class);
        target.homeSupplierChart = Utils.findRequiredViewAsType(source, R.id.home_supplier_chart, "field 'homeSupplierChart'", LineChartView.class);
        target.homeChartLand = Utils.findRequiredViewAsType(source, R.id.home_chart_land, "field 'homeChartLand'", ImageView.class);
        target.homeChartFilterSort = Utils.findRequiredViewAsType(source, R.id.home_chart_filter_sort, "field 'homeChartFilterSort'", FilterSortViewGroup.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.homeScrollView = Utils.findRequiredViewAsType(source, R.id.home_scroll_view, "field 'homeScrollView'", NestedScrollView.class);
        target.homeFunctionRecycleview = Utils.findRequiredViewAsType(source, R.id.home_function_recycleview, "field 'homeFunctionRecycleview'", RecyclerView.class);
        target.recycleFunctionLayout = Utils.findRequiredViewAsType(source, R.id.recycle_function_layout, "field 'recycleFunctionLayout'", RelativeLayout.class);
        // The remaining ids are click targets only; all of them route to onViewClicked, which
        // switches on the view id.
        view = Utils.findRequiredView(source, R.id.tv_rank_see_more, "method 'onViewClicked'");
        viewRankSeeMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The four radio buttons get click handlers but are not stored on the page.
        view = Utils.findRequiredView(source, R.id.rb_0, "method 'onViewClicked'");
        viewRb0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_1, "method 'onViewClicked'");
        viewRb1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_2, "method 'onViewClicked'");
        viewRb2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_3, "method 'onViewClicked'");
        viewRb3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_data_see_more, "method 'onViewClicked'");
        viewDataSeeMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Last click target bound; every view field on the page is set by this point.
        view = Utils.findRequiredView(source, R.id.ll_message, "method 'onViewClicked'");
        viewMessage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the fields be cleared after this.target has already been set to
        // null.
        NewHomePage target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the page's references to every bound view, so any use of them after unbind fails
        // with a NullPointerException.
        target.slidingTab = null;
        target.homeSupplierPager = null;
        target.rgHomeFilter = null;
        target.homeRankFilterSort = null;
        target.llPerformance = null;
        target.ivPerformanceArrow = null;
        target.messageTitle1 = null;
        target.messageTime1 = null;
        target.messageLayout1 = null;
        target.messageTitle2 = null;
        target.messageTime2 = null;
        target.messageLayout2 = null;
        target.performanceProgressView = null;
        target.tvPerformanceMonth = null;
        target.tvPerformanceUpdateTime = null;
        target.tvPerformanceDetail = null;
        target.homeSupplierChart = null;
        target.homeChartLand = null;
        target.homeChartFilterSort = null;
        target.banner = null;
        target.homeScrollView = null;
        target.homeFunctionRecycleview = null;
        target.recycleFunctionLayout = null;

        // llPerformance on the page is already null at this point, so its listener can only be
        // removed through the copy kept in this binding.
        viewPerformance.setOnClickListener(null);
        viewPerformance = null;
        viewRankSeeMore.setOnClickListener(null);
        viewRankSeeMore = null;
        // Removing each listener also frees the reference that the listener's anonymous class
        // holds to the page.
        viewRb0.setOnClickListener(null);
        viewRb0 = null;
        viewRb1.setOnClickListener(null);
        viewRb1 = null;
        viewRb2.setOnClickListener(null);
        viewRb2 = null;
        viewRb3.setOnClickListener(null);
        viewRb3 = null;
        viewDataSeeMore.setOnClickListener(null);
        viewDataSeeMore = null;
        viewMessage.setOnClickListener(null);
        viewMessage = null;
    }
}
