/*
 * Runs a QR-code activation through the device core kit and turns the SDK's callbacks into calls
 * on the builder's listener. start validates the input and builds a ThingQRCodeActivatorBuilder.
 * That builder carries the uuid, relationId as home id, context, timeout and an inline listener.
 * start then creates and starts the activator, keeping it in mThingActivator so stop can reach it
 * later. Errors, limits, success and step events all flow back through builder.listener, with
 * errors and limits tagged with the QR mode.
 */
package com.calverex.smart.activator.core.kit.active.usecase

import android.text.TextUtils
import com.alibaba.fastjson.JSONArray
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveLimitBean
import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveErrorCode
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.devicecore.ThingActivatorDeviceCoreKit
import com.calverex.smart.home.sdk.builder.ThingQRCodeActivatorBuilder
import com.calverex.smart.sdk.api.IThingActivator
import com.calverex.smart.sdk.api.IThingSmartActivatorListener
import com.calverex.smart.sdk.bean.DeviceBean

internal class QrDeviceActiveUseCase: BaseActiveUseCase() {

    /**
     * Set only by start and null until then, so a stop before start only clears the cache and runs
     * nextStep.
     */
    private var mThingActivator: IThingActivator? = null

    override fun start(builder: ThingDeviceActiveBuilder) {
        // Both a non-empty uuid and a positive relationId are required; for example relationId 0
        // fails here with an empty message, and no activator is created.
        if (TextUtils.isEmpty(builder.uuid) || builder.relationId <= 0) {
            builder.listener.onActiveError(
                checkErrorBean(
                    ThingDeviceActiveErrorCode.INVALID_PARAMETER.errorCode,
                    "",
                    ThingDeviceActiveModeEnum.QR
                )
            )
            return
        }
        val qrCodeActivatorBuilder = ThingQRCodeActivatorBuilder().setUuid(builder.uuid)
            .setHomeId(builder.relationId)
            .setContext(builder.context)
            .setTimeOut(builder.timeOut)
            .setListener(object : IThingSmartActivatorListener {
                // Code 1007 is handled as a limit report rather than an error; every other code,
                // including null, goes to onActiveError through checkErrorBean.
                override fun onError(code: String?, msg: String?) {
                    trackLoge("onError: code = $code  msg = $msg ")
                    if ("1007" == code) {
                        // For 1007 the msg is read as a JSON array of limit beans; if it parses to
                        // null or an empty list, nothing is sent to the listener for this error.
                        val listBean = JSONArray.parseArray(
                            msg,
                            ThingDeviceActiveLimitBean::class.java
                        )
                        if (listBean?.isNotEmpty() == true) {
                            for (limitBean in listBean) {
                                // Each bean that passes checkLimitBean is tagged QR and reported
                                // on its own, so one error can produce several onActiveLimited
                                // calls.
                                if (checkLimitBean(limitBean)) {
                                    limitBean.setMode(ThingDeviceActiveModeEnum.QR)
                                    builder.listener.onActiveLimited(limitBean)
                                }
                            }
                        }
                    } else {
                        builder.listener.onActiveError(
                            checkErrorBean(
                                code,
                                msg,
                                ThingDeviceActiveModeEnum.QR
                            )
                        )
                    }
                }

                override fun onActiveSuccess(deviceBean: DeviceBean) {
                    trackLogi("onSuccess: deviceBean = ${deviceBean.getName()}")
                    // Success is forwarded only when checkSuccessBean accepts the bean; otherwise
                    // the callback ends silently.
                    if (checkSuccessBean(deviceBean)) {
                        builder.listener.onActiveSuccess(deviceBean)
                    }
                }

                // Only two step names are handled, and each casts data to the type it expects: a
                // DeviceBean for device_bind_success, whose devId goes to onBind, and a String for
                // device_find. Other steps are ignored.
                override fun onStep(step: String, data: Any) {
                    if ("device_bind_success" == step) {
                        builder.listener.onBind((data as DeviceBean).devId)
                    } else if ("device_find" == step) {
                        builder.listener.onFind(data as String)
                    }
                }

            })
        // The activator is stored before it is started, so stop can reach it as soon as activation
        // begins.
        mThingActivator =
            ThingActivatorDeviceCoreKit.getActivatorInstance().newQRCodeDevActivator(qrCodeActivatorBuilder)
        mThingActivator?.start()
    }

    override fun stop() {
        trackLogi("stop")
        // Stops the SDK activator first, then clears the cache and runs nextStep.
        mThingActivator?.stop()
        clearCache()
        nextStep()
    }

}
