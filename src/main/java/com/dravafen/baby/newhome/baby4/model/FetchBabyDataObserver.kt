/*
 * Reacts to the result of a request for a device's latest state. On success and on failure alike,
 * it logs the view model's online flag and alert switch through LogAspect, then calls
 * getBabyRealDataByStatus on the same view model. The logged values come from the view model, and
 * the response data is not read. Each log call builds a join point from a companion static part
 * and hands LogAspect a closure that holds the observer, tag, message and join point.
 */
package com.dravafen.baby.newhome.baby4.model

import android.util.Log

import com.dravafen.baby.bean.UpdateBabyBean
import com.dravafen.net.BaseObserver
import com.dravafen.net.exception.ApiException
import com.quaderix.aop.LogAspect

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory

class FetchBabyDataObserver(private val viewModel: StationBabyRunningViewModel) : BaseObserver<UpdateBabyBean>(){

    override fun onSuccess(data: UpdateBabyBean?) {
        // A null deviceInfo or null settings value logs false; on_alert 1 logs true, and any other
        // value logs false.
        val msg = "调用接口获取设备最新状态成功, 最新状态: " +
                "isOnline: ${viewModel.deviceInfo?.isOnline == true} " +
                "开关状态: ${viewModel.babySettingViewModel.settingLiveData.value?.on_alert == 1}"
        val point = Factory.makeJP(ajcTjp0, this, null, TAG, msg)
        Conversions.intValue(LogAspect.aspectOf().logAround(
            FetchBabyDataObserverAjcClosure1(arrayOf<Any?>(this, TAG, msg, point)).linkClosureAndJoinPoint(4096)))
        viewModel.getBabyRealDataByStatus()
    }

    override fun onFail(ex: ApiException?) {
        val msg = "调用接口获取设备最新状态失败, 使用缓存数据状态: " +
                "isOnline: ${viewModel.deviceInfo?.isOnline == true} " +
                "开关状态: ${viewModel.babySettingViewModel.settingLiveData.value?.on_alert == 1}"
        val point = Factory.makeJP(ajcTjp1, this, null, arrayOf<Any?>(TAG, msg, ex))
        Conversions.intValue(LogAspect.aspectOf().logAround(
            FetchBabyDataObserverAjcClosure3(arrayOf<Any?>(this, TAG, msg, ex, point)).linkClosureAndJoinPoint(4096)))
        // Also called on failure, so the refresh runs whatever the request outcome.
        viewModel.getBabyRealDataByStatus()
    }

    companion object {
        private const val TAG = "StationBabyRunningViewModel"

        // Join points for the Log.i / Log.e calls that are routed through LogAspect
        private val ajcTjp0: JoinPoint.StaticPart
        private val ajcTjp1: JoinPoint.StaticPart

        /**
         * Runs once at class initialization, so both static parts exist before any callback passes
         * them to Factory.makeJP.
         */
        init {
            val factory = Factory("StationBabyRunningViewModel.kt", FetchBabyDataObserver::class.java)
            ajcTjp0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                    "int"), 129)
            ajcTjp1 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "e", "android.util.Log",
                    "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 134)
        }

        @JvmStatic
        fun logInfo(observer: FetchBabyDataObserver, tag: String, msg: String, point: JoinPoint): Int {
            // Ignores observer and point and returns Log.i's int, which the caller unwraps with
            // Conversions.intValue.
            return Log.i(tag, msg)
        }

        @JvmStatic
        fun logError(observer: FetchBabyDataObserver, tag: String, msg: String, e: Throwable?, point: JoinPoint): Int {
            return Log.e(tag, msg, e)
        }
    }
}
