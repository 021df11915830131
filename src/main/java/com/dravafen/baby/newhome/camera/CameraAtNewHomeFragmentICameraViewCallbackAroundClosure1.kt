/*
 * Resumes an advised call on a CameraViewCallback by passing the captured state to
 * CameraViewCallback.i_aroundBody0 for AspectJ around advice.
 */
package com.dravafen.baby.newhome.camera

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `CameraAtNewHomeFragment$iCameraViewCallback$1$AjcClosure1`(args: Array<Any>) : AroundClosure(args) {
    override fun run(args: Array<Any>): Any {
        val `state` = this.state
        // Slot 0 must hold a CameraViewCallback rather than the fragment, followed by two nullable
        // strings and the JoinPoint, and the int result is boxed.
        return Conversions.intObject(CameraViewCallback.i_aroundBody0(`state`[0] as CameraViewCallback, `state`[1] as String?, `state`[2] as String?, `state`[3] as JoinPoint))
    }
}
