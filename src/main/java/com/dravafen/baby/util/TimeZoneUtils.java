/*
 * Converts between date strings, Calendar objects, epoch milliseconds and packed byte forms,
 * choosing per call between the device's default zone and a fixed GMT+08:00 zone. Most methods
 * take a SimpleDateFormat and set its time zone before parsing or formatting, and that zone stays
 * on the formatter afterwards. The shared formats in DravaFenDateFormate therefore carry whichever
 * zone the last call set. A few helpers also read and write values through DravaFenControl: a
 * once-per-period upgrade check and two last-refresh timestamps.
 */
package com.dravafen.baby.util;

import android.content.Context;

import com.dravafen.baby.R;
import com.dravafen.baby.storage.DravaFenControl;
import com.zaldeto.utils.DigitalUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeZoneUtils {

    /**
     * Shared formatters reused by the methods below. Interface fields are implicitly public static
     * final, but each formatter's time zone can still change and is reset by the methods here.
     * SDF2Eng pins Locale.US so month names come out in English; the others use the default
     * locale.
     */
    public interface DravaFenDateFormate{
        static SimpleDateFormat SDF1 = new SimpleDateFormat("yyyy-MM-dd");
        static SimpleDateFormat SDF2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        static SimpleDateFormat SDF2Eng =new SimpleDateFormat("HH:mm:ss MMM dd yyyy", Locale.US);
        static SimpleDateFormat SDF3 = new SimpleDateFormat("MM-dd HH:mm:ss");
        static SimpleDateFormat SDF4 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        static SimpleDateFormat SDHM = new SimpleDateFormat("HH:mm");
        static SimpleDateFormat SDMDHM = new SimpleDateFormat("MM-dd HH:mm");
    }

    /**
     * Parses s and returns a Calendar for that instant, with the formatter and the Calendar set to
     * the same zone: the device default when SWITCHZONE is true, otherwise GMT+08:00. Text that
     * does not match the pattern throws ParseException.
     */
    public static Calendar parse(String s, SimpleDateFormat simpleDateFormat, boolean SWITCHZONE) throws ParseException {
        Calendar cal = Calendar.getInstance();

        if(SWITCHZONE)
        {
            cal.setTimeZone(TimeZone.getDefault());
            simpleDateFormat.setTimeZone(TimeZone.getDefault());
        }
        else
        {
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
            cal.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        }
        cal.setTime(simpleDateFormat.parse(s));
        return cal;
    }
    /**
     * Formats the current time and compares it case-insensitively with the string stored under
     * appcheckupgrade, returning true when nothing is stored or the strings differ. With a
     * date-only pattern such as SDF1 this gives true until SaveCurDate stores that day's string.
     */
    public static boolean checkAppUpgrade(SimpleDateFormat simpleDateFormat, boolean SWITCHZONE) {

        if (SWITCHZONE) {
            simpleDateFormat.setTimeZone(TimeZone.getDefault());
        } else {
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        }
        Date curDate = new Date();
        String str = simpleDateFormat.format(curDate);

        String apptime = DravaFenControl.restoreString("appcheckupgrade", null);
        if (apptime == null || !apptime.equalsIgnoreCase(str))
            return true;

        return false;
    }

    /**
     * Stores the current time, formatted in the chosen zone, under the key that checkAppUpgrade
     * compares against; use the same format and flag in both or the strings will not match.
     */
    public static void SaveCurDate( SimpleDateFormat simpleDateFormat, boolean SWITCHZONE) {


        if (SWITCHZONE) {
            simpleDateFormat.setTimeZone(TimeZone.getDefault());
        } else {
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        }
        Date curDate = new Date();
        String str = simpleDateFormat.format(curDate);

        DravaFenControl.saveString("appcheckupgrade", str);

    }

    /**
     * Splits on ':' and returns hours * 60 + minutes, so "07:30" gives 7*60+30 = 450. Input
     * without a colon or with non-numeric parts throws a runtime exception; parts after the second
     * are ignored.
     */
    public static int convertTimeToMinute (String hhmm)
    {
        String[] my=hhmm.split(":");
        int Hour=Integer.parseInt(my[0]);
        int Min=Integer.parseInt(my[1]);
        return Hour*60+Min;
    }

    /**
     * Reads sourcedate as GMT+08:00 wall time and rewrites it with the target pattern in the
     * default zone (SWITCHZONE true) or in GMT+08:00. On ParseException the trace is printed and
     * "N/A" is returned.
     */
    public static String convertDateFormate1(String sourcedate, SimpleDateFormat simpleDateFormatfrom, SimpleDateFormat simpleDateFormatTo, boolean SWITCHZONE) {
        String result = "N/A";
        Date curDate;
        try {
            simpleDateFormatfrom.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
            curDate = simpleDateFormatfrom.parse(sourcedate);
            if (SWITCHZONE)
                simpleDateFormatTo.setTimeZone(TimeZone.getDefault());
            else
                simpleDateFormatTo.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));

            result = simpleDateFormatTo.format(curDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Works like convertDateFormate1, except that the source string is read in the device's
     * default zone instead of GMT+08:00.
     */
    public static String convertDateFormateLocal1(String sourcedate, SimpleDateFormat simpleDateFormatfrom, SimpleDateFormat simpleDateFormatTo, boolean SWITCHZONE) {
        String result = "N/A";
        Date curDate;
        try {
            simpleDateFormatfrom.setTimeZone(TimeZone.getDefault());
            curDate = simpleDateFormatfrom.parse(sourcedate);
            if (SWITCHZONE)
                simpleDateFormatTo.setTimeZone(TimeZone.getDefault());
            else
                simpleDateFormatTo.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));

            result = simpleDateFormatTo.format(curDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Parses the text in the default zone and formats the same instant in GMT+08:00, so only the
     * zone changes: with SDHM on a UTC device, "10:00" becomes "18:00". The formatter is left on
     * GMT+08:00.
     */
    public static String convertTimeZoneFromLocalToGmt8(String sourcedate, SimpleDateFormat simpleDateFormat) throws ParseException {
        String result = "";

        Date curDate;
        simpleDateFormat.setTimeZone(TimeZone.getDefault());
        curDate = simpleDateFormat.parse(sourcedate);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        result = simpleDateFormat.format(curDate);

        return result;
    }

    /**
     * Does the reverse of convertTimeZoneFromLocalToGmt8: it parses as GMT+08:00 and formats in
     * the default zone, so "18:00" becomes "10:00" on a UTC device. The formatter is left on the
     * default zone.
     */
    public static String convertTimeZoneFromGmt8ToLocal(String sourcedate, SimpleDateFormat simpleDateFormat) throws ParseException {
        String result = "";

        Date curDate;
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        curDate = simpleDateFormat.parse(sourcedate);
        simpleDateFormat.setTimeZone(TimeZone.getDefault());
        result = simpleDateFormat.format(curDate);

        return result;
    }

    /**
     * Parses in the default zone and returns a Calendar for that instant whose fields read in
     * GMT+08:00. The instant is unchanged; only field values such as HOUR_OF_DAY shift.
     */
    public static Calendar convertCalTimeZoneFromLocalToGmt8(String sourcedate, SimpleDateFormat simpleDateFormat) throws ParseException {
        Calendar result = null;

        Date curDate;
        simpleDateFormat.setTimeZone(TimeZone.getDefault());
        curDate = simpleDateFormat.parse(sourcedate);
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        cal.setTime(curDate);
        result = cal;
        return result;
    }

    /**
     * Parses as GMT+08:00 and returns a Calendar for that instant whose fields read in the default
     * zone.
     */
    public static Calendar convertCalTimeZoneFromGmt8ToLocal(String sourcedate, SimpleDateFormat simpleDateFormat) throws ParseException {
        Calendar result = null;

        Date curDate;
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        curDate = simpleDateFormat.parse(sourcedate);
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getDefault());
        cal.setTime(curDate);
        result = cal;

        return result;
    }

    /**
     * Shortens an SDF2 timestamp relative to now: "HH:mm" for today, "MM-dd HH:mm" for the current
     * year, otherwise "yyyy-MM-dd HH:mm". The comparisons use Date getters, which work in the
     * default zone, while the parse uses whatever zone SDF2 currently holds. Returns null if the
     * text does not parse.
     */
    public static String getMessageDate(String strsource) {
        String date = null;
        Date curdate = new Date();
        try {
            Date mdate = DravaFenDateFormate.SDF2.parse(strsource);
            if (curdate.getYear() == mdate.getYear()) {
                if (curdate.getMonth() == mdate.getMonth() && curdate.getDate() == mdate.getDate()) {
                    date = DravaFenDateFormate.SDHM.format(mdate);
                } else
                    date = DravaFenDateFormate.SDMDHM.format(mdate);

            } else
                date = DravaFenDateFormate.SDF4.format(mdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

    /**
     * Returns epoch milliseconds for ltime read in the default zone (LOCALTIME true) or in
     * GMT+08:00; any failure is printed and yields 0.
     */
    public static long getLongTimeByString(String ltime, SimpleDateFormat simpleDateFormat, boolean LOCALTIME) {
        if (LOCALTIME)
            simpleDateFormat.setTimeZone(TimeZone.getDefault());
        else
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));

        long time = 0;
        try {
            Date d = simpleDateFormat.parse(ltime);
            time = d.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Returns the default zone's current offset (standard plus DST) minus the GMT+08:00 offset, in
     * milliseconds. On a UTC device that is 0 - 28800000 = -28800000.
     */
    public static long calLocalZoneforGMT8() {
        long dertime = 0;

        Calendar cal = Calendar.getInstance();
        dertime = cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);
        cal.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        dertime = dertime - (cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET));
        cal.setTimeZone(TimeZone.getDefault());
        return dertime;
    }

    /**
     * Builds the pull-to-refresh subtitle from the previous refresh time, then stores now, so each
     * call reports the time of the call before it. The first call finds 0 and returns null. Dates
     * are compared as SDF1 strings in the default zone.
     */
    public static String getLastRefreshTime(Context context) {
        String label = null;

        long lasttime = DravaFenControl.restoreLong("KEY_LAST_REFRESH1", 0);
        DravaFenControl.saveLong("KEY_LAST_REFRESH1", System.currentTimeMillis());

        if (lasttime == 0)
            label = null;
        else {
            StringBuffer strbuff = new StringBuffer(context.getResources().getString(R.string.pull_to_refresh_sub_label));

            strbuff.append("  ");

            String nowtoday = convertTimeToString2(System.currentTimeMillis(), DravaFenDateFormate.SDF1, true);

            if (convertTimeToString2(lasttime, DravaFenDateFormate.SDF1, true).equalsIgnoreCase(convertTimeToString2(System.currentTimeMillis(), DravaFenDateFormate.SDF1, true))) {
                // Cuts the SDF2 string at the length of the SDF1 string (10 characters), which
                // drops the date and leaves " HH:mm:ss" after the today label.
                strbuff.append(context.getResources().getString(R.string.day_today)).append(" ").append(convertTimeToString2(lasttime, DravaFenDateFormate.SDF2, true).substring(convertTimeToString2(lasttime, DravaFenDateFormate.SDF1, true).length()));

                label = strbuff.toString();
            } else {
                // On an earlier day, the full SDF2 date and time is shown.
                strbuff.append(convertTimeToString2(lasttime, DravaFenDateFormate.SDF2, true));
                label = strbuff.toString();
            }
        }

        return label;
    }

    /**
     * Works like getLastRefreshTime, but keeps its timestamp under a separate key, so the two
     * labels track their own history.
     */
    public static String getLastRefreshTime2(Context context) {
        String label = null;

        long lasttime = DravaFenControl.restoreLong("KEY_LAST_REFRESH12", 0);
        DravaFenControl.saveLong("KEY_LAST_REFRESH12", System.currentTimeMillis());

        if (lasttime == 0)
            label = null;
        else {
            StringBuffer strbuff = new StringBuffer(context.getResources().getString(R.string.pull_to_refresh_sub_label));

            strbuff.append("  ");

            if (convertTimeToString2(lasttime, DravaFenDateFormate.SDF1, true).equalsIgnoreCase(convertTimeToString2(System.currentTimeMillis(), DravaFenDateFormate.SDF1, true))) {
                strbuff.append(context.getResources().getString(R.string.day_today)).append(" ").append(convertTimeToString2(lasttime, DravaFenDateFormate.SDF2, true).substring(convertTimeToString2(lasttime, DravaFenDateFormate.SDF1, true).length()));
                label = strbuff.toString();
            } else {
                strbuff.append(convertTimeToString2(lasttime, DravaFenDateFormate.SDF2, true));
                label = strbuff.toString();
            }
        }

        return label;
    }

    /**
     * Packs the GMT+08:00 fields of currenttime into an int: year minus 2000 from bit 26, month
     * (1-12) from bit 22, day from bit 17, hour from bit 12, minute from bit 6, and second in the
     * low 6 bits. It then fills the 4-byte array from the hex text, two digits per byte, starting
     * at the last byte.
     */
    public static byte[] convertTimeToByte(long currenttime) {
        byte[] byte_date = new byte[4];
        Calendar calendar = null;
        calendar = Calendar.getInstance();

        calendar.setTimeInMillis(currenttime);
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));

        int year = calendar.get(Calendar.YEAR) - 2000;
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);

        // Each field fits below the next one's shift (second and minute under 64, hour and day
        // under 32, month under 16), so XOR combines them like OR.
        int time_long = (year << 26) ^ (month << 22) ^ (day << 17) ^ (hour << 12) ^ (minute << 6) ^ second;

        String time_string = Integer.toHexString(time_long);
        int i = time_string.length();
        int j = byte_date.length - 1;
        for (; i >= 2; i = i - 2, j--) {
            byte_date[j] = (byte) Integer.parseInt(time_string.substring(i - 2, i), 16);
        }

        return byte_date;

    }

    /**
     * Decodes the value that DigitalUtil.bytesToLong builds from five bytes: second in the low 6
     * bits, minute from bit 8, hour from bit 14, day (5 bits) from bit 20 and month (5 bits) from
     * bit 25. No year is carried, so it is inferred from the current date.
     */
    public static long parseTime(final byte b1, final byte b2, final byte b3, final byte b4, final byte b5) {


        byte[] byte_date = new byte[5];

        byte_date[0] = b1;
        byte_date[1] = b2;
        byte_date[2] = b3;
        byte_date[3] = b4;
        byte_date[4] = b5;

        long int_date = DigitalUtil.bytesToLong(byte_date);

        long second = int_date & 0x0000003F;
        long minute = (int_date >>> 8) & 0x0000003F;
        long hour = (int_date >>> 14) & 0x0000003F;
        long day = (int_date >>> 20) & 0x0000001F;
        long month = (int_date >>> 25) & 0x0000001F;

        Calendar calendar = Calendar.getInstance();
        // A month later than the current one is taken as last year: in March (MONTH 2), a decoded
        // month of 11 gives 2 < 10, so the previous year is used.
        if (calendar.get(Calendar.MONTH) < month - 1)// decide year
            calendar.set(calendar.get(Calendar.YEAR) - 1, (int) month - 1, (int) day, (int) hour, (int) minute, (int) second);
        else
            calendar.set(calendar.get(Calendar.YEAR), (int) month - 1, (int) day, (int) hour, (int) minute, (int) second);
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));

        return calendar.getTimeInMillis();
    }

    /**
     * Formats epoch milliseconds in the default zone (SWITCHZONE true) or in GMT+08:00.
     */
    public static String convertTimeToString2(long time, SimpleDateFormat simpleDateFormat, boolean SWITCHZONE) {
        if (SWITCHZONE)
            simpleDateFormat.setTimeZone(TimeZone.getDefault());
        else
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));

        return simpleDateFormat.format(time);

    }

    public static String convertyymmddToString2(int yyyy, int MM, int dd)

    {
        // Zero-pads month and day to two digits, so month 3 and day 5 become "03" and "05"; the
        // year is printed as given.
        return String.format("%d-%02d-%02d", yyyy, MM, dd);
    }

    /**
     * Returns the date dayNumber days before today in the chosen zone. Calendar is lenient by
     * default, so a day-of-month at or below zero rolls back: subtracting 5 from day 2 gives -3,
     * the fourth-to-last day of the previous month.
     */
    public static String getlastdayTime(int dayNumber, SimpleDateFormat simpleDateFormat, boolean switchZone) {
        Calendar cal = Calendar.getInstance();

        if (switchZone) {
            simpleDateFormat.setTimeZone(TimeZone.getDefault());
            cal.setTimeZone(TimeZone.getDefault());
        } else {
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
            cal.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        }

        cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH) - dayNumber);
        return simpleDateFormat.format(cal.getTime());
    }

    public static String getlastdayTime1(int dayNumber) {
        SimpleDateFormat SDF1 = new SimpleDateFormat("MM/dd");
        // Subtracts whole 24-hour periods from now. The 24L keeps the product in long arithmetic,
        // so large dayNumber values do not overflow int. The result is formatted as MM/dd in the
        // default zone.
        Date curDate = new Date(System.currentTimeMillis() - dayNumber * 24L * 3600 * 1000);
        return SDF1.format(curDate);
    }


}
