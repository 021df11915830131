/*
 * Reacts to two broadcast actions for the camera home fragment: "reload" restarts the preview and
 * "set_mute" flips the camera's background sound setting. Other actions, and a null intent, are
 * ignored. Each branch first logs through LogAspect's around advice, with its own join point
 * static part and its own closure. Both static parts are built once in the companion object, and
 * the closures call logReload or logSetMute.
 */
package com.dravafen.baby.newhome.camera

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.dravafen.baby.utils.UISafeObserver
import com.quaderix.aop.LogAspect
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory

class CameraAtNewHomeFragmentMBroadcastReceiver1(private val fragment: CameraAtNewHomeFragment) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            "reload" -> {
                // 日志经 LogAspect 输出
                val tag = fragment.TAG
                val point = Factory.makeJP(reloadStaticPart, this, null, tag, "onReceive: 接收到广播，执行预览")
                Conversions.intValue(
                    LogAspect.aspectOf().logAround(
                        CameraAtNewHomeFragmentMBroadcastReceiver1Closure1(arrayOf(this, tag, "onReceive: 接收到广播，执行预览", point))
                            .linkClosureAndJoinPoint(4096)
                    )
                )
                // The preview starts only when a context was delivered; with a null context, only
                // the log line is written.
                context?.run {
                    fragment.startPreview()
                }
            }
            "set_mute" -> {// 设置摄像头背景音开关广播
                val tag = fragment.TAG
                // The message records the mute value read before the toggle below.
                val msg = "onReceive: 接收到广播，重新设置背景音开关 ${fragment.cameraController.getMute()}"
                val point = Factory.makeJP(setMuteStaticPart, this, null, tag, msg)
                Conversions.intValue(
                    LogAspect.aspectOf().logAround(
                        CameraAtNewHomeFragmentMBroadcastReceiver1Closure3(arrayOf(this, tag, msg, point))
                            .linkClosureAndJoinPoint(4096)
                    )
                )
                //再次设置 摄像头背景音开关
                context?.run {
                    // Toggles the value: 1 becomes 0, and any other value, including 0, becomes 1.
                    // The returned stream is subscribed with a UISafeObserver tied to the
                    // fragment.
                    fragment.cameraController.setMute(if (fragment.cameraController.getMute() == 1) 0 else 1, true)
                        .subscribe(UISafeObserver.createSafeObserver(fragment))
                }
            }
        }
    }

    companion object {
        private val reloadStaticPart: JoinPoint.StaticPart
        private val setMuteStaticPart: JoinPoint.StaticPart

        /**
         * Each static part describes one Log.i call, so the two branches report separate join
         * points.
         */
        init {
            val factory = Factory("CameraAtNewHomeFragment.kt", CameraAtNewHomeFragmentMBroadcastReceiver1::class.java)
            reloadStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                    "int"), 1961)
            setMuteStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                    "int"), 1968)
        }

        fun logReload(receiver: CameraAtNewHomeFragmentMBroadcastReceiver1, tag: String, msg: String, point: JoinPoint): Int =
            Log.i(tag, msg)

        fun logSetMute(receiver: CameraAtNewHomeFragmentMBroadcastReceiver1, tag: String, msg: String, point: JoinPoint): Int =
            Log.i(tag, msg)
    }
}
