/*
 * Lets the user pick leave days on a calendar and mark each one as morning, afternoon or whole
 * day, then returns the picks to the caller. Dates already chosen arrive in the intent, are
 * painted in their period colour and are counted into totalDays. Each mark adds a LeaveDate and
 * its half or full day, and each unmark removes one and subtracts it. Confirm returns the sorted
 * list under the same extra key.
 */
package com.rallevex.bdtool.mvp.mainfunction.application.leave;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.LeaveDate;
import com.rallevex.bdtool.view.CustomerCalendarView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

/**
 * 选择日历组件
 */
public class CalendarActivity extends BaseToolbarActivity {

    @BindView(R.id.calendar_view)
    CustomerCalendarView calendarView;

    @BindView(R.id.tv_am)
    TextView amTv;

    @BindView(R.id.tv_whole_day)
    TextView wholeDayTv;

    @BindView(R.id.tv_pm)
    TextView pmTv;

    @BindView(R.id.tv_total_days)
    TextView totalDaysTv;

    @BindView(R.id.tv_confirm)
    TextView confirmTv;

    /**
     * This list is what confirm returns, and loadSelectedDates makes sure it is non-null before
     * any click handler adds to it.
     */
    private ArrayList<LeaveDate> leaveDates;
    private int applyType;
    /**
     * Running day count in half-day steps: a morning or afternoon adds 0.5 and a whole day adds 1,
     * so a whole day plus a morning gives 1.5.
     */
    private float totalDays;
    private String selectedDate;

    private int wholeDayColor;
    private int amColor;
    private int pmColor;

    private void bindCalendarListener() {
        calendarView.setOnCalendarListener(new CustomerCalendarView.OnCalendarListener() {
            @Override
            public void onDateSelected(String select) {
                selectedDate = select;
                amTv.setEnabled(true);
                wholeDayTv.setEnabled(true);
                pmTv.setEnabled(true);
            }

            @Override
            public void onDateUnmarked(String select, @ColorInt int color) {
                // The colour of the unmarked date decides how much to subtract: the whole-day
                // colour removes 1, and any other colour removes 0.5.
                if (color == wholeDayColor) {
                    totalDays -= 1f;
                } else {
                    totalDays -= 0.5f;
                }
                updateTotalDays();
                // Only the first entry with this date is removed; the break is needed because
                // continuing a for-each after a remove throws ConcurrentModificationException.
                for (LeaveDate leaveDate : leaveDates) {
                    if (select.equals(leaveDate.getLeaveDate())) {
                        leaveDates.remove(leaveDate);
                        break;
                    }
                }
            }
        });
    }

    /**
     * These extra keys must match the ones read in loadSelectedDates and onCreate; applyType 0
     * picks the leave title, and any other value picks the public errand title.
     */
    public static Intent newIntent(Activity activity, ArrayList<LeaveDate> selectDates, int applyType) {
        Intent intent = new Intent(activity, CalendarActivity.class);
        intent.putParcelableArrayListExtra("extra_date", selectDates);
        intent.putExtra("extra_apply_type", applyType);
        return intent;
    }

    /**
     * 加载已选择的日期
     */
    private void loadSelectedDates() {
        leaveDates = getIntentExtras().getParcelableArrayList("extra_date");
        // Without a passed list the activity starts empty: nothing is painted and updateTotalDays
        // is not called here.
        if (leaveDates == null) {
            leaveDates = new ArrayList<>();
        } else {
            HashMap<String, Integer> selectMap = new HashMap<>();
            for (LeaveDate leaveDate : leaveDates) {
                int period = leaveDate.getPeriod();
                int color;
                // 1 为上午，2 为下午，其余为全天
                switch (period) {
                    case 1:
                        color = amColor;
                        totalDays += 0.5f;
                        break;
                    case 2:
                        color = pmColor;
                        totalDays += 0.5f;
                        break;
                    default:
                        color = wholeDayColor;
                        totalDays += 1f;
                }
                // Dates are the keys, so if two entries share a date the map keeps the later
                // colour while totalDays still counts both.
                selectMap.put(leaveDate.getLeaveDate(), color);
            }
            calendarView.setSelectedDateBgMap(selectMap);
            updateTotalDays();
        }
    }

    @OnClick(R.id.tv_am)
    void clickAmTv() {
        // The entry is added and the count changed only when the calendar reports that the mark
        // succeeded.
        if (calendarView.markSelectedDate(amColor)) {
            leaveDates.add(new LeaveDate(selectedDate, 1));
            totalDays += 0.5f;
            updateTotalDays();
        }
    }

    @OnClick(R.id.tv_whole_day)
    void clickWholeDayTv() {
        if (calendarView.markSelectedDate(wholeDayColor)) {
            leaveDates.add(new LeaveDate(selectedDate, 0));
            totalDays += 1f;
            updateTotalDays();
        }
    }

    @OnClick(R.id.tv_pm)
    void clickPmTv() {
        if (calendarView.markSelectedDate(pmColor)) {
            leaveDates.add(new LeaveDate(selectedDate, 2));
            totalDays += 0.5f;
            updateTotalDays();
        }
    }

    private void updateTotalDays() {
        // For example, 1.5 shows as 共1.5天; at 0 the text is cleared and confirm is disabled, so
        // confirming needs at least half a day.
        totalDaysTv.setText(totalDays > 0 ? String.format(Locale.CHINA, "共%.1f天", totalDays) : "");
        confirmTv.setEnabled(totalDays > 0);
    }

    @OnClick(R.id.tv_confirm)
    void clickConfirm() {
        // The list is sorted by LeaveDate's own ordering, then returned under extra_date with
        // RESULT_OK.
        Collections.sort(leaveDates);
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("extra_date", leaveDates);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyType = getIntentExtras().getInt("extra_apply_type");
        setTitle(applyType == 0 ? R.string.select_leave_time : R.string.select_public_errand_time);
        // The colours and the zeroed count must be set before loadSelectedDates, which reads the
        // colours and adds to totalDays. The listener is bound last, after the preset dates are
        // painted.
        totalDays = 0f;
        wholeDayColor = getResources().getColor(R.color.c_6498fb);
        amColor = getResources().getColor(R.color.c_0eceea);
        pmColor = getResources().getColor(R.color.c_8774e4);
        loadSelectedDates();
        bindCalendarListener();
    }

    @Override
    protected int contentView() {
        return R.layout.activity_calendar;
    }
}
