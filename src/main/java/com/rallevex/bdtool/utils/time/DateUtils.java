/*
 * Date helpers: one reparses the decimal digits of an int with the compact year-month-day format
 * and prints them in the dot format, and the other compares two calendars by calendar day.
 */
package com.rallevex.bdtool.utils.time;

import com.rallevex.bdtool.utils.DateFormatConstant;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    public static String formatTimestamp(int timestamp, String defaultStr) {

        // 若时间戳不大于0，直接返回默认字符串
        if (timestamp <= 0) return defaultStr;

        String dateStr = defaultStr;
        // On a parse failure dateStr keeps defaultStr, so the caller gets the same fallback as for
        // a non-positive value.
        try {
            // 先解析timestamp
            Date date = DateFormatConstant.yearMonthDayCompactFormat.parse(String.valueOf(timestamp));

            // 再转成目标格式
            dateStr = DateFormatConstant.yearMonthDayDotFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return dateStr;
    }

    /**
     * Fields are read in each calendar's own time zone, and a null argument yields false.
     */
    public static boolean isSameDay(Calendar calendar, Calendar calendar1) {
        return calendar != null && calendar1 != null && calendar.get(Calendar.YEAR) == calendar1.get(Calendar.YEAR) &&
                calendar.get(Calendar.MONTH) == calendar1.get(Calendar.MONTH) &&
                calendar.get(Calendar.DAY_OF_MONTH) == calendar1.get(Calendar.DAY_OF_MONTH);
    }
}
