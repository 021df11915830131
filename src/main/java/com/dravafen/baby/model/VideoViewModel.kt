/*
 * Keeps one camera's stored basic info and video settings in memory for a single device id, loaded
 * from the database in init using that id and the current user id. Every update method writes to
 * storage first, then reloads the matching in-memory copy, then posts the written entity to its
 * live data so observers react to the change. updateSetting turns a JSON object of numbered keys
 * into a partial settings entity before storing it. deleteVideo removes both stored records inside
 * one transaction, and Factory supplies the device id that the constructor needs.
 */
package com.dravafen.baby.model

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.dravafen.baby.db.entity.DeviceBasicInfoEntity
import com.dravafen.baby.db.entity.TuyaVideoSettingEntity
import com.dravafen.baby.db.service.DBCommonService
import com.dravafen.baby.db.service.TuyaVideoSettingService
import com.dravafen.baby.utils.UnPeekLastVersionLiveData
import com.dravafen.repository.db.manager.DBManagerFactory
import org.json.JSONObject

class VideoViewModel(private val devId: String) : ViewModel() {
    companion object {
        private const val TAG = "VideoViewModel"
    }

    /**
     * 摄像头设置信息
     */
    val settingLiveData = UnPeekLastVersionLiveData<TuyaVideoSettingEntity>()


    /**
     * 摄像头基本信息
     */
    val infoLiveData = UnPeekLastVersionLiveData<DeviceBasicInfoEntity>()

    /**
     * 原始基本信息，直接从内存拿即可
     */
    var originInfo: DeviceBasicInfoEntity? = null
        private set

    /**
     * 原始设置信息，直接从内存拿即可
     */
    var originSettingInfo: TuyaVideoSettingEntity? = null
        private set


    /**
     * Both lookups run synchronously while the view model is built; either cached value stays null
     * when no matching record exists for this device and user.
     */
    init {
        val condition = DeviceBasicInfoEntity().apply {
            clientId = this@VideoViewModel.devId
            userId = UserViewModel.getInstance().userId
        }
        originInfo = DeviceModel.getInstance().getSingleBoundCameraByCondition(condition)
        val conditionSetting = TuyaVideoSettingEntity().apply {
            this.devId = this@VideoViewModel.devId
            userId = UserViewModel.getInstance().userId
        }
        originSettingInfo = TuyaVideoSettingService.INSTANCE.getVideoSetting(conditionSetting)

    }

    /**
     * 更新 基本信息 缓存
     */
    private fun updateInfoMemoryCache(){
        // Rebuilds the same condition as init, so the cache follows whatever the database now
        // holds for this device and user.
        val condition = DeviceBasicInfoEntity().apply {
            clientId = this@VideoViewModel.devId
            userId = UserViewModel.getInstance().userId
        }
        originInfo = DeviceModel.getInstance().getSingleBoundCameraByCondition(condition)
    }

    /**
     * 更新 设置信息 缓存
     */
    private fun updateSettingMemoryCache() {
        // Mirrors the settings lookup in init; it is called only after a settings write so the
        // cache never keeps a stale row.
        val conditionSetting = TuyaVideoSettingEntity().apply {
            this.devId = this@VideoViewModel.devId
            userId = UserViewModel.getInstance().userId
        }
        originSettingInfo = TuyaVideoSettingService.INSTANCE.getVideoSetting(conditionSetting)
    }



    /**
     * 更新设备设置
     * @param dpStr 涂鸦指令
     */
    fun updateSetting(dpStr: String, notify:Boolean = true) {
        // When notify is false, the database and cache are still updated, but settingLiveData is
        // not posted.
        Log.i(TAG, "updateSetting: $dpStr")
        kotlin.runCatching {
            // A local copy lets the null check smart cast, since originInfo is a mutable property.
            val origin = originInfo
            if (origin != null) {
                // Only these identifying fields are set up front; devId is taken from the cached
                // clientId, the same field init uses to find the record.
                val settingEntity = TuyaVideoSettingEntity().apply {
                    userId = origin.userId
                    uuid = origin.uuid
                    devId = origin.clientId
                }
                // A malformed dpStr makes JSONObject throw, which runCatching catches, so nothing
                // is written.
                val jsonObject = JSONObject(dpStr)
                if (jsonObject.has("161")) {
                    // Boolean keys are stored as 1 or 0, e.g. {"161":true} gives
                    // motionTrackingSwitch = 1; a non-boolean value throws a ClassCastException
                    // and aborts the whole update.
                    settingEntity.motionTrackingSwitch =
                        if (jsonObject.get("161") as Boolean) 1 else 0
                }
                if (jsonObject.has("105")) {
                    settingEntity.privateSwitch = if (jsonObject.get("105") as Boolean) 1 else 0
                }
                if (jsonObject.has("147")) {
                    // The cast requires a JSON integer; a value such as 20.5 or "20" throws and
                    // cancels every field in this call.
                    settingEntity.lowPowerThreshold = jsonObject.get("147") as Int
                }
                if (jsonObject.has("160")) {
                    settingEntity.deviceVolume = jsonObject.get("160") as Int
                }
                if (jsonObject.has("101")) {
                    settingEntity.indicatorSwitch = if (jsonObject.get("101") as Boolean) 1 else 0
                }
                if (jsonObject.has("103")) {
                    settingEntity.flip = if (jsonObject.get("103") as Boolean) 1 else 0
                }
                if (jsonObject.has("104")) {
                    settingEntity.waterMarkSwitch = if (jsonObject.get("104") as Boolean) 1 else 0
                }
                if (jsonObject.has("108")) {
                    // Parsing the text form accepts both a number and a numeric string, so 2 and
                    // "2" both give nightVision = 2.
                    settingEntity.nightVision =
                        Integer.parseInt(jsonObject.get("108").toString())
                }
                if (jsonObject.has("134")) {
                    settingEntity.motionSwitch = if (jsonObject.get("134") as Boolean) 1 else 0
                }
                if (jsonObject.has("152")) {
                    // The value must be a JSON string here, because it is cast to String before
                    // comparing; "0" gives 0 and "2" gives 2.
                    settingEntity.pirSwitch =
                        if (jsonObject.get("152") as String == "0") 0 else Integer.parseInt(
                            jsonObject.get("152").toString()
                        )
                }
                if (jsonObject.has("106")) {
                    settingEntity.motionSensitivity =
                        Integer.parseInt(jsonObject.get("106").toString())
                }
                if (jsonObject.has("170")) {
                    settingEntity.personDetectionSwitch =
                        if (jsonObject.get("170") as Boolean) 1 else 0
                }
                if (jsonObject.has("169")) {
                    // An empty zone string is stored as "{}" so the field always holds a JSON
                    // object text.
                    settingEntity.activityZone =
                        if ((jsonObject.get("169") as String).isEmpty()) "{}" else jsonObject.get("169") as String
                }
                if (jsonObject.has("246")) {
                    settingEntity.sirenAlarmSwitch =
                        if (jsonObject.get("246") as Boolean) 1 else 0
                }
                if (jsonObject.has("139")) {
                    settingEntity.soundDetectionSwitch =
                        if (jsonObject.get("139") as Boolean) 1 else 0
                }
                if (jsonObject.has("140")) {
                    settingEntity.soundSensitivity =
                        Integer.parseInt(jsonObject.get("140").toString())
                }
                if (jsonObject.has("110")) {
                    settingEntity.sdcardStatus = jsonObject.get("110") as Int
                }
                if (jsonObject.has("150")) {
                    settingEntity.localRecordSwitch =
                        if (jsonObject.get("150") as Boolean) 1 else 0
                }
                if (jsonObject.has("151")) {
                    settingEntity.localRecordMode =
                        Integer.parseInt(jsonObject.get("151").toString())
                }
                // The write happens only when modifyField reports more than three entries;
                // otherwise nothing is stored, reloaded or posted.
                if (settingEntity.modifyField.size > 3) {
                    TuyaVideoSettingService.INSTANCE.updateVideoSetting(settingEntity)
                    Log.i(
                        TAG,
                        "updateSetting: 摄像头设置更新 $devId ${Gson().toJson(settingEntity)}"
                    )
                    // The reload replaces originSettingInfo with the full stored row, while
                    // observers below receive the partial entity that was written.
                    updateSettingMemoryCache()
                    // 通知摄像头设置更新
                    if (notify)settingLiveData.postValue(settingEntity)
                }
            }else{
                Log.w(TAG, "updateSetting: 无法更新信息,基本信息为空")
            }
        }.onFailure {
            // Any failure is only logged; nothing is rethrown and the cache and live data stay as
            // they were.
            Log.w(TAG, "updateSetting: 更新涂鸦设备设置信息报错", it)
        }
    }

    /**
     * 更新基本信息
     */
    fun updateInfo(infoEntity: DeviceBasicInfoEntity) {
        // When cached info exists, its devId and userId overwrite the caller's values; otherwise
        // the entity is saved with whatever ids it already carries.
        originInfo?.let {
            infoEntity.devId = it.devId
            infoEntity.userId = it.userId
        }
        DBCommonService.INSTANCE.saveOrUpdateEntity(infoEntity, DeviceBasicInfoEntity::class.java)
        updateInfoMemoryCache()// 更新内存缓存
        // 通知摄像头基本信息更新
        infoLiveData.postValue(infoEntity)
    }

    /**
     * 更新设置信息
     */
    fun updateSettingInfo(settingEntity: TuyaVideoSettingEntity) {
        // The settings entity's devId is filled from clientId, matching the key that
        // updateSettingMemoryCache uses for its lookup.
        originInfo?.let {

            settingEntity.userId = it.userId
            settingEntity.devId = it.clientId
        }
        TuyaVideoSettingService.INSTANCE.updateVideoSetting(settingEntity)
        updateSettingMemoryCache()  // 更新内存缓存
        // 通知摄像头设置更新
        settingLiveData.postValue(settingEntity)
    }

    /**
     * 删除设置
     */
    fun deleteVideo() {
        // Running both deletes in one transaction means the info and settings records for this
        // device and user are removed together; the in-memory caches are not cleared here.
        DBManagerFactory.getInstance().runInTx {
            val infoEntity = DeviceBasicInfoEntity().apply {
                userId = UserViewModel.getInstance().userId
                clientId = this@VideoViewModel.devId
            }
            DBCommonService.INSTANCE.deleteEntity(infoEntity, DeviceBasicInfoEntity::class.java)
            val settingEntity = TuyaVideoSettingEntity().apply {
                userId = UserViewModel.getInstance().userId
                this.devId = this@VideoViewModel.devId
            }
            TuyaVideoSettingService.INSTANCE.deleteVideoSetting(settingEntity)
        }
    }


    /**
     * Needed because VideoViewModel takes a device id in its constructor, so the default provider
     * cannot create it.
     */
    class Factory(private val devId: String) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The check passes for VideoViewModel itself or any supertype requested by the caller.
            if (modelClass.isAssignableFrom(VideoViewModel::class.java)) {
                return VideoViewModel(devId) as T
            }
            // Any request for an unrelated view model class ends in this exception rather than a
            // null result.
            throw RuntimeException("非VideoSettingViewModel")
        }

    }


}
