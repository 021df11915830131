/*
 * Null-tolerant typed readers for a React Native ReadableMap. Each returns a fallback when the
 * name or map is null or the key is absent, and also when the typed read throws, printing the
 * stack trace in that last case.
 */
@file:JvmName("ReadableMapUtils")

package com.calverex.smart.ipc.camera.rnpanel.cameramanager

import com.facebook.react.bridge.ReadableMap

fun ReadableMap?.getBoolean(name:String?, defaultValue: Boolean = false): Boolean {
    if (name == null || this==null || !this.hasKey(name)) {
        return defaultValue
    }
    try {
        // Member functions take precedence over extensions, so this calls the map's own
        // getBoolean, not this function recursively.
        return this.getBoolean(name)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return defaultValue
}

fun ReadableMap?.getDouble(name:String?): Double {
    if (name == null || this==null || !this.hasKey(name)) {
        return 0.0
    }
    try {
        return this.getDouble(name)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return 0.0
}

/**
 * Java callers also get a one-argument overload that falls back to 0.
 */
@JvmOverloads
fun ReadableMap?.getInt(name:String?, defaultValue: Int = 0): Int {
    if (name == null || this==null || !this.hasKey(name)) {
        return defaultValue
    }
    try {
        return this.getInt(name)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return defaultValue
}

/**
 * Falls back to an empty string rather than null, but the map's own result is passed through
 * unchanged, so the return type stays nullable.
 */
fun ReadableMap?.getString(name:String?): String? {
    if (name == null || this==null || !this.hasKey(name)) {
        return ""
    }
    try {
        return this.getString(name)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return ""
}
