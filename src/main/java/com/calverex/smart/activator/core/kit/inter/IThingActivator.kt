package com.calverex.smart.activator.core.kit.inter

import com.calverex.smart.activator.core.kit.active.inter.IThingActiveManager
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean

/**
 *
 *  激活模块的抽象接口
 *
 *
 */
interface IThingActivator {

    /**
     * 获取当前的激活管理类
     */
    fun newThingActiveManager(): IThingActiveManager


    /**
     * 更新当前的扫描设备列表 {ThingActivatorScanDeviceBean}
     */
    fun resetDeviceList(tokens: List<String>, scanDeviceBeans: List<ThingActivatorScanDeviceBean>)

    /**
     *  取消LAN 设备的token查询
     *  @param devList 设备列表
     */
    fun canelLightningDeviceStatus(devList: MutableList<ThingActivatorScanDeviceBean>)

    /**
     * 取消所有的激活操作
     */
    fun onDestory()

    /**
     * 移除网关子设备
     *
     * @param bean need to removed sub device info bean
     */
    fun removeSubDevice(bean: ThingActivatorScanDeviceBean)
}
