/*
 * Handles success in turning off the alarm switch by logging through `LogAspect` and then showing
 * a success message. The companion builds the join-point static part once, and
 * `NewBaseBabyDeviceFragmentInitEvent53AjcClosure1` runs `i_aroundBody0` to make the real `Log.i`
 * call.
 */
package com.dravafen.baby.newhome.baby.base

import android.util.Log

import com.quaderix.aop.LogAspect

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory

internal class NewBaseBabyDeviceFragmentInitEvent53 constructor(private val fragment: NewBaseBabyDeviceFragment<*>) : Function0<Unit> {
    override fun invoke() {
        //关闭报警成功
        Conversions.intValue(LogAspect.aspectOf().logAround(NewBaseBabyDeviceFragmentInitEvent53AjcClosure1(arrayOf<Any?>(this, fragment.TAG, "Baby 关闭报警开关成功", Factory.makeJP(staticPart0, this, null, fragment.TAG, "Baby 关闭报警开关成功")))
                .linkClosureAndJoinPoint(4096)))
        // Unlike the failure handlers, this path does not call `updateUI`; it only shows the
        // `device_is_turned_off` string resource.
        fragment.showSuccessMsg(fragment.getString(com.dravafen.baby.R.string.device_is_turned_off))
    }

    companion object {
        // Join point metadata for the woven Log.i call
        private val staticPart0: JoinPoint.StaticPart

        init {
            val factory = Factory("NewBaseBabyDeviceFragment.kt", NewBaseBabyDeviceFragmentInitEvent53::class.java)
            staticPart0 = factory.makeSJP(JoinPoint.METHOD_CALL, factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 351)
        }

        @JvmStatic
        fun i_aroundBody0(owner: NewBaseBabyDeviceFragmentInitEvent53, tag: String, msg: String, joinPoint: JoinPoint): Int {
            return Log.i(tag, msg)
        }
    }
}
