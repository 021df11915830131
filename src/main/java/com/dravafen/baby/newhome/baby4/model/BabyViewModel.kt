/*
 * Device view model for one device id, which saves settings through SPDeviceSettingInfo and
 * publishes them on settingLiveData. When device info changes, it runs the base update first. It
 * then copies a status from the entity that DBCommonService returns onto the global device object
 * and pushes that object back. The nested Factory creates it with the device id.
 */
package com.dravafen.baby.newhome.baby4.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.bean.BabyDeviceSettingResponse
import com.dravafen.baby.db.entity.DeviceBasicInfoEntity
import com.dravafen.baby.db.service.DBCommonService
import com.dravafen.baby.newhome.common.BaseDeviceViewModel
import com.dravafen.baby.sharepreference.SPDeviceSettingInfo

class BabyViewModel(private val devId: String) : BaseDeviceViewModel<BabyDeviceSettingResponse.DeviceSettingBean>(devId) {

    override fun updateSetting(param: BabyDeviceSettingResponse.DeviceSettingBean) {
        // Saved under param.device_id, not this model's own devId.
        SPDeviceSettingInfo.updateBabyDeviceSetting(param, param.device_id.toString())
        // postValue may be called off the main thread, and observers receive the value later on
        // the main thread.
        settingLiveData.postValue(param)
    }

    override fun updateSettingMemoryCache() {
    }

    /**
     * 更新全局设备状态
     */
    override fun updateInfo(param: DeviceBasicInfoEntity, notify: Boolean) {
        super.updateInfo(param,notify)
        val device = DravafenGlobalViewModel.deviceViewModel(devId)
            .deviceLiveData.value
        // If no global device is loaded yet, the status is not copied.
        if (device != null) {
            val entry = DBCommonService.INSTANCE.getUniqueByCondition(
                param,DeviceBasicInfoEntity::class.java
            )
            // The status comes from the stored entity, not from param.
            device.status = entry.status
            DravafenGlobalViewModel.deviceViewModel(param.devId).updateDevice(device)
        }
    }

    companion object
    class Factory(private val devId: String) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any class that BabyViewModel can be assigned to is accepted, and every other class
            // throws.
            if (modelClass.isAssignableFrom(BabyViewModel::class.java)) {
                return BabyViewModel(devId) as T
            } else {
                throw RuntimeException("非BabyViewModel")
            }
        }
    }

}
