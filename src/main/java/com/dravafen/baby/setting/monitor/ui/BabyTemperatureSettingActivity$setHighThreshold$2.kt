/*
 * Handles the lifecycle of the request that saves the high threshold, given the activity as
 * LifecycleOwner and the Float value being saved. Start shows a saving indicator. Success either
 * updates the cache and pushes the value into BleBabySettingModel when deviceBean.isBlue, or just
 * logs the pending t_high. Failure logs, calls updateUI and toasts the error. Both logs pass
 * through LogAspect.logAround by way of a join point made from a companion static part and a
 * closure that calls logInfo or logError.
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
 * 高温阈值
 */
class `BabyTemperatureSettingActivity$setHighThreshold$2` internal constructor(private val activity: BabyTemperatureSettingActivity, private val value: Float) :
    UISafeBaseObserver<BaseResponse, LifecycleOwner>(activity) {

    companion object {
        private val logInfoJoinPoint: JoinPoint.StaticPart
        private val logErrorJoinPoint: JoinPoint.StaticPart

        /**
         * Prepared once per class initialization and shared by every instance, so onSuccess and
         * onFail only build the dynamic join point around their own arguments.
         */
        init {
            val factory = Factory("BabyTemperatureSettingActivity.kt", `BabyTemperatureSettingActivity$setHighThreshold$2`::class.java)
            logInfoJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 561)
            logErrorJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "e", "android.util.Log", "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 565)
        }

        /**
         * Target of AjcClosure1.run; performs the real Log.i and returns its int.
         */
        @JvmStatic
        internal fun logInfo(observer: `BabyTemperatureSettingActivity$setHighThreshold$2`?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int {
            return Log.i(tag, msg)
        }

        /**
         * Target of AjcClosure3.run; performs the real Log.e, forwarding the exception even when
         * it is null.
         */
        @JvmStatic
        internal fun logError(observer: `BabyTemperatureSettingActivity$setHighThreshold$2`?, tag: String?, msg: String?, e: Throwable?, joinPoint: JoinPoint?): Int {
            return Log.e(tag, msg, e)
        }
    }

    override fun onRequestStart() {
        super.onRequestStart()
        activity.startLoading(activity.getString(R.string.saving))

    }

    override fun onSuccess(t: BaseResponse) {
        // When isBlue is true the view model has to be a BleBabySettingModel; any other type makes
        // the cast throw.
        if (activity.deviceBean.isBlue) {
            activity.updateCache()
            (activity.babySettingViewModel as BleBabySettingModel).setHighThreshold(value)
        } else {
            val tag = activity.TAG
            val msg = "onSuccess: 高温阈值设置接口调用成功,等待mqtt回调 ${activity.currentRequest?.t_high}"
            // the log call goes through LogAspect
            val joinPoint = Factory.makeJP(logInfoJoinPoint, this, null, tag, msg)
            // Array order this, tag, msg, joinPoint must stay in step with the casts in
            // AjcClosure1.run; logAround's result is unboxed and dropped.
            Conversions.intValue(LogAspect.aspectOf().logAround(
                `BabyTemperatureSettingActivity$setHighThreshold$2$AjcClosure1`(arrayOf(this, tag, msg, joinPoint)).linkClosureAndJoinPoint(4096)))
        }
    }

    override fun onFail(e: ApiException?) {
        val tag = activity.TAG
        val msg = "onFail: 高温阈值设置接口调用失败"
        // the log call goes through LogAspect
        val joinPoint = Factory.makeJP(logErrorJoinPoint, this, null, arrayOf<Any?>(tag, msg, e))
        // Array order this, tag, msg, e, joinPoint must match AjcClosure3.run; a null e reaches
        // both Log.e and ToastUtil.showError as null.
        Conversions.intValue(LogAspect.aspectOf().logAround(
            `BabyTemperatureSettingActivity$setHighThreshold$2$AjcClosure3`(arrayOf(this, tag, msg, e, joinPoint)).linkClosureAndJoinPoint(4096)))
        activity.updateUI()
        ToastUtil.showError(e?.displayMessage)
    }

}
