/*
 * Carries a single activity status code, fixed at construction and read back through
 * getActivityStatus; it adds no parsing and fills none of the inherited PackageBase fields itself.
 */
package com.dravafen.baby.communication;

/**
 * 睡眠监测，异常，静止，滚动，均用该package
 */

public class ActivityAlertPackage extends PackageBase {

    /**
     * Final, so a packet's status cannot change after the constructor runs.
     */
    private final int activityStatus;

    public ActivityAlertPackage(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    /**
     * 返回：
     * -1：无效，未识别
     * 0： 睡眠中（传感器检测到宝宝装睡）
     * 1： 是宝宝作异常表现（手舞足蹈，剧烈晃动，装睡时间是宝宝5分钟及以上）
     * 2： 是宝宝在动（静止时间是宝宝5分钟以下）
     * 3： 是宝宝静止时间分开了判断（静止时间是宝宝5分钟及以上）
     * 4： 翻身：是宝宝在动（装睡时间是宝宝5分钟以下，可能翻身）
     * 5： 看屏幕（宝宝看视频时
     */
    public int getActivityStatus() {
        return activityStatus;
    }
}
