/*
 * Activates a device through a gateway flow described by a scanned bean. start resolves
 * thingActivatorScanDeviceBean into search info, copies its hgwBean onto the builder and hands
 * active to getOrCreateToken as the block to run. active builds a ThingGwActivatorBuilder from the
 * builder's context, token, hgwBean and timeout, keeps the activator in mThingActivator and starts
 * it. Its listener forwards limits, errors, successes and bind/find steps to builder.listener with
 * mode WN, and stop halts the activator, clears the cache and calls nextStep.
 */
package com.calverex.smart.activator.core.kit.active.usecase

import com.alibaba.fastjson.JSONArray
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveLimitBean
import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveErrorCode
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.devicecore.ThingActivatorDeviceCoreKit
import com.calverex.smart.activator.core.kit.utils.ScanRealDeviceDataDisposeOperator
import com.calverex.smart.activator.core.kit.utils.deviceBeanTransform
import com.calverex.smart.home.sdk.builder.ThingGwActivatorBuilder
import com.calverex.smart.sdk.api.IThingActivator
import com.calverex.smart.sdk.api.IThingSmartActivatorListener
import com.calverex.smart.sdk.bean.DeviceBean

class WnDeviceActiveUseCase : BaseActiveUseCase() {

    /**
     * Assigned only in active, so it stays null if start reported an error or the token block
     * never ran.
     */
    private var mThingActivator: IThingActivator? = null

    override fun start(builder: ThingDeviceActiveBuilder) {

        // Both a missing scan bean and search info that cannot be resolved end in the same
        // INVALID_PARAMETER error with an empty message.
        if (builder.thingActivatorScanDeviceBean != null) {

            val data = builder.thingActivatorScanDeviceBean
            val searchDeviceInfo =
                ScanRealDeviceDataDisposeOperator.getSearchDeviceInfoBean(data)
            if (searchDeviceInfo != null) {
                // hgwBean must be on the builder before active runs, since active passes it to the
                // gateway builder and reads its gwId on success.
                builder.hgwBean = searchDeviceInfo.hgwBean

                // active is invoked only inside the block given to getOrCreateToken, so when
                // activation starts depends on that call.
                getOrCreateToken(builder, ThingDeviceActiveModeEnum.WN) {
                    active(builder)
                }

            } else {
                builder.listener.onActiveError(
                    checkErrorBean(
                        ThingDeviceActiveErrorCode.INVALID_PARAMETER.errorCode,
                        "",
                        ThingDeviceActiveModeEnum.WN
                    )
                )
            }
        } else {
            builder.listener.onActiveError(
                checkErrorBean(
                    ThingDeviceActiveErrorCode.INVALID_PARAMETER.errorCode,
                    "",
                    ThingDeviceActiveModeEnum.WN
                )
            )
        }

    }

    private fun active(builder: ThingDeviceActiveBuilder) {
        val gwActivatorBuilder = ThingGwActivatorBuilder()
            .setContext(builder.context)
            .setToken(builder.token)
            .setHgwBean(builder.hgwBean)
            .setTimeOut(builder.timeOut)
            .setListener(object : IThingSmartActivatorListener {
                override fun onError(errorCode: String?, errorMsg: String?) {
                    "onError: code = $errorCode  msg = $errorMsg ".trackLoge()
                    // For code "1007", errorMsg is parsed as a JSON array of limit beans; each
                    // passing checkLimitBean is tagged WN and sent to onActiveLimited, while every
                    // other code becomes an error bean.
                    if ("1007" == errorCode) {
                        val list =
                            JSONArray.parseArray(errorMsg, ThingDeviceActiveLimitBean::class.java)
                        if (!list.isNullOrEmpty()) {
                            for (bean in list) {
                                if (checkLimitBean(bean)) {
                                    bean.mode = ThingDeviceActiveModeEnum.WN
                                    builder.listener.onActiveLimited(bean)
                                }
                            }
                        }
                    } else {
                        builder.listener.onActiveError(
                            checkErrorBean(
                                errorCode,
                                errorMsg,
                                ThingDeviceActiveModeEnum.WN
                            )
                        )
                    }
                }

                override fun onActiveSuccess(deviceBean: DeviceBean) {
                    "onSuccess: deviceBean = ${deviceBean.name}".trackLogi()
                    // Beans that pass checkSuccessBean are forwarded only after
                    // deviceBeanTransform with the gateway id taken from hgwBean.
                    if (checkSuccessBean(deviceBean)) {
                        builder.listener.onActiveSuccess(
                            deviceBean.deviceBeanTransform(
                                builder.hgwBean.gwId
                            )
                        )
                    }
                }

                // Both handled steps cast data to DeviceBean and forward its devId; a find step
                // whose data is not a DeviceBean would throw a ClassCastException.
                override fun onStep(step: String, data: Any) {
                    if (step == "device_bind_success") {
                        builder.listener.onBind((data as DeviceBean).devId)
                    } else if (step == "device_find") {
                        builder.listener.onFind((data as DeviceBean).devId)
                    }
                }
            })

        mThingActivator = ThingActivatorDeviceCoreKit.getActivatorInstance().newGwActivator(gwActivatorBuilder)

        mThingActivator?.start()
    }

    /**
     * Halts the activator, clears cached state, then advances with nextStep.
     */
    override fun stop() {
        "stop".trackLogi()
        mThingActivator?.stop()
        clearCache()
        nextStep()
    }

}
