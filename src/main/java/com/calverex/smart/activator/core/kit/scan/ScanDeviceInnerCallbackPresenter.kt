/*
 * Collects scan results from several discovery channels (EZ, free-password, Bluetooth, gateway,
 * router, Lightning, sub-device and Matter). Each result becomes a ThingActivatorScanDeviceBean
 * with a single scan type and a single activation mode, and these beans are merged by uniqueId in
 * a concurrent map. Every found callback goes through addIn, which registers the raw object with
 * ScanRealDeviceDataDisposeOperator and then tells the outer ThingActivatorScanCallback whether
 * the device is new, seen again on the same channel, or newly seen on another channel. Errors
 * bypass the map and go straight to scanFailure. destory empties the map, so later results count
 * as new devices.
 */
package com.calverex.smart.activator.core.kit.scan

import com.calverex.smart.activator.core.kit.bean.SearchDeviceInfoBean
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanFailureBean
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanKey
import com.calverex.smart.activator.core.kit.bean.ThingDiscoverDeviceData
import com.calverex.smart.activator.core.kit.callback.ThingActivatorScanCallback
import com.calverex.smart.activator.core.kit.constant.ThingActivatorScanType
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.constant.ThingDeviceBlueActiveTypeEnum
import com.calverex.smart.activator.core.kit.scan.callback.ScanInnerCallback
import com.calverex.smart.activator.core.kit.utils.ScanRealDeviceDataDisposeOperator
import com.calverex.smart.activator.core.kit.utils.logd
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.ThingMatterDiscovery
import java.util.concurrent.ConcurrentHashMap

internal class ScanDeviceInnerCallbackPresenter(
    val scanKey: ThingActivatorScanKey,
    private val onActivatorScanCallback: ThingActivatorScanCallback
) : ScanInnerCallback {
    /**
     * Keyed by uniqueId, this map holds the first bean seen for each device; that bean's type and
     * mode lists grow as other channels report the same device.
     */
    private val mScanDeviceMap = ConcurrentHashMap<String, ThingActivatorScanDeviceBean>()


    /**
     * Synchronized so that the check-then-put and the edits to an existing entry's lists cannot
     * interleave if callbacks arrive on different threads; the concurrent map alone would not make
     * the merge atomic.
     */
    @Synchronized
    private fun addIn(scanDeviceBean: ThingActivatorScanDeviceBean, realDeviceBean: Any?): Boolean {
        // The raw bean is registered before the duplicate check, so it is passed on even when the
        // scan bean ends up reported as a repeat.
        ScanRealDeviceDataDisposeOperator.add(scanDeviceBean, realDeviceBean)
        // a device that is already known is merged into the existing entry
        if (mScanDeviceMap.keys.contains(scanDeviceBean.uniqueId)) {
            val oldScanDeviceBean = mScanDeviceMap[scanDeviceBean.uniqueId]!!
            val typeList = oldScanDeviceBean.scanDeviceTypeList
            // Relies on each incoming bean carrying its one scan type and one activation mode at
            // index 0, as every onFound method here builds them; the lists need at least one
            // entry.
            if (typeList.contains(scanDeviceBean.scanDeviceTypeList[0])) {
                onActivatorScanCallback.deviceRepeat(oldScanDeviceBean)
                return false
            } else {
                // Example: a device first found by EZ and then by Bluetooth ends with scan types
                // [EZ, BLUETOOTH] and gets an update callback; a second Bluetooth report then only
                // triggers deviceRepeat.
                typeList.add(scanDeviceBean.scanDeviceTypeList[0])
                val supportList = oldScanDeviceBean.supprotActivatorTypeList
                // Modes are deduplicated separately because two channels can map to the same mode,
                // for example a Bluetooth LIGHTNING device and a Lightning search result.
                if (!supportList.contains(scanDeviceBean.supprotActivatorTypeList[0])) {
                    supportList.add(scanDeviceBean.supprotActivatorTypeList[0]
                    )
                }
                onActivatorScanCallback.deviceUpdate(oldScanDeviceBean)
                return false
            }
        } else {
            // Only this branch returns true, and no caller in this class uses the return value.
            mScanDeviceMap[scanDeviceBean.uniqueId] = scanDeviceBean
            onActivatorScanCallback.deviceFound(scanDeviceBean)
            return true
        }
    }

    override fun onFoundEzDevice(bean: DeviceBean) {
        track("onFoundEzDevice : name = " + bean.name + ",devId = " + bean.devId)
        addIn(
            ThingActivatorScanDeviceBean(
                bean.uuid, bean.name,
                bean.iconUrl, arrayListOf(ThingActivatorScanType.EZ),
                arrayListOf(ThingDeviceActiveModeEnum.EZ),
                bean.productId,
            ), bean
        )
    }

    override fun onFoundFreePwd(bean: DeviceBean) {
        track("onFoundFreePwd : name = " + bean.name + ",devId = " + bean.devId)
        addIn(
            ThingActivatorScanDeviceBean(
                bean.uuid, bean.name,
                bean.iconUrl,
                arrayListOf(ThingActivatorScanType.FREE_PWD),
                arrayListOf(ThingDeviceActiveModeEnum.FREE_PASS),
                bean.productId,
            ), bean
        )
    }

    override fun onFoundBlueTooth(bean: ThingDiscoverDeviceData) {
        track("onFoundBlueTooth : $bean")
        // uniqueId must be non-null because of the !!, while a null or empty name or icon becomes
        // an empty string.
        addIn(
            ThingActivatorScanDeviceBean(
                bean.uniqueId!!,
                if (bean.deviceName.isNullOrEmpty()) "" else bean.deviceName!!,
                if (bean.deviceIcon.isNullOrEmpty()) "" else bean.deviceIcon!!,
                arrayListOf(ThingActivatorScanType.BLUETOOTH),
                arrayListOf(
                    getBlutToothDeviceActiveMode(bean)
                ),
                bean.scanDeviceBean?.productId
            ), bean
        )
    }

    /**
     * Builds the same bean as onFoundBlueTooth but without logging. A repeated advertisement
     * therefore ends in deviceRepeat if the device is already stored under BLUETOOTH, deviceUpdate
     * if it is stored only under other channels, and deviceFound if it is not stored yet.
     */
    override fun onFoundBlueToothRepeat(bean: ThingDiscoverDeviceData) {
        addIn(
            ThingActivatorScanDeviceBean(
                bean.uniqueId!!,
                if (bean.deviceName.isNullOrEmpty()) "" else bean.deviceName!!,
                if (bean.deviceIcon.isNullOrEmpty()) "" else bean.deviceIcon!!,
                arrayListOf(ThingActivatorScanType.BLUETOOTH),
                arrayListOf(
                    getBlutToothDeviceActiveMode(bean)
                ),
                bean.scanDeviceBean?.productId
            ), bean
        )
    }

    override fun onFoundGateway(bean: SearchDeviceInfoBean) {
        track("onFoundLightning : $bean")
        // Gateway results without hgwBean are dropped after a debug log, because the gateway id is
        // the map key.
        if (bean.hgwBean == null) {
            logd("hgwBean is null", "ScanDeviceDisposePrenter")
            return
        }
        // No product id is passed, and the mode is always WN for a local gateway.
        addIn(
            ThingActivatorScanDeviceBean(
                bean.hgwBean.gwId,
                bean.name,
                bean.icon,
                arrayListOf(ThingActivatorScanType.LOCAL_GATEWAY),
                arrayListOf(ThingDeviceActiveModeEnum.WN)
            ), bean
        )
    }

    override fun onFoundGwRouter(bean: DeviceBean) {
        track("onFoundGwRouter : name = " + bean.name + ",devId = " + bean.devId)       // TRACK
        addIn(
            ThingActivatorScanDeviceBean(
                bean.uuid,
                bean.name,
                bean.iconUrl,
                arrayListOf(ThingActivatorScanType.GW_ROUTER),
                arrayListOf(ThingDeviceActiveModeEnum.GW_ROUTER),
                bean.productId
            ), bean
        )
    }

    override fun onFoundLightning(bean: SearchDeviceInfoBean) {
        track("onFoundLightning : $bean")
        if (bean.lightningSearchBean == null) {
            logd("lightningSearchBean is null", "ScanDeviceDisposePrenter")
            return
        }
        addIn(
            ThingActivatorScanDeviceBean(
                bean.lightningSearchBean.uuid,
                bean.name,
                bean.icon,
                arrayListOf(ThingActivatorScanType.LIGHTNING),
                arrayListOf(ThingDeviceActiveModeEnum.LIGHTNING),
                bean.lightningSearchBean.pid
            ), bean
        )
    }

    override fun onFoundSub(bean: DeviceBean) {
        track("onFoundSub : name = " + bean.name + ",devId = " + bean.devId)
        addIn(
            ThingActivatorScanDeviceBean(
                bean.uuid, bean.name,
                bean.iconUrl, arrayListOf(ThingActivatorScanType.SUB),
                arrayListOf(ThingDeviceActiveModeEnum.SUB),
                bean.productId
            ), bean
        )
    }

    /**
     * Matter devices are keyed by the setup payload's discriminator value as text, so two
     * discoveries with the same discriminator merge into one entry; the product id is null and
     * deviceType is passed as an extra argument.
     */
    override fun onFoundMatter(discovery: ThingMatterDiscovery) {
        track("onFoundMatter : $discovery")
        addIn(
            ThingActivatorScanDeviceBean(
                discovery.payload.discriminator.value.toString(),
                discovery.productName,
                discovery.iconUrlStr,
                arrayListOf(ThingActivatorScanType.MATTER),
                arrayListOf(ThingDeviceActiveModeEnum.MATTER_DISCOVERY),
                null, discovery.deviceType
            ), discovery
        )
    }

    override fun onFoundError(failureBean: ThingActivatorScanFailureBean) {
        track("onFoundError : $failureBean")
        onActivatorScanCallback.scanFailure(failureBean)
    }

    private fun getBlutToothDeviceActiveMode(scanDeviceBean: ThingDiscoverDeviceData): ThingDeviceActiveModeEnum {
        // Maps each listed Bluetooth activation type to the mode of the same name; any other type
        // falls back to SINGLE_BLE.
        val deviceActiveModeEnum = when (scanDeviceBean.deviceType) {
            ThingDeviceBlueActiveTypeEnum.SINGLE_BLE -> ThingDeviceActiveModeEnum.SINGLE_BLE

            ThingDeviceBlueActiveTypeEnum.BLE_WIFI -> ThingDeviceActiveModeEnum.BLE_WIFI

            ThingDeviceBlueActiveTypeEnum.MESH_GW -> ThingDeviceActiveModeEnum.MESH_GW

            ThingDeviceBlueActiveTypeEnum.SIGMESH_SUB -> ThingDeviceActiveModeEnum.SIGMESH_SUB

            ThingDeviceBlueActiveTypeEnum.MESH_SUB -> ThingDeviceActiveModeEnum.MESH_SUB

            ThingDeviceBlueActiveTypeEnum.ZIGBEE_SUB -> ThingDeviceActiveModeEnum.ZIGBEE_SUB

            ThingDeviceBlueActiveTypeEnum.MULT_BLE -> ThingDeviceActiveModeEnum.MULT_BLE

            ThingDeviceBlueActiveTypeEnum.MULT_MODE -> ThingDeviceActiveModeEnum.MULT_MODE

            ThingDeviceBlueActiveTypeEnum.LIGHTNING -> ThingDeviceActiveModeEnum.LIGHTNING

            ThingDeviceBlueActiveTypeEnum.BLE_WIFI_BLE_FIRST -> ThingDeviceActiveModeEnum.BLE_WIFI_BLE_FIRST

            ThingDeviceBlueActiveTypeEnum.BLE_CAT1 -> ThingDeviceActiveModeEnum.BLE_CAT1

            ThingDeviceBlueActiveTypeEnum.BEACON -> ThingDeviceActiveModeEnum.BEACON

            else -> ThingDeviceActiveModeEnum.SINGLE_BLE
        }
        logd("getActiveMode = $deviceActiveModeEnum")
        return deviceActiveModeEnum
    }

    fun destory() {
        // Clears only the merged results, so any device reported again afterwards goes through
        // deviceFound as new; entries registered with ScanRealDeviceDataDisposeOperator are not
        // touched here.
        mScanDeviceMap.clear()
    }

    companion object {
        private const val TAG: String = "ScanDeviceDisposePrenter"
    }

    /**
     * Logs at info level under its own tag rather than TAG.
     */
    fun track(msg: String) {
        msg.logi("scanDeviceInnerPresenter")
    }
}
