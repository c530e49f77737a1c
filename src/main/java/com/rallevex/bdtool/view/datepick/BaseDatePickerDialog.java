package com.rallevex.bdtool.view.datepick;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Date and time picker dialog. The subclass supplies the layout, in which the view with
 * getTimePickerId() is a LinearLayout that gets one WheelView per field.
 * <p>
 * Arguments: "DATE_TYPE" picks the fields (0 year to minute, 1 year to day, 2 hour and minute,
 * 4 year and month; anything else or none means 1). "START_TIME_CALENDAR" / "END_TIME_CALENDAR"
 * (Calendar) or "START_TIME_MILLIS" / "END_TIME_MILLIS" (long) bound the choice; without them
 * 1900 to 2100 can be picked. "initTimeIsEndCalenderTime" starts the wheels on the end bound.
 * <p>
 * Fields without a wheel are the earliest the bounds allow (midnight, the first day of the
 * month). With hour and minute only, the date is the start bound's, so only its time of day
 * bounds the hours; the end bound applies when it falls on that same day.
 */
public abstract class BaseDatePickerDialog extends DialogFragment {

    private static final int YEAR = 0;
    private static final int MONTH = 1;
    private static final int DAY = 2;
    private static final int HOUR = 3;
    private static final int MINUTE = 4;

    private static final int[] FIELDS_ALL = {YEAR, MONTH, DAY, HOUR, MINUTE};
    private static final int[] FIELDS_DAY = {YEAR, MONTH, DAY};
    private static final int[] FIELDS_HOUR = {HOUR, MINUTE};
    private static final int[] FIELDS_MONTH = {YEAR, MONTH};
    private static final String[] LABELS = {"年", "月", "日", "时", "分"};

    private OnDateSelectedListener onDateSelectedListener;
    private OnTimeSelectListener onTimeSelectListener;
    private Date initDate;

    private int[] fields;
    // year, month (1 to 12), day, hour, minute of the start bound, the end bound and the pick
    private int[] start;
    private int[] end;
    private int[] current;
    private final List<WheelView> wheels = new ArrayList<>();
    private final List<Integer> minValues = new ArrayList<>();

    protected abstract int getLayoutResId();

    protected abstract int getTimePickerId();

    protected abstract void initViews(View view);

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.onDateSelectedListener = listener;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.onTimeSelectListener = listener;
    }

    /**
     * Opens the picker on the current time (kept within the bounds).
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        initDate = null;
        super.show(manager, tag);
    }

    /**
     * Opens the picker on date (kept within the bounds); a null date means the current time.
     */
    public void showWithDate(FragmentManager manager, String tag, Date date) {
        initDate = date;
        super.show(manager, tag);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        initViews(view);
        readArguments();
        buildWheels((LinearLayout) view.findViewById(getTimePickerId()));
        return view;
    }

    /**
     * Reports the picked date to the listeners and closes the dialog.
     */
    protected void onSubmitClick(View v) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(current[YEAR], current[MONTH] - 1, current[DAY], current[HOUR], current[MINUTE]);
        Date date = calendar.getTime();
        if (onDateSelectedListener != null) {
            onDateSelectedListener.onDateSelected(date);
        }
        if (onTimeSelectListener != null) {
            onTimeSelectListener.onTimeSelect(date);
        }
        dismiss();
    }

    protected void onCancelClick(View v) {
        dismiss();
    }

    private void readArguments() {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        switch (args.getInt("DATE_TYPE", 1)) {
            case 0:
                fields = FIELDS_ALL;
                break;
            case 2:
                fields = FIELDS_HOUR;
                break;
            case 4:
                fields = FIELDS_MONTH;
                break;
            default:
                fields = FIELDS_DAY;
                break;
        }
        Calendar startBound = readBound(args, "START_TIME_CALENDAR", "START_TIME_MILLIS");
        Calendar endBound = readBound(args, "END_TIME_CALENDAR", "END_TIME_MILLIS");
        if (startBound == null) {
            startBound = Calendar.getInstance();
            startBound.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        }
        if (endBound == null) {
            endBound = Calendar.getInstance();
            endBound.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }

        Calendar pick = Calendar.getInstance();
        if (args.getBoolean("initTimeIsEndCalenderTime", false)) {
            pick.setTime(endBound.getTime());
        } else if (initDate != null) {
            pick.setTime(initDate);
        }
        if (pick.before(startBound)) {
            pick.setTime(startBound.getTime());
        } else if (pick.after(endBound)) {
            pick.setTime(endBound.getTime());
        }
        start = toValues(startBound);
        end = toValues(endBound);
        current = toValues(pick);
        if (fields == FIELDS_HOUR) {
            current[YEAR] = start[YEAR];
            current[MONTH] = start[MONTH];
            current[DAY] = start[DAY];
        }
        // Fields below the last wheel are not picked.
        if (fields == FIELDS_DAY || fields == FIELDS_MONTH) {
            current[HOUR] = 0;
            current[MINUTE] = 0;
        }
        if (fields == FIELDS_MONTH) {
            current[DAY] = 1;
        }
    }

    private static Calendar readBound(Bundle args, String calendarKey, String millisKey) {
        if (args.getSerializable(calendarKey) instanceof Calendar) {
            return (Calendar) args.getSerializable(calendarKey);
        }
        if (args.containsKey(millisKey)) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(args.getLong(millisKey));
            return calendar;
        }
        return null;
    }

    private static int[] toValues(Calendar calendar) {
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE)};
    }

    private void buildWheels(LinearLayout picker) {
        picker.removeAllViews();
        wheels.clear();
        minValues.clear();
        for (int i = 0; i < fields.length; i++) {
            final int position = i;
            WheelView wheel = new WheelView(picker.getContext());
            wheel.setLabel(LABELS[fields[i]]);
            wheel.setOnItemSelectedListener(index -> onWheelSelected(position, index));
            picker.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            wheels.add(wheel);
            minValues.add(0);
        }
        refreshWheels();
    }

    private void onWheelSelected(int position, int index) {
        current[fields[position]] = minValues.get(position) + index;
        refreshWheels();
    }

    /**
     * Gives every field the range allowed by the bounds and the fields above it, moving the picked
     * value into that range (a day 31 becomes 30 when April is picked), and shows it on its wheel.
     */
    private void refreshWheels() {
        for (int field = YEAR; field <= MINUTE; field++) {
            int min = sameAbove(start, field) ? start[field] : lowest(field);
            int max = sameAbove(end, field) ? end[field] : highest(field);
            current[field] = Math.max(min, Math.min(max, current[field]));
            int position = indexOfField(field);
            if (position >= 0) {
                minValues.set(position, min);
                WheelView wheel = wheels.get(position);
                wheel.setAdapter(new NumericWheelAdapter(min, max));
                wheel.setCurrentItem(current[field] - min);
            }
        }
    }

    /**
     * Whether the pick agrees with bound on every field above field.
     */
    private boolean sameAbove(int[] bound, int field) {
        for (int above = YEAR; above < field; above++) {
            if (current[above] != bound[above]) {
                return false;
            }
        }
        return true;
    }

    private int indexOfField(int field) {
        for (int i = 0; i < fields.length; i++) {
            if (fields[i] == field) {
                return i;
            }
        }
        return -1;
    }

    private static int lowest(int field) {
        return field == MONTH || field == DAY ? 1 : 0;
    }

    private int highest(int field) {
        switch (field) {
            case MONTH:
                return 12;
            case DAY:
                Calendar month = Calendar.getInstance();
                month.clear();
                month.set(current[YEAR], current[MONTH] - 1, 1);
                return month.getActualMaximum(Calendar.DAY_OF_MONTH);
            case HOUR:
                return 23;
            default:
                return 59;
        }
    }

    public interface OnDateSelectedListener {
        void onDateSelected(Date date);
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }
}
