// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.ble.api;

public class WiFiInfo {
    public int rssi;
    public int sec;
    public String ssid;
}
