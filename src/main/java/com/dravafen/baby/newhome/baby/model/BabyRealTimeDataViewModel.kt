package com.dravafen.baby.newhome.baby.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dravafen.baby.newhome.baby.bean.BabyRealTimeData

/**
 * 管理一个宝宝设备的实时数据
 */
class BabyRealTimeDataViewModel constructor(
        val clientId: String?
) : ViewModel() {
    /**
     * 实时数据; until the first reading, the placeholder in which every reading is -1 ("no reading").
     */
    val babyRealTimeDataLiveData = MutableLiveData(BabyRealTimeData(clientId, -1))

    /**
     * Needed because the view model takes a clientId constructor argument that the default
     * provider cannot supply.
     */
    class Factory(private val clientId: String?) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(BabyRealTimeDataViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return BabyRealTimeDataViewModel(clientId) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
