package com.dravafen.baby.utils;

import android.text.TextUtils;
import android.util.Log;

import com.dravafen.baby.resources.R;

import com.dravafen.baby.utils.time.TimeZoneUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
    private static final String TAG = StringUtil.class.getSimpleName();

    /**
     * 检查是否是手机号码
     *
     * @param mobileNO
     */
    public static boolean isMobileNO(String mobileNO) {
        // Exactly 11 digits: a leading 1, then one of 3, 5, 7, 8 or 9. Input must be non-null;
        // surrounding whitespace is ignored.
        Pattern p = Pattern.compile("^[1][35789]\\d{9}$");
        Matcher m = p.matcher(mobileNO.trim());
        return m.matches();
    }

    /***
     * 检查是否是邮箱格式
     *
     * @param str：需要验证的字符串
     * @return 是邮箱格式返回true，否则返回false
     */
    public static boolean isEmail(String str) {
        // Domain is either a bracketed dotted numeric prefix or dot-separated labels, ending in 2
        // to 4 letters or 1 to 3 digits.
        String regex = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(str.trim());
        return m.matches();
    }

    /**
     * A name as the old profile pages take it: letters (of any script), digits, spaces, '_' and
     * '-', at least one of them.
     */
    public static boolean isRegular(String name) {
        return name != null && name.trim().length() > 0 && name.matches("[\\p{L}\\p{N} _\\-]+");
    }

    /**
     * The day lastday days before today, yyyy-MM-dd in the device's zone: the day keys of the old
     * chart requests.
     */
    public static String getlastdayTime(int lastday) {
        return TimeZoneUtils.getlastdayTime(lastday, new SimpleDateFormat("yyyy-MM-dd"), true);
    }

    /**
     * The same day as MM/dd, the label of a chart bar.
     */
    public static String getlastdayTime1(int lastday) {
        return TimeZoneUtils.getlastdayTime1(lastday);
    }

    /**
     * Determines whether a given string is empty.
     *
     * @param str
     * @return <code>true</code> when the given string is <code>null</code> or
     * empty, <code>false</code> otherwise.
     */
    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    public static boolean isNotEmpty(String str) {
        return !TextUtils.isEmpty(str);
    }

    /**
     * Needs AppContext to be initialized before any call.
     */
    public static String getString(int resId) {
        return AppContext.INSTANCE.getAppContext().getString(resId);
    }

    /**
     * Epoch milliseconds as a decimal string.
     */
    public static String getCurrentTimestamp() {
        return String.valueOf(Calendar.getInstance().getTimeInMillis());
    }

    /**
     * Turns a comma decimal separator into a dot, e.g. "3,5" to "3.5"; every comma is replaced.
     */
    public static String strTochangeNumber(String str) {
        if (str.contains(",")) {
            return str.replace(",", ".");
        }
        return str;
    }

    /**
     * 版本号，比较大小
     *
     * @param version1 版本号1
     * @param version2 版本号2
     * @return 如果 version1 > version2 返回正数，version1 = version2 返回 0，version1 < version2 返回负数；任一为空返回-1
     */
    public static int isGraterThanSpecialVersion(String version1, String version2) {
        // Both arguments must be non-null, and every dot-separated part must parse as an int.
        if (version1.isEmpty() || version2.isEmpty()) {
            return -1;
        }

        String[] versionArr1 = version1.split("\\.");
        String[] versionArr2 = version2.split("\\.");

        // Parts are compared one by one from the left, a missing part counting as 0, e.g.
        // "3.4.14" < "3.5.12" and "1.10" < "2.0".
        int length = Math.max(versionArr1.length, versionArr2.length);

        for (int i = 0; i < length; i++) {
            int part1 = i < versionArr1.length ? Integer.parseInt(versionArr1[i]) : 0;
            int part2 = i < versionArr2.length ? Integer.parseInt(versionArr2[i]) : 0;

            if (part1 != part2) {
                return Integer.compare(part1, part2);
            }
        }

        return 0;
    }

    /**
     * Mac地址拼接“：”
     *
     * @param macAddress
     */
    public static String formatMacAddress(String macAddress) {
        if (TextUtils.isEmpty(macAddress)) {
            return "";
        }

        // Only exactly 12 characters are reformatted, e.g. "a1b2c3d4e5f6" to "A1:B2:C3:D4:E5:F6";
        // other lengths come back unchanged and not upper-cased.
        if (macAddress.length() == 12) {
            String yourString = macAddress.toUpperCase().replaceAll("(.{2})", "$1:");
            // Drops the colon appended after the last pair.
            macAddress = yourString.substring(0, yourString.length() - 1);
        }

        return macAddress;
    }

    /**
     * 把 src 中从 start 起的 length 个字节转成十六进制字符串（小写，无分隔符）
     */
    public static String bytesToHexString(byte[] src, int start, int length) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = start; i < start + length; i++) {
            stringBuilder.append(String.format("%02x", src[i] & 0xFF));
        }
        return stringBuilder.toString();
    }

    /**
     * 获取重复次数的描述文案
     *
     * @param weekday
     */
    public static String getScheduleByWeek(String weekday) {
        String scheduleDesc = "";

        try {
            // Parsed as binary, so at most 7 significant bits fit; bit 64 is Sunday down to bit 1
            // for Saturday. A bad string throws, is caught, and "" is returned.
            byte weekByte = Byte.parseByte(weekday, 2);

            if (weekByte == 0) {
                // 单次
                scheduleDesc = StringUtil.getString(R.string.camera_schedules_once);
            } else if ((weekByte & (byte) 127) == 127) {
                // 每天
                scheduleDesc = StringUtil.getString(R.string.camera_schedules_every_day);
            } else if ((weekByte ^ 62) == 0) {
                //周一到周五
                scheduleDesc = StringUtil.getString(R.string.str_weekday);
            } else if ((weekByte ^ 65) == 0) {
                //周六周日
                scheduleDesc = StringUtil.getString(R.string.str_weekend);
            } else {
                // Days are joined by two spaces; without Sunday the text starts with that
                // separator.
                StringBuilder builder = new StringBuilder();

                if ((weekByte & (byte) 64) == 64) {
                    builder.append(StringUtil.getString(R.string.camera_schedules_sun));
                }
                if ((weekByte & (byte) 32) == 32) {
                    //星期一
                    builder.append("  ").append(StringUtil.getString(R.string.camera_schedules_mon));
                }
                if ((weekByte & (byte) 16) == 16) {
                    //星期二
                    builder.append("  ").append(StringUtil.getString(R.string.camera_schedules_tues));
                }
                if ((weekByte & (byte) 8) == 8) {
                    //星期三
                    builder.append("  ").append(StringUtil.getString(R.string.camera_schedules_wed));
                }
                if ((weekByte & (byte) 4) == 4) {
                    //星期四
                    builder.append("  ").append(StringUtil.getString(R.string.camera_schedules_thurs));
                }
                if ((weekByte & (byte) 2) == 2) {
                    //星期五
                    builder.append("  ").append(StringUtil.getString(R.string.camera_schedules_fri));
                }
                if ((weekByte & (byte) 1) == 1) {
                    //星期六
                    builder.append("  ").append(StringUtil.getString(R.string.camera_schedules_sat));
                }

                scheduleDesc = builder.toString();
            }
        } catch (Exception e) {
            Log.e(TAG, "getScheduleByWeek: 获取日程的显示文案报错", e);
        }

        return scheduleDesc;
    }
}
