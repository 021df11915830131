/*
 * Resolves time zones for camera devices. getTimeZone picks a device's own zone id when allowed
 * and known, else the phone's default. getTimezoneGCMById turns a zone id into a "+HH:MM" offset
 * string from its raw offset.
 */
package com.calverex.smart.camera.utils;

import android.content.Context;
import android.icu.util.TimeZone;
import android.os.Build;
import android.text.TextUtils;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.IThingIPCDevice;
import com.calverex.smart.android.camera.sdk.api.IThingIPCHomeProxy;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.Locale;
import java.util.SimpleTimeZone;

public final class TimeZoneUtils {
    private static final String TAG = "TimeZoneUtils";

    private TimeZoneUtils() {
    }

    public static String getTimezoneGCMById(String id) {
        int rawOffset;
        // API 24+ uses the ICU TimeZone; older releases use java.util's static getTimeZone; both
        // give raw offsets in milliseconds that ignore daylight saving.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            rawOffset = TimeZone.getTimeZone(id).getRawOffset();
        } else {
            rawOffset = SimpleTimeZone.getTimeZone(id).getRawOffset();
        }
        return getTimeZoneByRawOffset(rawOffset);
    }

    private static String getTimeZoneByRawOffset(int rawOffset) {
        String field;
        String symbol;
        if (rawOffset < 0) {
            symbol = "-";
        } else {
            symbol = "+";
        }
        // Integer division truncates toward zero, so hour and minute keep the sign; e.g. -19800000
        // ms gives hour -5, minute -30 and "-05:30".
        int hour = rawOffset / 1000 / 3600;
        int minute = (rawOffset - hour * 1000 * 3600) / 1000 / 60;
        // 小时为0时负号只能由分钟体现
        if (hour == 0 && minute < 0) {
            field = "-";
        } else {
            field = symbol;
        }
        return field + String.format(Locale.US, "%02d:%02d", Math.abs(hour), Math.abs(minute));
    }

    public static java.util.TimeZone getTimeZone(Context context, String deviceId){
        java.util.TimeZone timeZone = java.util.TimeZone.getDefault();
        // The device zone applies only when deviceId is non-empty and the use-device-time-zone
        // preference, default true, is on.
        if (!TextUtils.isEmpty(deviceId) && SharedPreferencesUtil.isUseDevTimeZone()) {
            String timezoneId = getDeviceTimezoneId(deviceId);
            if (!TextUtils.isEmpty(timezoneId)) {
                timeZone = java.util.TimeZone.getTimeZone(timezoneId);
            }
        }
        L.i(TAG, "empty dev time zone, use default");
        return timeZone;
    }

    /**
     * Returns "" when the home proxy, its data instance or the device bean is missing, which
     * getTimeZone treats as no device zone.
     */
    private static String getDeviceTimezoneId(String deviceId){
        String returnValue = "";
        IThingIPCHomeProxy mThingHomeSdk  = ThingIPCSdk.getHomeProxy();
        if (null != mThingHomeSdk) {
            IThingIPCDevice mDevice = mThingHomeSdk.getDataInstance();
            if(null != mDevice) {
                DeviceBean mDeviceBean = mDevice.getDeviceBean(deviceId);
                if(null != mDeviceBean) returnValue = mDeviceBean.getTimezoneId();
            }
        }
        return returnValue;
    }
}
