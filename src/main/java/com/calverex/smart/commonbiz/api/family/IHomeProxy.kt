package com.calverex.smart.commonbiz.api.family

import com.calverex.smart.home.sdk.api.IThingHome
import com.calverex.smart.home.sdk.api.IThingHomeDataManager
import com.calverex.smart.home.sdk.api.IThingHomeManager
import com.calverex.smart.home.sdk.api.IThingHomeMember
import com.calverex.smart.home.sdk.api.IThingRoom
import com.calverex.smart.home.sdk.bean.HomeBean
import com.calverex.smart.sdk.bean.DeviceBean

/**
 * The home SDK as the family service uses it: the home manager, members and cached data, the
 * current home and any home by id, its devices, rooms and the user's role in it.
 */
interface IHomeProxy {

    val homeCacheDataInstance: IThingHomeDataManager

    val homeManager: IThingHomeManager

    val memberInstance: IThingHomeMember

    val currentHome: IThingHome?

    fun getThingHome(homeId: Long): IThingHome

    fun getHomeBean(homeId: Long): HomeBean?

    fun getHomeDeviceList(homeId: Long): List<DeviceBean>?

    fun getGroupDeviceList(groupId: Long): List<DeviceBean>?

    fun getThingRoomInstance(roomId: Long): IThingRoom

    fun hasHomeCache(homeId: Long): Boolean

    fun isHomeAdmin(homeId: Long): Boolean

    fun getHomeRole(homeId: Long): Int

    fun requestPatchInfo()
}
