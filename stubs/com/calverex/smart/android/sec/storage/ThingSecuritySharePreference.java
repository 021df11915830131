// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.sec.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's encrypted preference store; this stand-in keeps the values in the app's plain shared
 * preferences of that name (no encryption). Without a context it keeps nothing and answers the
 * defaults.
 */
public class ThingSecuritySharePreference {
    private final SharedPreferences sp;
    public ThingSecuritySharePreference() {
        sp = null;
    }
    public ThingSecuritySharePreference(Context context, String name, boolean encrypt) {
        sp = context == null ? null : context.getSharedPreferences(String.valueOf(name), Context.MODE_PRIVATE);
    }
    public boolean getBooleanValue(String key, boolean defaultValue) {
        return sp == null ? defaultValue : sp.getBoolean(key, defaultValue);
    }
    public void putBooleanValue(String key, boolean value) {
        if (sp != null) {
            sp.edit().putBoolean(key, value).apply();
        }
    }
    public long getLongValue(String key, long defaultValue) {
        return sp == null ? defaultValue : sp.getLong(key, defaultValue);
    }
    public void putLongValue(String key, long value) {
        if (sp != null) {
            sp.edit().putLong(key, value).apply();
        }
    }
    public int getIntValue(String key, int defaultValue) {
        return sp == null ? defaultValue : sp.getInt(key, defaultValue);
    }
    public void putIntValue(String key, int value) {
        if (sp != null) {
            sp.edit().putInt(key, value).apply();
        }
    }
    public String getStringValue(String key, String defaultValue) {
        return sp == null ? defaultValue : sp.getString(key, defaultValue);
    }
    public void putStringValue(String key, String value) {
        if (sp != null) {
            sp.edit().putString(key, value).apply();
        }
    }
    public void clear() {
        if (sp != null) {
            sp.edit().clear().apply();
        }
    }
}
