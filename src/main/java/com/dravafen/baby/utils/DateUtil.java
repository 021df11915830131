/*
 * Converts between epoch timestamps and date strings, computes day, week and month boundaries, and
 * answers calendar questions such as month length or whether a time falls today. Units differ by
 * method: the string formatters treat a 10-digit value as seconds and scale it to milliseconds,
 * the boundary methods take and return seconds, and the day-of and "is this" checks take
 * milliseconds. Most formatters swallow failures and return "--", while the methods that parse a
 * date string with a caller pattern pass ParseException up. Calendars, SimpleDateFormats and Joda
 * date-times here use the default time zone. Static state is the shared normalDateFormat and a
 * join point descriptor that getCurrentDate uses to send its Log.i call through LogAspect's around
 * advice via LogAroundClosure.
 */
package com.dravafen.baby.utils;

import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.nordarel.baby.R;
import com.quaderix.aop.LogAspect;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class DateUtil {

    private static final String TAG = "DateUtil";

    // Static part of the join point for the Log.i call woven into getCurrentDate
    private static JoinPoint.StaticPart logJoinPoint;

    /**
     * Shared by getStrFromTimestamp(String); the pattern has two spaces between date and time,
     * matching the parse pattern in getTimestampByDateStr so its output can be parsed back.
     */
    static SimpleDateFormat normalDateFormat;

    static {
        // Describes the Log.i(String, String) call site once at class load, so each getCurrentDate
        // call only has to add its runtime arguments.
        Factory factory = new Factory("DateUtil.java", DateUtil.class);
        logJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log",
                "java.lang.String:java.lang.String", "tag:msg", "", "int"), 487);
        normalDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd  HH:mm:ss", Locale.getDefault());
    }

    /**
     * Formats a seconds or milliseconds timestamp with normalDateFormat; e.g. "1700000000" has 10
     * digits, so it becomes 1700000000000 ms. Null, empty or non-numeric input makes
     * Long.parseLong throw, which is caught, so "--" is returned.
     */
    public static String getStrFromTimestamp(String timestamp) {
        if (!TextUtils.isEmpty(timestamp) && timestamp.length() == 10) {
            timestamp = new StringBuilder().append(timestamp).append("000")
                    .toString();
        }
        String time = "--";
        try {
            long timestampL = Long.parseLong(timestamp);
            time = normalDateFormat.format(new Date(timestampL));
        } catch (Exception e) {

        }

        return time;
    }

    /**
     * Same scaling and "--" fallback as getStrFromTimestamp, but with the caller's format; the
     * parameter shadows the static field, so a null format also ends in "--" through the caught
     * NullPointerException.
     */
    public static String getStrFromTimestampByDateFormat(String timestamp, SimpleDateFormat normalDateFormat) {
        if (!TextUtils.isEmpty(timestamp) && timestamp.length() == 10) {
            timestamp = new StringBuilder().append(timestamp).append("000")
                    .toString();
        }
        String time = "--";
        try {
            long timestampL = Long.parseLong(timestamp);
            time = normalDateFormat.format(new Date(timestampL));
        } catch (Exception e) {

        }

        return time;
    }

    /**
     * A null formatter falls back to "HH:mm:ss yyyy-MM-dd"; the date-time is moved to the default
     * zone before it is printed.
     */
    public static String getJodaFormatTimeByTimeStamp(String timestamp, DateTimeFormatter dateTimeFormatter) {
        if (!TextUtils.isEmpty(timestamp) && timestamp.length() == 10) {
            timestamp = new StringBuilder().append(timestamp).append("000")
                    .toString();
        }
        String time = "--";
        try {
            long timestampL = Long.parseLong(timestamp);
            time = new DateTime(timestampL).withZone(DateTimeZone.getDefault()).toString(dateTimeFormatter != null ? dateTimeFormatter : DateTimeFormat.forPattern("HH:mm:ss yyyy-MM-dd"));
        } catch (Exception e) {

        }

        return time;
    }

    /**
     * Follows the device's 12/24-hour setting: only the value "12" selects the hh:mm ... aa
     * pattern, so a missing or "24" setting gives 24-hour output. E.g. showDate true and
     * showSeconds false in 24-hour mode build the pattern "HH:mm, MM-dd-yyyy".
     */
    public static String getJodaNormalFormatTimeByTimeStamp(String timestamp, Boolean showDate, Boolean showSeconds) {
        if (TextUtils.isEmpty(timestamp)) {
            return "--";
        }
        if (!TextUtils.isEmpty(timestamp) && timestamp.length() == 10) {
            timestamp = new StringBuilder().append(timestamp).append("000")
                    .toString();
        }

        String time = "--";
        try {
            // Unboxing a null showDate or showSeconds throws inside the try, so that case also
            // yields "--".
            String dateFormat = showDate ? ", MM-dd-yyyy" : "";
            String secondsFormat = showSeconds ? ":ss" : "";

            // Needs AppContext to hold an application context; any exception from this lookup is
            // caught and gives "--".
            String isTwelveFormat = android.provider.Settings.System.getString(AppContext.INSTANCE.getAppContext().getContentResolver(), android.provider.Settings.System.TIME_12_24);
            long timestampL = Long.parseLong(timestamp);
            time = new DateTime(timestampL).withZone(DateTimeZone.getDefault()).toString(TextUtils.equals("12", isTwelveFormat) ? DateTimeFormat.forPattern("hh:mm" + secondsFormat + " aa" + dateFormat) : DateTimeFormat.forPattern("HH:mm" + secondsFormat + dateFormat));
        } catch (Exception e) {

        }
        return time;
    }

    /**
     * The 10-digit test counts the digits of the number itself, e.g. 1700000000 becomes
     * 1700000000000 ms, while 13-digit values pass unchanged. An invalid pattern throws
     * IllegalArgumentException, which is caught to give "--".
     */
    public static String getJodaFormatTime(long timestamp, String pattern) {
        if (String.valueOf(timestamp).length() == 10) {
            timestamp = timestamp * 1000L;
        }
        String time = "--";
        try {
            time = new DateTime(timestamp).withZone(DateTimeZone.getDefault()).toString(DateTimeFormat.forPattern(pattern).withZone(DateTimeZone.getDefault()));
        } catch (Exception e) {

        }

        return time;
    }


    /**
     * Reads the timestamp strictly as milliseconds with no 10-digit scaling, and builds a new
     * SimpleDateFormat from the given pattern on each call.
     */
    public static String getStrFromTimestamp(String timestamp, String DateFormat) {
        String time = "--";
        try {
            SimpleDateFormat normalDateFormat = new SimpleDateFormat(DateFormat);
            long timestampL = Long.valueOf(timestamp);
            time = normalDateFormat.format(new Date(timestampL));
        } catch (Exception e) {

        }

        return time;
    }

    /**
     * Inverse of getStrFromTimestamp(String): returns epoch milliseconds as a string. On a parse
     * failure or null input it returns the fixed fallback string rather than "--".
     */
    public static String getTimestampByDateStr(String dateStr) {
        SimpleDateFormat normalDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd  HH:mm:ss");
        String time = "100000000000000";
        try {
            Date date = normalDateFormat.parse(dateStr);
            time = String.valueOf(date.getTime());
        } catch (Exception e) {

        }

        return time;
    }

    /**
     * Returns epoch seconds as an int. When both strings contain a dash but at different first
     * positions, e.g. "12-05" against "yyyy-MM" (index 2 against 4), it returns 0 without parsing;
     * other mismatches make parseMillis throw IllegalArgumentException to the caller.
     */
    public static int getJodaTimeStampByFormat(String s, String format) {
        if (s.contains("-") && format.contains("-") && s.indexOf("-") != format.indexOf("-")) {
            return 0;
        }
        DateTimeFormatter formatter = DateTimeFormat.forPattern(format).withZone(DateTimeZone.getDefault());
        long loadDate = formatter.parseMillis(s);
        return (int) (loadDate / 1000);
    }

    /**
     * 获得指定日期的零点时间
     *
     * @param timestamp
     * @return
     */
    public static long getDayStartTime(long timestamp) {
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(timestamp * 1000);
        mCalendar.set(Calendar.HOUR_OF_DAY, 0);
        mCalendar.set(Calendar.MINUTE, 0);
        mCalendar.set(Calendar.SECOND, 0);
        // The millisecond field is never reset, but integer division by 1000 discards it, so the
        // result is a whole second.
        return mCalendar.getTimeInMillis() / 1000;
    }

    /**
     * 获得指定日期的末尾时间
     *
     * @param timestamp
     * @return
     */
    public static long getDayEndTime(long timestamp) {
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(timestamp * 1000);
        mCalendar.set(Calendar.HOUR_OF_DAY, 23);
        mCalendar.set(Calendar.MINUTE, 59);
        mCalendar.set(Calendar.SECOND, 59);
        // For a day starting at second S with no clock shift, this gives S + 86399.
        return mCalendar.getTimeInMillis() / 1000;
    }

    /**
     * 获得指定日期所在周的周日零时时间
     *
     * @param timestamp
     * @return
     */
    public static long getWeekStartTime(long timestamp) {
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(timestamp * 1000);
        // Weeks are taken to begin on Sunday whatever the locale.
        mCalendar.setFirstDayOfWeek(Calendar.SUNDAY);
        // With Sunday as first day of the week, setting DAY_OF_WEEK moves to the Sunday on or
        // before the given day, within the same week.
        mCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        mCalendar.set(Calendar.HOUR_OF_DAY, 0);
        mCalendar.set(Calendar.MINUTE, 0);
        mCalendar.set(Calendar.SECOND, 0);
        return mCalendar.getTimeInMillis() / 1000;
    }

    /**
     * 获得指定日期所在周的周六23:59:59时间
     *
     * @param timestamp
     * @return
     */
    public static long getWeekEndTime(long timestamp) {
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(timestamp * 1000);
        mCalendar.setFirstDayOfWeek(Calendar.SUNDAY);
        // Saturday of the same Sunday-based week, so on or after the given day.
        mCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
        mCalendar.set(Calendar.HOUR_OF_DAY, 23);
        mCalendar.set(Calendar.MINUTE, 59);
        mCalendar.set(Calendar.SECOND, 59);
        return mCalendar.getTimeInMillis() / 1000;
    }

    /**
     * 获得指定日期的每月零时时间
     *
     * @param timestamp
     * @return
     */
    public static long getMonthStartTime(long timestamp) {
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(timestamp * 1000);
        mCalendar.set(Calendar.DAY_OF_MONTH, 1);
        mCalendar.set(Calendar.HOUR_OF_DAY, 0);
        mCalendar.set(Calendar.MINUTE, 0);
        mCalendar.set(Calendar.SECOND, 0);
        return mCalendar.getTimeInMillis() / 1000;
    }

    /**
     * 获得指定日期的每月末尾时间
     *
     * @param timestamp
     * @return
     */
    public static long getMonthEndTime(long timestamp) {
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(timestamp * 1000);
        // getActualMaximum gives this month's real length, e.g. 29 for February in a leap year and
        // 28 otherwise.
        mCalendar.set(Calendar.DAY_OF_MONTH, mCalendar
                .getActualMaximum(Calendar.DAY_OF_MONTH));
        mCalendar.set(Calendar.HOUR_OF_DAY, 23);
        mCalendar.set(Calendar.MINUTE, 59);
        mCalendar.set(Calendar.SECOND, 59);
        return mCalendar.getTimeInMillis() / 1000;
    }

    /**
     * Takes milliseconds, unlike the boundary methods above; returns Calendar.SUNDAY (1) through
     * Calendar.SATURDAY (7).
     */
    public static int getDayOfWeekByTimeStamp(long timestamp) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timestamp);
        return c.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Also takes milliseconds; the day of month is 1-based.
     */
    public static int getDayOfMonthByTimeStamp(long timestamp) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timestamp);
        return c.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 格式化时长
     */
    public static String formatDuration(int duration) {
        String videoDuration;
        // Hours appear only from 3600 seconds up: 3725 gives "01:02:05", while 125 gives "02:05".
        // A large hour count just widens the first field, e.g. 360000 gives "100:00:00".
        if (duration >= 60 * 60) {
            videoDuration = String.format("%02d:%02d:%02d", duration / (60 * 60), (duration % (60 * 60)) / 60,
                    duration % 60);
        } else {
            videoDuration = String.format("%02d:%02d", duration / 60, duration % 60);
        }
        return videoDuration;
    }

    /**
     * Body that LogAroundClosure runs when the around advice proceeds; returns the int from Log.i.
     */
    static final int logJoinPoint0(String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    /**
     * 获取当前的日期。
     * 时间格式示例：2014-02-28
     * @return
     */
    public static String getCurrentDate() {
        try {
            Date d = new Date();
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            String dateStr = f.format(d);//时间格式：2014-02-28

            String logMsg = "当前的日期是：" + dateStr;

            // Runtime join point built from logJoinPoint with no this or target object and the tag
            // and message as its arguments.
            JoinPoint jPoint = Factory.makeJP(logJoinPoint, null, null, "getCurrentDate", logMsg);
            // LogAspect's around advice receives a closure holding the tag "getCurrentDate", the
            // message and the join point; its result is unboxed to int and dropped, so logging
            // never changes the returned date.
            Conversions.intValue(LogAspect.aspectOf().logAround(new LogAroundClosure(new Object[] { "getCurrentDate", logMsg, jPoint }).linkClosureAndJoinPoint(0)));

            return dateStr;
        } catch (Throwable throwable) {
            // Any throwable from the advice, checked or not, reaches the caller unchanged.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable from the advice without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) throwable;
    }

    /**
     * 当前月的天数
     */
    public static int getCurrentMonthDay() {
        Calendar a = Calendar.getInstance();
        // Setting day 1 and rolling back one day wraps to this month's last day without touching
        // the month, e.g. 31 for a 31-day month; add would step into the previous month.
        a.set(Calendar.DATE, 1);
        a.roll(Calendar.DATE, -1);
        int maxDate = a.get(Calendar.DATE);

        return maxDate;
    }

    /**
     * 某个日期的月份天数
     */
    public static int getDayCountOfMonthInFormatDate(String date, String format) throws ParseException {
        // A parse failure surfaces as ParseException; the count follows the parsed month, e.g. 30
        // for a 30-day month.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        Date nowDate;
        nowDate = simpleDateFormat.parse(date);
        calendar.setTime(nowDate);
        int dayCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        return dayCount;
    }

    /**
     * 是不是今天
     */
    public static boolean isToday(long date) {
        return isThisTime(date, "yyyy-MM-dd");
    }

    /**
     * 是不是本星期
     */
    public static boolean isThisWeek(long time) {
        // Week numbers follow the default locale's week rules; the distance check, 7 × 86400000 ms
        // being one week, stops the same week number in another year from matching.
        Calendar calendar = Calendar.getInstance();
        int currentWeek = calendar.get(Calendar.WEEK_OF_YEAR);
        calendar.setTime(new Date(time));
        return calendar.get(Calendar.WEEK_OF_YEAR) == currentWeek
                && Math.abs(System.currentTimeMillis() - time) < 7L * 86400000L;
    }

    /**
     * 是不是本月
     */
    public static boolean isThisMonth(long date) {
        return isThisTime(date, "yyyy-MM");
    }

    /**
     * 按指定格式比较，是否与当前时间相同
     */
    public static boolean isThisTime(long date, String format) {
        Date date1 = new Date(date);
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        String param = sdf.format(date1);//参数时间
        // Both times are printed with the same pattern in the default zone and compared as
        // strings, so "yyyy-MM-dd" means the same calendar day and "yyyy-MM" the same month.
        String now = sdf.format(new Date());//当前时间
        if (param.equals(now)) {
            return true;
        }
        return false;
    }

    /**
     * 是不是每月的第一天
     */
    public static boolean isFirstDayOfMonthInFormatDate(String date, String format) throws ParseException {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        Date nowDate;
        nowDate = simpleDateFormat.parse(date);
        calendar.setTime(nowDate);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        return dayOfMonth == 1 ? true : false;
    }

    /**
     * 是不是每月的最后一天
     */
    public static boolean isLastDayOfMonthInFormatDate(String date, String format) throws ParseException {
        // Compares the parsed day with this month's real length, e.g. 28 against 28 on the last
        // day of a 28-day February.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        Date nowDate;
        nowDate = simpleDateFormat.parse(date);
        calendar.setTime(nowDate);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        return dayOfMonth == maxDay ? true : false;
    }

    public static int getDayOfMonthInFormatDate(String date, String format) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        Date nowDate;
        nowDate = simpleDateFormat.parse(date);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(nowDate);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        return dayOfMonth;
    }

    /**
     * Returns Calendar.SUNDAY (1) to Calendar.SATURDAY (7) for the parsed date; ParseException
     * propagates.
     */
    public static int getDayOfWeekInFormatDate(String date, String format) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        Date nowDate;
        nowDate = simpleDateFormat.parse(date);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(nowDate);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        return dayOfWeek;
    }

    /**
     * Joda months run from 1 to 12, unlike Calendar.MONTH, which starts at 0.
     */
    public static int getMonth() {
        DateTime dt = new DateTime();
        return dt.monthOfYear().get();
    }

    /**
     * Parses, steps back one calendar day and reformats with the same pattern, so month and year
     * edges roll over, e.g. the first of a month gives the last day of the month before.
     */
    public static String beforeDay(String date, String format) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        Date nowDate = simpleDateFormat.parse(date);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(nowDate);
        calendar.add(Calendar.DATE, -1);
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * Same as beforeDay but one day forward, so the last day of a month gives the first of the
     * next.
     */
    public static String afterDay(String date, String format) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        Date nowDate = simpleDateFormat.parse(date);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(nowDate);
        calendar.add(Calendar.DATE, 1);
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * Takes milliseconds and picks the largest whole unit: 90 minutes ago gives 0 days and 1 hour,
     * so hour_ago is formatted with 1. Anything under a minute, including future times whose
     * differences are negative, gives just_now.
     */
    public static String getJodaDaysAgoSampleTimeFormat(long timestamp, boolean isAllAgo) {
        String time = "--";
        try {
            // Integer division truncates, so 47 hours still counts as 1 day.
            long dayAgo = (System.currentTimeMillis() - timestamp) / 86400000L;
            if (dayAgo >= 1L) {
                time = String.format(AppContext.INSTANCE.getAppContext().getString(R.string.day_ago), dayAgo);
            } else {
                long hourAgo = (System.currentTimeMillis() - timestamp) / 3600000L;
                if (hourAgo >= 1L) {
                    time = String.format(AppContext.INSTANCE.getAppContext().getString(R.string.hour_ago), hourAgo);
                } else {
                    long minuteAgo = (System.currentTimeMillis() - timestamp) / 60000L;
                    if (minuteAgo >= 1) {
                        time = String.format(AppContext.INSTANCE.getAppContext().getString(R.string.min_ago), minuteAgo);
                    } else {
                        time = AppContext.INSTANCE.getAppContext().getString(R.string.just_now);
                    }

                }
            }

        } catch (Exception e) {

        }

        return time;
    }

    /**
     * Returns the start of the day holding timeMills, at 00:00:00.000, in milliseconds; unlike
     * getDayStartTime it takes and returns milliseconds and also clears the millisecond field.
     */
    public static long getDayLastTime(long timeMills) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeMills);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();

    }
}
