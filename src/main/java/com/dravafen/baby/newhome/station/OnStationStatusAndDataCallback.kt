/*
 * Callbacks for base station status, offline and disconnect events, signal strength, and text
 * temperature and humidity readings.
 */
package com.dravafen.baby.newhome.station

interface OnStationStatusAndDataCallback {
    fun onStationStatusChange(status: Int)
    fun onStationOffLine()
    fun onStationDisconnect()
    fun onBaseStationRssi(rssi:Int)
    fun onBaseStationTempHumidity(temp:String,humidity:String,stationStatus:Int,isCache: Boolean)
}
