/*
 * Gives the device-change callbacks shown here empty default bodies, so implementers override only
 * the events they need; the data-point update callback only writes an info log line.
 */
package com.calverex.smart.camera.panelimpl.binocular.data.listener;

import android.util.Log;

import com.calverex.smart.android.camera.sdk.callback.OnDeviceChangedListener;

public interface DefaultOnDeviceChangedListener extends OnDeviceChangedListener{
    @Override
    default void onDeviceInfoUpdate() {
        
    }

    @Override
    default void onDeviceDpUpdate(String code) {
        Log.i("", "onDeviceDpUpdate: 打击排队");
        
    }

    @Override
    default void onDeviceStatusChanged(boolean online) {
    }

    @Override
    default void onDeviceNetworkStatusChanged(boolean status) {
    }

    @Override
    default void onDeviceRemoved() {

    }
}
