package com.dravafen.baby.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.dravafen.baby.utils.sp.SPUtils;

import java.util.UUID;

/**
 * A stable id of this phone for the server: the Android id, or else a random id made once and
 * kept in the preferences.
 */
public class DeviceIdUtil {

    private static final String KEY_DEVICE_UUID = "KEY_DEVICE_UUID";

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        String stored = SPUtils.getString(KEY_DEVICE_UUID);
        if (TextUtils.isEmpty(stored)) {
            stored = UUID.randomUUID().toString();
            SPUtils.putString(KEY_DEVICE_UUID, stored);
        }
        return stored;
    }
}
