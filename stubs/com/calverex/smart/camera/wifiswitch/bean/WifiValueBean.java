// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.wifiswitch.bean;

public class WifiValueBean {
    public Object network;
    public int signal;
    public String ssid;
}
