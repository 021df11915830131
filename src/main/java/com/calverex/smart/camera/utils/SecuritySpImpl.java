/*
 * Adapts the camera SDK's ICameraSp storage interface to a ThingSecuritySharePreference,
 * forwarding every getter, setter and clear one-to-one so typed defaults and keys pass through
 * unchanged.
 */
package com.calverex.smart.camera.utils;

import android.content.Context;

import com.calverex.smart.android.camera.sdk.api.ICameraSp;
import com.calverex.smart.android.sec.storage.ThingSecuritySharePreference;

public class SecuritySpImpl implements ICameraSp {

    private ThingSecuritySharePreference sp;

    public SecuritySpImpl(Context context, String name) {
        // The name picks which store is opened; SharedPreferencesUtil passes the SDK builder's sp
        // name, or ipc_sharePreference, and keeps a single instance.
        this.sp = new ThingSecuritySharePreference(context, name, true);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBooleanValue(key, defaultValue);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        sp.putBooleanValue(key, value);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return sp.getLongValue(key, defaultValue);
    }

    @Override
    public void putLong(String key, long value) {
        sp.putLongValue(key, value);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return sp.getIntValue(key, defaultValue);
    }

    @Override
    public void putInt(String key, int value) {
        sp.putIntValue(key, value);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return sp.getStringValue(key, defaultValue);
    }

    @Override
    public void putString(String key, String value) {
        sp.putStringValue(key, value);
    }

    @Override
    public void clear() {
        // Wipes the whole named store, not only keys written with one SharedPreferencesUtil
        // suffix.
        sp.clear();
    }
}
