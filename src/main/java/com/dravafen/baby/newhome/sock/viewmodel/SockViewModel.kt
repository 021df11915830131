/*
 * Keeps the sock settings for one devId in the local database through SockService and mirrors them
 * in the base class's cache and LiveData. The companion holds user-wide helpers that delete stored
 * sock data or check whether a child has a sock. Factory builds the model with its devId.
 */
package com.dravafen.baby.newhome.sock.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.dravafen.baby.db.entity.DeviceBasicInfoEntity
import com.dravafen.baby.db.entity.SockSettingEntity
import com.dravafen.baby.db.service.DBCommonService
import com.dravafen.baby.db.service.SockService
import com.dravafen.baby.model.UserViewModel
import com.dravafen.baby.newhome.common.BaseDeviceViewModel

/**
 * 智能袜单独自己的 ViewModel
 */
class SockViewModel(private val devId:String,) : BaseDeviceViewModel<SockSettingEntity>(devId) {


    /**
     * Stamps the setting with the loaded device's user and device ids when device info exists,
     * then saves it and reloads the cache. Saving first means the reload reads the stored row.
     * Observers receive the param object itself.
     */
    override fun updateSetting(param: SockSettingEntity) {
        if (currentInfo != null) {
            param.userId = currentInfo?.userId
            param.devId = currentInfo?.devId
        }
        SockService.INSTANCE.saveSockSetting(param)
        updateSettingMemoryCache()
        settingLiveData.postValue(param)
    }

    /**
     * Deletes the stored sock info matching this devId and the current user; childId is null when
     * no device info is loaded.
     */
    fun deleteSock() {
        var basicInfoEntity = DeviceBasicInfoEntity().apply {
            devId = this@SockViewModel.devId
            userId = UserViewModel.getInstance().userId
            childId = currentInfo?.childId
        }
        SockService.INSTANCE.deleteSockInfo(basicInfoEntity)
    }

    /**
     * Reads the setting for this devId and the current user back from SockService into
     * currentSetting.
     */
    override fun updateSettingMemoryCache() {
        var requestBean = SockSettingEntity().apply {
            devId = this@SockViewModel.devId
            userId = UserViewModel.getInstance().userId
        }
        currentSetting = SockService.INSTANCE.getSockSetting(requestBean)
    }

    companion object {
        //删除所有智能袜
        fun deleteAllSock() {
            // Removes the current user's device basic-info rows whose type field is 13, then the
            // sock settings matched by the current user id.
            val deviceBasicInfoEntity = DeviceBasicInfoEntity().apply {
                userId = UserViewModel.getInstance().userId
                dravafenDeviceType = 13
            }
            DBCommonService.INSTANCE.deleteEntity(deviceBasicInfoEntity, DeviceBasicInfoEntity::class.java)

            val sockSettingEntity = SockSettingEntity().apply {
                userId = UserViewModel.getInstance().userId
            }
            DBCommonService.INSTANCE.deleteEntity(sockSettingEntity, SockSettingEntity::class.java)
        }

        //判断某一个子账户是否绑定智能袜
        fun hasSockSpecialChild(childId:String):Boolean{
            // Delegates to SockService with the current user's id and the given childId.
            val sock = SockService.INSTANCE.hasSock(
                UserViewModel.getInstance().getUserId(), childId)
            return sock
        }

    }


    class Factory(private val devId:String):ViewModelProvider.Factory{
        /**
         * Builds SockViewModel only when the requested class is assignable from it; any other
         * class throws RuntimeException.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(SockViewModel::class.java)){
                return SockViewModel(devId) as T
            }
            throw RuntimeException("非SockViewModel")
        }
    }

}
