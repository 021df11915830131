/*
 * Handles the outcome of one request that sets the low and high thresholds together, through the
 * same start, success and failure callbacks as the single-value observers. Starting shows a saving
 * indicator. On success, a device whose isBlue() is true refreshes the cache and passes both
 * values to setThresholdOld on the BLE settings model; other devices log currentRequest's t_low
 * and wait for an MQTT callback. Failure logs the error, restores the UI and shows the message.
 * Both log calls pass through LogAspect's around advice, which reaches logI and logE via the
 * closure classes.
 */
package com.dravafen.baby.setting.monitor.ui

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import com.dravafen.baby.R
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.setting.monitor.BleBabySettingModel
import com.dravafen.baby.utils.ToastUtil
import com.dravafen.net.BaseResponse
import com.dravafen.net.exception.ApiException
import com.quaderix.aop.LogAspect
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory

/**
 * valueLow and valueHigh reach the model together and in that order, only on the BLE branch.
 */
class SetThresholdOldObserver(
    private val activity: BabyTemperatureSettingActivity,
    private val valueLow: Float,
    private val valueHigh: Float
) : UISafeBaseObserver<BaseResponse, LifecycleOwner>(activity) {
    companion object {
        /**
         * Created once in the companion init; every log call from this class reuses these
         * descriptors.
         */
        private val logInfoPart: JoinPoint.StaticPart
        private val logErrorPart: JoinPoint.StaticPart

        init {
            val factory = Factory("BabyTemperatureSettingActivity.kt", SetThresholdOldObserver::class.java)
            logInfoPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 626)
            logErrorPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "e", "android.util.Log", "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 630)
        }

        /**
         * Invoked by SetThresholdOldObserverAjcClosure1.run; the int from Log.i is returned so the
         * closure can box it.
         */
        @JvmStatic
        internal fun logI(observer: SetThresholdOldObserver, tag: String, msg: String, point: JoinPoint): Int {
            return Log.i(tag, msg)
        }

        /**
         * tr is nullable to match the nullable ApiException from onFail.
         */
        @JvmStatic
        internal fun logE(observer: SetThresholdOldObserver, tag: String, msg: String, tr: Throwable?, point: JoinPoint): Int {
            return Log.e(tag, msg, tr)
        }
    }

    override fun onRequestStart() {
        super.onRequestStart()
        activity.startLoading(activity.getString(R.string.saving))
    }

    override fun onSuccess(t: BaseResponse) {
        // The cast needs babySettingViewModel to be a BleBabySettingModel whenever isBlue() is
        // true, else it throws ClassCastException.
        if (activity.deviceBean.isBlue()){
            activity.updateCache()
            (activity.babySettingViewModel as BleBabySettingModel).setThresholdOld(valueLow, valueHigh)
        }else {
            val tag = activity.TAG
            val msg = "onSuccess: 低温阈值设置接口调用成功,等待mqtt回调 ${activity.currentRequest?.t_low}"
            // The Log.i call goes through LogAspect's around advice
            val point = Factory.makeJP(logInfoPart, this, null, tag, msg)
            // The array order (this, tag, msg, point) is what the closure's run indexes; the
            // advice's return is unboxed and ignored.
            Conversions.intValue(LogAspect.aspectOf().logAround(SetThresholdOldObserverAjcClosure1(arrayOf<Any?>(this, tag, msg, point)).linkClosureAndJoinPoint(4096)))
        }
    }

    override fun onFail(e: ApiException?) {
        val tag = activity.TAG
        val msg = "onFail: 低温阈值设置接口调用失败"
        // The Log.e call goes through LogAspect's around advice
        val point = Factory.makeJP(logErrorPart, this, null, arrayOf<Any?>(tag, msg, e))
        Conversions.intValue(LogAspect.aspectOf().logAround(SetThresholdOldObserverAjcClosure3(arrayOf<Any?>(this, tag, msg, e, point)).linkClosureAndJoinPoint(4096)))
        // updateUI comes before the toast; a null e leaves showError with a null message.
        activity.updateUI()
        ToastUtil.showError(e?.displayMessage)
    }
}
