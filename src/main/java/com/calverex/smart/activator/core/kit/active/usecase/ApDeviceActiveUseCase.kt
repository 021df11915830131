/*
 * Runs AP-mode device activation: it checks the ssid and token, builds an ActivatorBuilder with an
 * inline listener, then creates and starts the activator. The listener turns SDK callbacks (steps,
 * errors, limits, success, pause state) into calls on builder.listener. The activator is kept in
 * mThingActivator so that resumeActive, requestWifiList and stop reach the same instance; those
 * calls do nothing until start has created it. Limit and success reports are deduplicated through
 * the base-class maps, and stop clears those maps before handing control to the next interceptor.
 */
package com.calverex.smart.activator.core.kit.active.usecase

import com.alibaba.fastjson.JSONArray
import com.calverex.smart.activator.core.kit.active.resumeactive.IDeviceActiveResumeExt
import com.calverex.smart.activator.core.kit.active.resumeactive.ThingResumeActiveBuilder
import com.calverex.smart.activator.core.kit.bean.ThingActivatorPauseStateBean
import com.calverex.smart.activator.core.kit.bean.ThingActiveWifiInfoBean
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveLimitBean
import com.calverex.smart.activator.core.kit.bean.WifiInfoRequestBean
import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder
import com.calverex.smart.activator.core.kit.callback.IDataResponse
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveErrorCode
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.devicecore.ThingActivatorDeviceCoreKit
import com.calverex.smart.activator.core.kit.listener.IThingDeviceStatePauseActiveListener
import com.calverex.smart.home.sdk.bean.ApHandlerBean
import com.calverex.smart.home.sdk.bean.WiFiInfoBean
import com.calverex.smart.home.sdk.builder.ActivatorBuilder
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.sdk.api.IThingActivator
import com.calverex.smart.sdk.api.IThingSmartAPSendInfoListener
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.PauseStateData
import com.calverex.smart.sdk.enums.ActivatorModelEnum

class ApDeviceActiveUseCase: BaseActiveUseCase(), IDeviceActiveResumeExt {

    private var mThingActivator: IThingActivator? = null

    override fun start(builder: ThingDeviceActiveBuilder) {
        // Only ssid and token must be non-empty, and the password is not checked; on failure the
        // error carries INVALID_PARAMETER with an empty message, and no activator is created.
        if (builder.ssid.isNullOrEmpty() || builder.token.isNullOrEmpty()) {
            builder.listener.onActiveError(
                checkErrorBean(
                    errorCode = ThingDeviceActiveErrorCode.INVALID_PARAMETER.errorCode,
                    errorMsg = "",
                    mode = ThingDeviceActiveModeEnum.AP
                )
            )
            return
        }
        val callback: IThingSmartAPSendInfoListener =
            object : IThingSmartAPSendInfoListener {

                // Only these two step names are forwarded and other steps are ignored; the bind
                // step's data is cast to DeviceBean and the find step's data to String, so data of
                // another type throws ClassCastException.
                override fun onStep(step: String, data: Any) {
                    if (step == "device_bind_success") {
                        builder.listener.onBind(((data as DeviceBean).devId))
                    } else if (step == "device_find") {
                        builder.listener.onFind(data as String?)
                    }
                }

                override fun onError(errorCode: String?, errorMsg: String?) {
                    trackLoge("onError : errorcode = ${errorCode},errorMsg = ${errorMsg}")
                    // 1007: the device is limited; errorMsg carries the limit list as JSON
                    if ("1007" == errorCode) {
                        // parseArray may return null, which skips everything; each limit reaches
                        // the listener only if checkLimitBean accepts it, so repeated 1007 errors
                        // for the same uuid or id notify once, and the mode is stamped AP just
                        // before forwarding.
                        JSONArray.parseArray(errorMsg, ThingDeviceActiveLimitBean::class.java)
                            ?.let { limits ->
                                if (limits.isNotEmpty()) {
                                    for (limitBean in limits) {
                                        if (checkLimitBean(limitBean)) {
                                            limitBean.mode = ThingDeviceActiveModeEnum.AP
                                            builder.listener.onActiveLimited(limitBean)
                                        }
                                    }
                                }
                            }
                    } else {
                        // Every other code is passed through unchanged, with no uuid and canRetry
                        // false.
                        builder.listener.onActiveError(
                            checkErrorBean(
                                errorCode = errorCode,
                                errorMsg = errorMsg,
                                mode = ThingDeviceActiveModeEnum.AP
                            )
                        )
                    }
                }

                override fun onActiveSuccess(deviceBean: DeviceBean) {
                    trackLogi("onSuccess: deviceBean = ${deviceBean.name}")
                    // A second success for a devId already in successMap is dropped until stop
                    // clears the cache.
                    if (checkSuccessBean(deviceBean)) {
                        builder.listener.onActiveSuccess(deviceBean)
                    }
                }

                override fun onActivatorStatePauseCallback(stateData: PauseStateData?) {
                    trackLogi("onActivatorStatePauseCallback, state: $stateData")
                    super.onActivatorStatePauseCallback(stateData)
                    // A missing uuid becomes an empty string; the bean is delivered only when the
                    // listener also implements IThingDeviceStatePauseActiveListener, otherwise it
                    // is dropped.
                    val bean = ThingActivatorPauseStateBean(
                        stateData!!.uuid ?: "",
                        stateData.configStage,
                        stateData.status
                    )
                    if (builder.listener is IThingDeviceStatePauseActiveListener) {
                        (builder.listener as IThingDeviceStatePauseActiveListener).onActivatorStatePauseCallback(
                            bean
                        )
                    }
                }

                override fun didPassWIFIToSecurityLevelDeviceWithUUID(sl: Int, uuid: String?) {
                }
            }
        // The mode is fixed to THING_AP; timeout and securityConfig are taken from the caller's
        // builder as-is.
        val activatorBuilder: ActivatorBuilder = ActivatorBuilder()
            .setSsid(builder.ssid)
            .setContext(builder.context)
            .setPassword(builder.password)
            .setActivatorModel(ActivatorModelEnum.THING_AP)
            .setTimeOut(builder.timeOut)
            .setToken(builder.token)
            .setSecurityConfig(builder.securityConfig)
            .setListener(callback)
        // Stored so that resumeActive, requestWifiList and stop act on this same activator.
        mThingActivator = ThingActivatorDeviceCoreKit.getActivatorInstance()
            .newActivator(activatorBuilder)
        mThingActivator?.start()
    }

    override fun resumeActive(builder: ThingResumeActiveBuilder) {
        // Sends the new ssid and pwd to the running activator; if start never created one, the
        // call does nothing.
        val apHandlerBean: ApHandlerBean = ApHandlerBean.Builder()
            .setSsid(builder.ssid)
            .setPassword(builder.pwd)
            .build()
        mThingActivator?.resumeAPConfigWifi(apHandlerBean)
    }

    override fun requestWifiList(
        requestBean: WifiInfoRequestBean,
        callback: IDataResponse<MutableList<ThingActiveWifiInfoBean>>
    ) {
        // The device is asked for up to requestBean.size networks within requestBean.timeout;
        // errors reach the caller unchanged, and successful results are first converted by
        // transformWifiInfo.
        mThingActivator?.queryWifiList(
            ApHandlerBean.Builder()
                .setSize(requestBean.size)
                .setTimeout(requestBean.timeout)
                .build(),
            object : IThingResultCallback<List<WiFiInfoBean>> {
                override fun onSuccess(result: List<WiFiInfoBean>?) {
                    callback.onSuccess(transformWifiInfo(result))
                }

                override fun onError(errorCode: String?, errorMsg: String?) {
                    callback.onFailure(errorCode, errorMsg)
                }
            })
    }

    private fun transformWifiInfo(wifiList: List<WiFiInfoBean>?): MutableList<ThingActiveWifiInfoBean> {
        // A null or empty list gives an empty list, and null entries are dropped; for example [A,
        // null, B] yields two beans holding the ssid, rssi and sec of A and B.
        return if (wifiList?.isEmpty() == true) {
            mutableListOf()
        } else {
            wifiList?.filterNotNull()?.map {
                ThingActiveWifiInfoBean(
                    it.ssid,
                    it.rssi,
                    it.sec
                )
            }?.toMutableList() ?: mutableListOf()
        }
    }

    /**
     * The order is: stop the activator, clear the dedup maps so a new run can report the same
     * devices again, then pass the request on; nextStep does nothing if execute was never called.
     */
    override fun stop() {
        trackLogi("stop")
        mThingActivator?.stop()
        clearCache()
        nextStep()
    }
}
