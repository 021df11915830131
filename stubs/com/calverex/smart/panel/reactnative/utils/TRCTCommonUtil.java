// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.panel.reactnative.utils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.Map;

/**
 * Helpers of the SDK's React Native panels: results and JSON handed to JS, and events sent to it.
 */
public class TRCTCommonUtil {

    /**
     * The result a native call hands to its JS callback: the result text as it is.
     */
    public static String toResult(String result) {
        return result;
    }

    /**
     * The JSON object as a JS map: numbers, booleans, text, null and nested objects and arrays
     * keep their kind.
     */
    public static WritableMap parseToWritableMap(JSONObject jsonObject) {
        WritableMap map = Arguments.createMap();
        if (jsonObject == null) {
            return map;
        }
        for (Map.Entry<String, Object> entry : jsonObject.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value == null) {
                map.putNull(key);
            } else if (value instanceof Boolean) {
                map.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                map.putInt(key, (Integer) value);
            } else if (value instanceof Number) {
                map.putDouble(key, ((Number) value).doubleValue());
            } else if (value instanceof JSONObject) {
                map.putMap(key, parseToWritableMap((JSONObject) value));
            } else if (value instanceof JSONArray) {
                map.putArray(key, parseToWritableArray((JSONArray) value));
            } else {
                map.putString(key, value.toString());
            }
        }
        return map;
    }

    /**
     * The JSON array as a JS array, its items converted as in {@link #parseToWritableMap}.
     */
    public static WritableArray parseToWritableArray(JSONArray jsonArray) {
        WritableArray array = Arguments.createArray();
        if (jsonArray == null) {
            return array;
        }
        for (Object value : jsonArray) {
            if (value == null) {
                array.pushNull();
            } else if (value instanceof Boolean) {
                array.pushBoolean((Boolean) value);
            } else if (value instanceof Integer) {
                array.pushInt((Integer) value);
            } else if (value instanceof Number) {
                array.pushDouble(((Number) value).doubleValue());
            } else if (value instanceof JSONObject) {
                array.pushMap(parseToWritableMap((JSONObject) value));
            } else if (value instanceof JSONArray) {
                array.pushArray(parseToWritableArray((JSONArray) value));
            } else {
                array.pushString(value.toString());
            }
        }
        return array;
    }

    /**
     * Emits the event to the JS side of the given context; without a context nothing is sent.
     */
    public static void sendEvent(ReactContext reactContext, String eventName, WritableMap params) {
        if (reactContext == null) {
            return;
        }
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
    }
}
