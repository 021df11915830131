// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.device.bean;

public class GroupDeviceRespBean {
    public String devId;
    public boolean isChecked;
    public boolean isDevOnline;
    public String productId;
}
