/*
 * Shared base for activation use cases that run as interceptors in a chain. execute stores the
 * request and calls start with its builder, nextStep hands that request to the next interceptor,
 * and interrupt stops and then halts the chain. It also fetches a token when none is supplied,
 * builds error beans, and keeps two maps that suppress duplicate limit and success reports until
 * clearCache runs.
 */
package com.calverex.smart.activator.core.kit.active.usecase

import com.calverex.smart.activator.core.kit.active.IDeviceActiveUseCase
import com.calverex.smart.activator.core.kit.active.chains.AbsInterceptor
import com.calverex.smart.activator.core.kit.active.chains.IRequest
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveErrorBean
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveLimitBean
import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveErrorCode
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.devicecore.ThingActivatorDeviceCoreKit
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.activator.core.kit.utils.loge
import com.calverex.smart.sdk.api.IThingActivatorGetToken
import com.calverex.smart.sdk.bean.DeviceBean

abstract class BaseActiveUseCase: AbsInterceptor(), IDeviceActiveUseCase {

    /**
     * Set by execute; while null, nextStep does nothing.
     */
    private var mRequest: IRequest? = null

    /**
     * Keyed by the limit's uuid, or by its id when uuid is empty.
     */
    var limitMap: HashMap<String, ThingDeviceActiveLimitBean> = hashMapOf()

    /**
     * Keyed by devId.
     */
    var successMap: HashMap<String, DeviceBean> = hashMapOf()

    fun trackLogi(msg: String) {
        logi("activeStep --- $msg", this.javaClass.simpleName)
    }

    fun trackLoge(msg: String) {
        loge("activeStep --- $msg", this.javaClass.simpleName)
    }

    /**
     * The JVM name is renamed because this member extension and trackLogi(String) would otherwise
     * compile to the same signature.
     */
    @JvmName("trackLogiText")
    fun String.trackLogi() = trackLogi(this)

    @JvmName("trackLogeText")
    fun String.trackLoge() = trackLoge(this)

    fun clearCache() {
        limitMap.clear()
        successMap.clear()
    }

    /**
     * With a token already on the builder, successCallBack runs at once on the calling thread;
     * otherwise a token is requested for relationId. A non-empty result is written into
     * builder.token, so a later start sees it, before the callback runs. An empty token or a
     * failure reports GET_TOKEN_FAILURE with an empty message, and the callback never runs; the
     * SDK's own error code is only logged.
     */
    fun getOrCreateToken(
        builder: ThingDeviceActiveBuilder,
        mode: ThingDeviceActiveModeEnum,
        successCallBack: () -> Unit
    ) {
        val token = builder.token
        val relationId = builder.relationId
        val listener = builder.listener
        logi("BaseActiveUseCase --- getOrCreateToken --- current Token = $token")
        if (token.isNullOrEmpty()) {
            ThingActivatorDeviceCoreKit.getActivatorInstance().getActivatorToken(relationId, object : IThingActivatorGetToken {
                override fun onSuccess(token: String?) {
                    if (token.isNullOrEmpty()) {
                        loge("onSuccess --- token is null")
                        listener.onActiveError(
                            checkErrorBean(
                                errorCode = ThingDeviceActiveErrorCode.GET_TOKEN_FAILURE.errorCode,
                                errorMsg = "",
                                mode = mode
                            )
                        )
                    } else {
                        builder.token = token
                        successCallBack.invoke()
                    }
                }

                override fun onFailure(errorCode: String?, errorMsg: String?) {
                    loge("onFailure --- errorCode = $errorCode , errorMsg = $errorMsg")
                    listener.onActiveError(
                        checkErrorBean(
                            errorCode = ThingDeviceActiveErrorCode.GET_TOKEN_FAILURE.errorCode,
                            errorMsg = "",
                            mode = mode
                        )
                    )
                }
            })
        } else {
            successCallBack.invoke()
        }
    }

    override fun execute(request: IRequest) {
        // Stored before start so that a stop triggered during or after start can reach it through
        // nextStep.
        mRequest = request
        start(request.builder)
    }

    fun nextStep() {
        mRequest?.let { goNext(it) }
    }

    /**
     * The subclass's stop runs first, then goNextStop.
     */
    override fun interrupt() {
        stop()
        goNextStop()
    }

    /**
     * Example: with uuid null and id "abc", the key is "abc"; the first call stores it and returns
     * true, and a repeat returns false. When both uuid and id are empty, it returns false and
     * stores nothing.
     */
    fun checkLimitBean(limitBean: ThingDeviceActiveLimitBean): Boolean {
        var key = limitBean.uuid
        if (key.isNullOrEmpty()) {
            key = limitBean.id
        }
        return if (key.isNullOrEmpty()) {
            false
        } else if (limitMap.containsKey(key)) {
            false
        } else {
            limitMap[key] = limitBean
            true
        }
    }

    fun checkErrorBean(
        errorCode: String?,
        errorMsg: String?,
        mode: ThingDeviceActiveModeEnum,
        uuid: String? = null,
        canRetry: Boolean = false
    ): ThingDeviceActiveErrorBean {
        // A new bean is built on each call; uuid is stored as the bean's id, and the defaults give
        // no id and canRetry false.
        val errorBean = ThingDeviceActiveErrorBean()
        errorBean.errCode = errorCode
        errorBean.errMsg = errorMsg
        errorBean.mode = mode
        errorBean.id = uuid
        errorBean.isCanRetry = canRetry
        return errorBean
    }

    fun checkSuccessBean(deviceBean: DeviceBean): Boolean {
        // The first bean for a devId is stored and returns true; later ones with the same devId
        // return false.
        return if (successMap.containsKey(deviceBean.devId)) {
            false
        } else {
            successMap[deviceBean.devId] = deviceBean
            true
        }
    }
}
