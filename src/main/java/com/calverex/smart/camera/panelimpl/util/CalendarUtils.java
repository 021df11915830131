package com.calverex.smart.camera.panelimpl.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Days of the playback pages as "yyyyMMdd" strings (the calendar's choose-day form): today in a
 * camera's time zone, and the year, month and day of such a string.
 */
public class CalendarUtils {

    private CalendarUtils() {
    }

    public static String getCurrentDayString(TimeZone timeZone) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setTimeZone(timeZone);
        return format.format(new Date());
    }

    /** "20240305" gives 2024. */
    public static int getYear(String day) {
        return Integer.parseInt(day.substring(0, 4));
    }

    /** "20240305" gives 3. */
    public static int getMonth(String day) {
        return Integer.parseInt(day.substring(4, 6));
    }

    /** "20240305" gives 5. */
    public static int getDay(String day) {
        return Integer.parseInt(day.substring(6, 8));
    }
}
