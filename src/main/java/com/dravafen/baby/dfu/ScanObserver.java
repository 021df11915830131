/*
 * Callback that receives each scanned Bluetooth device together with its signal strength.
 */
package com.dravafen.baby.dfu;

import android.bluetooth.BluetoothDevice;

public interface ScanObserver {

	void scanResult(BluetoothDevice device, int rssi);

}
