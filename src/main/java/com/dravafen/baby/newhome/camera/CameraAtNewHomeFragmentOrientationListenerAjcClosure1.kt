/*
 * Unpacks the captured state for the orientation listener's skip log and calls i_aroundBody0,
 * boxing the int result for the around advice that calls run.
 */
package com.dravafen.baby.newhome.camera

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

open class `CameraAtNewHomeFragment$initEvent$3$AjcClosure1`(
        args: Array<Any?>?
) : AroundClosure(args) {

    override fun run(args: Array<Any?>?): Any? {
        val `that` = state[0] as `CameraAtNewHomeFragment$initEvent$3`?
        val state0 = state[1] as String
        // The tag and message slots use non-null casts and throw on null, while the listener and
        // join point slots accept null.
        val state1 = state[2] as String
        val state2 = state[3] as JoinPoint?

        return Conversions.intObject(`CameraAtNewHomeFragment$initEvent$3`.i_aroundBody0(`that`, state0, state1, state2))
    }
}
