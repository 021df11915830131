/*
 * Builds a BleSockSettingModel from the device entity and result delegate this factory holds,
 * whenever ViewModelProvider asks for one.
 */
package com.dravafen.baby.newhome.sock.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dravafen.baby.db.entity.DeviceBasicInfoEntity
import com.dravafen.baby.newhome.ISettingResult

/**
 * 蓝牙袜子设置工厂类
 */
class BleSockSettingModelFactory(private val device: DeviceBasicInfoEntity, private val delegate: ISettingResult) :
    ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts BleSockSettingModel or any of its supertypes, so such a request
        // gets this model; any other class throws.
        if (modelClass.isAssignableFrom(BleSockSettingModel::class.java)) {
            return BleSockSettingModel(delegate, device) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
