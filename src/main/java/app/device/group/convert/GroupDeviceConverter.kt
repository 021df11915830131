/*
 * Builds SDK GroupDeviceBean objects from group-device response beans, looking each device up by
 * devId through the device plugin and copying the checked, product and online fields; a null input
 * list yields an empty ArrayList.
 */
package app.device.group.convert

import com.calverex.sdk.core.PluginManager
import com.calverex.smart.android.device.bean.GroupDeviceRespBean
import com.calverex.smart.interior.api.IThingDevicePlugin
import com.calverex.smart.sdk.bean.GroupDeviceBean

object GroupDeviceConverter {
    @JvmStatic
    fun toGroupDeviceBeans(list: List<GroupDeviceRespBean>?): List<GroupDeviceBean> {
        return list?.map {
            val groupDeviceBean = GroupDeviceBean()
            // The lookup runs once per element, so the result keeps one entry per response bean,
            // in input order, duplicates included.
            val devBean = PluginManager.service(IThingDevicePlugin::class.java).thingSmartDeviceInstance.getDev(it.devId)
            groupDeviceBean.deviceBean = devBean
            groupDeviceBean.isChecked = it.isChecked
            groupDeviceBean.productId = it.productId
            groupDeviceBean.isOnline = it.isDevOnline
            groupDeviceBean
        }?.toList() ?: ArrayList()
    }
}
