/*
 * Tracks a request that sets the alert master switch and drives the loading indicator through the
 * view model's viewStatusLiveData. Request start shows the indicator; a failure logs an error,
 * reports the message to the caller and dismisses it; a success only logs. Both logs go through
 * LogAspect, using a join point built from a companion static part and a closure that calls
 * logInfo or logError. The owner is handed to UISafeBaseObserver and not used here.
 */
package com.dravafen.baby.newhome.baby4.model

import android.util.Log

import androidx.lifecycle.LifecycleOwner

import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.newhome.devices.baseopt.bean.DeviceViewStatusLiveDataBean
import com.dravafen.baby.newhome.devices.baseopt.bean.SenseDeviceViewStatus
import com.dravafen.net.BaseResponse
import com.dravafen.net.exception.ApiException
import com.quaderix.aop.LogAspect

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory

class SwitchBabyAlertObserver(
    owner: LifecycleOwner,
    private val viewModel: StationBabyRunningViewModel,
    private val onFailure: ((msg: String?) -> Unit)
    ) : UISafeBaseObserver<BaseResponse, LifecycleOwner>(owner) {

    override fun onRequestStart() {
        super.onRequestStart()
        viewModel.viewStatusLiveData
            .value = DeviceViewStatusLiveDataBean(SenseDeviceViewStatus.SHOW_SWITCH_LOADING)
    }


    /**
     * Leaves the switch loading state in place; the log text says the outcome is awaited from an
     * mqtt callback.
     */
    override fun onSuccess(data: BaseResponse?) {
        val msg = "设置总开关接口调用成功, 等待mqtt回调"
        val point = Factory.makeJP(ajcTjp0, this, null, TAG, msg)
        Conversions.intValue(LogAspect.aspectOf().logAround(
            SwitchBabyAlertObserverAjcClosure1(arrayOf<Any?>(this, TAG, msg, point)).linkClosureAndJoinPoint(4096)))
    }

    override fun onFail(ex: ApiException?) {
        val msg = "onFail: 设置总开关接口调用失败"
        val point = Factory.makeJP(ajcTjp1, this, null, arrayOf<Any?>(TAG, msg, ex))
        Conversions.intValue(LogAspect.aspectOf().logAround(
            SwitchBabyAlertObserverAjcClosure3(arrayOf<Any?>(this, TAG, msg, ex, point)).linkClosureAndJoinPoint(4096)))
        // Receives null when ex is null, and runs before the dismiss state is set.
        onFailure.invoke(ex?.displayMessage)
        viewModel.viewStatusLiveData
            .value = DeviceViewStatusLiveDataBean(SenseDeviceViewStatus.DISMISS_SWITCH_LOADING)
    }

    companion object {
        private const val TAG = "StationBabyRunningViewModel"

        // Join points for the Log.i / Log.e calls that are routed through LogAspect
        private val ajcTjp0: JoinPoint.StaticPart
        private val ajcTjp1: JoinPoint.StaticPart

        init {
            val factory = Factory("StationBabyRunningViewModel.kt", SwitchBabyAlertObserver::class.java)
            ajcTjp0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                    "int"), 227)
            ajcTjp1 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "e", "android.util.Log",
                    "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 231)
        }

        /**
         * Called by SwitchBabyAlertObserverAjcClosure1; observer and point are unused, and Log.i's
         * int is returned.
         */
        @JvmStatic
        fun logInfo(observer: SwitchBabyAlertObserver, tag: String, msg: String, point: JoinPoint): Int {
            return Log.i(tag, msg)
        }

        /**
         * Called by SwitchBabyAlertObserverAjcClosure3; e may be null when onFail received no
         * exception.
         */
        @JvmStatic
        fun logError(observer: SwitchBabyAlertObserver, tag: String, msg: String, e: Throwable?, point: JoinPoint): Int {
            return Log.e(tag, msg, e)
        }
    }
}
