/*
 * Unpacks the captured state and forwards it to CameraViewCallback.e_aroundBody28, boxing the int
 * result, so that an AspectJ around advice can run the wrapped call through run.
 */
package com.dravafen.baby.newhome.camera

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

open class `CameraAtNewHomeFragment$iCameraViewCallback$1$AjcClosure29`(
        args: Array<Any?>?
) : AroundClosure(args) {

    override fun run(args: Array<Any?>?): Any? {
        // The slots must hold two strings, a Throwable and a join point, in that order. A wrong
        // type in any slot throws ClassCastException.
        val `that` = state[0] as String?
        val state0 = state[1] as String?
        val state1 = state[2] as Throwable?
        val state2 = state[3] as JoinPoint?

        return Conversions.intObject(CameraViewCallback.e_aroundBody28(`that`, state0, state1, state2))
    }
}
