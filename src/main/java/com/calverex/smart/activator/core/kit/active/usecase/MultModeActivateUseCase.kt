/*
 * Pairs a scanned device over Bluetooth and Wi-Fi together. start checks the builder, resolves the
 * discovery data and a token, then realActivate fills a MultiModeActivatorBean and hands it to the
 * core kit's multi-mode activator. The activator's callbacks become success, limited, error or
 * pause events on the builder's listener. The uuid field, set in start from the scanned bean, ties
 * the calls together: result beans carry it, requestWifiList falls back to it and stop uses it to
 * halt the activator, so start should run before the others. resumeActive and requestWifiList pass
 * the data they are given straight to the core kit.
 */
package com.calverex.smart.activator.core.kit.active.usecase

import android.text.TextUtils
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
import com.calverex.smart.activator.core.kit.utils.ScanRealDeviceDataDisposeOperator
import com.calverex.smart.activator.core.kit.utils.deviceBeanTransform
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.android.ble.api.ConfigErrorBean
import com.calverex.smart.android.ble.api.WiFiInfo
import com.calverex.smart.android.ble.bean.QueryWifiSetting
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.sdk.api.IExtMultiModeActivatorListener
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.MultiModeActivatorBean
import com.calverex.smart.sdk.bean.PauseStateData
import com.calverex.smart.sdk.bean.ResumeActivatorBean

/**
 * 多模设备（蓝牙+Wi-Fi）配网
 */
internal class MultModeActivateUseCase : BaseActiveUseCase(), IDeviceActiveResumeExt {

    /**
     * Unique id of the scanned device from the last start call; it stays null until then, and stop
     * skips stopActivator while it is null or empty.
     */
    private var uuid: String? = null

    override fun start(builder: ThingDeviceActiveBuilder) {
        // Rejects the request with INVALID_PARAMETER when the SSID is null or empty, no scanned
        // device bean is set, or relationId is zero or negative; a missing password is allowed.
        if (TextUtils.isEmpty(builder.ssid) || null == builder.thingActivatorScanDeviceBean || builder.relationId <= 0) {
            builder.listener.onActiveError(
                checkErrorBean(
                    ThingDeviceActiveErrorCode.INVALID_PARAMETER.errorCode,
                    "",
                    ThingDeviceActiveModeEnum.BLE_WIFI
                )
            )
            return
        }
        uuid = builder.thingActivatorScanDeviceBean!!.uniqueId
        // A null result from getDiscoverDeviceData is also reported as INVALID_PARAMETER, after
        // uuid has already been stored.
        val discoverDeviceData =
            ScanRealDeviceDataDisposeOperator.getDiscoverDeviceData(builder.thingActivatorScanDeviceBean!!) ?: run {
                builder.listener.onActiveError(
                    checkErrorBean(
                        ThingDeviceActiveErrorCode.INVALID_PARAMETER.errorCode,
                        "",
                        ThingDeviceActiveModeEnum.BLE_WIFI
                    )
                )
                return
            }
        // Stored back on the builder because realActivate reads the device type, uuid, address,
        // mac, product id and flag from this bean.
        builder.scanDeviceBean = discoverDeviceData.scanDeviceBean
        // A null password becomes an empty string, so an open network reaches realActivate with
        // pwd set to "".
        if (null == builder.password) {
            builder.password = ""
        }
        // The actual activation runs from the callback given to getOrCreateToken, so realActivate
        // reads builder.token only after that step.
        getOrCreateToken(builder, ThingDeviceActiveModeEnum.BLE_WIFI, {
            realActivate(builder)
        })
    }

    private fun realActivate(builder: ThingDeviceActiveBuilder) {
        val multiModeActivatorBean = MultiModeActivatorBean()
        val scanDeviceBean = builder.scanDeviceBean
        multiModeActivatorBean.deviceType = scanDeviceBean.deviceType
        multiModeActivatorBean.uuid = scanDeviceBean.uuid
        multiModeActivatorBean.address = scanDeviceBean.address
        multiModeActivatorBean.mac = scanDeviceBean.mac
        multiModeActivatorBean.ssid = builder.ssid
        multiModeActivatorBean.pwd = builder.password
        multiModeActivatorBean.token = builder.token
        multiModeActivatorBean.productId = scanDeviceBean.productId
        multiModeActivatorBean.flag = scanDeviceBean.flag
        multiModeActivatorBean.homeId = builder.relationId
        // phase1Timeout is fixed at 60000 ms, while the overall timeout converts builder.timeOut
        // from seconds; for example, 90 becomes 90000 ms.
        multiModeActivatorBean.phase1Timeout = 60000L
        multiModeActivatorBean.timeout = builder.timeOut * 1000L
        // bleActive is true for any activeModel other than BLE_WIFI.
        multiModeActivatorBean.bleActive = getBleActve(builder)

        val multiModeActivator = ThingActivatorDeviceCoreKit
            .getActivator()
            .newMultiModeActivator()
        // Each call creates a fresh activator from the core kit; stop and resumeActive also get
        // their own through newMultiModeActivator.
        multiModeActivator.startActivator(multiModeActivatorBean, object : IExtMultiModeActivatorListener {
            override fun onSuccess(deviceBean: DeviceBean?) {
                // A null device bean ends the callback without notifying the listener.
                if (deviceBean == null) {
                    return
                }
                trackLogi("onSuccess: deviceBean = ${deviceBean.name}")
                builder.listener.onActiveSuccess(deviceBeanTransform(deviceBean, uuid))
            }

            override fun onFailure(code: Int, msg: String?, handle: Any?) {
                trackLoge("onFailure: code = $code  msg = $msg")
                // Only a ConfigErrorBean handle whose errorCode is DEVICE_ALREADY_BIND or
                // GUEST_NOT_SUPPORT_STRONG_BIND is reported as limited, with the device's id, name
                // and icon copied into the limit bean; every other failure goes to onActiveError.
                val configErrorBean = handle as? ConfigErrorBean
                if (configErrorBean != null &&
                    (TextUtils.equals(configErrorBean.errorCode, "DEVICE_ALREADY_BIND")
                            || TextUtils.equals(configErrorBean.errorCode, "GUEST_NOT_SUPPORT_STRONG_BIND"))
                ) {
                    val limitBean = ThingDeviceActiveLimitBean()
                    limitBean.errorCode = configErrorBean.errorCode
                    limitBean.errorMsg = configErrorBean.errorMsg
                    limitBean.iconUrl = configErrorBean.iconUrl
                    limitBean.id = configErrorBean.devId
                    limitBean.name = configErrorBean.name
                    limitBean.uuid = uuid
                    limitBean.mode = ThingDeviceActiveModeEnum.BLE_WIFI
                    builder.listener.onActiveLimited(limitBean)
                } else {
                    // The numeric code is compared as text with WIFI_PASSWORD_ERROR, and the
                    // result lets checkErrorBean mark the error as a wrong-password case.
                    val wifiPasswordError = TextUtils.equals(
                        code.toString(),
                        ThingDeviceActiveErrorCode.WIFI_PASSWORD_ERROR.errorCode
                    )
                    builder.listener.onActiveError(
                        checkErrorBean(
                            code.toString(), msg,
                            ThingDeviceActiveModeEnum.BLE_WIFI, uuid, wifiPasswordError
                        )
                    )
                }
            }

            // Pause states are forwarded as a ThingActivatorPauseStateBean built from the uuid,
            // config stage and status, which requires the builder's listener to implement
            // IThingDeviceStatePauseActiveListener.
            override fun onActivatorStatePauseCallback(stateData: PauseStateData?) {
                trackLogi("onActivatorStatePauseCallback: configStage = ${stateData?.configStage}  status =  ${stateData?.status}")
                (builder.listener as IThingDeviceStatePauseActiveListener)
                    .onActivatorStatePauseCallback(
                        ThingActivatorPauseStateBean(
                            stateData!!.uuid,
                            stateData.configStage,
                            stateData.status
                        )
                    )
            }
        })
    }

    /**
     * Returns false for BLE_WIFI and true for every other mode.
     */
    private fun getBleActve(builder: ThingDeviceActiveBuilder): Boolean {
        return builder.activeModel != ThingDeviceActiveModeEnum.BLE_WIFI
    }

    /**
     * Copies the resume type, uuid, SSID and password into a ResumeActivatorBean; the result of
     * resumeActivator is only logged and never returned to the caller.
     */
    override fun resumeActive(resumeActiveBean: ThingResumeActiveBuilder) {
        val resumeActivatorBean = ResumeActivatorBean.Builder()
            .setResumeType(resumeActiveBean.resumeType)
            .setUuid(resumeActiveBean.uuid)
            .setSsid(resumeActiveBean.ssid)
            .setPassword(resumeActiveBean.pwd)
            .build()
        val result = ThingActivatorDeviceCoreKit.getActivator().newMultiModeActivator()
            .resumeActivator(resumeActivatorBean)
        trackLogi("resumeActive--result:$result")
    }

    override fun requestWifiList(
        requestBean: WifiInfoRequestBean,
        callback: IDataResponse<List<ThingActiveWifiInfoBean>>
    ) {
        // An empty uuid in the request falls back to the uuid saved by start, so a caller can
        // leave it blank once pairing has started.
        val device = QueryWifiSetting.Builder()
            .setSize(requestBean.size)
            .setTimeout(requestBean.timeout)
            .setUuid(if (requestBean.uuid.isEmpty()) uuid else requestBean.uuid)
            .build()
        ThingActivatorDeviceCoreKit.getBleManager().queryWifiListForDeviceScan(device,
            object : IThingResultCallback<List<WiFiInfo>> {
                override fun onSuccess(result: List<WiFiInfo>?) {
                    callback.onSuccess(convertWifiList(result))
                }

                override fun onError(errorCode: String?, errorMessage: String?) {
                    callback.onError(errorCode, errorMessage)
                }
            })
    }

    /**
     * Maps each WiFiInfo to a ThingActiveWifiInfoBean holding its SSID, signal strength and
     * security value; a null or empty list gives an empty list, so callback.onSuccess never
     * receives null.
     */
    fun convertWifiList(wifiList: List<WiFiInfo>?): List<ThingActiveWifiInfoBean> {
        if (wifiList.isNullOrEmpty()) {
            return emptyList()
        }
        return wifiList.map { wifiInfo ->
            ThingActiveWifiInfoBean(
                wifiInfo.ssid,
                wifiInfo.rssi,
                wifiInfo.sec
            )
        }
    }

    override fun stop() {
        logi("stopMultModeActivator", TAG)
        // Without a stored uuid there is no activator to stop, but nextStep still runs.
        if (!TextUtils.isEmpty(uuid)) {
            ThingActivatorDeviceCoreKit.getActivator().newMultiModeActivator().stopActivator(uuid)
        }
        nextStep()
    }

    companion object {
        private const val TAG = "MultModeActivateUseCase"
    }
}
