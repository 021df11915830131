// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.plugin.tunicode.bean;

public class TUNIPluginError {
    public static String DEVICEKIT_DEVICE_ID_INVALID = "DEVICEKIT_DEVICE_ID_INVALID";
    public static String DEVICEKIT_GET_DEVICE_PROPERTY_ERROR = "DEVICEKIT_GET_DEVICE_PROPERTY_ERROR";
    public static String DEVICEKIT_OPEN_URL_ERROR = "DEVICEKIT_OPEN_URL_ERROR";
    public static String DEVICEKIT_URL_INVALID = "DEVICEKIT_URL_INVALID";
    public static String INTERNAL_ERROR = "INTERNAL_ERROR";
}
