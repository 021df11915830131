/*
 * Handles failure to turn off the alarm switch. As with the turn-on failure, it logs through
 * `LogAspect`, calls `updateUI`, and shows the given error text.
 * `NewBaseBabyDeviceFragmentInitEvent54AjcClosure1` uses the companion's static part and
 * `i_aroundBody0` for the real `Log.i` call.
 */
package com.dravafen.baby.newhome.baby.base

import android.util.Log

import com.quaderix.aop.LogAspect

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory

internal class NewBaseBabyDeviceFragmentInitEvent54 constructor(private val fragment: NewBaseBabyDeviceFragment<*>) : Function1<String?, Unit> {
    override fun invoke(msg: String?) {
        Conversions.intValue(LogAspect.aspectOf().logAround(NewBaseBabyDeviceFragmentInitEvent54AjcClosure1(arrayOf<Any?>(this, fragment.TAG, "Baby 关闭报警开关失败", Factory.makeJP(
            staticPart0, this, null, fragment.TAG, "Baby 关闭报警开关失败")
        )).linkClosureAndJoinPoint(4096)))
        // Every failure refreshes the fragment, even when no message is supplied.
        fragment.updateUI()
        // A null message shows nothing; the refresh above has already run.
        msg?.let { fragment.showErrorMsg(it) }
    }

    companion object {

        // Join point metadata for the woven Log.i call
        private val staticPart0: JoinPoint.StaticPart

        init {
            val factory = Factory("NewBaseBabyDeviceFragment.kt", NewBaseBabyDeviceFragmentInitEvent54::class.java)
            staticPart0 = factory.makeSJP(JoinPoint.METHOD_CALL, factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 355)
        }

        @JvmStatic
        fun i_aroundBody0(owner: NewBaseBabyDeviceFragmentInitEvent54, tag: String, msg: String, joinPoint: JoinPoint): Int {
            return Log.i(tag, msg)
        }
    }
}
