// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.ble.builder;

public class BleConnectBuilder {
    public static Object Level;
    public void setDirectConnect(boolean p0) {
    }
    public void setScanTimeout(int p0) {
    }
    public void setDevId(String p0) {
    }
    public void setAutoConnect(boolean p0) {
    }
}
