/*
 * Listener for station info changes. For a non-null update it stores the station's online state on
 * the fragment, then recomputes the scenes adapter's switch-enabled flag from all three per-device
 * flags. Finally it logs the change. The Log.i call runs through LogAspect.logAround, which
 * receives a closure holding this listener, the tag, the message and a join point; the closure
 * calls back into i_aroundBody0, which performs the real Log.i. The companion builds the join
 * point's static part once, in its initialiser, before any invoke can use it.
 */
package com.dravafen.baby.newhome

import android.util.Log

import com.dravafen.baby.bean.StationInfoBean
import com.quaderix.aop.LogAspect

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory

/**
 * 基站状态变化时，更新场景开关按钮的状态
 */
internal class `NewHomeScrollFragment$addStationView$1`(private val scrollFragment: NewHomeScrollFragment) :
    (StationInfoBean.DataBean?) -> Unit {
    override fun invoke(deviceInfo: StationInfoBean.DataBean?) {
        // A null update is ignored, so the fragment flags, the adapter and the log all stay
        // unchanged.
        if (deviceInfo != null) {
            //基站状态发生改变
            scrollFragment.stationCanSetScenes = deviceInfo.isOnline//基站在线才可以设置场景
            //按钮状态的改变
            scrollFragment.scenesAdapter?.isScenesDeviceAllConnected = scrollFragment.babyCanSetScenes && scrollFragment.cameraCanSetScenes && scrollFragment.stationCanSetScenes
            val tag = scrollFragment.TAG
            val msg =
                scrollFragment.childName + "-> 基站状态发生改变:" + deviceInfo.isOnline + " ,场景开关按钮跟随改变 babyCanSetScenes:" + scrollFragment.babyCanSetScenes + " cameraCanSetScenes:" + scrollFragment.cameraCanSetScenes + " stationCanSetScenes:" + scrollFragment.stationCanSetScenes
            // Log.i 调用交由 LogAspect 环绕处理
            val point = Factory.makeJP(logStaticPart, this, null, tag, msg)
            // The advice result is converted to an int and then discarded; only the logging side
            // effect matters here.
            Conversions.intValue(
                LogAspect.aspectOf().logAround(
                    `NewHomeScrollFragment$addStationView$1$AjcClosure1`(arrayOf<Any>(this, tag, msg, point))
                        .linkClosureAndJoinPoint(4096)
                )
            )
        }
    }

    companion object {

        /**
         * lateinit, so it must be assigned by preClinit before makeJP reads it in invoke.
         */
        private lateinit var logStaticPart: JoinPoint.StaticPart

        init {
            preClinit()
        }

        private fun preClinit() {
            val factory = Factory("NewHomeScrollFragment.kt", `NewHomeScrollFragment$addStationView$1`::class.java)
            logStaticPart = factory.makeSJP(
                "method-call",
                factory.makeMethodSig(
                    "9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"
                ),
                363
            )
        }

        @JvmStatic
        internal fun i_aroundBody0(owner: `NewHomeScrollFragment$addStationView$1`, tag: String, msg: String, point: JoinPoint): Int {
            return Log.i(tag, msg)
        }
    }
}
