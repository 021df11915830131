/*
 * Activates a broadband router through a lazily created broadband activator. start requires a
 * non-empty token and an hgwBean, then copies the token, hgwBean, timeout and context into a
 * ThingBroadbandActivatorBuilder. It attaches a listener that forwards errors, and only successes
 * that pass checkSuccessBean, to builder.listener. stop stops the same activator instance.
 */
package com.calverex.smart.activator.core.kit.active.usecase

import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveErrorCode
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.home.sdk.builder.ThingBroadbandActivatorBuilder
import com.calverex.smart.sdk.api.IThingSmartActivatorListener
import com.calverex.smart.sdk.api.IThingSmartBroadbandActivator
import com.calverex.smart.sdk.bean.DeviceBean

class BroadBandRouterDeviceActiveUseCase : BaseActiveUseCase()  {
    private val TAG: String = "BroadBandRouter"

    /**
     * Created on first use by BroadBandActivatorFactory and reused afterwards, so stop reaches the
     * activator that start used. Calling stop before start still creates one.
     */
    private val activator: IThingSmartBroadbandActivator by lazy {
        BroadBandActivatorFactory.create()
    }

    override fun start(builder: ThingDeviceActiveBuilder) {
        // A null or empty token, or a null hgwBean, reports INVALID_PARAMETER, and no activator is
        // started.
        if (builder.token.isNullOrEmpty() || builder.hgwBean == null) {
            builder.listener.onActiveError(
                checkErrorBean(ThingDeviceActiveErrorCode.INVALID_PARAMETER.errorCode, "", ThingDeviceActiveModeEnum.ROUTER_BROADBAND)
            )
            return
        }
        val activatorBuilder = ThingBroadbandActivatorBuilder()
        activatorBuilder.token = builder.token
        activatorBuilder.hgwBean = builder.hgwBean
        activatorBuilder.timeOut = builder.timeOut
        activatorBuilder.context = builder.context
        activatorBuilder.listener = object : IThingSmartActivatorListener {
            override fun onError(errorCode: String?, errorMsg: String?) {
                trackLoge("onError --- errorcode = $errorCode ,errorMsg = $errorMsg")
                builder.listener.onActiveError(
                    checkErrorBean(
                        errorCode, errorMsg, ThingDeviceActiveModeEnum.ROUTER_BROADBAND
                    )
                )
            }

            // Step updates are ignored and not forwarded to builder.listener.
            override fun onStep(step: String?, data: Any?) {

            }

            // Forwarded only when deviceBean is non-null and checkSuccessBean returns true;
            // otherwise no callback reaches the listener.
            override fun onActiveSuccess(deviceBean: DeviceBean?) {
                trackLogi("onSuccess: deviceBean = ${deviceBean?.name}")
                deviceBean?.let {
                    if(checkSuccessBean(it)){
                        builder.listener.onActiveSuccess(it)
                    }
                }
            }
        }
        activator.startActivator(activatorBuilder)
    }

    /**
     * Only stops the activator; nextStep is not called here.
     */
    override fun stop() {
        trackLogi("stop")
        activator.stopActivator()
    }
}
