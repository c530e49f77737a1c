/*
 * Screen that lets the user pick one week on a calendar and hands the chosen range back to the
 * caller. The caller launches it with createIntent, whose color extra tints both the calendar's
 * selection and a colour strip; onCreate reads that colour and registers a calendar listener. Each
 * range the calendar reports is stored in startUtc and endUtc and shown as text, and it enables
 * the confirm button. confirmWeek then returns those values as the activity result.
 */
package com.rallevex.bdtool.mvp.mainfunction.datacenter.calendar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.view.SelectWeekCalendarView;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 选择每周页面
 */

public class CalendarSelectWeekActivity extends BaseToolbarActivity {

    @BindView(R.id.tv_selected_week) TextView tvSelectedWeek;
    @BindView(R.id.view_color) View viewColor;
    @BindView(R.id.calendar_view) SelectWeekCalendarView calendarView;
    @BindView(R.id.tv_confirm) TextView tvConfirm;

    /**
     * Formats epoch-millisecond values as year.month.day; it is created in onCreate before the
     * listener can fire.
     */
    private SimpleDateFormat dateFormat;

    /**
     * Last range reported by the calendar; both stay zero until the first report.
     */
    private long startUtc, endUtc;

    /**
     * onCreate falls back to Color.TRANSPARENT when the color extra is missing, so starting this
     * activity with a plain intent shows no tint.
     */
    public static Intent createIntent(Activity activity, @ColorInt int color) {
        Intent intent = new Intent(activity, CalendarSelectWeekActivity.class);
        intent.putExtra("color", color);
        return intent;
    }

    @Override
    protected int contentView() {
        return R.layout.activity_calendar_select_week;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择日期");
        dateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        // Bound views are used straight after super.onCreate, so they must already be bound by
        // then.
        applySelectedColor(getIntentExtras().getInt("color", Color.TRANSPARENT));
        bindCalendarListener();
    }

    private void bindCalendarListener() {
        calendarView.setOnCalendarListener(new SelectWeekCalendarView.OnCalendarListener() {
            @Override
            public void onRangeSelected(long startUtc, long endUtc) {
                CalendarSelectWeekActivity.this.startUtc = startUtc;
                CalendarSelectWeekActivity.this.endUtc = endUtc;
                // Both ends use the same pattern, joined by " ~ ", and this text is also what
                // confirmWeek returns as date_range.
                String weekText = dateFormat.format(startUtc) + " ~ " + dateFormat.format(endUtc);
                tvSelectedWeek.setText(weekText);
                tvConfirm.setEnabled(true);
            }
        });
    }

    private void applySelectedColor(@ColorInt int color) {
        calendarView.setSelectedBgColor(color);
        viewColor.setBackgroundColor(color);
    }

    @OnClick(R.id.tv_confirm) void confirmWeek() {
        // 确认当前选择的周数，并返回给上一个页面
        Intent intent = new Intent();
        intent.putExtra("start_utc", startUtc);
        intent.putExtra("end_utc", endUtc);
        // Returns the displayed text rather than formatting the range again, so the caller gets
        // exactly what the user saw.
        intent.putExtra("date_range", tvSelectedWeek.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }

}
