/*
 * Builds a StationSockSettingModel from the device entity and result delegate this factory holds,
 * whenever ViewModelProvider asks for one.
 */
package com.dravafen.baby.newhome.sock.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dravafen.baby.db.entity.DeviceBasicInfoEntity
import com.dravafen.baby.newhome.ISettingResult

/**
 * 基站袜子设置工厂类
 */
class StationSockSettingModelFactory(private val device: DeviceBasicInfoEntity, private val delegate: ISettingResult) :
    ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts StationSockSettingModel or any of its supertypes, so such a
        // request gets this model; any other class throws.
        if (modelClass.isAssignableFrom(StationSockSettingModel::class.java)) {
            return StationSockSettingModel(delegate, device) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
