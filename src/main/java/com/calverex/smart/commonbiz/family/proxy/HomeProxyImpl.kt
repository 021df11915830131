/*
 * Exposes home data through one IThingHomePlugin, created lazily by HomePluginInitializer. Cache
 * queries such as roles, admin status and device lists go straight to the plugin's data manager.
 * The class also holds one "current" home and its patch object, keyed by currentHomeId.
 * createAndSetNewHome fills that state, requestPatchInfo and clearPatchInfo use the patch, and
 * clearCurrentHome tears the home down.
 */
package com.calverex.smart.commonbiz.family.proxy

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.commonbiz.api.family.IHomeProxy
import com.calverex.smart.home.sdk.api.IThingHome
import com.calverex.smart.home.sdk.api.IThingHomeDataManager
import com.calverex.smart.home.sdk.api.IThingHomeManager
import com.calverex.smart.home.sdk.api.IThingHomeMember
import com.calverex.smart.home.sdk.api.IThingHomePatch
import com.calverex.smart.home.sdk.api.IThingRoom
import com.calverex.smart.home.sdk.bean.HomeBean
import com.calverex.smart.interior.api.IThingHomePlugin
import com.calverex.smart.sdk.bean.DeviceBean

private const val TAG = "HomeProxyImpl"

class HomeProxyImpl : IHomeProxy {

    private var thingHome: IThingHome? = null

    private var currentHomeId: Long = 0

    private var thingHomePatch: IThingHomePatch? = null

    /**
     * Built on first use, so nothing is initialized until a member is touched.
     */
    private val homePlugin: IThingHomePlugin by lazy { HomePluginInitializer() }


    override val homeCacheDataInstance: IThingHomeDataManager
        get() = homePlugin.dataInstance

    override val homeManager: IThingHomeManager
        get() = homePlugin.getHomeManagerInstance()


    override fun getHomeBean(homeId: Long): HomeBean? {
        return homeCacheDataInstance.getHomeBean(homeId)
    }

    override fun getHomeDeviceList(homeId: Long): List<DeviceBean>? {
        return homeCacheDataInstance.getHomeDeviceList(homeId)
    }

    override fun getGroupDeviceList(groupId: Long): List<DeviceBean>? {
        return homeCacheDataInstance.getGroupDeviceList(groupId)
    }

    override fun getThingRoomInstance(roomId: Long): IThingRoom {
        return homePlugin.newRoomInstance(roomId)
    }

    override val memberInstance: IThingHomeMember
        get() = homePlugin.memberInstance

    override fun getThingHome(homeId: Long): IThingHome {
        // Returns the cached home only when the id matches and one exists. For a different id, a
        // fresh instance is returned without replacing thingHome or currentHomeId. For example,
        // with current id 5, asking for 7 yields a new, uncached object each call.
        return if (homeId != currentHomeId || thingHome == null)  {
            L.d(TAG,"create new thing home for id $homeId, current:${homeId == currentHomeId}")
            newThingHome(homeId)
        } else {
            thingHome!!
        }
    }

    override val currentHome: IThingHome?
        get() = thingHome


    override fun hasHomeCache(homeId: Long): Boolean {
        return homeCacheDataInstance.hasHomeCacheData(homeId)
    }

    override fun isHomeAdmin(homeId: Long): Boolean {
        return homeCacheDataInstance.isHomeAdmin(homeId)
    }

    override fun getHomeRole(homeId: Long): Int {
        return homeCacheDataInstance.getHomeRole(homeId)
    }

    override fun requestPatchInfo() {
        // Does nothing until createAndSetNewHome has created a patch instance.
        thingHomePatch?.getDeviceBizPropList(RequestPatchInfoCallback())

    }

    fun clearPatchInfo() {
        L.i(TAG, "clearPatchInfoho me:$currentHomeId")
        thingHomePatch?.clear()
        homePlugin?.relationInstance?.onDestroy()
    }

    fun createAndSetNewHome(homeId: Long) {
        // Rebuilds both objects when the id changes or either is missing. After clearCurrentHome
        // sets thingHome to null, a call with the same id recreates both.
        if (homeId != currentHomeId || thingHome == null || thingHomePatch == null) {
            currentHomeId = homeId;
            thingHome = newThingHome(currentHomeId)
            thingHomePatch = homePlugin.newHomePatchInstance(currentHomeId)
            L.i(TAG, "create new instance for current home:$currentHomeId")
        } else  {
            L.i(TAG, "no need create new instance  ")
        }
    }

    fun clearCurrentHome() {
        // currentHomeId and thingHomePatch are left as they are; only thingHome is nulled, which
        // forces the next createAndSetNewHome to rebuild.
        thingHome?.onDestroy()
        thingHomePatch?.onDestroy()
        thingHome = null
        L.i(TAG, "no need create new instance  ")
    }

    fun newThingHome(homeId: Long): IThingHome {
        return homePlugin.newHomeInstance(homeId)
    }

}
