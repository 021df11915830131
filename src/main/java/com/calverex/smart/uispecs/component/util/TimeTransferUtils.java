/*
 * Converts clock strings between 24-hour and 12-hour forms, splits seconds into hours, minutes and
 * seconds and joins them back, decides whether an end time falls on the next day, and formats a
 * time zone's raw offset. The string comparisons rely on zero-padded "HH:mm" input, since
 * compareTo orders strings character by character. Both date formatters use the default locale
 * captured when each is created.
 */
package com.calverex.smart.uispecs.component.util;

import android.content.Context;
import android.text.TextUtils;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.uispecs.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * @Description 时间相关转化
 */
public class TimeTransferUtils {

    /**
     * 时间模式转换  24--12. 中午12:00是12：00而不是24：00
     */
    public static String twentyfourTo12OnlyTime(String time) {
        String[] parts = time.split(":");
        String originHour = parts[0];
        // Lexicographic check: "00:xx" through "12:59" take this branch and keep their hour with
        // the leading zero dropped, e.g. "09:15" becomes "9:15". Only "00:00" is turned into
        // "12:00".
        if (time.compareTo("12:60") < 0) {
            if (TextUtils.equals(time, "00:00")) {
                return "12:00";
            }
            return Integer.valueOf(parts[0]) + ":" + parts[1];
        }

        if (TextUtils.equals(time, "24:00")) {
            return "12:00";
        }
        // Later hours lose 12, e.g. "13:05" becomes "1:05"; "24:00" is handled just above as
        // "12:00".
        return Integer.valueOf(originHour) - 12 + ":" + parts[1];

    }

    /**
     * SimpleDateFormat keeps mutable state, so the 12-hour formatter is kept per thread, and the
     * shared 24-hour parser is used only under a lock on itself.
     */
    private static final ThreadLocal<SimpleDateFormat> THREAD_LOCAL_SDF_12_HOUR =
            new ThreadLocal<SimpleDateFormat>() {
                @Override
                protected SimpleDateFormat initialValue() {
                    // "a hh:mm" puts the AM/PM marker first and pads the hour, so 13:05 formats as
                    // "PM 01:05" in an English locale.
                    return new SimpleDateFormat("a hh:mm", Locale.getDefault());
                }
            };
    private final static SimpleDateFormat SDF_24_HOUR = new SimpleDateFormat("HH:mm", Locale.getDefault());
    public static String twentyfourTo12(String time) {
        try {
            Date parse;
            synchronized (SDF_24_HOUR) {
                parse = SDF_24_HOUR.parse(time);
            }
            if (parse != null) {
                time = THREAD_LOCAL_SDF_12_HOUR.get().format(parse);
            }
        } catch (ParseException e) {
            L.e("TimeTransferUtils", e.getMessage());
        }
        return time;
    }


    /**
     * 将时间转换为时、分、秒
     *
     * @param time 单位为秒
     *
     * @return 三元组{time[0]=时，time[1]=分，time[2]=秒}
     */
    public static int[] sToHms(int time) {
        int[] times = new int[3];

        // Example: 3725 s gives {1, 2, 5}; the hour count is not capped at 24.
        times[0] = time / 3600;
        times[1] = time / 60 % 60;
        times[2] = time % 60;

        return times;
    }

    /**
     * hms 转换为 秒  如 00-01-08 ==》 68
     *
     * @param intTime {time[0]=时，time[1]=分，time[2]=秒}
     * @return 秒
     */
    public static int hmsToS(int[] intTime) {
        // Inverse of sToHms, e.g. {1, 2, 5} gives 3725; intTime needs at least three entries.
        return intTime[0] * 60 * 60 + intTime[1] * 60 + intTime[2];
    }

    /**
     * 根据日时来判断是今天还是次日
     *
     * @param startTime 开始日时 HH:mm
     * @param endTime   结束日时 HH:mm
     */
    public static String judgeDay(Context mContext, String startTime, String endTime) {
        // An end earlier than the start, such as 23:00 to 06:00, means the next day, while equal
        // times count as today.
        if (endTime.compareTo(startTime) < 0) {
            return mContext.getResources().getString(R.string.scene_next_day);
        } else {
            return mContext.getResources().getString(R.string.scene_today);
        }
    }

    /**
     * 根据日时来判断是今天还是次日
     *
     * @param is12HourMode  是否是12 小时模式
     * @param startTimeMode 开始 时间 am=0 or pm =1
     * @param endTimeMode   结束 时间 am=0 or pm =1
     * @param startTime     开始日时 HH:mm
     * @param endTime       结束日时 HH:mm
     */
    public static String judgeDay(Context context, boolean is12HourMode, int startTimeMode, int endTimeMode, String startTime, String endTime) {
        if (is12HourMode) {
            // Both times are first brought to 24-hour form so that the string comparison orders
            // them correctly.
            return judgeDay(context, TimeTransferUtils.twelevTo24(startTimeMode, startTime),
                    TimeTransferUtils.twelevTo24(endTimeMode, endTime));
        }
        return judgeDay(context, startTime, endTime);
    }


    /**
     * twelev to twenty4
     *
     * @param ampm am=0 || pm=1
     * @param time 07:01
     */
    public static String twelevTo24(int ampm, String time) {
        if (TextUtils.isEmpty(time)) {
            return "00:00";
        }

        String[] split = time.split(":");
        int i = Integer.parseInt(split[0]);
        // For am or pm, an hour of "12" becomes 0 before the pm offset is added: 12:30 am gives
        // 00:30, 12:30 pm gives 12:30, and 07:01 pm gives 19:01.
        if ((ampm == 0 || ampm == 1) && TextUtils.equals(split[0], "12")) {
            i = 0; // 切换时，12:00 am =》 00:00; 12:00 pm => 12:00
        }

        // A time without a minute part gets "00"; an empty or null time has already returned
        // "00:00" above.
        String mm = "00";
        if (split.length == 2) {
            mm = split[1];
        }
        int hh = i + 12 * ampm;
        return String.format(Locale.US, "%02d", hh) + ":" + mm;
    }

    /**
     * 时区换算
     */
    public static String displayTimeZone(String id) {
        // An unknown id falls back to GMT, giving "(GMT+00:00)".
        TimeZone tz = TimeZone.getTimeZone(id);
        // getRawOffset ignores daylight saving, and toHours truncates toward zero, so an offset of
        // -4:30 gives hours -4 and minutes |-270 + 240| = 30.
        long hours = TimeUnit.MILLISECONDS.toHours(tz.getRawOffset());
        long minutes = Math.abs(TimeUnit.MILLISECONDS.toMinutes(tz.getRawOffset()) - TimeUnit.HOURS.toMinutes(hours));
        // avoid -4:-30 issue
        if (hours >= 0) {
            return String.format("(GMT+%02d:%02d)", hours, minutes);
        } else {
            // %03d pads the negative hour including its sign, so -4 prints as "-04" and the result
            // is "(GMT-04:30)"; positive offsets get an explicit + instead, e.g. "(GMT+05:30)".
            return String.format("(GMT%03d:%02d)", hours, minutes);
        }
    }

}
