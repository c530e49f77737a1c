/*
 * Binds the detail screen's views to DataCenterDetailActivity's fields and routes taps to its
 * handler methods through Butter Knife's Utils lookups. The constructor first lets the base
 * toolbar binding run. It then resolves each view by id and casts it to the field's declared type.
 * Tappable views also get a listener that calls one activity method. Each view with a listener is
 * kept in a private field so unbind can detach it. unbind must run once: afterwards the activity's
 * bound fields are null, and a second call throws.
 */
package com.rallevex.bdtool.mvp.mainfunction.datacenter.detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;

import lecho.lib.hellocharts.view.LineChartView;

public class DataCenterDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {

    /**
     * Non-null from construction until unbind; unbind treats null here as a sign that the bindings
     * were already cleared.
     */
    private DataCenterDetailActivity target;

    /**
     * These view references exist so unbind can remove each listener; for every one except
     * topLandscapeView, the activity also holds the same view in its own field.
     */
    private View weekView;

    private View monthView;

    private View customizeView;

    private View dateRangeView;

    private View downLandscapeView;

    private View addCompareView;

    private View selectOriginRangeView;

    private View selectCompareRangeView;

    /**
     * The top landscape icon has no matching activity field, so this is the only reference the
     * binding keeps to it.
     */
    private View topLandscapeView;

    /**
     * Runs on the main thread. A missing id or a view of the wrong class makes the lookup throw,
     * with a message built from the quoted description, so the layout ids and the activity's
     * fields have to stay in step.
     */
    @UiThread
    public DataCenterDetailActivity_ViewBinding(final DataCenterDetailActivity target, View source) {
        // The base class binds the toolbar views first, so its fields are set before any listener
        // attached below can fire.
        super(target, source);
        this.target = target;

        // One scratch variable is reused for each clickable view: it is looked up once, cast into
        // the activity field, stored for unbind and then given its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_week, "field 'tvWeek' and method 'selectWeek'");
        target.tvWeek = Utils.castView(view, R.id.tv_week, "field 'tvWeek'", TextView.class);
        this.weekView = view;
        // DebouncingOnClickListener ignores taps that arrive before the main thread runs its
        // re-enable step, so a quick double tap calls selectWeek only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectWeek();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'selectMonth'");
        target.tvMonth = Utils.castView(view, R.id.tv_month, "field 'tvMonth'", TextView.class);
        this.monthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectMonth();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_customize, "field 'tvCustomize' and method 'selectCustomize'");
        target.tvCustomize = Utils.castView(view, R.id.tv_customize, "field 'tvCustomize'", TextView.class);
        this.customizeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectCustomize();
            }
        });

        // Tapping this range label calls clickSelectOriginData; changeOriginData is wired to a
        // different view, tv_select_date_range_origin, further down.
        view = Utils.findRequiredView(source, R.id.tv_date_range, "field 'tvDateRange' and method 'clickSelectOriginData'");
        target.tvDateRange = Utils.castView(view, R.id.tv_date_range, "field 'tvDateRange'", TextView.class);
        this.dateRangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickSelectOriginData();
            }
        });

        // The chart views and labels from here on get no click handling, so each is found and cast
        // in a single call.
        target.tvTopChartYName = Utils.findRequiredViewAsType(source, R.id.tv_top_chart_y_name, "field 'tvTopChartYName'", TextView.class);
        target.tvTopChartYSupplierCount = Utils.findRequiredViewAsType(source, R.id.tv_top_chart_y_supplier_count, "field 'tvTopChartYSupplierCount'", TextView.class);
        target.topChartView = Utils.findRequiredViewAsType(source, R.id.lcv_top, "field 'topChartView'", LineChartView.class);
        target.tvDownChartYSupplierCount = Utils.findRequiredViewAsType(source, R.id.tv_down_chart_y_supplier_count, "field 'tvDownChartYSupplierCount'", TextView.class);
        target.llDownChartDesc = Utils.findRequiredViewAsType(source, R.id.ll_down_chart_desc, "field 'llDownChartDesc'", LinearLayout.class);
        target.downChartView = Utils.findRequiredViewAsType(source, R.id.lcv_down, "field 'downChartView'", LineChartView.class);
        // Bound as a plain View with no cast, so any view class under this id is accepted.
        target.dividerChart = Utils.findRequiredView(source, R.id.divider_chart, "field 'dividerChart'");
        view = Utils.findRequiredView(source, R.id.iv_down_landscape, "field 'ivDownLandscape' and method 'clickDownLandscape'");
        target.ivDownLandscape = Utils.castView(view, R.id.iv_down_landscape, "field 'ivDownLandscape'", ImageView.class);
        this.downLandscapeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickDownLandscape();
            }
        });

        target.tvActiveDesc = Utils.findRequiredViewAsType(source, R.id.tv_active_desc, "field 'tvActiveDesc'", TextView.class);
        target.tvTotalOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_total_order_count, "field 'tvTotalOrderCount'", TextView.class);
        target.llTotalOrderCount = Utils.findRequiredViewAsType(source, R.id.ll_total_order_count, "field 'llTotalOrderCount'", LinearLayout.class);
        target.tvActiveCountCompare = Utils.findRequiredViewAsType(source, R.id.tv_active_count_compare, "field 'tvActiveCountCompare'", TextView.class);
        target.tvActiveCountOrigin = Utils.findRequiredViewAsType(source, R.id.tv_active_count_origin, "field 'tvActiveCountOrigin'", TextView.class);
        target.tvActiveComparePercent = Utils.findRequiredViewAsType(source, R.id.tv_active_compare_percent, "field 'tvActiveComparePercent'", TextView.class);
        target.flActive = Utils.findRequiredViewAsType(source, R.id.fl_active, "field 'flActive'", FrameLayout.class);
        target.tvInactiveDesc = Utils.findRequiredViewAsType(source, R.id.tv_inactive_desc, "field 'tvInactiveDesc'", TextView.class);
        target.tvInactiveCountCompare = Utils.findRequiredViewAsType(source, R.id.tv_inactive_count_compare, "field 'tvInactiveCountCompare'", TextView.class);
        target.tvInactiveCountOrigin = Utils.findRequiredViewAsType(source, R.id.tv_inactive_count_origin, "field 'tvInactiveCountOrigin'", TextView.class);
        // The layout id is spelled with a capital A (tv_inActive_compare_percent) while the field
        // uses tvInactive, so a text search for one spelling misses the other.
        target.tvInactiveComparePercent = Utils.findRequiredViewAsType(source, R.id.tv_inActive_compare_percent, "field 'tvInactiveComparePercent'", TextView.class);
        target.flInactive = Utils.findRequiredViewAsType(source, R.id.fl_inactive, "field 'flInactive'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_add_compare, "field 'tvAddCompare' and method 'clickCompare'");
        target.tvAddCompare = Utils.castView(view, R.id.tv_add_compare, "field 'tvAddCompare'", TextView.class);
        this.addCompareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickCompare();
            }
        });

        target.flOrigin = Utils.findRequiredViewAsType(source, R.id.fl_origin, "field 'flOrigin'", FrameLayout.class);
        // Like dividerChart, this is bound without a cast, so any view class fits.
        target.viewDateRangeOriginInactive = Utils.findRequiredView(source, R.id.view_date_range_origin_inactive, "field 'viewDateRangeOriginInactive'");
        target.tvDateRangeOrigin = Utils.findRequiredViewAsType(source, R.id.tv_date_range_origin, "field 'tvDateRangeOrigin'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_select_date_range_origin, "field 'tvSelectDateRangeOrigin' and method 'changeOriginData'");
        target.tvSelectDateRangeOrigin = Utils.castView(view, R.id.tv_select_date_range_origin, "field 'tvSelectDateRangeOrigin'", TextView.class);
        this.selectOriginRangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeOriginData();
            }
        });

        target.flCompare = Utils.findRequiredViewAsType(source, R.id.fl_compare, "field 'flCompare'", FrameLayout.class);
        target.tvDateRangeCompare = Utils.findRequiredViewAsType(source, R.id.tv_date_range_compare, "field 'tvDateRangeCompare'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_select_date_range_compare, "field 'tvSelectDateRangeCompare' and method 'changeCompareData'");
        target.tvSelectDateRangeCompare = Utils.castView(view, R.id.tv_select_date_range_compare, "field 'tvSelectDateRangeCompare'", TextView.class);
        this.selectCompareRangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeCompareData();
            }
        });

        target.tvTotalUnit = Utils.findRequiredViewAsType(source, R.id.tv_total_unit, "field 'tvTotalUnit'", TextView.class);
        target.tvActiveUnit = Utils.findRequiredViewAsType(source, R.id.tv_active_unit, "field 'tvActiveUnit'", TextView.class);
        target.tvActiveCompareUnit = Utils.findRequiredViewAsType(source, R.id.tv_active_compare_unit, "field 'tvActiveCompareUnit'", TextView.class);
        target.tvInactiveUnit = Utils.findRequiredViewAsType(source, R.id.tv_inactive_unit, "field 'tvInactiveUnit'", TextView.class);
        target.tvInactiveCompareUnit = Utils.findRequiredViewAsType(source, R.id.tv_inactive_compare_unit, "field 'tvInactiveCompareUnit'", TextView.class);
        // Looked up only for its click handler; the description names a method and no field
        // because the activity keeps no reference to this icon.
        view = Utils.findRequiredView(source, R.id.iv_top_landscape, "method 'clickTopLandscape'");
        this.topLandscapeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickTopLandscape();
            }
        });
    }

    /**
     * Order matters here. The target is cleared first so that a second call throws. Then every
     * activity field is nulled, and the listeners are detached and their views released. Only at
     * the end does the base class clear its toolbar bindings.
     */
    @Override
    public void unbind() {
        DataCenterDetailActivity target = this.target;
        // A second unbind fails loudly with IllegalStateException instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvWeek = null;
        target.tvMonth = null;
        target.tvCustomize = null;
        target.tvDateRange = null;
        target.tvTopChartYName = null;
        target.tvTopChartYSupplierCount = null;
        target.topChartView = null;
        target.tvDownChartYSupplierCount = null;
        target.llDownChartDesc = null;
        target.downChartView = null;
        target.dividerChart = null;
        target.ivDownLandscape = null;
        target.tvActiveDesc = null;
        target.tvTotalOrderCount = null;
        target.llTotalOrderCount = null;
        target.tvActiveCountCompare = null;
        target.tvActiveCountOrigin = null;
        target.tvActiveComparePercent = null;
        target.flActive = null;
        target.tvInactiveDesc = null;
        target.tvInactiveCountCompare = null;
        target.tvInactiveCountOrigin = null;
        target.tvInactiveComparePercent = null;
        target.flInactive = null;
        target.tvAddCompare = null;
        target.flOrigin = null;
        target.viewDateRangeOriginInactive = null;
        target.tvDateRangeOrigin = null;
        target.tvSelectDateRangeOrigin = null;
        target.flCompare = null;
        target.tvDateRangeCompare = null;
        target.tvSelectDateRangeCompare = null;
        target.tvTotalUnit = null;
        target.tvActiveUnit = null;
        target.tvActiveCompareUnit = null;
        target.tvInactiveUnit = null;
        target.tvInactiveCompareUnit = null;
        // Removing the listener stops the view from holding the anonymous listener, which itself
        // holds the activity.
        this.weekView.setOnClickListener(null);
        this.weekView = null;
        this.monthView.setOnClickListener(null);
        this.monthView = null;
        this.customizeView.setOnClickListener(null);
        this.customizeView = null;
        this.dateRangeView.setOnClickListener(null);
        this.dateRangeView = null;
        this.downLandscapeView.setOnClickListener(null);
        this.downLandscapeView = null;
        this.addCompareView.setOnClickListener(null);
        this.addCompareView = null;
        this.selectOriginRangeView.setOnClickListener(null);
        this.selectOriginRangeView = null;
        this.selectCompareRangeView.setOnClickListener(null);
        this.selectCompareRangeView = null;
        this.topLandscapeView.setOnClickListener(null);
        this.topLandscapeView = null;
        super.unbind();
    }
}
