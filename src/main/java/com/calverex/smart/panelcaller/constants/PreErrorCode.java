package com.calverex.smart.panelcaller.constants;

/**
 * 预加载错误码,准备就绪错误
 *
 */
public class PreErrorCode {

    /**
     * 蓝牙权限报错
     */
    public static final String PRE_BLE_PERMISSION_ERROR = "1001";

    /**
     * 网络错误
     */
    public static final String PRE_NETWORK_ERROR = "1002";

}
