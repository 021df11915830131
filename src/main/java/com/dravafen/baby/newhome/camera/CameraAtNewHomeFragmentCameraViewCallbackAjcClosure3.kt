/*
 * Unpacks the captured state and forwards it to CameraViewCallback.i_aroundBody2, boxing the int
 * result, so that an AspectJ around advice can run the wrapped call through run.
 */
package com.dravafen.baby.newhome.camera

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

open class `CameraAtNewHomeFragment$iCameraViewCallback$1$AjcClosure3`(
        args: Array<Any?>?
) : AroundClosure(args) {

    override fun run(args: Array<Any?>?): Any? {
        // The slots must hold the target, two strings and a join point, in that order. A null
        // passes each nullable cast, but a wrong type throws ClassCastException.
        val `that` = state[0] as CameraViewCallback?
        val state0 = state[1] as String?
        val state1 = state[2] as String?
        val state2 = state[3] as JoinPoint?

        return Conversions.intObject(CameraViewCallback.i_aroundBody2(`that`, state0, state1, state2))
    }
}
