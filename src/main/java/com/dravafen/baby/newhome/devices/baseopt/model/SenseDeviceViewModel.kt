/*
 * Keeps an in-memory copy of one sock device's basic info and settings for the signed-in user,
 * read from SockService when the view model is built. Subclasses supply the settings type E and
 * how settings are saved. Info writes go through updateInfo, which saves the entity, reloads the
 * cache and can push the saved entity to infoLiveData. Each lookup uses the constructor devId plus
 * the current user id from UserViewModel.
 */
package com.dravafen.baby.newhome.devices.baseopt.model

import androidx.lifecycle.ViewModel

import com.dravafen.baby.db.entity.DeviceBasicInfoEntity
import com.dravafen.baby.db.entity.SockSettingEntity
import com.dravafen.baby.db.service.DBCommonService
import com.dravafen.baby.db.service.SockService
import com.dravafen.baby.model.UserViewModel
import com.dravafen.baby.utils.UnPeekLastVersionLiveData

abstract class SenseDeviceViewModel<E>(private val devId: String) : ViewModel() {

    companion object {
        private const val TAG = "SockViewModel"

        /**
         * Builds an info entity and a setting entity, each stamped with the current user's id, and
         * passes them one at a time to DBCommonService.deleteEntity.
         */
        fun deleteAllSock() {
            val deviceInfo = DeviceBasicInfoEntity()
            deviceInfo.userId = UserViewModel.getInstance().userId
            DBCommonService.INSTANCE.deleteEntity(deviceInfo, DeviceBasicInfoEntity::class.java)
            val setting = SockSettingEntity()
            setting.userId = UserViewModel.getInstance().userId
            DBCommonService.INSTANCE.deleteEntity(setting, SockSettingEntity::class.java)
        }

        fun hasSockSpecialChild(childId: String): Boolean {
            return SockService.INSTANCE.hasSock(UserViewModel.getInstance().userId, childId)
        }
    }

    var currentInfo: DeviceBasicInfoEntity? = null
        private set

    var currentSetting: SockSettingEntity? = null
        private set

    val settingLiveData = UnPeekLastVersionLiveData<E>()

    val infoLiveData = UnPeekLastVersionLiveData<DeviceBasicInfoEntity>()

    /**
     * Loads both caches in the base class init, which runs before any subclass initializer, so
     * currentInfo and currentSetting are set before subclass code runs.
     */
    init {
        updateInfoMemoryCache()
        updateSettingMemoryCache()
    }

    fun updateInfo(param: DeviceBasicInfoEntity, notify: Boolean = false) {
        // When an info row is already cached, its userId and devId overwrite the caller's values,
        // so the save goes to the cached record. With nothing cached, param is saved with whatever
        // ids it already carries.
        currentInfo?.let {
            param.userId = it.userId
            param.devId = currentInfo?.devId
        }
        SockService.INSTANCE.saveSockInfo(param)
        updateInfoMemoryCache()
        if (notify) {
            infoLiveData.postValue(param)
        }
    }

    abstract fun updateSetting(param: E)

    fun deleteSock() {
        val subParam = DeviceBasicInfoEntity()
        subParam.devId = devId
        subParam.userId = UserViewModel.getInstance().userId
        // childId comes from the cache, so it is null when no info row was loaded.
        subParam.childId = currentInfo?.childId
        SockService.INSTANCE.deleteSockInfo(subParam)
    }

    private fun updateInfoMemoryCache() {
        val subParam = DeviceBasicInfoEntity()
        subParam.devId = devId
        subParam.userId = UserViewModel.getInstance().userId
        currentInfo = SockService.INSTANCE.getSockInfo(subParam)
    }

    private fun updateSettingMemoryCache() {
        val param = SockSettingEntity()
        param.devId = devId
        param.userId = UserViewModel.getInstance().userId
        currentSetting = SockService.INSTANCE.getSockSetting(param)
    }
}
