/*
 * Converts between timestamps, date strings and display text for camera screens, choosing per call
 * between 12- and 24-hour patterns and between the phone's default time zone and a camera's own
 * zone. Most formatters read the system 12/24 setting through is24hoursModel and take the date
 * part from a string resource via getYMDFormat. They resolve the zone through getTimeZone, which
 * asks the IPC SDK for the device bean's zone id only when a preference allows it. Each call
 * builds a new SimpleDateFormat, so no formatter instance is shared between threads. The parse
 * helpers report failure with null or 0 rather than throwing.
 */
package com.calverex.smart.camera.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;

import com.calverex.smart.ipc.camera.ui.R;
import android.provider.Settings;
import android.text.TextUtils;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.IThingIPCDevice;
import com.calverex.smart.android.camera.sdk.api.IThingIPCHomeProxy;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class CameraTimeUtil {

    private static final String TAG = "CameraTimeUtil";
    public  static final String FORMAT_ONE = "yyyyMMdd";
    public static final String FORMAT_MM_DD_HH_MM = "MM-dd HH:mm";
    public static final String FORMAT_HHMMSS_12 = "hh:mm:ss";
    public static final String FORMAT_HHMMSSA_12 = "hh:mm:ss a";
    public static final String FORMAT_HHMM_12 = "hh:mm";
    public static final String FORMAT_HH_12 = "hh:00:00 a";
    public static final String FORMAT_LONG_CA_12 = "yyyy-MM-dd hh:mm:ss a";

    public static final String FORMAT_HHMMSS_24 = "HH:mm:ss";
    public static final String FORMAT_HHMM_24 = "HH:mm";
    public static final String FORMAT_HH_24 = "HH:00:00";
    public static final String FORMAT_LONG_CA_24 = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_SHORT_CA = "yyyy-MM-dd";
    public static final String FORMAT_SHORT_US = "yyyy/MM/dd";
    public static final String FORMAT_LONG_HM = "yyyy-MM-dd HH:mm";

    private static final int SECOND_IN_HOUR = 60 * 60;
    private static final int MINUTE_IN_HOUR = 60;
    /**
     * Values below this get a leading zero, so 7 prints as 07 while 10 stays 10.
     */
    private static final int JUDGE_NUM = 10;

    public CameraTimeUtil() {

    }

    public static Date parse(String strDate, String pattern) {
        return parse(strDate, pattern, TimeZone.getDefault());
    }

    /**
     * Returns null when the text does not match the pattern, and the exception is only printed.
     * The zone decides which instant the text means, so one string gives different millis in
     * different zones.
     */
    public static Date parse(String strDate, String pattern, TimeZone timeZone) {
        SimpleDateFormat myFormat = new SimpleDateFormat(pattern);
        myFormat.setTimeZone(timeZone);
        try {
            return myFormat.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * SimpleDateFormat.format accepts the long as a Number of epoch millis; the result uses the
     * default time zone.
     */
    public static String parseTime(long timeStamp, String pattern) {
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.getDefault());
        return formatter.format(timeStamp);
    }

    /**
     * True only when d1 is strictly later; equal dates give false.
     */
    public static boolean compareDate(Date d1, Date d2) {
        return d1.after(d2);
    }

    public static long dateToStemp(String strDate, String pattern) {
        Date date = parse(strDate, pattern);
        // A failed parse yields 0, the same value as the epoch instant.
        return date != null ? date.getTime() : 0;
    }

    public static long dateToStemp(String strDate, String pattern, TimeZone timeZone) {
        Date date = parse(strDate, pattern, timeZone);
        return date != null ? date.getTime() : 0;
    }

    public static String timeAMPM(long time, Context context, String devId) {
        String dateString = "";
        TimeZone timeZone = getTimeZone(devId);
        Date dateTime = new Date(time);
        Calendar cal = Calendar.getInstance(timeZone);
        cal.setTime(dateTime);
        L.d(TAG, cal.get(Calendar.HOUR_OF_DAY) + "");

        // Hours 12 through 23 pick the PM string, and 0 through 11 pick the AM string.
        if (dateTime.getHours() > 11) {
            dateString = context.getResources().getString(R.string.timer_pm);
        } else {
            dateString = context.getResources().getString(R.string.timer_am);
        }

        return dateString;

    }

    /**
     * Expects an hour, a colon and then the rest, and keeps the text after the first colon
     * unchanged. Input without a colon makes substring throw. In 12-hour mode "13:45" gives hh 1,
     * so the result is the PM string + " 01" + ":45".
     */
    public static String timeTranslateAMPM(String time, Context context) {
        if (is24hoursModel())
            return time;
        String front;
        int hh = Integer.parseInt(time.substring(0, time.indexOf(":")));
        String timer_am = context.getString(R.string.timer_am);
        if (hh >= 12) {
            hh = hh - 12;
            String timer_pm = context.getString(R.string.timer_pm);
            front = hh >= 10 ? timer_pm + hh : timer_pm + " 0" + hh;
        } else {
            front = hh >= 10 ? timer_am + hh : timer_am + " 0" + hh;
        }
        front += ":" + time.substring(time.indexOf(":") + 1);

        return front;
    }

    public static String timeTranslateAMPM(int hh, int mm, Context context) {
        // -1 in either field marks an unset time and yields an empty string.
        if (hh == -1 || mm == -1)
            return "";

        String front = "";
        String timer_am = context.getString(R.string.timer_am);
        if (!is24hoursModel()) {
            if (hh >= 12) {
                hh = hh - 12;
                String timer_pm = context.getString(R.string.timer_pm);
                front = hh >= 10 ? timer_pm + hh : timer_pm + " 0" + hh;
                front += ":" + getTimeString(mm);
            } else {
                front = hh >= 10 ? timer_am + hh : timer_am + " 0" + hh;
                front += ":" + getTimeString(mm);

            }
        } else {
            // The hour is not padded here, so 9 and 5 give "9:05".
            front = hh + ":" + getTimeString(mm);
        }

        return front;
    }

    /**
     * Pads single digits, so 5 gives "05".
     */
    private static String getTimeString(int value) {
        StringBuilder sb = new StringBuilder();
        if (value < 10) {
            sb.append(0);
        }
        sb.append(value);
        return sb.toString();
    }

    /**
     * @return true:24 false:12
     */
    public static boolean is24hoursModel() {
        ContentResolver cv = AppUtils.getContext().getContentResolver();
        String strTimeFormat = Settings.System.getString(cv,
                Settings.System.TIME_12_24);
        // Only the exact value "24" counts; "12" or an unset setting (null) means 12-hour.
        return "24".equals(strTimeFormat);
    }

    /**
     * Splits a count of seconds into fields. For 3725: hour 1, remaining 125, minute 2, second 5,
     * giving "01:02:05". Hours do not wrap at 24, so 360000 gives "100:00:00".
     */
    public static String time2Seconds(int value) {
        StringBuilder sb = new StringBuilder();
        int hour = value / SECOND_IN_HOUR;
        sb.append(hour < JUDGE_NUM ? "0" + hour : "" + hour).append(":");

        int remaining = value % SECOND_IN_HOUR;
        int minute = remaining / MINUTE_IN_HOUR;
        sb.append(minute < JUDGE_NUM ? "0" + minute : "" + minute).append(":");

        remaining = remaining % MINUTE_IN_HOUR;
        sb.append(remaining < JUDGE_NUM ? "0" + remaining : "" + remaining);
        return sb.toString();
    }

    public static String formatCalender(int value) {
        if (value < JUDGE_NUM) {
            return "0" + value;
        } else {
            return String.valueOf(value);
        }
    }

    /**
     * With the default date part this yields "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd hh:mm:ss a".
     */
    private static String getYMDHMSFormat(boolean time24) {
        String dateTimeFormat = getYMDFormat();
        if (time24) {
            return dateTimeFormat + " " + FORMAT_HHMMSS_24;
        } else {
            return dateTimeFormat + " " + FORMAT_HHMMSSA_12;
        }
    }

    /**
     * Falls back to yyyy-MM-dd when no context is available or the resource string is not a
     * pattern SimpleDateFormat accepts, so callers never build a formatter from a rejected
     * pattern.
     */
    public static String getYMDFormat() {
        String pattern = "yyyy-MM-dd";
        Context context = AppUtils.getContext();
        if (context != null) {
            String temp = context.getResources().getString(R.string.thing_camera_time_format);
            if (isValidPattern(temp)) {
                pattern = temp;
            }
        }
        return pattern;
    }

    private static boolean isValidPattern(String pattern) {
        try {
            // The constructor throws IllegalArgumentException for an illegal pattern; the instance
            // is built only to test that.
            new SimpleDateFormat(pattern, Locale.getDefault());
            return true;
        } catch (Exception e) {
            L.e(TAG, "pattern not valid: " + pattern);
            e.printStackTrace();
        }
        return false;
    }

    public static String timeHMSFormat(long value, String devId) {
        return timeHMSFormat(value, is24hoursModel(), getTimeZone(devId));
    }

    public static String timeHMSFormat(long value, boolean time24, TimeZone timeZone) {
        String val = null;
        String dateTimeFormat;
        if (time24) {
            dateTimeFormat = FORMAT_HHMMSS_24;
        } else {
            dateTimeFormat = FORMAT_HHMMSSA_12;
        }
        SimpleDateFormat sf = new SimpleDateFormat(dateTimeFormat);
        sf.setTimeZone(timeZone);
        val = sf.format(new Date(value));
        return val;
    }

    public static String timeHMFormat(long value, String devId) {
        return timeHMFormat(value, is24hoursModel(), devId);
    }

    /**
     * Here the zone comes from devId. The 12-hour pattern carries no AM/PM marker.
     */
    public static String timeHMFormat(long value, boolean time24, String devId) {
        String val = null;
        String dateTimeFormat;
        if (time24) {
            dateTimeFormat = FORMAT_HHMM_24;
        } else {
            dateTimeFormat = FORMAT_HHMM_12;
        }
        SimpleDateFormat sf = new SimpleDateFormat(dateTimeFormat);
        sf.setTimeZone(getTimeZone(devId));
        val = sf.format(new Date(value));
        return val;
    }

    public static String timeHourFormat(long value,String devId){
        String val = null;
        String dateTimeFormat;
        dateTimeFormat = is24hoursModel() ? FORMAT_HH_24 : FORMAT_HH_12;
        SimpleDateFormat sf = new SimpleDateFormat(dateTimeFormat);
        sf.setTimeZone(getTimeZone(devId));
        val = sf.format(new Date(value));
        // The minutes are fixed to 00 by the pattern, and the last two fields are joined.
        // "14:00:00" becomes "14:00". In 12-hour mode "02:00:00 PM" splits into "02", "00", "00
        // PM" and becomes "02:00 PM".
        String[] split = val.split(":");
        val = split[0]+":"+split[2];
        return val;
    }

    /**
     * Formats a timestamp to a string with the given SimpleDateFormat pattern.
     */
    public static String parseDateToString(long s, String format) {
        String ss = null;
        SimpleDateFormat sf = new SimpleDateFormat(format);
        ss = sf.format(new Date(s));
        return ss;
    }

    public static String parseDateToString(long s, String format, TimeZone timeZone) {
        String ss = null;
        SimpleDateFormat sf = new SimpleDateFormat(format);
        sf.setTimeZone(timeZone);
        ss = sf.format(new Date(s));
        return ss;
    }

    /**
     * Formats as HH:mm:ss or hh:mm:ss AM/PM in the default time zone.
     */
    public static String timeFormat(long value) {
        return timeHMSFormat(value, is24hoursModel(), TimeZone.getDefault());
    }

    /**
     * Gives month-day and then 24-hour time, in the default time zone.
     */
    public synchronized static String getDayHourMinute(long timeStamp) {
        DateFormat df = new SimpleDateFormat(FORMAT_MM_DD_HH_MM);
        return df.format(timeStamp);
    }

    public static String timeYMDFormat(int year, int month, int day, String devId) {
        String date = null;
        L.e(TAG, "timeYMDFormat: year=" + year + " month=" + month + " day=" + day);
        Calendar ca = Calendar.getInstance();
        // Month arrives 1-based and Calendar counts from 0, so 3 becomes 2, which Calendar reads
        // as March; 0 passes through unchanged. The time of day is set to midnight in the default
        // zone.
        ca.set(year, (month > 0) ? --month : month, day, 0, 0, 0);
        date = timeYMDFormat(ca.getTimeInMillis(), devId);
        return date;

    }

    public static String timeYMDFormat(long value, String devId) {
        String val = null;
        String dateTimeFormat = getYMDFormat();
        SimpleDateFormat sf = new SimpleDateFormat(dateTimeFormat);
        sf.setTimeZone(getTimeZone(devId));
        val = sf.format(new Date(value));
        return val;
    }

    public static String timeYMDHMSFormat(long value, String devId) {
        return timeYMDHMSFormat(value, is24hoursModel(), devId);
    }

    public static String timeYMDHMSFormat(long value, boolean is24Hour, String devId) {
        return timeYMDHMSFormat(value, is24Hour, getTimeZone(devId));
    }

    public static String timeYMDHMSFormat(long value, boolean is24Hour, TimeZone timeZone) {
        String val = null;
        String dateTimeFormat = getYMDHMSFormat(is24Hour);
        SimpleDateFormat sf = new SimpleDateFormat(dateTimeFormat);
        // A null zone leaves the formatter on the default time zone.
        if(null != timeZone){
            sf.setTimeZone(timeZone);
        }
        val = sf.format(new Date(value));
        return val;
    }

    /**
     * Uses ICU's TimeZone from API 24 (N) and java.util before that. Both give the raw offset,
     * which leaves out daylight saving, so the result shows standard time only. An id at UTC+8
     * gives "+08:00".
     */
    public static String getTimezoneGCMById(String timezoneId) {
        int rawOffset = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            android.icu.util.TimeZone timeZone = android.icu.util.TimeZone.getTimeZone(timezoneId);
            rawOffset = timeZone.getRawOffset();
        } else {
            TimeZone timeZone = SimpleTimeZone.getTimeZone(timezoneId);
            rawOffset = timeZone.getRawOffset();
        }
        return getTimeZoneByRawOffset(rawOffset);
    }

    private static String getTimeZoneByRawOffset(int rawOffset) {
        // Negative offsets get a minus sign and an unsigned hour. For example, -19800000 ms gives
        // hour -5 and minute 30, so "-05:30".
        String signStr = rawOffset >= 0 ? "+" : "-";
        int hour = rawOffset / 3600 / 1000;
        // Subtracting the whole hours leaves the minutes. For +20700000 ms, hour 5 and 45 minutes
        // give "+05:45".
        int minute = Math.abs(rawOffset-hour*3600*1000) / 1000 / 60;
        return signStr+ String.format(Locale.US, "%02d:%02d" ,Math.abs(hour),minute);
    }

    /**
     * Returns the device's time zone if enabled and known, else the default one.
     */
    public static TimeZone getTimeZone(String devId) {
        TimeZone timeZone = TimeZone.getDefault();
        // The device zone is used only with a non-empty devId and the preference switched on.
        // Otherwise, or when the device has no zone id, the phone's default applies. For an
        // unknown id, TimeZone.getTimeZone returns GMT.
        if (!TextUtils.isEmpty(devId) && SharedPreferencesUtil.isUseDevTimeZone()) {
            //get device timezone
            String timezoneId = getDeviceTimezoneId(devId);
            if (!TextUtils.isEmpty(timezoneId)) {
                timeZone = TimeZone.getTimeZone(timezoneId);
            }
        }
        return timeZone;
    }

    /**
     * Returns the device's time zone id, or an empty string if unavailable.
     */
    private static String getDeviceTimezoneId(String devId) {
        // Any null along the proxy, data instance or device bean ends in "". TextUtils.isEmpty in
        // getTimeZone treats that, and a null id from the bean, as having no device zone.
        IThingIPCHomeProxy homeInstance = ThingIPCSdk.getHomeProxy();
        if (homeInstance != null) {
            IThingIPCDevice instance = homeInstance.getDataInstance();
            if (instance != null) {
                DeviceBean deviceBean = instance.getDeviceBean(devId);
                if (deviceBean != null) {
                    return deviceBean.getTimezoneId();
                }
            }
        }
        return "";
    }
}
