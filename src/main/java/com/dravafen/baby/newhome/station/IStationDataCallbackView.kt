/*
 * Callbacks through which a view receives base station events: online, offline, disconnect, signal
 * strength, room temperature and humidity, and station info changes.
 */
package com.dravafen.baby.newhome.station

import com.dravafen.baby.bean.StationInfoBean

interface IStationDataCallbackView {

    fun onStationOnline()
    fun onStationOffLine()
    fun onBaseStationRssi(rssi:Int,connected:Boolean)
    fun onRoomTempOrHumidityChange(roomTemp:Float,stationHumidity:Int,stationStatus:Int)
    fun onStationDisconnect()
    fun onStationInfoChange(stationInfo: StationInfoBean)
}
