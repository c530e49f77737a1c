/*
 * Loads and caches chart data for three date views of one data center entry: a week view named
 * origin, a month view and a custom range, each with an optional comparison range. Every load
 * method builds display ranges and x-axis labels with one shared Calendar and SimpleDateFormat. It
 * then calls requestChartData, which picks an endpoint by data type and passes the parsed body to
 * a per-call OnResponseOk that stores it and draws it on the contract's View. loadCurrentWeek
 * clears the month comparison, and loadCurrentMonth clears the week comparison. Both also clear
 * the custom state, and destroy drops the caches so responses arriving later are ignored.
 */
package com.rallevex.bdtool.mvp.mainfunction.datacenter.detail;

import android.app.Activity;
import android.text.TextUtils;

import com.velvafen.mobile.library.http.Json;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.DataCenter;
import com.rallevex.bdtool.entity.DataCenterChartData;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.pelbeza.commons.tools.DevUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;

public class DataCenterDetailPresenter implements DataCenterDetailContract.Presenter {

    private DataCenterDetailContract.View view;
    private Activity activity;
    private DataCenter dataCenter;
    /**
     * Shared scratch calendar. Every load method repositions it with setTimeInMillis or set before
     * reading it, because the previous call left it anywhere.
     */
    private Calendar calendar;
    /**
     * Midnight at the start of the construction day in the default time zone. The current week and
     * month requests use it as their end time.
     */
    private long today;

    /**
     * Taken from the construction day: month is 1-based (January is 1), and weekday uses the
     * Calendar constants, where SUNDAY is 1 and SATURDAY is 7.
     */
    private int year;
    private int month;
    private int weekday;

    /**
     * Normally uses the pattern yyyy.MM.dd. Label builders switch it to MM.dd and must restore it
     * before returning, since range strings are formatted with it elsewhere.
     */
    private SimpleDateFormat dateFormat;
    private String todayLabel;

    /**
     * Cached chart data per view, where null means not loaded. loadCurrentWeek and
     * loadCurrentMonth send a request only when their entry is null.
     */
    private DataCenterChartData originData;
    private DataCenterChartData originCompareData;
    private DataCenterChartData monthData;
    private DataCenterChartData monthCompareData;
    private DataCenterChartData customizeData;
    private DataCenterChartData customizeCompareData;


    /**
     * X-axis labels, one per day of the matching view.
     */
    private String originWeekDates[];
    private String monthDates[];
    private String customizeDates[];

    /**
     * Range text shown with each chart, written as start ~ end.
     */
    private String originRange;
    private String originCompareRange;
    private String monthRange;
    private String monthCompareRange;
    private String customizeRange;
    private String customizeCompareRange;

    /**
     * Passed unchanged to both chart endpoints.
     */
    private int sourceId;


    public DataCenterDetailPresenter(Activity activity, DataCenterDetailContract.View view, DataCenter dataCenter, int sourceId) {
        this.activity = activity;
        this.view = view;
        this.dataCenter = dataCenter;
        this.sourceId = sourceId;

        // Truncates now to midnight: clearing seconds and minutes and setting the hour to 0 turns,
        // for example, 15:42 of some day into 00:00 of that day.
        calendar = Calendar.getInstance();
        calendar.clear(Calendar.MILLISECOND);
        calendar.clear(Calendar.SECOND);
        calendar.clear(Calendar.MINUTE);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        today = calendar.getTimeInMillis();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so 1 is added here, and code that passes month back into
        // Calendar.set subtracts it again.
        month = calendar.get(Calendar.MONTH) + 1;
        weekday = calendar.get(Calendar.DAY_OF_WEEK);
        dateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        todayLabel = dateFormat.format(new Date(today));

        // This runs last, so anything the view calls from setPresenter finds the date fields already
        // set.
        view.setPresenter(this);
    }


    /**
     * Shows whatever is cached; before any week load succeeds, all three values can be null.
     */
    @Override
    public void showCachedOriginChart() {
        view.showOriginChart(originData, originRange, originWeekDates);
    }

    @Override
    public void showCachedMonthChart() {
        view.showMonthChart(monthData, monthRange, monthDates);
    }

    /**
     * The range is stored before the request so the comparison drawn on response pairs it with the
     * month data current at that moment.
     */
    @Override
    public void loadCompareMonth(long start, final long end, String range) {
        monthCompareRange = range;
        requestChartData(start, end, false, new OnResponseOk() {
            @Override
            public void onResponse(DataCenterChartData data) {
                monthCompareData = data;
                view.showMonthComparison(monthRange, monthData, monthCompareRange, monthCompareData);
            }
        });
    }

    @Override
    public void loadMonth(long start, final long end, final String range, final boolean showCompare) {
        monthRange = range;

        //月
        calendar.setTimeInMillis(start);
        // This local shadows the month field, so the construction month is left unchanged.
        int month = calendar.get(Calendar.MONTH) + 1;
        String monthStr = month < 10 ? "0" + month : String.valueOf(month);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        monthDates = new String[days];
        for (int i = 0; i < days; i++) {
            monthDates[i] = monthStr + "." + (i+1);
        }

        DevUtil.d("zf", "[dataCenter] month = " + start + " ~ " + end + " range = " + monthRange);

        requestChartData(start, end, false, new OnResponseOk() {
            @Override
            public void onResponse(DataCenterChartData data) {
                monthData = data;
                // With showCompare set, the earlier comparison is redrawn against the new month
                // data; otherwise the plain chart replaces it.
                if(showCompare) {
                    view.showMonthComparison(monthRange, monthData, monthCompareRange, monthCompareData);
                } else {
                    view.showMonthChart(monthData, monthRange, monthDates);
                }
            }
        });
    }

    /**
     * Clearing dataCenter is what makes requestChartData's success handler ignore responses still
     * in flight. The calendar and format are released too, so no load method may run afterwards.
     */
    @Override
    public void destroy() {
        calendar = null;
        dataCenter = null;
        dateFormat = null;

        originData = null;
        originWeekDates = null;
        monthData = null;
        monthDates = null;
        clearCustomize();
    }

    @Override
    public void loadCompareWeek() {
        //上周
        calendar.setTimeInMillis(today);
        // Steps back to the latest Sunday before today: on a Sunday that is 7 days back, otherwise
        // 1 - weekday days, so Wednesday (4) goes back 3. That Sunday at midnight is the end, and
        // the Monday six days earlier is the start.
        if(weekday == Calendar.SUNDAY) {
            calendar.add(Calendar.DAY_OF_YEAR, -7);
        } else {
            calendar.add(Calendar.DAY_OF_WEEK,  -weekday + Calendar.SUNDAY);
        }
        long end = calendar.getTimeInMillis();
        calendar.add(Calendar.DAY_OF_YEAR, -6);
        long start = calendar.getTimeInMillis();

        originCompareRange = dateFormat.format(new Date(start)) + " ~ " + dateFormat.format(new Date(end));
        DevUtil.d("zf", "[dataCenter] compare week = " + start + " ~ " + end + " range = " + originCompareRange);
        requestChartData(start, end, false, new OnResponseOk() {
            @Override
            public void onResponse(DataCenterChartData data) {
                originCompareData = data;
                view.showOriginComparison(originRange, originData, originCompareRange, originCompareData);
            }
        });
    }

    @Override
    public void loadOriginCompareRange(long start, long end, String originCompareRange) {
        this.originCompareRange = originCompareRange;
        requestChartData(start, end, false, new OnResponseOk() {
            @Override
            public void onResponse(DataCenterChartData data) {
                originCompareData = data;
                view.showOriginComparison(originRange, originData, DataCenterDetailPresenter.this.originCompareRange, originCompareData);
            }
        });
    }

    /**
     * Redraws the cached custom chart and then drops the comparison data, so showing a comparison
     * again needs loadCustomizeCompare.
     */
    @Override
    public void refreshCustomizeChart() {
        view.showCustomizeChart(customizeData, customizeRange, customizeDates);
        customizeCompareData = null;
    }

    /**
     * Always builds seven labels starting at start, whatever end is. The format pattern is
     * switched to MM.dd for them and restored before the request.
     */
    @Override
    public void loadOriginWeek(final long start, final long end, String originRange, final boolean showCompare) {
        this.originRange = originRange;
        calendar.setTimeInMillis(start);
        dateFormat.applyPattern("MM.dd");
        originWeekDates = new String[7];
        for (int i = 0; i < 7; i++) {
            originWeekDates[i] = dateFormat.format(calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        dateFormat.applyPattern("yyyy.MM.dd");
        DevUtil.d("zf", "[dataCenter-change-origin-week] " + start + " ~ " + today + " range = " + this.originRange);
        requestChartData(start, end, false, new OnResponseOk() {
            @Override
            public void onResponse(DataCenterChartData data) {
                originData = data;
                if(showCompare) {
                    view.showOriginComparison(DataCenterDetailPresenter.this.originRange, originData, originCompareRange, originCompareData);
                } else {
                    view.showOriginChart(originData, DataCenterDetailPresenter.this.originRange, originWeekDates);
                }
            }
        });
    }

    @Override
    public void loadCurrentMonth() {
        //本月
        if (monthData == null) {
            // month is 1-based, so 1 is subtracted for Calendar.set; the call moves the calendar
            // to the first day of the construction month.
            calendar.set(year, month -1, 1);
            long start = calendar.getTimeInMillis();
            String monthStr;
            if(month < 10) {
                monthStr = "0" + month;
            } else {
                monthStr = String.valueOf(month);
            }
            monthRange = year + "." + monthStr + ".01" + " ~ " + todayLabel;
            int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            monthDates = new String[days];
            for (int i = 0; i < days; i++) {
                monthDates[i] = monthStr + "." + (i < 9 ? "0" + (i+1) : i+1);
            }

            DevUtil.d("zf", "[dataCenter] month = " + start + " ~ " + today + " range = " + monthRange);

            requestChartData(start, today, false, new OnResponseOk() {
                @Override
                public void onResponse(DataCenterChartData data) {
                    monthData = data;
                    if(monthData != null && monthDates != null) {
                        view.showMonthChart(monthData, monthRange, monthDates);
                    }
                }
            });
        } else {
            view.showMonthChart(monthData, monthRange, monthDates);
        }
        // Runs on both paths, including the cached one, so entering the month view always drops
        // the week comparison and the custom state.
        clearCompareOrigin();
        clearCustomize();
    }

    @Override
    public void loadCustomizeRange(long start, long end, String customizeCompareRange, int days) {
        prepareCustomizeDates(start, end, customizeCompareRange, days);
        requestChartData(start, end, false, new OnResponseOk() {
            @Override
            public void onResponse(DataCenterChartData data) {
                customizeData = data;
                view.showCustomizeComparison(customizeRange, customizeData, DataCenterDetailPresenter.this.customizeCompareRange, customizeCompareData);
            }
        });
    }

    @Override
    public void loadCustomizeData(long start, long end, String customizeRange, int days) {
        prepareCustomizeDates(start, end, customizeRange, days);
        requestChartData(start, end, false, new OnResponseOk() {
            @Override
            public void onResponse(DataCenterChartData data) {
                customizeData = data;
                applyCustomizeData(data);
            }
        });
    }

    @Override
    public void loadCustomizeCompare(long start, long end, String customizeCompareRang, int days) {
        customizeCompareRange = customizeCompareRang;
        requestChartData(start, end, false, new OnResponseOk() {
            @Override
            public void onResponse(DataCenterChartData data) {
                customizeCompareData = data;
                applyCompareCustomizeChart(data);
            }
        });
    }

    @Override
    public void loadCurrentWeek() {
        //本周
        if(originData == null) {
            calendar.setTimeInMillis(today);
            // Sunday is handled apart because set(DAY_OF_WEEK, MONDAY) stays inside the calendar's
            // current week; where weeks start on Sunday, a Sunday would resolve to the next day.
            // Going back 6 days from Sunday reaches this week's Monday.
            if (weekday == Calendar.SUNDAY) {
                calendar.add(Calendar.DAY_OF_WEEK, -6);
            } else {
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            }
            long start = calendar.getTimeInMillis();
            // Formatted before the pattern switch below, so start appears as yyyy.MM.dd.
            originRange = dateFormat.format(new Date(start)) + " ~ " + todayLabel;
            dateFormat.applyPattern("MM.dd");
            originWeekDates = new String[7];
            for (int i = 0; i < 7; i++) {
                originWeekDates[i] = dateFormat.format(calendar.getTime());
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            dateFormat.applyPattern("yyyy.MM.dd");

            DevUtil.d("zf", "[dataCenter] week date = " + start + " ~ " + today + " range = " + originRange);

            requestChartData(start, today, true, new OnResponseOk() {
                @Override
                public void onResponse(DataCenterChartData data) {
                    originData = data;
                    if(originData == null || originWeekDates == null) {
                        DevUtil.e("zf", "getDataCenterRangeDate week data is null!");
                        activity.finish();
                    }
                    view.showOriginChart(originData, originRange, originWeekDates);
                }
            });
        } else {
            view.showOriginChart(originData, originRange, originWeekDates);
        }
        // Runs on both paths, so entering the week view always drops the month comparison and the
        // custom state.
        clearCompareMonth();
        clearCustomize();
    }

    private void clearCustomize() {
        customizeData = null;
        customizeCompareData = null;
        customizeDates = null;
    }

    /**
     * Makes one label per day from start, one day apart. days comes from the caller and is not
     * checked against end: 0 gives an empty array, and a negative value throws
     * NegativeArraySizeException.
     */
    private void prepareCustomizeDates(long start, long end, String customizeCompareRang, int days) {
        customizeDates = null;
        customizeDates = new String[days];
        customizeRange = customizeCompareRang;

        dateFormat.applyPattern("MM.dd");
        calendar.setTimeInMillis(start);
        for (int i = 0; i < days; i++) {
            customizeDates[i] = dateFormat.format(calendar.getTime());
            calendar.add(Calendar.DATE, 1);
        }
        dateFormat.applyPattern("yyyy.MM.dd");
        DevUtil.d("zf", "[dataCenter] origin customize = " + start + " ~ " + end + " range = " + customizeCompareRang);
    }

    private void clearCompareOrigin() {
        originCompareData = null;
        originCompareRange = null;
    }

    private void clearCompareMonth() {
        monthCompareData = null;
        monthCompareRange = null;
    }

    private void applyCompareCustomizeChart(DataCenterChartData data) {
        customizeCompareData = data;
        view.showCustomizeComparison(customizeRange, customizeData, customizeCompareRange, customizeCompareData);
    }

    private void applyCustomizeData(DataCenterChartData data) {
        customizeData = data;
        view.showCustomizeChart(customizeData, customizeRange, customizeDates);
    }

    /**
     * Finds the previous calendar month: it takes the first of this month, steps back one day to
     * the last day of the previous month (end), then moves to day 1 of that month (start). In
     * January, month - 1 is 0, so the step back lands on 31 December of the prior year and start
     * becomes 1 December.
     */
    @Override
    public void loadCompareMonthDefault() {
        //上月
        calendar.set(year, month - 1, 1);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        long end = calendar.getTimeInMillis();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        long start = calendar.getTimeInMillis();
        monthCompareRange = dateFormat.format(new Date(start)) + " ~ " + dateFormat.format(new Date(end));

        DevUtil.d("zf", "[dataCenter] compare month = " + start + " ~ " + end + " range = " + monthCompareRange);

        requestChartData(start, end, false, new OnResponseOk() {
            @Override
            public void onResponse(DataCenterChartData data) {
                monthCompareData = data;
                view.showMonthComparison(monthRange, monthData, monthCompareRange, monthCompareData);
            }
        });
    }

    /**
     * Data type 3 uses the region endpoint, which takes no data type argument; every other type
     * uses the generic endpoint. When finishWhenError is set, both showRequestError and
     * onBusinessFailure close the activity after the base handling has run.
     */
    public void requestChartData(long start, long end, final boolean finishWhenError, final OnResponseOk callback) {
        Call<ResponseBody> chartCall;
        if(dataCenter.getDataType() == 3) {
            chartCall = BdApi.getRestClientV2().getRegionRangeData(dataCenter.getTagType(), sourceId, start, end);
        } else {
            chartCall = BdApi.getRestClientV2().getRangeData(dataCenter.getDataType(), sourceId, dataCenter.getTagType(), start, end);
        }

        chartCall.enqueue(new BdCallback(activity) {
            @Override
            protected void showRequestError(Retrofit2Error roe) {
                super.showRequestError(roe);
                if(finishWhenError) {
                    DataCenterDetailPresenter.this.activity.finish();
                }
            }

            @Override
            protected void onBusinessFailure(ResponseBody body) {
                super.onBusinessFailure(body);
                if(finishWhenError) {
                    DataCenterDetailPresenter.this.activity.finish();
                }
            }

            @Override
            protected void onBusinessSuccess(ResponseBody body) {
                // With a null callback, or once destroy has run, the response is discarded.
                if(callback != null && DataCenterDetailPresenter.this.dataCenter != null) {
                    String content = body.getContent();
                    //区域数据的 regionCount / totalRegionCount 字段映射为 count / totalCount
                    if(!TextUtils.isEmpty(content) && DataCenterDetailPresenter.this.dataCenter.getDataType() == 3) {
                        // Matching is case-sensitive, so this first pass leaves totalRegionCount
                        // alone and the second pass still finds it. Both passes are plain text
                        // substitutions over the whole body.
                        content = content.replaceAll("regionCount", "count");
                        content = content.replaceAll("totalRegionCount", "totalCount");
                    }
                    DataCenterChartData chartData = Json.parseObject(content, DataCenterChartData.class);
                    callback.onResponse(chartData);
                }
            }
        });
    }

    /**
     * Each load method implements this inline to store the parsed data in its own field and choose
     * which view method draws it.
     */
    interface OnResponseOk {
        void onResponse(DataCenterChartData chartData);
    }
}
