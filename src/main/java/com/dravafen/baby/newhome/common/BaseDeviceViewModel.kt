/*
 * Keeps an in-memory copy of one device's basic info record and its typed settings, both loaded
 * when the view model is built. updateInfo saves to the database, reloads the cached record and
 * can post the saved value to observers. Loading and saving settings are left to subclasses.
 */
package com.dravafen.baby.newhome.common

import androidx.lifecycle.ViewModel

import com.dravafen.baby.db.entity.DeviceBasicInfoEntity
import com.dravafen.baby.db.service.DBCommonService
import com.dravafen.baby.model.ChildModel
import com.dravafen.baby.model.UserViewModel
import com.dravafen.baby.utils.UnPeekLastVersionLiveData

abstract class BaseDeviceViewModel<T>(private val devId: String) : ViewModel() {
    protected val TAG = javaClass.simpleName

    var currentInfo: DeviceBasicInfoEntity? = null
        protected set
    var currentSetting: T? = null
        protected set

    val infoLiveData = UnPeekLastVersionLiveData<DeviceBasicInfoEntity>()
    val settingLiveData = UnPeekLastVersionLiveData<T>()

    /**
     * Both caches are filled once at construction, info first, so currentInfo is already set when
     * the settings load runs.
     */
    init {
        updateInfoMemoryCache()
        updateSettingMemoryCache()
    }

    protected fun updateInfoMemoryCache() {
        // The lookup entity acts as a query template: records match on devId, the current user and
        // the child linked to that device.
        val info = DeviceBasicInfoEntity()
        info.devId = devId
        info.userId = UserViewModel.getInstance().userId
        info.childId = ChildModel.getInstance().getChildIdByDevId(info.devId)
        currentInfo = DBCommonService.INSTANCE.getUniqueByCondition(info, DeviceBasicInfoEntity::class.java)
    }

    protected abstract fun updateSettingMemoryCache()

    open fun updateInfo(param: DeviceBasicInfoEntity, notify: Boolean = false) {
        // Ids from the cached record overwrite the caller's, so the save targets the same device
        // and user; with no cached record, param keeps its own ids.
        val theInfo = currentInfo
        if (theInfo != null) {
            param.userId = theInfo.userId
            param.devId = theInfo.devId
        }
        DBCommonService.INSTANCE.saveOrUpdateEntity(param, DeviceBasicInfoEntity::class.java)

        // Reload from the database so currentInfo reflects the stored row rather than param.
        updateInfoMemoryCache()

        if (notify) {
            // Observers receive param itself, not the reloaded cached record.
            infoLiveData.postValue(param)
        }
    }

    abstract fun updateSetting(param: T)
}
