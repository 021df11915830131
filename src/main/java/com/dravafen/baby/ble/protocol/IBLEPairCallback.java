/*
 * Pairing result listener: success gets the verified peripheral and its returned data, failure an
 * int code such as these constants.
 */
package com.dravafen.baby.ble.protocol;

import com.dravafen.baby.ble.model.DravafenPeripheral;

public interface IBLEPairCallback {
    int ERROR_CODE_LOSE = 0;
    int ERROR_PAIR_TIMEOUT = 1;
    int ERROR_CODE_UNKNOWN = 2;
    /**
     * 已经搜索到设备并且验证通过
     * @param data 返回的设备信息
     */
    void onPairSuccess (DravafenPeripheral peripheral, byte[] data);

    /**
     * 配对失败
     */
    void onPairFail (int errorCode);
}
