/*
 * Extends the base start-up by building a BluetoothModule around the BleProxy singleton and
 * attaching it to that proxy, then offers methods that switch Bluetooth on or off through it.
 */
package com.dravafen.baby;

import com.dravafen.baby.dfu.BleProxy;
import com.dravafen.baby.dfu.BluetoothModule;

class BaseBleApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        //BleProxy 单例，作为发送ble的通道
        BleProxy bleSendProxy = BleProxy.getInstance();
        // The module is built with the proxy and initialized with this context before the proxy
        // receives it, so the proxy gets a module that is already initialized.
        BluetoothModule mBluetoothModule = new BluetoothModule(bleSendProxy);
        mBluetoothModule.initialize(this);
        bleSendProxy.initBluetoothModule(mBluetoothModule);
    }

    public void bluetoothTurnOn() {
        BleProxy bleSendProxy = BleProxy.getInstance();
        // The null check lets these calls do nothing if onCreate has not yet attached a module.
        if (bleSendProxy.getmBluetoothModule() != null) {
            bleSendProxy.getmBluetoothModule().bleon();
        }
    }

    public void bluetoothTurnoff() {
        BleProxy bleSendProxy = BleProxy.getInstance();
        if (bleSendProxy.getmBluetoothModule() != null) {
            bleSendProxy.getmBluetoothModule().bleoff();
        }
    }

}
