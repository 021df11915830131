/*
 * Handles a failed device cloud info query by logging a message that includes the error's text.
 * The Log.i call goes through LogAspect as an AspectJ join point: the static part is built once in
 * init, and invoke packs this consumer, tag, message and join point for the closure that finally
 * calls i_aroundBody0.
 */
package com.dravafen.baby.main2.baby.history.purchase

import android.util.Log
import com.quaderix.aop.LogAspect
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory

internal object `GooglePayUtils$getDeviceCloudInfo$dispose$1` : (Throwable) -> Unit {
    private val infoLogPart: JoinPoint.StaticPart

    init {
        val factory = Factory("GooglePayUtils.kt", `GooglePayUtils$getDeviceCloudInfo$dispose$1`::class.java)
        infoLogPart = factory.makeSJP("method-call",
            factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 374)
    }

    override fun invoke(e: Throwable) {
        // Log.i routed through LogAspect
        val msg = "查询设备云信息：失败：${e.message}"
        val point = Factory.makeJP(infoLogPart, this, null, "GooglePayUtils", msg)
        val args = arrayOf<Any>(this, "GooglePayUtils", msg, point)
        Conversions.intValue(LogAspect.aspectOf().logAround(
            `GooglePayUtils$getDeviceCloudInfo$dispose$1$AjcClosure1`(args).linkClosureAndJoinPoint(4096)))
    }

    @JvmStatic
    fun i_aroundBody0(consumer: `GooglePayUtils$getDeviceCloudInfo$dispose$1`, tag: String, msg: String,
                      point: JoinPoint): Int {
        return Log.i(tag, msg)
    }
}
