/*
 * One int code and a set of short string keys, all held as compile-time constants that callers
 * share instead of repeating literals.
 */
package com.dravafen.baby.constants;

public class ComData {
    public final static int  OPEN_BLE_RESULT     = 101 ;//权限结果回调
    /**
     * Every string key here differs from the others, and a new key must stay distinct, or two
     * values would share one key.
     */
    public static final String WIFI_NAME = "A1";
    public static final String WIFI_PASSWORD = "A2";
    public static final String WIFI_TYPE = "A3";
    public static final String UID_TYPE = "A4";
    public static final String RESET_CONNECT = "A5";
    //用户名相关
    public static final String MQTT_USER_NAME = "A6";
    //密码相关
    public static final String MQTT_USER_PWD = "A7";
    //user地址相关
    public static final String MQTT_USER_ADDRESS = "A8";
    //myqtt端口相关
    public static final String MQTT_PORT = "A9";

    public static final String HTTP_HOST= "AF";
}
