// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.ble.builder;

public class BleConnectBuilder {
    /** How hard the SDK tries to connect: FORCE connects even when the device is not advertising. */
    public enum Level {
        NORMAL, FORCE
    }

    private Level level = Level.NORMAL;

    public void setLevel(Level level) {
        this.level = level;
    }
    public void setDirectConnect(boolean p0) {
    }
    public void setScanTimeout(int p0) {
    }
    public void setDevId(String p0) {
    }
    public void setAutoConnect(boolean p0) {
    }
}
