/*
 * Handles failure to turn on the alarm switch: it logs through `LogAspect`, refreshes the fragment
 * with `updateUI`, then shows the error text if one was given. The companion's static part and
 * `i_aroundBody0` serve `NewBaseBabyDeviceFragmentInitEvent52AjcClosure1`, which makes the real
 * `Log.i` call.
 */
package com.dravafen.baby.newhome.baby.base

import android.util.Log

import com.quaderix.aop.LogAspect

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory

internal class NewBaseBabyDeviceFragmentInitEvent52 constructor(private val fragment: NewBaseBabyDeviceFragment<*>) : Function1<String?, Unit> {
    override fun invoke(msg: String?) {
        Conversions.intValue(LogAspect.aspectOf().logAround(NewBaseBabyDeviceFragmentInitEvent52AjcClosure1(arrayOf<Any?>(this, fragment.TAG, "Baby 开启报警开关失败", Factory.makeJP(
            staticPart0, this, null, fragment.TAG, "Baby 开启报警开关失败")
        )).linkClosureAndJoinPoint(4096)))
        // The refresh runs on every failure, whether or not a message came with it.
        fragment.updateUI()
        // A null message shows nothing, but the fragment has still been refreshed.
        msg?.let { fragment.showErrorMsg(it) }
    }

    companion object {
        // Join point metadata for the woven Log.i call
        private val staticPart0: JoinPoint.StaticPart

        init {
            val factory = Factory("NewBaseBabyDeviceFragment.kt", NewBaseBabyDeviceFragmentInitEvent52::class.java)
            staticPart0 = factory.makeSJP(JoinPoint.METHOD_CALL, factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 343)
        }

        @JvmStatic
        fun i_aroundBody0(owner: NewBaseBabyDeviceFragmentInitEvent52, tag: String, msg: String, joinPoint: JoinPoint): Int {
            return Log.i(tag, msg)
        }
    }
}
