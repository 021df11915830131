/*
 * Runs each time the list of ScenesResultBean changes: it logs the new size at info level, then
 * passes the list to the owning fragment's initScenes. The log goes through LogAspect. A join
 * point is built from the shared static part plus the tag and message, and it is packed with them
 * into NewHomeScrollFragmentInitEvent3Closure1. When that closure runs, it ends in logInfo, which
 * calls Log.i.
 */
package com.dravafen.baby.newhome

import android.util.Log
import com.dravafen.baby.newhome.scenes.list.ScenesResultBean
import com.quaderix.aop.LogAspect
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory

/**
 * 监听场景列表的变化
 */
internal class NewHomeScrollFragmentInitEvent3(private val owner: NewHomeScrollFragment) :
    (List<ScenesResultBean>) -> Unit {
    override fun invoke(list: List<ScenesResultBean>) {
        val tag = owner.TAG
        val msg = "scenes_list:监听到场景列表发生改变,size:" + list.size
        // 日志经由LogAspect切面输出
        val point = Factory.makeJP(logStaticPart, this, null, tag, msg)
        // The int that comes back through logAround is unwrapped and dropped, and this logging
        // step always comes before initScenes.
        Conversions.intValue(
            LogAspect.aspectOf().logAround(
                NewHomeScrollFragmentInitEvent3Closure1(arrayOf<Any?>(this, tag, msg, point))
                    .linkClosureAndJoinPoint(4096)
            )
        )
        owner.initScenes(list)
    }

    companion object {
        /**
         * Built once when the class loads and shared by every invocation's join point.
         */
        private val logStaticPart: JoinPoint.StaticPart =
            Factory("NewHomeScrollFragment.kt", NewHomeScrollFragmentInitEvent3::class.java).let { factory ->
                factory.makeSJP(
                    "method-call",
                    factory.makeMethodSig(
                        "9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                        "int"
                    ), 160
                )
            }

        /**
         * Reached from NewHomeScrollFragmentInitEvent3Closure1.run and returns the result of
         * Log.i.
         */
        @JvmStatic
        fun logInfo(self: NewHomeScrollFragmentInitEvent3, tag: String, msg: String, point: JoinPoint): Int {
            return Log.i(tag, msg)
        }
    }

}
