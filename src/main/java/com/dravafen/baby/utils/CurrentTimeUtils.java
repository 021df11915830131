/*
 * Rate-limits alerts by storing the last alert time through SPUtils as a millisecond string.
 * Per-device alerts use keys built as alertTime_<type>_<deviceId>, and the low and quick alerts
 * use two shared keys. Each check compares the stored time with now against a five-minute (300000
 * ms) window. A save call must follow each sent alert, or the window never restarts.
 */
package com.dravafen.baby.utils;

import com.dravafen.baby.utils.sp.SPUtils;

public class CurrentTimeUtils {


    /**
     * 根据deviceId和告警type保存告警时间
     *
     * @param deviceId 设备ID
     * @param type     告警类型
     */
    public static void saveAlertTimeByType(String deviceId, String type) {
        long time = System.currentTimeMillis();
        SPUtils.putString("alertTime_" + type + "_" + deviceId, time + "");
    }

    /**
     * 根据deviceId和告警type获取告警时间
     *
     * @param deviceId 设备ID
     * @param type     告警类型
     */
    public static String getAlertTimeByType(String deviceId, String type) {
        return SPUtils.getString("alertTime_" + type + "_" + deviceId, "");
    }

    /**
     * 是否可以发告警
     *
     * @param deviceId 设备ID
     * @param type     告警类型
     */
    public static boolean isAlert(String deviceId, String type) {
        long currentTime = System.currentTimeMillis();
        // With no stored time, the default is now, so the gap is 0 and the result is false.
        // Example: saved at 1,000,000 ms and checked at 1,300,000 ms gives 300,000 and true; one
        // millisecond earlier gives false.
        long lastAlertTime = Long.parseLong(SPUtils.getString("alertTime_" + type + "_" + deviceId, "" + currentTime));
        return 300000 <= (currentTime - lastAlertTime);
    }

    /**
     * 根据deviceId清空所有告警时间
     *
     * @param deviceId 设备ID
     */
    public static void clearTimeLimitConfig(String deviceId) {
        SPUtils.removeKeyLike("alertTime_" + deviceId);
    }

    /**
     * 保存过低告警时间
     */
    public static void savaLowCurrentTime() {
        // This key is not per device, so all devices share one low-alert window.
        SPUtils.putString("lowTime", System.currentTimeMillis() + "");
    }

    /**
     * 保存增长过快告警时间
     */
    public static void savaQuickCurrentTime() {
        SPUtils.putString("quickTime", System.currentTimeMillis() + "");
    }

    /**
     * 判断5分钟间隔是否成立发送过低告警
     */
    public static boolean isLowVaildAlarm() {
        long currentTime = System.currentTimeMillis();
        // Same rule as isAlert: with no stored value the gap is 0, so this returns false until a
        // time has been saved and five minutes have passed.
        long time = Long.parseLong(SPUtils.getString("lowTime", currentTime + "").toString());
        return 300000 <= (currentTime - time);
    }


    /**
     * 判断5分钟间隔是否成立发送增长过快告警
     */
    public static boolean isQuickVaildAlarm() {
        long currentTime = System.currentTimeMillis();
        long time = Long.parseLong(SPUtils.getString("quickTime", currentTime + "").toString());
        return 300000 <= (currentTime - time);
    }

}
