/*
 * Unpacks the captured state and forwards it to CameraAtNewHomeFragmentInitListener9.logInfo,
 * boxing the int result for the AspectJ around advice that calls run.
 */
package com.dravafen.baby.newhome.camera

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

open class `CameraAtNewHomeFragment$initListener$16$AjcClosure1`(
        args: Array<Any?>?
) : AroundClosure(args) {

    override fun run(args: Array<Any?>?): Any? {
        // These casts are non-null, so a null in any of the four slots throws here instead of
        // reaching logInfo.
        val `that` = state[0] as CameraAtNewHomeFragmentInitListener9
        val state0 = state[1] as String
        val state1 = state[2] as String
        val state2 = state[3] as JoinPoint

        return Conversions.intObject(CameraAtNewHomeFragmentInitListener9.logInfo(`that`, state0, state1, state2))
    }
}
