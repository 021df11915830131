package com.calverex.smart.commonbiz.api;

/**
 * State of a device as it reports it: online status, data point values (the dps as JSON) and
 * changes of its information.
 */
public interface OnDeviceStatusListener {

    void onStatusChanged(String devId, boolean online);

    void onDpUpdate(String devId, String dps);

    void onDevInfoUpdate(String devId);
}
