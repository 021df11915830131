/*
 * Decides from a device firmware version string whether the trend feature is offered.
 */
package com.dravafen.baby.utils;

public class TrendUtil {

    /**
     * 是否展示Trend功能，不支持，则按钮和页面均不显示
     *
     * @param version
     */
    public static int getDefaultTrendByBabyDeviceVersion(String version) {
        if (StringUtil.isEmpty(version)) {
            return -1;
        }
        int defaultTrend = 1;

        // These are plain prefix checks, so "3.35", for example, also matches "3.3" and returns
        // -1.
        if (version.startsWith("3.3") || version.startsWith("3.4") || version.startsWith("3.5")) {
            defaultTrend = -1;
        }

        return defaultTrend;
    }

    /**
     * 精灵版本可以查看趋势
     * @param version
     */
    public static boolean canShowTrend(String version) {
        if (version.startsWith("3.3")) {
            return false;
        } else if (version.startsWith("3.4") && StringUtil.isGraterThanSpecialVersion(version, "3.4.14") <= 0) {
            return false;
        } else if (version.startsWith("3.5") && StringUtil.isGraterThanSpecialVersion(version, "3.5.12") <= 0) {
            return false;
        }
        return true;
    }
}
