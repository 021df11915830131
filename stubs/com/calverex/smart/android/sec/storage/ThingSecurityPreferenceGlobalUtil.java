// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.sec.storage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The SDK's global key-value store; the stand-in keeps the values in memory for the life of the process. */
public class ThingSecurityPreferenceGlobalUtil {
    private static final Map<String, Object> VALUES = new ConcurrentHashMap<>();

    public static boolean getBoolean(String key) {
        Object value = key == null ? null : VALUES.get(key);
        return value instanceof Boolean && (Boolean) value;
    }

    public static String getString(String key) {
        Object value = key == null ? null : VALUES.get(key);
        return value instanceof String ? (String) value : null;
    }

    public static void set(String key, boolean value) {
        if (key != null) {
            VALUES.put(key, value);
        }
    }

    public static void set(String key, String value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            VALUES.remove(key);
        } else {
            VALUES.put(key, value);
        }
    }
}
