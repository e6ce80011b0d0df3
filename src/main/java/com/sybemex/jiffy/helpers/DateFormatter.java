package com.sybemex.jiffy.helpers;

import android.content.Context;

import java.util.Calendar;

/**
 * Day starts and dates in the user's date format.
 */
public final class DateFormatter {
    private DateFormatter() {
    }

    /** The seven weekdays in Calendar numbering, from the first day of the week on. */
    public static int[] getWeekdayNumbers() {
        int firstDay = unnamed.CalendarUtils.getFirstDayOfWeek();
        int[] days = new int[7];
        for (int i = 0; i < 7; i++) {
            days[i] = (firstDay + i - 1) % 7 + 1;
        }
        return days;
    }

    /** A copy set to midnight of the calendar's day. */
    public static Calendar startOfDay(Calendar day) {
        return unnamed.CalendarUtils.startOfDay(day);
    }

    /** Midnight of the day that holds the epoch millis, in the default zone. */
    public static Calendar startOfDay(long millis) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(millis);
        return startOfDay(day);
    }

    /** The date in the device's date format. */
    public static String formatDate(Calendar day, Context context) {
        java.text.DateFormat format = android.text.format.DateFormat.getDateFormat(context);
        format.setTimeZone(day.getTimeZone());
        return format.format(day.getTime());
    }

    /** The weekday and date, as the device's locale writes them. */
    public static String formatDay(Calendar day, Context context) {
        return android.text.format.DateUtils.formatDateTime(context, day.getTimeInMillis(),
                android.text.format.DateUtils.FORMAT_SHOW_WEEKDAY | android.text.format.DateUtils.FORMAT_SHOW_DATE);
    }
}
