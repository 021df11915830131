/*
 * Runs one period of the preview health check: it logs the current success flag through LogAspect,
 * asks the controller to check its preview status again, and restarts the preview if the flag is
 * still false afterwards. The Log.i call goes through a closure and a join point so that logAround
 * can wrap it. The static part that describes that call is built once, in the companion.
 */
package com.dravafen.baby.newhome.camera

import android.util.Log
import com.quaderix.aop.LogAspect
import kotlin.jvm.internal.Lambda
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory

internal class `CameraController$checkPreviewStatus$3`(private val controller: CameraController) :
    Lambda<Unit>(1), Function1<Long, Unit> {

    companion object {
        private lateinit var logStaticPart: JoinPoint.StaticPart

        init {
            preClinit()
        }

        private fun preClinit() {
            val factory = Factory("CameraController.kt", `CameraController$checkPreviewStatus$3`::class.java)
            logStaticPart = factory.makeSJP("method-call", factory.makeMethodSig(
                "9", "i", "android.util.Log", "java.lang.String:java.lang.String",
                "tag:msg", "", "int"), 2017)
        }

        @JvmStatic
        fun i_aroundBody0(
            lambda: `CameraController$checkPreviewStatus$3`,
            tag: String,
            msg: String,
            joinPoint: JoinPoint
        ): Int = Log.i(tag, msg)
    }

    /**
     * The Long argument is not read.
     */
    override fun invoke(tick: Long) {
        val msg = "checkPreviewStatus: ${controller.devId} 周期性检测预览状态的任务单周期结束 ${controller.isPreviewSuccess}"
        // Log.i call routed through LogAspect
        val point = Factory.makeJP(logStaticPart, this, null, "CameraController", msg)
        Conversions.intValue(LogAspect.aspectOf().logAround(
            `CameraController$checkPreviewStatus$3$AjcClosure1`(
                arrayOf(this, "CameraController", msg, point)
            ).linkClosureAndJoinPoint(4096)
        ))
        // isPreviewSuccess is tested after checkPreviewStatus, so the restart decision can differ
        // from the value that was just logged.
        controller.checkPreviewStatus()
        if (!controller.isPreviewSuccess) {
            controller.autoStartPreview()
        }
    }
}
