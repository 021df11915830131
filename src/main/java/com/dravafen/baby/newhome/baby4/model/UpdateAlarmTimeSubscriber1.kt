/*
 * Handles a fetched latest-alarm response. It logs the response through LogAspect, stores its
 * alarm-time map for the current device via saveAlertTimeToLocal, and then sets
 * UPDATE_LAST_ALARM_TIME on the view model's viewStatusLiveData. The save comes before the status,
 * so the signal is set only after the store call returns.
 */
package com.dravafen.baby.newhome.baby4.model

import android.util.Log

import com.dravafen.baby.newhome.baby.bean.LatestAlarmTimeBean
import com.dravafen.baby.newhome.devices.baseopt.bean.DeviceViewStatusLiveDataBean
import com.dravafen.baby.newhome.devices.baseopt.bean.SenseDeviceViewStatus
import com.quaderix.aop.LogAspect

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory

class UpdateAlarmTimeSubscriber1(private val viewModel: StationBabyRunningViewModel) :
    Function1<LatestAlarmTimeBean, Unit> {
    override fun invoke(historyByDayResponse: LatestAlarmTimeBean) {
        val msg = "获取最后一次报警数据成功:$historyByDayResponse"
        val point = Factory.makeJP(ajcTjp0, this, null, TAG, msg)
        Conversions.intValue(LogAspect.aspectOf().logAround(
            UpdateAlarmTimeSubscriber1AjcClosure1(arrayOf<Any?>(this, TAG, msg, point)).linkClosureAndJoinPoint(4096)))
        // A null data map is replaced by an empty mutable map, and a null deviceInfo passes a null
        // devId.
        viewModel.saveAlertTimeToLocal(historyByDayResponse.data ?: mutableMapOf(), viewModel.deviceInfo?.devId)
        viewModel.viewStatusLiveData.value =
            DeviceViewStatusLiveDataBean(SenseDeviceViewStatus.UPDATE_LAST_ALARM_TIME)
    }

    companion object {
        private const val TAG = "StationBabyRunningViewModel"

        // Join point for the Log.i call that is routed through LogAspect
        private val ajcTjp0: JoinPoint.StaticPart

        /**
         * Runs once at class initialization, before any invoke builds a join point from ajcTjp0.
         */
        init {
            val factory = Factory("StationBabyRunningViewModel.kt", UpdateAlarmTimeSubscriber1::class.java)
            ajcTjp0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                    "int"), 375)
        }

        /**
         * Called by UpdateAlarmTimeSubscriber1AjcClosure1; subscriber and point are unused.
         */
        @JvmStatic
        fun logInfo(subscriber: UpdateAlarmTimeSubscriber1, tag: String, msg: String, point: JoinPoint): Int {
            return Log.i(tag, msg)
        }
    }
}
