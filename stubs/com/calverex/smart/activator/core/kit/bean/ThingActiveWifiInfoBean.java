// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.activator.core.kit.bean;

/** One Wi-Fi network a device sees: its name, signal strength and security type. */
public class ThingActiveWifiInfoBean {
    public String ssid;
    public int rssi;
    public int sec;

    public ThingActiveWifiInfoBean() {
    }
    public ThingActiveWifiInfoBean(String ssid, int rssi, int sec) {
        this.ssid = ssid;
        this.rssi = rssi;
        this.sec = sec;
    }
}
