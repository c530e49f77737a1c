package com.rallevex.bdtool.utils.dialog;

import java.util.Calendar;

/**
 * Month arithmetic for month grids. Months are 1 to 12; a week start is a Calendar day constant,
 * e.g. Calendar.MONDAY (2).
 */
public class CalendarUtil {

    /**
     * Number of days in the month, e.g. (2024, 2) gives 29.
     */
    public static int getDaysOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Days of the previous month shown before day 1 in the first row. With a Monday start, a month
     * that begins on a Wednesday gives 2 and one that begins on a Monday gives 0.
     */
    public static int getPrevMonthDays(int year, int month, int weekStart) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int firstDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        return (firstDayOfWeek - weekStart + 7) % 7;
    }

    /**
     * Days of the next month shown after the last day to complete the last row. With a Monday
     * start, a month that ends on a Friday gives 2 and one that ends on a Sunday gives 0.
     */
    public static int getNextMonthDays(int year, int month, int weekStart) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, getDaysOfMonth(year, month));
        int lastDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        return (weekStart + 6 - lastDayOfWeek) % 7;
    }
}
