/*
 * Single callback that receives a station id and a Wi-Fi name when station binding succeeds.
 */
package com.dravafen.baby.call;

public interface BindStationCallback {

    void onBindStationSuccess(String stationId , String wifiName);

}
