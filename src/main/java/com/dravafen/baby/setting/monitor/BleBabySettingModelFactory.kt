/*
 * Lets ViewModelProvider build a BleBabySettingModel bound to a given device and delegate, which
 * needs constructor arguments.
 */
package com.dravafen.baby.setting.monitor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dravafen.baby.bean.DeviceBean

class BleBabySettingModelFactory(private val device: DeviceBean, private val delegate: BabySettingModel) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes, so asking for ViewModel itself passes this
        // check.
        if (modelClass.isAssignableFrom(BleBabySettingModel::class.java)) {
            return BleBabySettingModel(device, delegate) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
