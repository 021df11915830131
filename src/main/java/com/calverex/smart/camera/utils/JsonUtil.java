/*
 * Converts a JSON object recursively. toMap and toList pass each value to fromJson, which calls
 * back into them for nested objects and arrays. The result therefore holds only maps, lists, null
 * for JSON null, and the other values exactly as org.json returned them.
 */
package com.calverex.smart.camera.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Turns a JSON object into plain maps and lists, nested objects and arrays included.
 */
public class JsonUtil {

    private JsonUtil() {
    }

    public static Map<String, Object> toMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Keys are copied into a HashMap, so the object's key order is not kept.
            map.put(key, fromJson(object.get(key)));
        }
        return map;
    }

    private static List<Object> toList(JSONArray array) throws JSONException {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(fromJson(array.get(i)));
        }
        return list;
    }

    private static Object fromJson(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            return toList((JSONArray) value);
        }
        // JSONObject.NULL is the sentinel org.json uses for a JSON null. Turning it into Java null
        // means a caller reading {"a":null} gets null for "a".
        if (value == JSONObject.NULL) {
            return null;
        }
        return value;
    }
}
