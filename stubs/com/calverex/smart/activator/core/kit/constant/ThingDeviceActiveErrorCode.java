// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.activator.core.kit.constant;

public class ThingDeviceActiveErrorCode {
    public static String BUSINESS_NETWORK_ERROR = "BUSINESS_NETWORK_ERROR";
    public static String GET_TOKEN_FAILURE = "GET_TOKEN_FAILURE";
    public static String INVALID_PARAMETER = "INVALID_PARAMETER";
    public static String MESH_FAILURE_CAN_RETRY = "MESH_FAILURE_CAN_RETRY";
    public static String WIFI_PASSWORD_ERROR = "WIFI_PASSWORD_ERROR";
}
