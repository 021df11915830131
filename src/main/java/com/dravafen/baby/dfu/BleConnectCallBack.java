package com.dravafen.baby.dfu;

import com.dravafen.baby.ble.BleTag;

/**
 * 
 * Interface definition for a callback to be invoked when need to transmit Message
 * 
 *
 */
public interface BleConnectCallBack {
	/**
	 * Report the BLE module is turn on or off
	 * @param toggle @see {@link BleTag.BleToggle}
	 */
	public void reportBleSwitch(BleTag.BleToggle toggle);
	
	/**
	 * Report the BLE connect status
	 * @param status @see {@link BleTag.BleConnect}
	 */
	public void reportBleStatus(BleTag.BleConnect status);
}
