// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.ble;

import com.calverex.smart.android.ble.api.BleRssiListener;
import com.calverex.smart.android.ble.api.BluetoothBondStateBean;
import com.calverex.smart.android.ble.builder.BleConnectBuilder;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;
import java.util.List;

public interface IThingBleManager {
    public default void stopBleConfig(String uuid) {
    }
    public default void queryWifiListForDeviceScan(com.calverex.smart.android.ble.bean.QueryWifiSetting p0, IThingResultCallback<List<com.calverex.smart.android.ble.api.WiFiInfo>> callback) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(callback, "queryWifiListForDeviceScan");
    }
    public default boolean isBleLocalOnline(String p0) {
        return false;
    }
    public default void connectBleDevice(List<BleConnectBuilder> p0) {
    }
    public default void disconnectBleDevice(String p0) {
    }
    public default void publishDps(String p0, String p1, IResultCallback callback) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(callback, "publishDps");
    }
    public default void readBleRssi(String p0, BleRssiListener p1) {
    }
    public default void disconnectBleDevice(List<BleConnectBuilder> p0) {
    }
    public default boolean isBleLocalOnline(Object p0) {
        return false;
    }
    public default void getBluetoothState(String p0, IThingResultCallback<BluetoothBondStateBean> callback) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(callback, "getBluetoothState");
    }
}
