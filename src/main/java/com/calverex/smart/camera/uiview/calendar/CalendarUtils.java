package com.calverex.smart.camera.uiview.calendar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Today as "yyyyMMdd" in a given time zone (the camera's).
 */
public class CalendarUtils {

    private CalendarUtils() {
    }

    public static String getCurrentDayString(TimeZone timeZone) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setTimeZone(timeZone);
        return format.format(new Date());
    }
}
