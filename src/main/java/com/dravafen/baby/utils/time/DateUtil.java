/*
 * Time helpers working in the device's default time zone: they test whether a timestamp falls in
 * the current day or hour, compare the hours of two timestamps, format timestamps or dates with a
 * caller's pattern, and find midnight of a timestamp's day. The "this day" and "this hour" checks
 * all go through isThisTime, which compares text rendered by one pattern. Each call builds its own
 * SimpleDateFormat or Calendar, so these methods share no formatter state.
 */
package com.dravafen.baby.utils.time;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    /**
     * Same check as isThisDay: the "yyyy-MM-dd" pattern makes any two moments on the same calendar
     * day in the default zone match.
     */
    public static boolean isToday(long montionTime) {
        return isThisTime(montionTime, "yyyy-MM-dd");
    }
    public static boolean isThisDay(long montionTime) {
        return isThisTime(montionTime, "yyyy-MM-dd");
    }

    public static boolean isThisHour(long montionTime) {
        return isThisTime(montionTime, "yyyy-MM-dd HH");
    }

    public static boolean isSameHour(long montionTime, long montionTime1) {
        Date oneDate = new Date(montionTime);
        Date anotherDate = new Date(montionTime1);
        Calendar oneCal = Calendar.getInstance();
        oneCal.setTime(oneDate);
        Calendar anotherCal = Calendar.getInstance();
        anotherCal.setTime(anotherDate);
        // The year, day of year and hour of day are compared, so 09:10 on Monday and 09:50 on
        // Tuesday are different hours.
        return oneCal.get(Calendar.YEAR) == anotherCal.get(Calendar.YEAR)
                && oneCal.get(Calendar.DAY_OF_YEAR) == anotherCal.get(Calendar.DAY_OF_YEAR)
                && oneCal.get(Calendar.HOUR_OF_DAY) == anotherCal.get(Calendar.HOUR_OF_DAY);
    }
    /**
     * A timestamp counts as "this" period when it and the current time render to identical text,
     * so the pattern sets the granularity: with "yyyy-MM-dd HH", 10:05 and 10:55 today match,
     * while 10:05 yesterday does not.
     */
    public static boolean isThisTime(long montionTime, String format) {
        Date oneDate = new Date(montionTime);
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.ROOT);
        String montionTimeStr = sdf.format(oneDate);
        String nowTimeStr = sdf.format(new Date());
        return montionTimeStr.equals(nowTimeStr);
    }

    public static String getFormattedStringFromTimestampByDatePattern(
            long timeStamp, String dateFormat) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(dateFormat, Locale.ROOT);
            // A long passed to format is boxed into a Number, which SimpleDateFormat treats as
            // epoch milliseconds; an invalid pattern throws in the constructor and is turned into
            // "--".
            return formatter.format(timeStamp);
        } catch (Exception e) {
            return "--";
        }
    }
    public static String getFormattedStringFromDateByDatePattern(
            Date date, String dateFormat) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(dateFormat, Locale.ROOT);
            // A null date fails on getTime and, like a bad pattern, is caught and returned as
            // "--".
            return formatter.format(date.getTime());
        } catch (Exception e) {
            return "--";
        }
    }
    /**
     * 获取当前日期  格式如yyyy-MM-dd
     */
    public static String getCurrentDate() {
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        return simpleDateFormat.format(date);
    }

    /**
     * 按patternStr格式化时间戳
     * @param patternStr 如yyyy-MM-dd
     * @param timestamp 时间戳
     */
    public static String getPatternStrWithTimestamp(String patternStr , long timestamp){
        Date date = new Date(timestamp);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(patternStr, Locale.ROOT );
        return simpleDateFormat.format(date);
    }



    /**
     * 获取当前时间  格式如年-月-日-时-分-秒
     */
    public static String getCurrentTime(){
        final SimpleDateFormat sDF = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.ROOT);
        final Date date = new Date();
        return sDF.format(date);
    }
    /**
     * 获取某一天的起始时间
     */
    public static long getDayStartTime(long timeStamp) {
        // Hour, minute, second and millisecond are zeroed in the default zone, so a moment at
        // 15:42:10.500 gives 00:00:00.000 of the same local day.
        Calendar startDT = Calendar.getInstance();
        startDT.setTimeInMillis(timeStamp);
        startDT.set(Calendar.HOUR_OF_DAY, 0);
        startDT.set(Calendar.MINUTE, 0);
        startDT.set(Calendar.SECOND, 0);
        startDT.set(Calendar.MILLISECOND, 0);
        return startDT.getTimeInMillis();
    }

}
