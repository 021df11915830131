// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.home.sdk.bean;

public class DeviceBizPropBean {
    private Object bluetoothCapability;
    private String devId;
    public String getDevId() {
        return devId;
    }
    public Object getBluetoothCapability() {
        return bluetoothCapability;
    }
}
