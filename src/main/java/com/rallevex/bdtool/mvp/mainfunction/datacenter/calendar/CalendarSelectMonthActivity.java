/*
 * Month picker with a year header, previous and next year arrows, and twelve month cells tagged 1
 * to 12. A tap is accepted only between the hard-coded earliest month and the current month. An
 * accepted month is highlighted, and its range (from day 1 at midnight to the month's last day, or
 * to today for the current month) is stored and shown. The cells are the same views for every
 * year, so paging clears the highlight and restores it only when the shown year is the selected
 * one. Confirm returns the stored millis and the shown text. isOrigin picks the colour scheme.
 */
package com.rallevex.bdtool.mvp.mainfunction.datacenter.calendar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.pelbeza.commons.tools.Toasts;

import java.util.Calendar;

/**
 * 选择月份
 */

public class CalendarSelectMonthActivity extends BaseToolbarActivity {

    /**
     * Scratch calendar truncated to midnight in onCreate and reused for every selection.
     */
    private Calendar calendar;
    /**
     * Today's year, 1-based month and day, fixed at onCreate.
     */
    private int currentMonth, currentYear, currentDay;
    /**
     * Year shown in the header; changed by the arrows independently of the selection.
     */
    private int displayYear;
    /**
     * The last accepted pick; both stay 0 until one is made, so refreshSelection matches no year
     * before then.
     */
    private int selectedYear, selectedMonth;
    private boolean isOrigin;
    /**
     * The currently highlighted cell, or null before any pick.
     */
    private View selectedView;
    private long startUtc, endUtc;

    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.iv_last_year)
    ImageView ivLastYear;
    @BindView(R.id.iv_next_year)
    ImageView ivNextYear;

    /**
     * Cells are bound in scattered order; click handling reads the month number from the tag set
     * in initMonthViews, not from the field name.
     */
    @BindView(R.id.tv_month_1)
    TextView tvMonth1;
    @BindView(R.id.tv_month_8)
    TextView tvMonth8;
    @BindView(R.id.tv_month_6)
    TextView tvMonth6;
    @BindView(R.id.tv_month_4)
    TextView tvMonth4;
    @BindView(R.id.tv_month_3)
    TextView tvMonth3;
    @BindView(R.id.tv_month_2)
    TextView tvMonth2;
    @BindView(R.id.tv_month_9)
    TextView tvMonth9;
    @BindView(R.id.tv_month_10)
    TextView tvMonth10;
    @BindView(R.id.tv_month_12)
    TextView tvMonth12;
    @BindView(R.id.tv_month_11)
    TextView tvMonth11;
    @BindView(R.id.tv_month_5)
    TextView tvMonth5;
    @BindView(R.id.tv_month_7)
    TextView tvMonth7;
    /**
     * Despite its id, this view shows the selected month's range.
     */
    @BindView(R.id.tv_selected_week)
    TextView tvSelectedMonth;

    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.view_color)
    View viewColor;

    /**
     * true switches the cells to blue selector backgrounds and the colour bar to blue; false keeps
     * the layout backgrounds with a green bar.
     */
    public static Intent createIntent(Activity context, boolean isOrigin) {
        Intent intent = new Intent(context, CalendarSelectMonthActivity.class);
        intent.putExtra("isOrigin", isOrigin);
        return intent;
    }

    @Override
    protected int contentView() {
        return R.layout.activity_calendar_select_month;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isOrigin = getIntentExtras().getBoolean("isOrigin");
        setTitle("选择月份");
        calendar = Calendar.getInstance();
        calendar.clear(Calendar.MILLISECOND);
        calendar.clear(Calendar.SECOND);
        calendar.clear(Calendar.MINUTE);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so +1 to compare with the 1-based tags.
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        initMonthViews();
    }

    private void initMonthViews() {
        // Tags are boxed Integers that onClick and selectMonthView unbox.
        tvMonth1.setTag(1);
        tvMonth2.setTag(2);
        tvMonth3.setTag(3);
        tvMonth4.setTag(4);
        tvMonth5.setTag(5);
        tvMonth6.setTag(6);
        tvMonth7.setTag(7);
        tvMonth8.setTag(8);
        tvMonth9.setTag(9);
        tvMonth10.setTag(10);
        tvMonth11.setTag(11);
        tvMonth12.setTag(12);
        displayYear = currentYear;
        if (isOrigin) {
            tvMonth1.setBackgroundResource(R.drawable.selector_6498fb_solid_a0afb5_stroke_bg);
            tvMonth2.setBackgroundResource(R.drawable.selector_6498fb_solid_a0afb5_stroke_bg);
            tvMonth3.setBackgroundResource(R.drawable.selector_6498fb_solid_a0afb5_stroke_bg);
            tvMonth4.setBackgroundResource(R.drawable.selector_6498fb_solid_a0afb5_stroke_bg);
            tvMonth5.setBackgroundResource(R.drawable.selector_6498fb_solid_a0afb5_stroke_bg);
            tvMonth6.setBackgroundResource(R.drawable.selector_6498fb_solid_a0afb5_stroke_bg);
            tvMonth7.setBackgroundResource(R.drawable.selector_6498fb_solid_a0afb5_stroke_bg);
            tvMonth8.setBackgroundResource(R.drawable.selector_6498fb_solid_a0afb5_stroke_bg);
            tvMonth9.setBackgroundResource(R.drawable.selector_6498fb_solid_a0afb5_stroke_bg);
            tvMonth10.setBackgroundResource(R.drawable.selector_6498fb_solid_a0afb5_stroke_bg);
            tvMonth11.setBackgroundResource(R.drawable.selector_6498fb_solid_a0afb5_stroke_bg);
            tvMonth12.setBackgroundResource(R.drawable.selector_6498fb_solid_a0afb5_stroke_bg);
            viewColor.setBackgroundColor(ContextCompat.getColor(this, R.color.c_6498fb));
        } else {
            viewColor.setBackgroundColor(ContextCompat.getColor(this, R.color.c_3fb88b));
        }
        updateYearLabel();
    }

    private void updateYearLabel() {
        String text = displayYear + "年";
        tvYear.setText(text);
        // Hiding the arrows bounds paging between the hard-coded floor year and the current year;
        // invisible views take no taps, and the arrows keep their layout space.
        ivLastYear.setVisibility(displayYear <= 2016 ? View.INVISIBLE : View.VISIBLE);
        ivNextYear.setVisibility(displayYear == currentYear ? View.INVISIBLE : View.VISIBLE);
    }

    private void refreshSelection() {
        // Shared cells: clear the highlight first, then reapply it only for the selected year.
        // Selecting March of year Y and paging to Y-1 shows no highlight; paging back reselects
        // March.
        if (selectedView != null) {
            selectedView.setSelected(false);
        }
        if (selectedYear == displayYear) {
            selectMonthByNumber();
        }
    }

    private void selectMonthByNumber() {
        // default covers 0, which means no month has been chosen yet.
        switch (selectedMonth) {
            case 1:
                selectMonthView(tvMonth1);
                break;
            case 2:
                selectMonthView(tvMonth2);
                break;
            case 3:
                selectMonthView(tvMonth3);
                break;
            case 4:
                selectMonthView(tvMonth4);
                break;
            case 5:
                selectMonthView(tvMonth5);
                break;
            case 6:
                selectMonthView(tvMonth6);
                break;
            case 7:
                selectMonthView(tvMonth7);
                break;
            case 8:
                selectMonthView(tvMonth8);
                break;
            case 9:
                selectMonthView(tvMonth9);
                break;
            case 10:
                selectMonthView(tvMonth10);
                break;
            case 11:
                selectMonthView(tvMonth11);
                break;
            case 12:
                selectMonthView(tvMonth12);
                break;
            default:
                break;
        }
    }

    private void selectMonthView(View monthView) {
        if (selectedView != null) {
            selectedView.setSelected(false);
        }
        // Taking displayYear is correct because the tapped cell always belongs to the shown year.
        selectedYear = displayYear;
        selectedMonth = (int) monthView.getTag();
        monthView.setSelected(true);
        selectedView = monthView;
        int lastDay;
        // Day 1 at midnight, since onCreate cleared the time fields.
        calendar.set(selectedYear, selectedMonth - 1, 1);
        startUtc = calendar.getTimeInMillis();
        // The current month ends today; any other month ends on its real length, e.g. February of
        // a leap year gives 29.
        if (displayYear == currentYear && selectedMonth == currentMonth) {
            lastDay = currentDay;
        } else {
            lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
        calendar.set(Calendar.DAY_OF_MONTH, lastDay);
        endUtc = calendar.getTimeInMillis();
        String monthText = selectedMonth < 10
                ? selectedYear + ".0" + selectedMonth
                : selectedYear + "." + selectedMonth;
        // For example, month 4 with last day 30 gives "Y.04.01 ~ Y.04.30".
        String dateRange = monthText + ".01 ~ " + monthText + (lastDay < 10 ? ".0" : ".") + lastDay;
        tvSelectedMonth.setText(dateRange);
        tvConfirm.setEnabled(true);
    }

    @OnClick(R.id.iv_last_year)
    void clickLastYear() {
        // No bound check is needed here because updateYearLabel hides the arrow at the limits.
        displayYear--;
        updateYearLabel();
        refreshSelection();
    }

    @OnClick(R.id.iv_next_year)
    void clickNextYear() {
        displayYear++;
        updateYearLabel();
        refreshSelection();
    }

    @OnClick({R.id.tv_month_1, R.id.tv_month_8, R.id.tv_month_6, R.id.tv_month_4, R.id.tv_month_3,
            R.id.tv_month_2, R.id.tv_month_9, R.id.tv_month_10, R.id.tv_month_12, R.id.tv_month_11,
            R.id.tv_month_5, R.id.tv_month_7})
    public void onClick(View v) {
        // Re-tapping the highlighted month does nothing.
        if (v.isSelected()) {
            return;
        }
        // In the floor year, months before 11 are rejected.
        if (displayYear == 2016 && (Integer) v.getTag() < 11) {
            Toasts.shortToastWarn("选择的月份不能早于2016年11月");
            return;
        }
        // In the current year, future months are rejected; the arrow bounds keep all other years
        // valid.
        if (displayYear == currentYear && (Integer) v.getTag() > currentMonth) {
            Toasts.shortToastWarn("选择的月份不能晚于当前月份");
            return;
        }

        selectMonthView(v);
    }

    @OnClick(R.id.tv_confirm)
    void clickConfirm() {
        // Returns start_utc, end_utc and the shown range text; unlike the custom-date picker, no
        // day count is sent.
        Intent intent = new Intent();
        intent.putExtra("start_utc", startUtc);
        intent.putExtra("end_utc", endUtc);
        intent.putExtra("date_range", tvSelectedMonth.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }
}
