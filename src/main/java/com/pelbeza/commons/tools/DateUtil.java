package com.pelbeza.commons.tools;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateUtil {

    /**
     * Month and day, e.g. "03-07".
     */
    public static final String FORMAT2 = "MM-dd";

    /**
     * Local midnight of today, in epoch milliseconds.
     */
    public static long startTimeOfDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * The days labels of the last days days, oldest first, ending yesterday: days 7 on March 8
     * gives 03-01 ... 03-07.
     */
    public static String[] daySeries(int days, String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTimeOfDay());
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        String[] series = new String[days];
        for (int i = 0; i < days; i++) {
            series[i] = dateFormat.format(calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return series;
    }
}
