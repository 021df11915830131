/*
 * Handles success in turning on the alarm switch by writing one info log through `LogAspect`, and
 * does nothing else. The companion builds the join-point static part once.
 * `NewBaseBabyDeviceFragmentInitEvent51AjcClosure1` calls `i_aroundBody0` to make the real `Log.i`
 * call.
 */
package com.dravafen.baby.newhome.baby.base

import android.util.Log

import com.quaderix.aop.LogAspect

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory

/**
 * This no-argument callback changes no views and holds no state apart from the fragment reference
 * used for its tag.
 */
internal class NewBaseBabyDeviceFragmentInitEvent51 constructor(private val fragment: NewBaseBabyDeviceFragment<*>) : Function0<Unit> {
    override fun invoke() {
        Conversions.intValue(LogAspect.aspectOf().logAround(NewBaseBabyDeviceFragmentInitEvent51AjcClosure1(arrayOf<Any?>(this, fragment.TAG, "Baby 开启报警开关成功", Factory.makeJP(staticPart0, this, null, fragment.TAG, "Baby 开启报警开关成功"))).linkClosureAndJoinPoint(4096)))
    }

    companion object {
        // Join point metadata for the woven Log.i call
        private val staticPart0: JoinPoint.StaticPart

        init {
            // The fragment's file name is used so that the join point reports that file.
            val factory = Factory("NewBaseBabyDeviceFragment.kt", NewBaseBabyDeviceFragmentInitEvent51::class.java)
            staticPart0 = factory.makeSJP(JoinPoint.METHOD_CALL, factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 340)
        }

        @JvmStatic
        fun i_aroundBody0(owner: NewBaseBabyDeviceFragmentInitEvent51, tag: String, msg: String, joinPoint: JoinPoint): Int {
            return Log.i(tag, msg)
        }
    }
}
