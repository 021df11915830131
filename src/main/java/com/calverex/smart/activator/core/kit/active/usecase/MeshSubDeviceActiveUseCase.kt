/*
 * Activates a batch of BLE mesh sub-devices in one run. start checks its input, turns each scanned
 * entry into a SearchDeviceBean, sizes a timeout from the batch size, and then builds and starts a
 * mesh activator. The activator's listener sends per-device success and error reports, and the
 * final finish call, to builder.listener. The activator is kept in a field so that stop and the
 * error handler can halt it, and stop then hands control on through nextStep.
 */
package com.calverex.smart.activator.core.kit.active.usecase

import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveErrorBean
import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveErrorCode
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.devicecore.ThingActivatorDeviceCoreKit
import com.calverex.smart.activator.core.kit.listener.IThingMeshDeviceActiveListener
import com.calverex.smart.activator.core.kit.utils.ScanRealDeviceDataDisposeOperator
import com.calverex.smart.android.blemesh.api.IThingBlueMeshActivatorListener
import com.calverex.smart.android.blemesh.bean.SearchDeviceBean
import com.calverex.smart.android.blemesh.builder.ThingBlueMeshActivatorBuilder
import com.calverex.smart.sdk.api.bluemesh.IThingBlueMeshActivator
import com.calverex.smart.sdk.bean.DeviceBean

internal class MeshSubDeviceActiveUseCase : BaseActiveUseCase() {

    /**
     * Stays null until start reaches activator creation, so a stop before that point only logs and
     * calls nextStep.
     */
    private var mThingBlueMeshActivator: IThingBlueMeshActivator? = null

    /**
     * Filled in start with one entry for each scanned bean whose discovery data resolves, then
     * handed to the activator as its device list.
     */
    private val meshBeanList = mutableListOf<SearchDeviceBean>()

    override fun start(builder: ThingDeviceActiveBuilder) {
        // An empty or null search list, or a missing current mesh bean, is reported as
        // INVALID_PARAMETER in MESH_SUB mode, and start returns before any activator exists.
        if (builder.meshSearchBeans.isNullOrEmpty() || builder.currentMeshBean == null) {
            builder.listener.onActiveError(
                checkErrorBean(
                    ThingDeviceActiveErrorCode.INVALID_PARAMETER.errorCode,
                    "",
                    mode = ThingDeviceActiveModeEnum.MESH_SUB
                )
            )
            return
        }
        builder.meshSearchBeans.forEach {
            // This return skips only this item; the remaining beans are still collected.
            val discoverDeviceData = ScanRealDeviceDataDisposeOperator.getDiscoverDeviceData(it) ?: return@forEach
            // The scan bean's raw data string is parsed as JSON into the SearchDeviceBean type
            // that the mesh activator expects.
            val searchDeviceBean =
                JSONObject.parseObject(
                    discoverDeviceData.scanDeviceBean?.data, SearchDeviceBean::class.java
                )
            meshBeanList.add(searchDeviceBean)
        }
        // 正在配网的设备超过5个，connectTime根据每多一个就加15设置
        val connectTimeOut =
            100 + if (meshBeanList.size > 5) (meshBeanList.size - 5) * 15 else 0

        // Worked timeout: 8 parsed beans give 100 + (8 - 5) * 15 = 145, while 5 or fewer stay at
        // 100.
        val activatorBuilder = ThingBlueMeshActivatorBuilder()
            .setSearchDeviceBeans(meshBeanList)
            .setVersion("1.0")
            .setTimeOut(connectTimeOut)
            .setBlueMeshBean(builder.currentMeshBean)
            .setThingBlueMeshActivatorListener(object : IThingBlueMeshActivatorListener {
                override fun onSuccess(mac: String, deviceBean: DeviceBean) {
                    trackLogi("onSuccess: deviceBean = ${deviceBean.name}")
                    // Called once per device that succeeds, so the listener may receive several
                    // successes in one run.
                    builder.listener.onActiveSuccess(deviceBean)
                }

                override fun onError(mac: String, errorCode: String, errorMsg: String) {
                    trackLoge("onError: mac=$mac,code = $errorCode  msg = $errorMsg ")
                    val bean = ThingDeviceActiveErrorBean()
                    bean.id = mac
                    bean.errMsg = errorMsg
                    bean.mode = ThingDeviceActiveModeEnum.MESH_SUB

                    // Code "103" stops the whole activator and is reported as
                    // BUSINESS_NETWORK_ERROR even when mac is empty. Any other error with an empty
                    // mac is dropped and the listener is not told. Code "20019" becomes
                    // MESH_FAILURE_CAN_RETRY with canRetry set, and all other codes pass through
                    // unchanged.
                    if (errorCode == "103") {
                        mThingBlueMeshActivator?.stopActivator()
                        bean.errCode = ThingDeviceActiveErrorCode.BUSINESS_NETWORK_ERROR.errorCode
                    } else if (TextUtils.isEmpty(mac)) {
                        return
                    } else if (errorCode == "20019") {
                        bean.errCode =
                            ThingDeviceActiveErrorCode.MESH_FAILURE_CAN_RETRY.errorCode
                        bean.canRetry = true
                    } else {
                        bean.errCode = errorCode
                    }
                    builder.listener.onActiveError(bean)
                }

                // The listener must implement IThingMeshDeviceActiveListener, because this cast
                // throws ClassCastException otherwise.
                override fun onFinish() {
                    (builder.listener as IThingMeshDeviceActiveListener).onFinish()
                }

            })
        mThingBlueMeshActivator = ThingActivatorDeviceCoreKit.blueMeshConfig.newActivator(activatorBuilder)
        mThingBlueMeshActivator?.startActivator()
    }

    override fun stop() {
        trackLogi("stop")
        mThingBlueMeshActivator?.stopActivator()
        nextStep()
    }
}
