package com.dravafen.baby.util;

import android.os.Build;

/**
 * The phone's system version, brand and model, as sent with the account requests.
 */
public class SystemUtil {

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }
}
