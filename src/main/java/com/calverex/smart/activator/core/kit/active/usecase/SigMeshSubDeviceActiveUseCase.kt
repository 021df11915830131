/*
 * Activates a batch of Bluetooth SIG mesh sub-devices into the current mesh through the device
 * core kit. start turns each entry in builder.meshSearchBeans into a SigMeshSearchDeviceBean kept
 * in mSigmeshSubList and picks a timeout from the batch size. It then builds a
 * ThingSigMeshActivatorBuilder whose listener reports each device's success or error, and the end
 * of the run, to builder.listener. The created activator is held in mThingBlueMeshActivator so
 * both stop and the error callback can stop it.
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
import com.calverex.smart.android.blemesh.bean.SigMeshSearchDeviceBean
import com.calverex.smart.android.blemesh.builder.ThingSigMeshActivatorBuilder
import com.calverex.smart.sdk.api.bluemesh.IThingBlueMeshActivator
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.SigMeshBean

internal class SigMeshSubDeviceActiveUseCase: BaseActiveUseCase() {
    /**
     * Assigned at the end of start; read by stop and by the error callback when code 103 arrives.
     */
    private var mThingBlueMeshActivator: IThingBlueMeshActivator? = null
    /**
     * Collects the parsed search beans handed to the mesh builder; cleared when any entry has no
     * discover data.
     */
    private val mSigmeshSubList: MutableList<SearchDeviceBean> = mutableListOf()

    override fun start(builder: ThingDeviceActiveBuilder) {
        // A null or empty list fails at once with an invalid parameter error and an empty message.
        if (builder.meshSearchBeans.isNullOrEmpty()) {
            builder.listener.onActiveError(
                checkErrorBean(
                    ThingDeviceActiveErrorCode.INVALID_PARAMETER.errorCode,
                    "",
                    ThingDeviceActiveModeEnum.SIGMESH_SUB,
                )
            )
            return
        }
        // The return inside forEach leaves start itself. One bean without discover data aborts the
        // whole activation with an invalid parameter error, and beans already added are cleared.
        builder.meshSearchBeans.forEach {
            val discoverDeviceData = ScanRealDeviceDataDisposeOperator
                .getDiscoverDeviceData(it) ?: run {
                mSigmeshSubList.clear()
                builder.listener.onActiveError(
                    checkErrorBean(
                        ThingDeviceActiveErrorCode.INVALID_PARAMETER.errorCode,
                        "",
                        ThingDeviceActiveModeEnum.SIGMESH_SUB,
                    )
                )
                return
            }
            // The scan bean's data string is parsed as JSON into a SigMeshSearchDeviceBean and
            // added in the same order as the input list.
            mSigmeshSubList.add(
                JSONObject.parseObject(
                    discoverDeviceData.scanDeviceBean?.data,
                    SigMeshSearchDeviceBean::class.java
                )
            )
        }
        // Base timeout, extended by 30 for every device beyond the third
        var timeOut = 100
        // For example 5 devices give 100 + 30 * 2 = 160, while 1 to 3 devices keep 100.
        if (builder.meshSearchBeans.size > 3) {
            timeOut += 30 * (builder.meshSearchBeans.size - 3)
        }
        // currentMeshBean must be a SigMeshBean, or this cast throws ClassCastException before any
        // activator exists.
        val sigmeshActivator = ThingSigMeshActivatorBuilder()
            .setSearchDeviceBeans(mSigmeshSubList)
            .setSigMeshBean(builder.currentMeshBean as SigMeshBean)
            .setTimeOut(timeOut)
            .setThingBlueMeshActivatorListener(object : IThingBlueMeshActivatorListener {
                // Each device's success is forwarded as is, so a batch can produce one
                // onActiveSuccess per activated device.
                override fun onSuccess(mac: String, deviceBean: DeviceBean) {
                    trackLogi("onSuccess: deviceBean = ${deviceBean.getName()}")
                    builder.listener.onActiveSuccess(deviceBean)

                }

                override fun onError(mac: String, errorCode: String, errorMsg: String) {
                    trackLoge("onActiveError: mac = $mac,code = $errorCode  msg = $errorMsg ")
                    val thingDeviceActiveErrorBean = ThingDeviceActiveErrorBean()
                    // The id is the mac with colons removed and lowercased, e.g. AA:BB:CC:DD:EE:FF
                    // becomes aabbccddeeff.
                    thingDeviceActiveErrorBean.setId(
                        mac.replace(":", "").lowercase()
                    )
                    thingDeviceActiveErrorBean.setErrMsg(errorMsg)
                    thingDeviceActiveErrorBean.setMode(ThingDeviceActiveModeEnum.SIGMESH_SUB)
                    // The checks run in order. Code 103 stops the whole activator and is reported
                    // as a business network error, even with an empty mac. After that, errors with
                    // an empty mac are dropped without a callback. 20019 maps to a retryable mesh
                    // failure, and any other code passes through unchanged.
                    if ("103" == errorCode) {
                        mThingBlueMeshActivator?.stopActivator()
                        thingDeviceActiveErrorBean.setErrCode(ThingDeviceActiveErrorCode.BUSINESS_NETWORK_ERROR.errorCode)
                    } else if (TextUtils.isEmpty(mac)) {
                        return
                    } else if ("20019" == errorCode) {
                        thingDeviceActiveErrorBean.setErrCode(ThingDeviceActiveErrorCode.MESH_FAILURE_CAN_RETRY.errorCode)
                        thingDeviceActiveErrorBean.setCanRetry(true)
                    } else {
                        thingDeviceActiveErrorBean.setErrCode(errorCode)
                    }
                    builder.listener.onActiveError(thingDeviceActiveErrorBean)
                }

                // The listener must also implement IThingMeshDeviceActiveListener, since it is
                // cast here when the run finishes.
                override fun onFinish() {
                    (builder.listener as IThingMeshDeviceActiveListener).onFinish()
                }
            })
        mThingBlueMeshActivator = ThingActivatorDeviceCoreKit.getBlueMeshConfig().newSigActivator(sigmeshActivator)
        mThingBlueMeshActivator?.startActivator()
    }

    override fun stop() {
        trackLogi("stop")
        // Stops the mesh activator if one was created, then runs nextStep; mSigmeshSubList is left
        // as it is.
        mThingBlueMeshActivator?.stopActivator()
        nextStep()
    }

}
