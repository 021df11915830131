/*
 * Holds room temperature, humidity and Wi-Fi signal LiveData for one station id. The nested
 * Factory supplies that constructor argument, which ViewModelProvider cannot pass by default.
 */
package com.dravafen.baby.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * 管理设备的室温、湿度与信号数据
 */
class StationDataViewModel constructor(
        val stationId: String?
) : ViewModel() {
    /**
     * 室温
     */
    val stationRoomTempLiveData = MutableLiveData<Float>()

    /**
     * 室内湿度
     */
    val stationRoomHumidityLiveData = MutableLiveData<Int>()

    /**
     * WIFI信号
     */
    val stationRssiLiveData = MutableLiveData<Int>()

    class Factory(private val stationId: String?) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any requested class that StationDataViewModel is assignable to gets a new instance
            // with the stored id. Any other class throws.
            if (modelClass.isAssignableFrom(StationDataViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return StationDataViewModel(stationId) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

}
