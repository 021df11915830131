/*
 * Two operation kinds: registering a key, and scanning for and binding one.
 */
package com.dravafen.baby.ble.protocol;

public enum BLE_OPERATOR {
    /**
     * 注册Key
     */
    REGISTER,
    /**
     * 扫描并绑定蓝牙Key
     */
    PAIR
}
