/*
 * Unpacks the captured state and forwards it to the mute listener's i_aroundBody0, boxing the int
 * result for the around advice that calls run.
 */
package com.dravafen.baby.newhome.camera

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

open class `CameraAtNewHomeFragment$initListener$10$AjcClosure1`(
        args: Array<Any?>?
) : AroundClosure(args) {

    override fun run(args: Array<Any?>?): Any? {
        val `that` = state[0] as `CameraAtNewHomeFragment$initListener$10`?
        val state0 = state[1] as String
        // The message slots use non-null casts, so a null tag or message throws here, while the
        // listener and join point may be null.
        val state1 = state[2] as String
        val state2 = state[3] as JoinPoint?

        return Conversions.intObject(`CameraAtNewHomeFragment$initListener$10`.i_aroundBody0(`that`, state0, state1, state2))
    }
}
