/*
 * Shared SimpleDateFormat instances for the date and time patterns used when formatting or
 * parsing. Callers share one mutable formatter per pattern instead of building their own.
 */
package com.rallevex.bdtool.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateFormatConstant {
    /**
     * HH is the 24-hour clock, so 3 PM formats as 15:00.
     */
    public static final SimpleDateFormat timeHourMinuteFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
    public static final SimpleDateFormat yearMonthFormat = new SimpleDateFormat("yyyyMM", Locale.CHINA);
    public static final SimpleDateFormat yearMonthDayCompactFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
    public static final SimpleDateFormat yearMonthDayDotFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
    public static final SimpleDateFormat yearMonthDayDashFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /**
     * MM and dd are zero-padded, so 5 March formats as 03月05日.
     */
    public static final SimpleDateFormat monthDayChineseFormat = new SimpleDateFormat("MM月dd日", Locale.CHINA);
    public static final SimpleDateFormat yearChineseFormat = new SimpleDateFormat("yyyy年", Locale.CHINA);
    public static final SimpleDateFormat yearMonthChineseFormat = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);
    public static final SimpleDateFormat dateTimeChineseFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA);
    /**
     * Unlike the others, this one uses the device's default locale; its pattern is the same as
     * yearMonthDayCompactFormat.
     */
    public static final SimpleDateFormat yearMonthDayCompactPlainFormat = new SimpleDateFormat("yyyyMMdd");
    public static final SimpleDateFormat yearMonthDayChineseFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
    public static final SimpleDateFormat dateTimeDashFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
}
