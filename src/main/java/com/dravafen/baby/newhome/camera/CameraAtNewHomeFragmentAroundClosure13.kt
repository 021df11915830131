/*
 * Forwards the captured state of an AspectJ around closure to
 * CameraAtNewHomeFragment.i_aroundBody12 when the advice proceeds.
 */
package com.dravafen.baby.newhome.camera

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `CameraAtNewHomeFragment$AjcClosure13`(args: Array<Any>) : AroundClosure(args) {
    override fun run(args: Array<Any>): Any {
        val `state` = this.state
        // Each slot is cast by position, so a misordered state array fails here, and
        // Conversions.intObject wraps the primitive int result.
        return Conversions.intObject(CameraAtNewHomeFragment.i_aroundBody12(`state`[0] as CameraAtNewHomeFragment, `state`[1] as String?, `state`[2] as String?, `state`[3] as JoinPoint))
    }
}
