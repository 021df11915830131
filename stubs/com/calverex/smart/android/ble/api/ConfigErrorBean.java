// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.ble.api;

public class ConfigErrorBean {
    public String devId;
    public String errorCode;
    public String errorMsg;
    public String iconUrl;
    public String name;
}
