package com.eldetix.logisticsbase.animation;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateUtils {

    /**
     * The date days from today (0 is today, negative is past), formatted with pattern,
     * e.g. getOldNextDate(1, "MM-dd") is tomorrow as "MM-dd".
     */
    public static String getOldNextDate(int days, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat(pattern, Locale.CHINA).format(calendar.getTime());
    }
}
