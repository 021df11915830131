/*
 * Callback interface with one method that receives a Wi-Fi name string.
 */
package com.dravafen.baby.device.protocol;

public interface IWifiName {

    /**
     * 获取wifi名字
     */
    void wifiName(String wifiName);

}
