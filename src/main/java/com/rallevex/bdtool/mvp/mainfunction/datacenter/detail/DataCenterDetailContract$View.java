package com.rallevex.bdtool.mvp.mainfunction.datacenter.detail;

import androidx.annotation.NonNull;

import com.rallevex.bdtool.entity.DataCenterChartData;
import com.rallevex.bdtool.mvp.BaseView;

/**
 * The presenter passes ranges as display strings and dates as per-day axis labels, one label per
 * chart point.
 */
public interface DataCenterDetailContract$View extends BaseView<DataCenterDetailContract$Presenter> {

    void showCustomizeChart(@NonNull DataCenterChartData chartData, String customizeRange, @NonNull String[] customizeDates);

    void showOriginChart(@NonNull DataCenterChartData chartData, String originRange, @NonNull String[] originWeekDates);

    void showMonthChart(@NonNull DataCenterChartData chartData, String monthRange, @NonNull String[] monthDates);

    /**
     * The comparison methods take the base range and data first, then the compared range and data.
     */
    void showCustomizeComparison(String customizeRange, @NonNull DataCenterChartData customizeChartData, String customizeCompareRange, @NonNull DataCenterChartData customizeCompareData);

    void showMonthComparison(String monthRange, @NonNull DataCenterChartData monthData, String monthCompareRange, @NonNull DataCenterChartData monthCompareData);

    void showOriginComparison(String originRange, @NonNull DataCenterChartData originData, String originCompareRange, @NonNull DataCenterChartData originCompareData);
}
