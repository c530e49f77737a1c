/*
 * Lets the user pick a start day and then an end day on a calendar view, and returns the range to
 * the caller. The callers' intents carry a highlight colour and an optional minimum-month flag,
 * which onCreate applies to the calendar view. Listener callbacks store the start parts first,
 * then the end parts, and only the end pick enables confirm. Confirm turns both days into
 * local-midnight millis, counts the days inclusively, and returns everything through setResult.
 * Reset returns the screen to the unselected state.
 */
package com.rallevex.bdtool.mvp.mainfunction.datacenter.calendar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.view.CustomizeDateCalendarView;

import java.util.Calendar;

/**
 * 自定义日期界面
 */

public class CalendarCustomizeDateActivity extends BaseToolbarActivity {

    @BindView(R.id.calendar_view)
    CustomizeDateCalendarView calendarView;

    @BindView(R.id.tv_customize_date)
    TextView tvCustomizeDate;

    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    @BindView(R.id.tv_reset_date)
    TextView tvResetDate;

    @BindView(R.id.view_color_flag)
    View viewColorFlag;

    private Calendar calendar;
    private String startDateText, endDateText;
    private int startYear, startMonth, startDay;
    private int endYear, endMonth, endDay;
    private int bgColor, minMonthFlag;

    /**
     * No min-month extra is written, so onCreate reads 0 and leaves the calendar view's own limit
     * alone.
     */
    public static Intent createIntent(Activity context, @ColorInt int bgColor) {
        Intent intent = new Intent(context, CalendarCustomizeDateActivity.class);
        intent.putExtra("bgColor", bgColor);
        return intent;
    }

    public static Intent createIntentWithMinMonth(Activity context, @ColorInt int bgColor, int minMonth) {
        Intent intent = new Intent(context, CalendarCustomizeDateActivity.class);
        intent.putExtra("bgColor", bgColor);
        intent.putExtra("minMonthFlag", minMonth);
        return intent;
    }

    @Override
    protected int contentView() {
        return R.layout.activity_calendar_customize_date;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to c_6498fb when the caller supplied no colour.
        bgColor = getIntentExtras().getInt("bgColor", ContextCompat.getColor(this, R.color.c_6498fb));
        minMonthFlag = getIntentExtras().getInt("minMonthFlag", 0);
        setTitle("选择日期");
        calendar = Calendar.getInstance();
        // Time fields are zeroed here and later set(year, month, day) calls leave them alone, so
        // start_utc and end_utc are midnight of the chosen days.
        calendar.clear(Calendar.MILLISECOND);
        calendar.clear(Calendar.SECOND);
        calendar.clear(Calendar.MINUTE);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        // 0 stands for "not supplied", so the setter is skipped.
        if (minMonthFlag != 0) {
            calendarView.setMinMonthFlag(minMonthFlag);
        }
        applyColors();
        setCalendarListener();
    }

    /**
     * Zero-pads month and day; for example (y, 5, 7) gives "y.05.07", and (y, 11, 23) gives
     * "y.11.23".
     */
    private String formatDate(int year, int month, int day) {
        String monthStr = month < 10 ? year + ".0" + month : year + "." + month;
        return monthStr + (day < 10 ? ".0" + day : "." + day);
    }

    private void setCalendarListener() {
        calendarView.setOnCalendarListener(new CustomizeDateCalendarView.OnCalendarListener() {
            @Override
            public void onStartDateSelected(int year, int month, int day) {
                startYear = year;
                startMonth = month;
                startDay = day;
                startDateText = formatDate(year, month, day);
                String dateRange = startDateText + " ～ 再选择结束日期";
                tvCustomizeDate.setText(dateRange);
            }

            @Override
            public void onEndDateSelected(int year, int month, int day) {
                endYear = year;
                endMonth = month;
                endDay = day;
                endDateText = formatDate(year, month, day);
                String dateRange = startDateText + " ～ " + endDateText;
                tvCustomizeDate.setText(dateRange);
                tvResetDate.setVisibility(View.VISIBLE);
                tvConfirm.setEnabled(true);
            }
        });
    }

    private void applyColors() {
        tvCustomizeDate.setText("请先选择起始日期 ～ 再选择结束日期");
        calendarView.setStartEndDateColor(bgColor);
        viewColorFlag.setBackgroundColor(bgColor);
    }

    @OnClick(R.id.tv_confirm)
    void confirmWeek() {
        // Callback months are 1-based, as formatDate shows, while Calendar months are 0-based.
        calendar.set(startYear, startMonth - 1, startDay);
        long startUtc = calendar.getTimeInMillis();

        // Read before the same calendar is moved to the end date.
        int startDayOfYear = calendar.get(Calendar.DAY_OF_YEAR);

        calendar.set(endYear, endMonth - 1, endDay);
        long endUtc = calendar.getTimeInMillis();

        int endDayOfYear = calendar.get(Calendar.DAY_OF_YEAR);

        int selectedDays;
        // Same year: inclusive difference, e.g. day-of-year 10 to 15 gives 15 - 10 + 1 = 6 days.
        if (startYear == endYear) {
            selectedDays = endDayOfYear - startDayOfYear + 1;
        } else {
            // Spanning years: the remainder of the start year (including the start day) plus the
            // end's day-of-year. For example, day 365 of a 365-day year to day 2 of the next gives
            // 365 - 365 + 1 + 2 = 3.
            calendar.set(Calendar.YEAR, startYear);
            int maximum = calendar.getActualMaximum(Calendar.DAY_OF_YEAR);
            selectedDays = maximum - startDayOfYear + 1 + endDayOfYear;
            int yearCount = endYear - startYear;
            if (yearCount>1) {
                // Adds 365 or 366 for each full year strictly between; a yearCount of 3 adds two
                // years.
                for (int i = 1; i < yearCount; i++) {
                    calendar.set(Calendar.YEAR, startYear + i);
                    maximum = calendar.getActualMaximum(Calendar.DAY_OF_YEAR);
                    selectedDays += maximum;
                }
            }
        }

        // Returns start_utc and end_utc in millis, the displayed range text, and the inclusive day
        // count.
        Intent intent = new Intent();
        intent.putExtra("start_utc", startUtc);
        intent.putExtra("end_utc", endUtc);
        intent.putExtra("date_range", startDateText + " ～ " + endDateText);
        intent.putExtra("date_count", selectedDays);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.tv_reset_date)
    void resetDate() {
        // Only the screen state is reset; stored start and end fields keep old values, but confirm
        // stays disabled until a new end date is picked.
        tvCustomizeDate.setText("请先选择起始日期 ～ 再选择结束日期");
        tvResetDate.setVisibility(View.GONE);
        calendarView.clearSelection();
        tvConfirm.setEnabled(false);
    }
}
