/*
 * Chart detail screen with three time modes: week, month and a custom range. Each mode has its own
 * presenter calls to load data, load a comparison and redraw. Presenter loads take start and end
 * as long values plus the range label to display. Custom-range calls also take a day count. The
 * view draws one chart per mode from the chart data, a range label and the date labels for its
 * axis, or two charts side by side for a comparison.
 */
package com.rallevex.bdtool.mvp.mainfunction.datacenter.detail;

import androidx.annotation.NonNull;

import com.rallevex.bdtool.entity.DataCenterChartData;
import com.rallevex.bdtool.mvp.BaseView;

public interface DataCenterDetailContract {
    public interface View extends BaseView<Presenter> {

        void showCustomizeChart(@NonNull DataCenterChartData chartData, String customizeRange, @NonNull String[] customizeDates);

        void showOriginChart(@NonNull DataCenterChartData chartData, String originRange, @NonNull String[] originWeekDates);

        void showMonthChart(@NonNull DataCenterChartData chartData, String monthRange, @NonNull String[] monthDates);

        /**
         * Takes the main range and its data first, then the comparison range and its data. The
         * other two comparison methods use the same order.
         */
        void showCustomizeComparison(String customizeRange, @NonNull DataCenterChartData customizeChartData, String customizeCompareRange, @NonNull DataCenterChartData customizeCompareData);

        void showMonthComparison(String monthRange, @NonNull DataCenterChartData monthData, String monthCompareRange, @NonNull DataCenterChartData monthCompareData);

        void showOriginComparison(String originRange, @NonNull DataCenterChartData originData, String originCompareRange, @NonNull DataCenterChartData originCompareData);
    }

    public interface Presenter {

        //周
        void loadCurrentWeek();

        void loadOriginWeek(long start, long end, String originRange, boolean showCompare);

        void loadCompareWeek();

        void showCachedOriginChart();


        //月
        void loadCurrentMonth();

        void loadMonth(long start, long end, String monthRange, boolean showCompare);

        void loadCompareMonthDefault();

        void loadCompareMonth(long start, long end, String monthCompareRange);

        void showCachedMonthChart();


        //自定义
        void loadCustomizeData(long start, long end, String customizeRange, int day);

        void loadCustomizeRange(long start, long end, String customizeRange, int day);

        void loadCustomizeCompare(long start, long end, String customizeCompareRange, int day);

        void refreshCustomizeChart();


        /**
         * Comparison-range load for week mode, declared apart from the week group above.
         */
        void loadOriginCompareRange(long start, long end, String originCompareRange);


        void destroy();
    }
}
