/*
 * Converts between time strings, millisecond timestamps, Calendar objects and packed bit fields,
 * working either in the device's default zone or in the fixed GMT+08:00 zone. Many methods take a
 * caller's SimpleDateFormat and set its time zone before parsing or formatting, so that zone stays
 * on the formatter after the call returns. Where a boolean flag picks the zone, true means the
 * default zone and false means GMT+08:00. parseTime and convertTimeToByte pack date fields into
 * bit ranges, and the shared DravaFenDateFormate patterns serve getMessageDate.
 */
package com.dravafen.baby.utils.time;

import com.dravafen.baby.utils.number.DigitalUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeZoneUtils {

    /**
     * 按指定时区把时间字符串解析为Calendar
     *
     * @param timeStr            时间字符串
     * @param clientDateFormat   时间格式
     * @param isUsedGmt8Timezone 为true时使用本地时区，否则使用GMT+8时区
     */
    public static Calendar parse(String timeStr, SimpleDateFormat clientDateFormat, boolean isUsedGmt8Timezone) throws ParseException {
        // The Calendar and the formatter get the same zone, so the parsed instant is read back in
        // the zone it was parsed in.
        Calendar calendar = Calendar.getInstance();
        if (isUsedGmt8Timezone) {
            calendar.setTimeZone(TimeZone.getDefault());
            clientDateFormat.setTimeZone(TimeZone.getDefault());
        } else {
            clientDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
            calendar.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        }

        // Text not matching the pattern throws ParseException to the caller, and the formatter
        // keeps the zone set above.
        calendar.setTime(clientDateFormat.parse(timeStr));
        return calendar;
    }

    /**
     * 解析五个字节捆成一包并做按时间为格式的解析
     *
     * @param f4 最高字节
     * @param f0 最低字节
     */
    public static long parseTime(byte f4, byte f3, byte f2, byte f1, byte f0) {
        long timeLong = DigitalUtil.bytesToLong(new byte[]{f4, f3, f2, f1, f0});
        // Bit ranges of the combined value: second in bits 0-5, minute in 8-13, hour in 14-19, day
        // in 20-24 and month (1-based) in 25-29; no year is stored.
        long second = timeLong & 0x3F;
        long minute = (timeLong >>> 8) & 0x3F;
        long hour = (timeLong >>> 14) & 0x3F;
        long day = (timeLong >>> 20) & 0x1F;
        long month = (timeLong >>> 25) & 0x1F;
        Calendar cal = Calendar.getInstance();
        int currentMonth = cal.get(Calendar.MONTH);
        // With no year in the data, a month later than the current one is taken as last year: in
        // January (index 0) a decoded month of 12 gives 0 < 11, so the year is decremented.
        if(currentMonth < (month - 1)){
            // 出现跨年
            cal.set(cal.get(Calendar.YEAR) - 1, (int) (month - 1), (int) day, (int) hour, (int) minute, (int) second);
        }else{
            cal.set(cal.get(Calendar.YEAR), (int) (month - 1), (int) day, (int) hour, (int) minute, (int) second);
        }

        cal.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        return cal.getTimeInMillis();
    }

    /**
     * 把指定格式的时间转换成分钟表示
     *
     * @param time 时间 例如15:30
     * @return 分钟
     */
    public static int convertTimeToMinute(String time) {
        // "15:30" splits into "15" and "30", giving 15 * 60 + 30 = 930; text without a colon or
        // with non-digits throws.
        String[] hm = time.split(":");
        return (Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1]));
    }


    /**
     * 把GMT+8时区的时间字符串转化成另一种日期显示格式，解析失败时返回"N/A"
     */
    public static String convertDateFormate1(String date, SimpleDateFormat dateFormate, SimpleDateFormat dateFormate3, boolean isUsedGmt8Timezone){
        try {
            // The input is always read as GMT+08:00; only the output zone follows the flag. A
            // parse failure is logged and "N/A" is returned.
            dateFormate.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
            Date registerDate = dateFormate.parse(date);
            if (isUsedGmt8Timezone) {
                dateFormate3.setTimeZone(TimeZone.getDefault());
            } else {
                dateFormate3.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
            }
            return dateFormate3.format(registerDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "N/A";
    }

    /**
     * 把本地时区的时间字符串转化成另一种日期显示格式，解析失败时返回"N/A"
     */
    public static String convertDateFormateLocal1(String date, SimpleDateFormat dateFormate, SimpleDateFormat dateFormate3, boolean isUsedGmt8Timezone){
        try {
            // Same as convertDateFormate1 except that the input is read in the default zone.
            dateFormate.setTimeZone(TimeZone.getDefault());
            Date registerDate = dateFormate.parse(date);
            if (isUsedGmt8Timezone) {
                dateFormate3.setTimeZone(TimeZone.getDefault());
            } else {
                dateFormate3.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
            }
            return dateFormate3.format(registerDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "N/A";
    }

    /**
     * 把当前时区的时间转化为GMT+8的时间
     */
    public static String convertTimeZoneFromLocalToGmt8(String date, SimpleDateFormat dateFormate) throws ParseException {
        // The same formatter parses in the local zone and then formats in GMT+08:00, so on a UTC+0
        // device "10:00" becomes "18:00"; the formatter is left on GMT+08:00.
        dateFormate.setTimeZone(TimeZone.getDefault());
        final Date importTimeLocal = dateFormate.parse(date);
        dateFormate.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        return dateFormate.format(importTimeLocal);
    }

    /**
     * 把GMT+8时区的时间
     * 转换为当前设备所设置时区的时间并返回
     */
    public static String convertTimeZoneFromGmt8ToLocal(String date, SimpleDateFormat dateFormate) throws ParseException {
        // The reverse of the method above: on a UTC+0 device "18:00" becomes "10:00", and the
        // formatter is left on the default zone.
        dateFormate.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        final Date importTimeLocal = dateFormate.parse(date);
        dateFormate.setTimeZone(TimeZone.getDefault());
        return dateFormate.format(importTimeLocal);
    }

    public static Calendar convertCalTimeZoneFromLocalToGmt8(String date, SimpleDateFormat dateFormate) throws ParseException {
        dateFormate.setTimeZone(TimeZone.getDefault());
        final Date importTimeLocal = dateFormate.parse(date);
        final Calendar result = Calendar.getInstance();
        // The zone is set before the time so the returned Calendar's fields read the parsed
        // instant in GMT+08:00.
        result.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        result.setTime(importTimeLocal);
        return result;
    }

    public static Calendar convertCalTimeZoneFromGmt8ToLocal(String date, SimpleDateFormat dateFormate) throws ParseException {
        dateFormate.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        final Date importTimeLocal = dateFormate.parse(date);
        final Calendar result = Calendar.getInstance();
        // The returned Calendar's fields read the instant parsed as GMT+08:00 in the device's
        // zone.
        result.setTimeZone(TimeZone.getDefault());
        result.setTime(importTimeLocal);
        return result;
    }

    /**
     * Get the correct date, hour and minute
     */
    public static String getMessageDate(String time) {
        Date systemDate = new Date();
        try {
            // SDF2 and the other DravaFenDateFormate formatters are shared static instances in the
            // default zone. A time from today shows as "HH:mm", one from another day this year as
            // "MM-dd HH:mm", any other year as "yyyy-MM-dd HH:mm", and a parse failure gives null.
            Date date = DravaFenDateFormate.SDF2.parse(time);
            // Account to the year
            if (systemDate.getYear() == date.getYear()) {
                // Account to month and day
                if (systemDate.getMonth() == date.getMonth()
                        && systemDate.getDate() == date.getDate()) {
                    return DravaFenDateFormate.SDHM.format(date);
                } else {
                    return DravaFenDateFormate.SDMDHM.format(date);
                }
            } else { // Don't count to the year
                return DravaFenDateFormate.SDF4.format(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 输入一个时间的字符串， 利用指定的格式将它转成毫秒时间戳，解析失败时返回0
     */
    public static long getLongTimeByString(String string, SimpleDateFormat clientDateFormat, boolean isUsedGmt8Timezone) {
        // Any failure while parsing, including a null string, is logged and returns 0.
        if (isUsedGmt8Timezone) {
            clientDateFormat.setTimeZone(TimeZone.getDefault());
        } else {
            clientDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        }
        Date registerDate;
        try {
            registerDate = clientDateFormat.parse(string);
            return registerDate.getTime();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return 0;
    }

    /**
     * 计算当前时区与gmt + 8之间的时区差
     */
    public static long calLocalZoneforGMT8() {
        Calendar cal = Calendar.getInstance();
        // ZONE_OFFSET and DST_OFFSET are in milliseconds, so the result is a millisecond
        // difference: on a UTC+0 device it is 0 - 28,800,000 = -28,800,000.
        long localUtcSeconds = ((cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET)));

        cal.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        long gmtUtcSeconds = ((cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET)));
        cal.setTimeZone(TimeZone.getDefault());
        return localUtcSeconds - gmtUtcSeconds;
    }

    /**
     * 手机时间--》按GMT+8时区打包成四个字节
     */
    public static byte[] convertTimeToByte(long time) {
        byte[] timebine = new byte[4];
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        // Changing the zone after setting the instant makes the field reads below report the
        // GMT+08:00 wall-clock time.
        cal.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));

        int cyear = cal.get(Calendar.YEAR) - 2000;
        int cmon = cal.get(Calendar.MONTH) + 1;
        // Fields sit in separate bit ranges (second 0-5, minute 6-11, hour 12-16, day 17-21, month
        // 22-25, year since 2000 from bit 26), so XOR just merges them; year 24 alone gives
        // 0x60000000, an eight-digit hex string.
        String result = Integer.toHexString((cal.get(Calendar.DATE) << 17) ^ ((cyear << 26) ^ (cmon << 22))
                ^ (cal.get(Calendar.HOUR_OF_DAY) << 12) ^ (cal.get(Calendar.MINUTE) << 6) ^ cal.get(Calendar.SECOND));
        int len = result.length();
        int j = 3;
        // 从十六进制串末尾起每两位取一个字节
        while (len >= 2) {
            timebine[j] = (byte) Integer.parseInt(result.substring(len - 2, len), 16);
            len = len - 2;
            j--;
        }
        return timebine;
    }

    /**
     * 按指定时区格式化时间戳
     */
    public static String convertTimeToString2(long time, SimpleDateFormat clientDateFormat, boolean isUsedGmt8Timezone) {
        if (isUsedGmt8Timezone) {
            clientDateFormat.setTimeZone(TimeZone.getDefault());
        } else {
            clientDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        }
        // The long is boxed into a Number, which the formatter takes as epoch milliseconds.
        return clientDateFormat.format(time);
    }




    public static String convertyymmddToString2(int year, int month, int day) {
        // Month and day are zero-padded to two digits and the year is printed as given, so month 3
        // and day 5 become "03" and "05".
        String date = String.format("%d-%02d-%02d", year, month, day);
        return date;
    }

    /**
     * 获取lastday天之前的日期
     */
    public static String getlastdayTime(int lastday, SimpleDateFormat clientDateFormat, boolean isUsedGmt8Timezone) {

        Calendar c = Calendar.getInstance();
        if (isUsedGmt8Timezone) {
            clientDateFormat.setTimeZone(TimeZone.getDefault());
            c.setTimeZone(TimeZone.getDefault());
        } else {
            clientDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
            c.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        }
        // Calendar is lenient by default, so a DATE of zero or below rolls back into earlier
        // months: on day 3 with lastday 5 the field becomes -2 and resolves to a day near the end
        // of the previous month; the time of day is kept.
        c.set(Calendar.DATE, c.get(Calendar.DATE) - lastday);
        String dayBefore = clientDateFormat.format(c.getTime());
        return dayBefore;
    }

    public static String getlastdayTime1(int lastday) {
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd");
        // The 24L makes the product a long; for lastday 30 it is 2,592,000,000 ms, past the int
        // range. The formatter uses the default zone and locale.
        Date date = new Date(System.currentTimeMillis() - lastday * 24L * 3600 * 1000);
        String str = formatter.format(date);
        return str;
    }

    /**
     * Interface fields are implicitly public, static and final, so each formatter is one instance
     * shared by every caller; all but the two English ones use the default locale.
     */
    public interface DravaFenDateFormate {
        SimpleDateFormat SDF1 = new SimpleDateFormat("yyyy-MM-dd");
        // 2015-1-22 17:51:59
        SimpleDateFormat SDF2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		/*
         * 英语格式
		 */
        SimpleDateFormat SDF2Eng = new SimpleDateFormat("HH:mm:ss MMM dd yyyy", Locale.US);
        SimpleDateFormat SDF3 = new SimpleDateFormat("MM-dd HH:mm:ss");

        // 以下三个用于排列消息显示
        // 2015-1-22 17:51
        SimpleDateFormat SDF4 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // 17:51
        SimpleDateFormat SDHM = new SimpleDateFormat("HH:mm");
        // 01-20 12:34
        SimpleDateFormat SDMDHM = new SimpleDateFormat("MM-dd HH:mm");

		/*
         * 英语格式
		 */
        SimpleDateFormat SDF2Eng1 = new SimpleDateFormat("HH:mm MMM dd yyyy", Locale.US);
    }
}
