/*
 * Restarts a camera preview after a timeout: each invoke logs a warning through LogAspect, then
 * clears the controller's starting and success flags and calls autoStartPreview. The log call is
 * wrapped in a closure and a join point, so the aspect's logAround decides whether to proceed into
 * w_aroundBody0, which calls Log.w. The companion builds the static join point description once,
 * when it is initialized, before invoke reads it.
 */
package com.dravafen.baby.newhome.camera

import android.util.Log
import com.quaderix.aop.LogAspect
import kotlin.jvm.internal.Lambda
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory

internal class `CameraController$checkNoFrameWithin20S$1`(private val controller: CameraController) :
    Lambda<Unit>(1), Function1<Long, Unit> {

    companion object {
        private lateinit var logStaticPart: JoinPoint.StaticPart

        init {
            preClinit()
        }

        private fun preClinit() {
            val factory = Factory("CameraController.kt", `CameraController$checkNoFrameWithin20S$1`::class.java)
            logStaticPart = factory.makeSJP("method-call", factory.makeMethodSig(
                "9", "w", "android.util.Log", "java.lang.String:java.lang.String",
                "tag:msg", "", "int"), 304)
        }

        @JvmStatic
        fun w_aroundBody0(
            lambda: `CameraController$checkNoFrameWithin20S$1`,
            tag: String,
            msg: String,
            joinPoint: JoinPoint
        ): Int = Log.w(tag, msg)
    }

    override fun invoke(tick: Long) {
        val msg = "checkNoFrameWithin20S: ${controller.devId} 超过20s没有数据帧,重新连接"
        // Log.w call routed through LogAspect
        val point = Factory.makeJP(logStaticPart, this, null, "CameraController", msg)
        Conversions.intValue(LogAspect.aspectOf().logAround(
            `CameraController$checkNoFrameWithin20S$1$AjcClosure1`(
                arrayOf(this, "CameraController", msg, point)
            ).linkClosureAndJoinPoint(4096)
        ))
        // Both flags are cleared before autoStartPreview, so that call runs on a controller marked
        // neither starting nor successful.
        controller.isStartingPreview = false
        controller.isPreviewSuccess = false
        controller.autoStartPreview()
    }
}
