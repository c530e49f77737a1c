package com.rallevex.bdtool.mvp.mainfunction.datacenter.detail;

/**
 * Three groups share one screen: the week ("origin"), the month and a customized range. Each has a
 * base chart and an optional comparison. The showCached methods redraw the last result without a
 * request.
 */
public interface DataCenterDetailContract$Presenter {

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

    /**
     * day is the number of daily axis labels built from start. It should cover start to end.
     */
    void loadCustomizeRange(long start, long end, String customizeRange, int day);

    void loadCustomizeCompare(long start, long end, String customizeCompareRange, int day);

    void refreshCustomizeChart();


    void loadOriginCompareRange(long start, long end, String originCompareRange);


    void destroy();
}
