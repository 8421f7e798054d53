package com.evbevan.shoppingguide.util.time;

import java.util.Calendar;

/**
 * Reads the parts of a date given in milliseconds, in the device's time zone.
 */
public class DateFormatter {

    /**
     * The month, 1 to 12.
     */
    public static int getMonth(long millis) {
        // Calendar.MONTH counts from 0, so January's 0 becomes 1.
        return calendar(millis).get(Calendar.MONTH) + 1;
    }

    /**
     * The day of the month.
     */
    public static int getDay(long millis) {
        return calendar(millis).get(Calendar.DAY_OF_MONTH);
    }

    private static Calendar calendar(long millis) {
        // A new Calendar on each call, in the default time zone. The input is milliseconds, not
        // seconds.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }
}
