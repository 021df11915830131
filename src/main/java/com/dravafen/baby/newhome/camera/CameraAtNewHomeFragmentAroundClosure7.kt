/*
 * Resumes an advised call for AspectJ by passing the captured fragment, strings and JoinPoint to
 * CameraAtNewHomeFragment.i_aroundBody6.
 */
package com.dravafen.baby.newhome.camera

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `CameraAtNewHomeFragment$AjcClosure7`(args: Array<Any>) : AroundClosure(args) {
    override fun run(args: Array<Any>): Any {
        val `state` = this.state
        // Slot 0 must be the fragment and slot 3 the JoinPoint, the run argument is ignored, and
        // the int is boxed.
        return Conversions.intObject(CameraAtNewHomeFragment.i_aroundBody6(`state`[0] as CameraAtNewHomeFragment, `state`[1] as String?, `state`[2] as String?, `state`[3] as JoinPoint))
    }
}
