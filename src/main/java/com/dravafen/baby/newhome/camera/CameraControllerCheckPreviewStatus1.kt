/*
 * Logs through LogAspect that the periodic preview-status check for controller.devId has begun,
 * showing the check interval in seconds. invoke receives a Disposable but never uses it, and the
 * log line is its only effect. The Log.i call is packed into a closure with a join point built
 * from the companion's static part, and it runs only if logAround proceeds into i_aroundBody0.
 */
package com.dravafen.baby.newhome.camera

import android.util.Log
import com.quaderix.aop.LogAspect
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Lambda
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory

internal class `CameraController$checkPreviewStatus$1`(private val controller: CameraController) :
    Lambda<Unit>(1), Function1<Disposable, Unit> {

    companion object {
        private lateinit var logStaticPart: JoinPoint.StaticPart

        init {
            preClinit()
        }

        private fun preClinit() {
            val factory = Factory("CameraController.kt", `CameraController$checkPreviewStatus$1`::class.java)
            logStaticPart = factory.makeSJP("method-call", factory.makeMethodSig(
                "9", "i", "android.util.Log", "java.lang.String:java.lang.String",
                "tag:msg", "", "int"), 2010)
        }

        @JvmStatic
        fun i_aroundBody0(
            lambda: `CameraController$checkPreviewStatus$1`,
            tag: String,
            msg: String,
            joinPoint: JoinPoint
        ): Int = Log.i(tag, msg)
    }

    override fun invoke(disposable: Disposable) {
        // The interval is divided by 1000, so 30000 is printed as 30 when the field holds an
        // integer count of milliseconds.
        val msg = "checkPreviewStatus: ${controller.devId} 周期性检测预览状态的任务开始 ${controller.checkPreviewStatusInterval / 1000}s"
        // Log.i call routed through LogAspect
        val point = Factory.makeJP(logStaticPart, this, null, "CameraController", msg)
        Conversions.intValue(LogAspect.aspectOf().logAround(
            `CameraController$checkPreviewStatus$1$AjcClosure1`(
                arrayOf(this, "CameraController", msg, point)
            ).linkClosureAndJoinPoint(4096)
        ))
    }
}
