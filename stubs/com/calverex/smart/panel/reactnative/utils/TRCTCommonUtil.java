// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.panel.reactnative.utils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class TRCTCommonUtil {
    public static Object toResult(String p0) {
        return null;
    }
    public static Object parseToWritableMap(JSONObject p0) {
        return null;
    }
    public static Object parseToWritableArray(JSONArray p0) {
        return null;
    }
}
