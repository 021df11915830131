/*
 * Fills a new ActivityManager.MemoryInfo with the system's current memory figures and returns it.
 * getSystemService(Class) requires API level 23 or later.
 */
package com.dravafen.baby.utils.platform;

import android.app.ActivityManager;
import android.content.Context;

public class DeviceUtil {

    /**
     * 获取内存信息
     *
     * @param context
     * @return
     */
    public static ActivityManager.MemoryInfo getMemoryInfo(Context context) {
        ActivityManager activityManager = context.getSystemService(ActivityManager.class);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo;
    }
}
