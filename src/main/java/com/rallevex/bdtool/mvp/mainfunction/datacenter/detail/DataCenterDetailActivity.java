/*
 * Shows one data-center metric over a week, month or custom date range, optionally against a
 * second range, as a passive view that a presenter drives. onCreate reads the metric and supplier
 * type from the launch intent, sets titles, units and layout mode in bindHeader, builds the chart
 * helper and creates the presenter, which comes back through setPresenter and is at once asked for
 * the current week. The presenter answers through the show* callbacks, which set tab selection,
 * summary panels and charts. Tab state lives only in the selected flags of the three tab views,
 * and every click handler branches on them. Calendar screens return ranges through
 * onActivityResult, whose request code decides which presenter load runs.
 */
package com.rallevex.bdtool.mvp.mainfunction.datacenter.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.DataCenter;
import com.rallevex.bdtool.entity.DataCenterChartData;
import com.rallevex.bdtool.mvp.mainfunction.datacenter.calendar.CalendarCustomizeDateActivity;
import com.rallevex.bdtool.mvp.mainfunction.datacenter.calendar.CalendarSelectMonthActivity;
import com.rallevex.bdtool.mvp.mainfunction.datacenter.calendar.CalendarSelectWeekActivity;
import com.rallevex.bdtool.mvp.mainfunction.datacenter.landscape.ChartLandscapeActivity;

import java.math.BigDecimal;
import java.util.Locale;

import lecho.lib.hellocharts.view.LineChartView;

/**
 * Des: 数据中心详情
 */
public class DataCenterDetailActivity extends BaseToolbarActivity implements DataCenterDetailContract.View {

    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_customize)
    TextView tvCustomize;
    @BindView(R.id.ll_total_order_count)
    LinearLayout llTotalOrderCount;
    @BindView(R.id.tv_total_order_count)
    TextView tvTotalOrderCount;
    @BindView(R.id.tv_total_unit)
    TextView tvTotalUnit;

    @BindView(R.id.tv_date_range)
    TextView tvDateRange;
    @BindView(R.id.tv_active_desc)
    TextView tvActiveDesc;
    @BindView(R.id.fl_active)
    FrameLayout flActive;
    @BindView(R.id.tv_active_count_compare)
    TextView tvActiveCountCompare;
    @BindView(R.id.tv_active_count_origin)
    TextView tvActiveCountOrigin;
    @BindView(R.id.tv_active_compare_percent)
    TextView tvActiveComparePercent;
    @BindView(R.id.tv_active_unit)
    TextView tvActiveUnit;

    @BindView(R.id.tv_active_compare_unit)
    TextView tvActiveCompareUnit;

    @BindView(R.id.tv_inactive_desc)
    TextView tvInactiveDesc;
    @BindView(R.id.fl_inactive)
    FrameLayout flInactive;
    @BindView(R.id.tv_inactive_count_compare)
    TextView tvInactiveCountCompare;
    @BindView(R.id.tv_inactive_count_origin)
    TextView tvInactiveCountOrigin;
    @BindView(R.id.tv_inActive_compare_percent)
    TextView tvInactiveComparePercent;
    @BindView(R.id.tv_inactive_unit)
    TextView tvInactiveUnit;
    @BindView(R.id.tv_inactive_compare_unit)
    TextView tvInactiveCompareUnit;

    @BindView(R.id.tv_select_date_range_origin)
    TextView tvSelectDateRangeOrigin;
    @BindView(R.id.fl_origin)
    FrameLayout flOrigin;
    @BindView(R.id.tv_date_range_origin)
    TextView tvDateRangeOrigin;
    @BindView(R.id.view_date_range_origin_inactive)
    View viewDateRangeOriginInactive;

    @BindView(R.id.tv_select_date_range_compare)
    TextView tvSelectDateRangeCompare;
    @BindView(R.id.fl_compare)
    FrameLayout flCompare;
    @BindView(R.id.tv_date_range_compare)
    TextView tvDateRangeCompare;

    @BindView(R.id.tv_add_compare)
    TextView tvAddCompare;
    @BindView(R.id.tv_top_chart_y_name)
    TextView tvTopChartYName;
    @BindView(R.id.tv_top_chart_y_supplier_count)
    TextView tvTopChartYSupplierCount;
    @BindView(R.id.lcv_top)
    LineChartView topChartView;
    @BindView(R.id.tv_down_chart_y_supplier_count)
    TextView tvDownChartYSupplierCount;
    @BindView(R.id.ll_down_chart_desc)
    LinearLayout llDownChartDesc;
    @BindView(R.id.lcv_down)
    LineChartView downChartView;
    @BindView(R.id.iv_down_landscape)
    ImageView ivDownLandscape;
    @BindView(R.id.divider_chart)
    View dividerChart;

    /**
     * Holds both line charts and the data last drawn on them; the landscape handlers read current
     * data, compare data and axis sizes back from it, and onDestroy releases it.
     */
    private ChartDetailHelper chartHelper;

    // request code
    private final int selectOriginWeekRequest = 1001;
    /**
     * The thousands digit picks the calendar kind (1 week, 2 month, 3 custom) and the last digit
     * the purpose: 1 a first pick, 2 a change of the origin range, 3 a change of the compare
     * range. Being final with constant initializers, these fields can serve as case labels in
     * onActivityResult.
     */
    private final int changeOriginWeekRequest = 1002;
    private final int changeCompareWeekRequest = 1003;
    private final int selectOriginMonthRequest = 2001;
    private final int changeOriginMonthRequest = 2002;
    private final int changeCompareMonthRequest = 2003;
    private final int selectCustomRequest = 3001;
    private final int changeOriginCustomRequest = 3002;
    private final int changeCompareCustomRequest = 3003;

    /**
     * Read from the launch intent; bindHeader dereferences it without a null check, so the
     * activity must be started with a non-null value as newIntent does.
     */
    private DataCenter dataCenter;
    /**
     * Passed straight to the presenter; 0 when the extra is absent.
     */
    private int supplierType;
    /**
     * Assigned only in setPresenter; the click handlers and onDestroy dereference it, so they rely
     * on that callback having run.
     */
    private DataCenterDetailContract.Presenter presenter;

    /**
     * True for metrics shown as one total; bindHeader clears it for the two merchant-total
     * metrics, which then use the active/inactive layout with both charts.
     */
    private boolean isTotalOrderMode = true;
    /**
     * True while two ranges are shown side by side; set by showCompareData, cleared by
     * showOriginData, and read by clickCompare to choose between adding and cancelling a
     * comparison and by the landscape handlers to pick which date texts and counts to send.
     */
    private boolean isCompareMode = false;


    /**
     * The extra keys here must match the ones onCreate reads back; the metric travels as a
     * Parcelable.
     */
    public static Intent newIntent(Context context, DataCenter dataCenter, int supplierType) {
        Intent intent = new Intent(context, DataCenterDetailActivity.class);
        intent.putExtra("DataCenter", dataCenter);
        intent.putExtra("supplierType", supplierType);
        return intent;
    }

    @Override
    protected int contentView() {
        return R.layout.activity_data_center_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataCenter = getIntentExtras().getParcelable("DataCenter");
        supplierType = getIntentExtras().getInt("supplierType", 0);
        // bindHeader must run before ChartDetailHelper is built, because it may clear
        // isTotalOrderMode and the helper receives that flag's value at construction.
        bindHeader(dataCenter);

        // The two colours are the origin and compare colours; the same two tint the calendar
        // screens opened for origin and compare picks.
        chartHelper = new ChartDetailHelper(this, topChartView, downChartView, isTotalOrderMode, R.color.c_6498fb, R.color.c_3fb88b);

        // The presenter instance is not kept here; the field is filled only when setPresenter is
        // called, and that call also triggers the first week load.
        new DataCenterDetailPresenter(this, this, dataCenter, supplierType);
    }

    /**
     * Turns off the chart library's automatic viewport calculation, so the viewport stays as it is
     * set explicitly.
     */
    private void disableViewportCalculation(LineChartView chartView) {
        chartView.setViewportCalculationEnabled(false);
    }

    /**
     * Chooses the title and the first summary caption from data type and tag type: data type 3
     * uses the item's own tag name, other data types map tag numbers to fixed titles, and an
     * unlisted tag type leaves both title and caption unchanged. It also shows the progress state,
     * which among the callbacks only showOriginChart replaces with content.
     */
    private void bindHeader(@NonNull DataCenter item) {
        progressOperation().showProgress();
        if (item.getDataType() == 3) {
            setTitle(item.getTagName());
            tvActiveDesc.setText("统计");
        } else if (item.getDataType() == 1) {
            switch (item.getTagType()) {
                case 1:
                    setTitle(R.string.logistics_other_source);
                    tvActiveDesc.setText("商户总计");
                    break;
                case 2:
                    setTitle(R.string.supplier_opened_by_BD);
                    tvActiveDesc.setText("商户总计");
                    break;
                case 3:
                    setTitle(R.string.supplier_opened_by_other);
                    tvActiveDesc.setText("商户总计");
                    break;
                case 4:
                    setTitle("物流总商户");
                    // Merchant totals are split into active and inactive counts instead of one
                    // sum, so this metric switches to the two-chart layout.
                    isTotalOrderMode = false;
                    tvActiveDesc.setText("活跃统计");
                    break;
                case 5:
                    setTitle(R.string.logistics_cancel_rate);
                    tvActiveDesc.setText("平均值");
                    break;
                case 6:
                    setTitle(R.string.logistics_unaccept_rate);
                    tvActiveDesc.setText("平均值");
                    break;
            }
        } else {
            switch (item.getTagType()) {
                case 1:
                    setTitle(R.string.daojia_finished_order_count);
                    tvActiveDesc.setText("单量总计");
                    break;
                case 2:
                    setTitle("到家总商户");
                    // Same switch to the two-chart layout as the logistics merchant total above.
                    isTotalOrderMode = false;
                    tvActiveDesc.setText("活跃统计");
                    break;
                case 3:
                    setTitle(R.string.daojia_cancel_rate);
                    tvActiveDesc.setText("平均值");
                    break;
                case 4:
                    setTitle(R.string.daojia_unaccept_rate);
                    tvActiveDesc.setText("平均值");
                    break;
                case 5:
                    setTitle(R.string.daojia_rethrow_rate);
                    tvActiveDesc.setText("平均值");
                    break;
                case 6:
                    setTitle(R.string.daojia_finish_rate_in_one_hour);
                    tvActiveDesc.setText("平均值");
                    break;
                case 7:
                    setTitle(R.string.daojia_unaccept_rate_in_five_minutes);
                    tvActiveDesc.setText("平均值");
                    break;
            }
        }

        // One unit string labels the top chart axis and all five count fields, so origin and
        // compare values read alike.
        tvTopChartYName.setText(item.getTagUnit());

        tvTotalUnit.setText(item.getTagUnit());
        tvActiveUnit.setText(item.getTagUnit());
        tvActiveCompareUnit.setText(item.getTagUnit());
        tvInactiveUnit.setText(item.getTagUnit());
        tvInactiveCompareUnit.setText(item.getTagUnit());

        disableViewportCalculation(topChartView);
        // Only the two-chart layout uses the lower chart and the origin inactive marker, so they
        // are prepared only in that mode.
        if (!isTotalOrderMode) {
            disableViewportCalculation(downChartView);
            viewDateRangeOriginInactive.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setPresenter(@NonNull DataCenterDetailContract.Presenter presenter) {
        this.presenter = presenter;
        // Loads the current week as soon as the presenter exists; selectWeek's guard passes here
        // because no tab is selected yet.
        selectWeek();
    }

    @OnClick(R.id.tv_week)
    void selectWeek() {
        // A tap on the already selected tab does nothing, so the same range is not reloaded. The
        // flag is set in showOriginChart, so the guard only blocks once week data has arrived.
        if (tvWeek.isSelected()) {
            return;
        }
        presenter.loadCurrentWeek();
    }

    @OnClick(R.id.tv_month)
    void selectMonth() {
        if (tvMonth.isSelected()) {
            return;
        }
        presenter.loadCurrentMonth();
    }

    @OnClick(R.id.tv_customize)
    void selectCustomize() {
        if (tvCustomize.isSelected()) {
            return;
        }
        // The custom tab loads nothing itself; the calendar's chosen range comes back through
        // onActivityResult under selectCustomRequest.
        Intent intent = CalendarCustomizeDateActivity.createIntent(this, ContextCompat.getColor(this, R.color.c_6498fb));
        startActivityForResult(intent, selectCustomRequest);
    }

    /**
     * Lays out a single range: in total mode one total figure, otherwise active and inactive
     * supplier counts in the two chart headers with the lower chart and its landscape button
     * visible. It always leaves compare mode, relabels the compare button and hides both range
     * chips, undoing showCompareData.
     */
    private void showOriginData(DataCenterChartData chartData, String origin) {
        tvDateRange.setText(origin);
        tvDateRange.setVisibility(View.VISIBLE);

        if (isTotalOrderMode) {
            // 总单量
            tvTotalOrderCount.setText(new BigDecimal(chartData.getTotalCount()).doubleValue() + "");
            llTotalOrderCount.setVisibility(View.VISIBLE);
            flActive.setVisibility(View.GONE);
        } else {
            // Locale.CHINA fixes how %d formats the counts regardless of the device locale.
            tvTopChartYSupplierCount.setText(String.format(Locale.CHINA, "（活跃 共%d家）", chartData.getActiveTotalCount()));
            tvTopChartYSupplierCount.setVisibility(View.VISIBLE);
            tvDownChartYSupplierCount.setText(String.format(Locale.CHINA, "（非活跃 共%d家）", chartData.getInactiveTotalCount()));
            tvDownChartYSupplierCount.setVisibility(View.VISIBLE);
            tvInactiveDesc.setVisibility(View.GONE);
            llDownChartDesc.setVisibility(View.VISIBLE);
            downChartView.setVisibility(View.VISIBLE);
            ivDownLandscape.setVisibility(View.VISIBLE);
            dividerChart.setVisibility(View.GONE);

            tvActiveDesc.setVisibility(View.GONE);
            llTotalOrderCount.setVisibility(View.GONE);
            flActive.setVisibility(View.GONE);
            flInactive.setVisibility(View.GONE);
        }

        isCompareMode = false;
        tvAddCompare.setText("添加对比");
        flOrigin.setVisibility(View.GONE);
        flCompare.setVisibility(View.GONE);
    }

    /**
     * Lays out two ranges: the single date line is hidden and each summary panel shows compare and
     * origin counts with the percent change of origin against compare. In total mode only the
     * total panel is filled; otherwise both the active and the inactive panels are filled and
     * shown.
     */
    private void showCompareData(String origin, DataCenterChartData originChartData, String compare, DataCenterChartData compareChartData) {
        tvDateRange.setVisibility(View.GONE);

        if (isTotalOrderMode) {
            // 总单量
            llTotalOrderCount.setVisibility(View.GONE);
            tvActiveCountCompare.setText(new BigDecimal(compareChartData.getTotalCount()).doubleValue() + "");
            tvActiveCountOrigin.setText(new BigDecimal(originChartData.getTotalCount()).doubleValue() + "");
            updateChangePercent(originChartData.getTotalCount(), compareChartData.getTotalCount(), tvActiveComparePercent);
            flActive.setVisibility(View.VISIBLE);
        } else {
            tvTopChartYSupplierCount.setVisibility(View.GONE);
            tvDownChartYSupplierCount.setVisibility(View.GONE);

            dividerChart.setVisibility(View.VISIBLE);
            tvActiveDesc.setVisibility(View.VISIBLE);
            llTotalOrderCount.setVisibility(View.GONE);

            // Supplier counts print as plain integers, unlike the double-formatted totals in the
            // branch above.
            tvActiveCountCompare.setText(String.valueOf(compareChartData.getActiveTotalCount()));
            tvActiveCountOrigin.setText(String.valueOf(originChartData.getActiveTotalCount()));
            updateChangePercent(originChartData.getActiveTotalCount(), compareChartData.getActiveTotalCount(), tvActiveComparePercent);
            flActive.setVisibility(View.VISIBLE);

            tvInactiveDesc.setVisibility(View.VISIBLE);

            tvInactiveCountCompare.setText(String.valueOf(compareChartData.getInactiveTotalCount()));
            tvInactiveCountOrigin.setText(String.valueOf(originChartData.getInactiveTotalCount()));
            updateChangePercent(originChartData.getInactiveTotalCount(), compareChartData.getInactiveTotalCount(), tvInactiveComparePercent);
            flInactive.setVisibility(View.VISIBLE);
        }

        isCompareMode = true;
        tvAddCompare.setText("取消对比");

        tvDateRangeOrigin.setText(origin);
        tvDateRangeCompare.setText(compare);
        flOrigin.setVisibility(View.VISIBLE);
        flCompare.setVisibility(View.VISIBLE);

    }

    /**
     * Shows how far origin o differs from compare c as a whole percent of c, truncated toward
     * zero. For o = 150 and c = 100, p = 50 and the view shows 50% in green with the increase
     * icon; for o = 80 and c = 100, p = -20 and it shows 20% in orange with the decrease icon, the
     * sign carried only by colour and icon.
     */
    private void updateChangePercent(double o, double c, TextView percentView) {
        // A zero compare value gives no base for a ratio, so the view is hidden before any
        // division.
        if (c == 0) {
            percentView.setVisibility(View.GONE);
            return;
        }

        double p = (o - c) * 100 / c;
        int truncatedPercent = (int) p;
        // Changes under one percent either way truncate to 0 and hide the view; o = 100.5 with c =
        // 100 gives p = 0.5, and o = 99.2 gives p = -0.8, both 0.
        if (truncatedPercent == 0) {
            percentView.setVisibility(View.GONE);
        } else if (truncatedPercent < 0) {
            String percent = (-truncatedPercent) + "%";
            percentView.setTextColor(ContextCompat.getColor(this, R.color.c_ff9738));
            percentView.setText(percent);
            percentView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_decrease_orange, 0, 0, 0);
            percentView.setVisibility(View.VISIBLE);
        } else {
            String percent = truncatedPercent + "%";
            percentView.setTextColor(ContextCompat.getColor(this, R.color.c_3fb88b));
            percentView.setText(percent);
            percentView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_increase_green, 0, 0, 0);
            percentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Week callback: selects the week tab, swaps the progress state from bindHeader for content,
     * lays out the single range and draws the top chart without zoom.
     */
    @Override
    public void showOriginChart(@NonNull DataCenterChartData chartData, String date, @NonNull String[] totalXAxis) {
        tvWeek.setSelected(true);
        tvMonth.setSelected(false);
        tvCustomize.setSelected(false);

        progressOperation().showContent();
        showOriginData(chartData, date);
        chartHelper.showTopChartNoZoom(chartData, totalXAxis);
    }

    /**
     * Month callback; same layout steps as the week one, but the chart helper reloads the top
     * chart.
     */
    @Override
    public void showMonthChart(@NonNull DataCenterChartData chartData, String date, @NonNull String[] totalXAxis) {
        tvWeek.setSelected(false);
        tvMonth.setSelected(true);
        tvCustomize.setSelected(false);

        showOriginData(chartData, date);
        chartHelper.reloadTopChart(chartData, totalXAxis);
    }

    /**
     * Custom-range callback; selecting the custom tab makes later chip and compare-button clicks
     * take their custom branches.
     */
    @Override
    public void showCustomizeChart(@NonNull DataCenterChartData chartData, String date, @NonNull String[] totalXAxis) {
        tvWeek.setSelected(false);
        tvMonth.setSelected(false);
        tvCustomize.setSelected(true);

        showOriginData(chartData, date);
        chartHelper.showTopChart(chartData, totalXAxis);
    }

    /**
     * The three comparison callbacks differ only in the label put on both range pickers and in
     * which chart helper method draws the two series.
     */
    @Override
    public void showOriginComparison(String originDate, @NonNull DataCenterChartData originDataCenterChartData, String compareDate, @NonNull DataCenterChartData compareDataCenterChartData) {
        tvSelectDateRangeOrigin.setText("选择周期");
        tvSelectDateRangeCompare.setText("选择周期");

        showCompareData(originDate, originDataCenterChartData, compareDate, compareDataCenterChartData);
        chartHelper.showCompareChartNoZoom(originDataCenterChartData, compareDataCenterChartData);
    }

    @Override
    public void showMonthComparison(String originDate, @NonNull DataCenterChartData originDataCenterChartData, String compareDate, @NonNull DataCenterChartData compareDataCenterChartData) {
        tvSelectDateRangeOrigin.setText("选择月份");
        tvSelectDateRangeCompare.setText("选择月份");

        showCompareData(originDate, originDataCenterChartData, compareDate, compareDataCenterChartData);
        chartHelper.reloadCompareChart(originDataCenterChartData, compareDataCenterChartData);
    }

    @Override
    public void showCustomizeComparison(String originDate, @NonNull DataCenterChartData originDataCenterChartData, String compareDate, @NonNull DataCenterChartData compareDataCenterChartData) {
        tvSelectDateRangeOrigin.setText("选择日期");
        tvSelectDateRangeCompare.setText("选择日期");

        showCompareData(originDate, originDataCenterChartData, compareDate, compareDataCenterChartData);
        chartHelper.showCompareChart(originDataCenterChartData, compareDataCenterChartData);
    }

    /**
     * Opens the week or month picker for a first origin pick, depending on the selected tab; with
     * the custom tab selected it does nothing.
     */
    @OnClick(R.id.tv_select_date_range_origin)
    void clickSelectOriginData() {
        if (tvWeek.isSelected()) {
            // 周
            Intent intent = CalendarSelectWeekActivity.createIntent(this, ContextCompat.getColor(this, R.color.c_6498fb));
            startActivityForResult(intent, selectOriginWeekRequest);
            return;
        }
        if (tvMonth.isSelected()) {
            // 月
            Intent intent = CalendarSelectMonthActivity.createIntent(this, true);
            startActivityForResult(intent, selectOriginMonthRequest);
        }
    }

    /**
     * Toggles comparison. When one is showing, week and month ask the presenter to redraw cached
     * data and custom asks it to refresh. Otherwise week and month ask the presenter for a default
     * compare range, while custom first opens the calendar in the compare colour and continues in
     * onActivityResult under changeCompareCustomRequest.
     */
    @OnClick(R.id.tv_add_compare)
    void clickCompare() {
        if (isCompareMode) {
            // 取消数据对比
            if (tvWeek.isSelected()) {
                presenter.showCachedOriginChart();
                return;
            }
            if (tvMonth.isSelected()) {
                presenter.showCachedMonthChart();
                return;
            }
            presenter.refreshCustomizeChart();
            return;
        }
        // 周
        if (tvWeek.isSelected()) {
            presenter.loadCompareWeek();
            return;
        }
        if (tvMonth.isSelected()) {
            // 月
            presenter.loadCompareMonthDefault();
            return;
        }
        // 自定义
        Intent intent = CalendarCustomizeDateActivity.createIntent(this, ContextCompat.getColor(this, R.color.c_3fb88b));
        startActivityForResult(intent, changeCompareCustomRequest);
    }

    /**
     * Opens the picker matching the selected tab, in the origin colour, to replace the origin
     * range; any tab other than week or month falls through to the custom calendar.
     */
    @OnClick(R.id.tv_date_range_origin)
    void changeOriginData() {
        // 日历选择
        if (tvWeek.isSelected()) {
            // 周
            Intent intent = CalendarSelectWeekActivity.createIntent(this, ContextCompat.getColor(this, R.color.c_6498fb));
            startActivityForResult(intent, changeOriginWeekRequest);
            return;
        }

        if (tvMonth.isSelected()) {
            // 月
            Intent intent = CalendarSelectMonthActivity.createIntent(this, true);
            startActivityForResult(intent, changeOriginMonthRequest);
            return;
        }

        // 自定义
        Intent intent = CalendarCustomizeDateActivity.createIntent(this, ContextCompat.getColor(this, R.color.c_6498fb));
        startActivityForResult(intent, changeOriginCustomRequest);
    }

    /**
     * Same as changeOriginData but for the compare range, in the compare colour, with false for
     * the month picker.
     */
    @OnClick(R.id.tv_date_range_compare)
    void changeCompareData() {
        // 日历选择
        if (tvWeek.isSelected()) {
            // 周
            Intent intent = CalendarSelectWeekActivity.createIntent(this, ContextCompat.getColor(this, R.color.c_3fb88b));
            startActivityForResult(intent, changeCompareWeekRequest);
            return;
        }

        if (tvMonth.isSelected()) {
            // 月
            Intent intent = CalendarSelectMonthActivity.createIntent(this, false);
            startActivityForResult(intent, changeCompareMonthRequest);
            return;
        }

        // 自定义
        Intent intent = CalendarCustomizeDateActivity.createIntent(this, ContextCompat.getColor(this, R.color.c_3fb88b));
        startActivityForResult(intent, changeCompareCustomRequest);
    }

    /**
     * Opens the landscape view of the top chart, and does nothing before any data has been drawn.
     * Type 1 sends total counts and type 2 active counts; in compare mode the range texts come
     * from the two chips and the compare count from the compare data, otherwise only the single
     * date line is sent.
     */
    @OnClick(R.id.iv_top_landscape)
    void clickTopLandscape() {
        if (chartHelper.getCurrentData() == null) {
            return;
        }
        DataCenterChartData originData = chartHelper.getCurrentData();
        DataCenterChartData compareData = chartHelper.getCompareData();

        int dataType = 1;
        String originRange = null;
        String compareRange = null;
        // -1 marks "no compare total". It stays -1 and compareRange stays null outside compare mode.
        double compareCount = -1;
        if (isCompareMode) {
            originRange = tvDateRangeOrigin.getText().toString();
            compareRange = tvDateRangeCompare.getText().toString();
            if (isTotalOrderMode) {
                dataType = 1;
                originRange = tvDateRangeOrigin.getText().toString();
                compareRange = tvDateRangeCompare.getText().toString();
                compareCount = compareData.getTotalCount();
            } else {
                dataType = 2;
                originRange = tvDateRangeOrigin.getText().toString();
                compareRange = tvDateRangeCompare.getText().toString();
                compareCount = compareData.getActiveTotalCount();
            }
        } else {
            if (isTotalOrderMode) {
                dataType = 1;
                originRange = tvDateRange.getText().toString();
            } else {
                dataType = 2;
                originRange = tvDateRange.getText().toString();
            }
        }

        // The origin count follows the mode, total in total mode and active count otherwise; a
        // null compare list is sent when the helper holds no compare data.
        Intent intent = ChartLandscapeActivity.createIntent(this, getTitle().toString()
                , dataCenter.getTagUnit()
                , chartHelper.getTopAxisYMax()
                , chartHelper.getAxisValueCount()
                , dataType
                , originRange, isTotalOrderMode ? originData.getTotalCount() : originData.getActiveTotalCount()
                , originData.getTagDataList()
                , compareRange, compareCount
                , compareData == null ? null : compareData.getTagDataList());
        startActivity(intent);

    }

    /**
     * Mirror of clickTopLandscape for the lower chart: inactive counts replace active ones, type 3
     * replaces type 2 and the lower chart's axis maximum is sent. In total mode it sends the same
     * totals as the top handler.
     */
    @OnClick(R.id.iv_down_landscape)
    void clickDownLandscape() {
        if (chartHelper.getCurrentData() == null) {
            return;
        }
        DataCenterChartData originData = chartHelper.getCurrentData();
        DataCenterChartData compareData = chartHelper.getCompareData();

        int dataType = 1;
        String originRange = null;
        String compareRange = null;
        // -1 again stands for no compare total.
        double compareCount = -1;
        if (isCompareMode) {
            originRange = tvDateRangeOrigin.getText().toString();
            compareRange = tvDateRangeCompare.getText().toString();
            if (isTotalOrderMode) {
                dataType = 1;
                originRange = tvDateRangeOrigin.getText().toString();
                compareRange = tvDateRangeCompare.getText().toString();
                compareCount = compareData.getTotalCount();
            } else {
                dataType = 3;
                originRange = tvDateRangeOrigin.getText().toString();
                compareRange = tvDateRangeCompare.getText().toString();
                compareCount = compareData.getInactiveTotalCount();
            }
        } else {
            if (isTotalOrderMode) {
                dataType = 1;
                originRange = tvDateRange.getText().toString();
            } else {
                dataType = 3;
                originRange = tvDateRange.getText().toString();
            }
        }

        Intent intent = ChartLandscapeActivity.createIntent(this, getTitle().toString()
                , dataCenter.getTagUnit()
                , chartHelper.getBottomAxisYMax()
                , chartHelper.getAxisValueCount()
                , dataType
                , originRange, isTotalOrderMode ? originData.getTotalCount() : originData.getInactiveTotalCount()
                , originData.getTagDataList()
                , compareRange, compareCount
                , compareData == null ? null : compareData.getTagDataList());
        startActivity(intent);
    }

    /**
     * Receives a range from any of the calendar screens; missing extras fall back to 0 for the
     * times and date_count and null for the range text.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker loads nothing and leaves the current view as it is.
        if (resultCode != RESULT_OK) {
            return;
        }
        long startUtc = data.getLongExtra("start_utc", 0);
        long endUtc = data.getLongExtra("end_utc", 0);
        String showDate = data.getStringExtra("date_range");
        int showDateFormat = data.getIntExtra("date_count", 0);

        // For week and month, first picks and origin changes call the same loader and differ only
        // in the final flag; compare picks go to the compare loaders, and each custom load also
        // receives the date_count extra.
        switch (requestCode) {
            case selectOriginWeekRequest:
                presenter.loadOriginWeek(startUtc, endUtc, showDate, false);
                break;
            case changeOriginWeekRequest:
                presenter.loadOriginWeek(startUtc, endUtc, showDate, true);
                break;
            case changeCompareWeekRequest:
                presenter.loadOriginCompareRange(startUtc, endUtc, showDate);
                break;
            case selectOriginMonthRequest:
                presenter.loadMonth(startUtc, endUtc, showDate, false);
                break;
            case changeOriginMonthRequest:
                presenter.loadMonth(startUtc, endUtc, showDate, true);
                break;
            case changeCompareMonthRequest:
                presenter.loadCompareMonth(startUtc, endUtc, showDate);
                break;
            case selectCustomRequest:
                presenter.loadCustomizeData(startUtc, endUtc, showDate, showDateFormat);
                break;
            case changeOriginCustomRequest:
                presenter.loadCustomizeRange(startUtc, endUtc, showDate, showDateFormat);
                break;
            case changeCompareCustomRequest:
                presenter.loadCustomizeCompare(startUtc, endUtc, showDate, showDateFormat);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both presenter and chart helper are dereferenced here, so setPresenter and onCreate must
        // have run before the activity is destroyed.
        presenter.destroy();
        chartHelper.release();
    }
}
