/*
 * Unpacks the captured state and forwards it to CameraViewCallback.i_aroundBody26, boxing the int
 * result, so that an AspectJ around advice can run the wrapped call through run.
 */
package com.dravafen.baby.newhome.camera

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

open class `CameraAtNewHomeFragment$iCameraViewCallback$1$AjcClosure27`(
        args: Array<Any?>?
) : AroundClosure(args) {

    override fun run(args: Array<Any?>?): Any? {
        // Only three slots are read here, and the first is a String rather than a
        // CameraViewCallback. The state array must be packed to match.
        val `that` = state[0] as String?
        val state0 = state[1] as String?
        val state1 = state[2] as JoinPoint?

        return Conversions.intObject(CameraViewCallback.i_aroundBody26(`that`, state0, state1))
    }
}
