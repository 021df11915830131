/*
 * Listener for base-station readings: temperature and humidity as strings, signal strength as an
 * int.
 */
package com.dravafen.baby.mqtt;

public interface IStationDataCallback {

    void onBaseStationTempHumidity(String temperature, String humidity);

    void onBaseStationRssi(int rssi);

}
