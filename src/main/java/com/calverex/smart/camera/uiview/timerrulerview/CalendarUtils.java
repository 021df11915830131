package com.calverex.smart.camera.uiview.timerrulerview;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Day bounds and time labels of the time ruler and the message centre: the start and end of the
 * day holding a time in a time zone, hour labels in 24- or 12-hour form, and whether a time (in
 * seconds) falls in a piece.
 */
public class CalendarUtils {

    private CalendarUtils() {
    }

    public static long getCurrentTimeMillSeconds(TimeZone timeZone) {
        return Calendar.getInstance(timeZone).getTimeInMillis();
    }

    /** Milliseconds of 00:00 of the day that holds timeMillis, in timeZone. */
    public static long getTodayStart(long timeMillis, TimeZone timeZone) {
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(timeMillis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** Milliseconds of 00:00 of the next day, so the day is [getTodayStart, getTodayEnd). */
    public static long getTodayEnd(long timeMillis, TimeZone timeZone) {
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(getTodayStart(timeMillis, timeZone));
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }

    /** The hour of timeMillis: "13" in 24-hour form, "01" in 12-hour form. */
    public static String getHour(long timeMillis, boolean isTime24) {
        return new SimpleDateFormat(isTime24 ? "HH" : "hh", Locale.US).format(new Date(timeMillis));
    }

    /** "13:05" in 24-hour form, "01:05" in 12-hour form. */
    public static String getHourMinute(long timeMillis, boolean isTime24) {
        return new SimpleDateFormat(isTime24 ? "HH:mm" : "hh:mm", Locale.US).format(new Date(timeMillis));
    }

    /** Whether timeSeconds lies within [startTime, endTime], all in seconds. */
    public static boolean isCurrentTimeArea(long timeSeconds, long startTime, long endTime) {
        return timeSeconds >= startTime && timeSeconds <= endTime;
    }
}
