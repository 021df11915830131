/*
 * Activates a device through a Bluetooth mesh gateway over Wi-Fi. start pulls the device's search
 * JSON from the scan bean and checks the SSID, that data and the current mesh bean. realStart
 * parses the JSON into one SearchDeviceBean, builds a mesh Wi-Fi activator with the credentials
 * and home id, and starts it. Each bound device is reported at once and collected. onFinish
 * reports error 1006 when none was bound, then signals the end through the mesh listener. stop
 * halts the stored activator.
 */
package com.calverex.smart.activator.core.kit.active.usecase

import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveErrorCode
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.devicecore.ThingActivatorDeviceCoreKit
import com.calverex.smart.activator.core.kit.listener.IThingMeshDeviceActiveListener
import com.calverex.smart.activator.core.kit.utils.ScanRealDeviceDataDisposeOperator
import com.calverex.smart.android.blemesh.api.IThingBlueMeshActivatorListener
import com.calverex.smart.android.blemesh.bean.SearchDeviceBean
import com.calverex.smart.android.blemesh.builder.ThingBlueMeshActivatorBuilder
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.sdk.api.bluemesh.IThingBlueMeshActivator
import com.calverex.smart.sdk.bean.BlueMeshBean
import com.calverex.smart.sdk.bean.DeviceBean

internal class MeshGwDeviceActiveUseCase : BaseActiveUseCase() {


    /**
     * Null until realStart creates it; kept so stop can halt a running activation.
     */
    private var mThingBlueMeshActivator: IThingBlueMeshActivator? = null

    override fun start(builder: ThingDeviceActiveBuilder) {
        val meshData = builder.thingActivatorScanDeviceBean?.let {
            ScanRealDeviceDataDisposeOperator.getDiscoverDeviceData(it)?.scanDeviceBean?.data
        }

        // TextUtils.isEmpty treats null and "" alike, so missing scan data or a missing SSID both
        // end here with INVALID_PARAMETER.
        if (TextUtils.isEmpty(builder.ssid) || TextUtils.isEmpty(meshData)
            || builder.currentMeshBean == null
        ) {
            L.e(TAG, "meshBean or ssid  is empty!")
            ThingDeviceActiveErrorCode.INVALID_PARAMETER.let {
                builder.listener.onActiveError(
                    checkErrorBean(
                        it.errorCode,
                        "",
                        ThingDeviceActiveModeEnum.MESH_GW
                    )
                )
            }
            return
        }
        trackLogi("")
        realStart(builder, builder.currentMeshBean, meshData)
    }

    private fun realStart(activeBuilder: ThingDeviceActiveBuilder, alreadyMeshBean: BlueMeshBean, meshData: String?) {
        // Collects only successful devices, so onFinish can tell whether anything was bound.
        val addDevice = ArrayList<DeviceBean>()
        // meshData is non-empty at this point because start rejected null or empty data. Its JSON
        // becomes the single entry in the search list.
        val builder = ThingBlueMeshActivatorBuilder()
            .setWifiSsid(activeBuilder.ssid)
            .setWifiPassword(activeBuilder.password)
            .setVersion("2.2")
            .setSearchDeviceBeans(
                mutableListOf(
                    JSONObject.parseObject(
                        meshData!!,
                        SearchDeviceBean::class.java
                    )
                )
            )
            .setBlueMeshBean(alreadyMeshBean)
            .setHomeId(activeBuilder.relationId)
            .setThingBlueMeshActivatorListener(object : IThingBlueMeshActivatorListener {
                override fun onSuccess(mac: String, devBean: DeviceBean) {
                    trackLogi("onSuccess:mac = $mac , deviceBean = ${devBean.name}")
                    addDevice.add(devBean)

                    activeBuilder.listener.onActiveSuccess(devBean)
                }

                // Per-device errors are only logged. Failure reaches the listener in onFinish, and
                // only when no device succeeded.
                override fun onError(mac: String, errorCode: String, errorMsg: String) {
                    trackLoge("mac = $mac , code = $errorCode,errorMsg = $errorMsg")

                }

                // The listener must implement IThingMeshDeviceActiveListener, or the cast throws
                // ClassCastException. For example, if the one searched device errors, addDevice
                // stays empty, so the listener gets 1006 and then onFinish.
                override fun onFinish() {
                    trackLogi("onFinish")
                    if (addDevice.size == 0) {
                        activeBuilder.listener.onActiveError(
                            checkErrorBean(
                                "1006",
                                "there is no device bind success", ThingDeviceActiveModeEnum.MESH_GW
                            )
                        )
                    }
                    (activeBuilder.listener as IThingMeshDeviceActiveListener).onFinish()
                }
            })
        // The activator comes from blueMeshConfig and is kept in the field before starting, so
        // stop can reach it.
        mThingBlueMeshActivator =
            ThingActivatorDeviceCoreKit.blueMeshConfig.newWifiActivator(builder)
        mThingBlueMeshActivator?.startActivator()
    }

    /**
     * Stops the mesh activator if one was created, then hands control to the base class through
     * nextStep.
     */
    override fun stop() {
        trackLogi("stop")
        mThingBlueMeshActivator?.stopActivator()
        nextStep()
    }

    companion object {
        private const val TAG = "MeshGwDeviceActiveUseCase"

    }
}
