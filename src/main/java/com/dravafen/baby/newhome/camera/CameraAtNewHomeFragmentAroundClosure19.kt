/*
 * Unpacks a four-slot AspectJ closure state and invokes CameraAtNewHomeFragment.i_aroundBody18
 * with it, returning the boxed int.
 */
package com.dravafen.baby.newhome.camera

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `CameraAtNewHomeFragment$AjcClosure19`(args: Array<Any>) : AroundClosure(args) {
    override fun run(args: Array<Any>): Any {
        val `state` = this.state
        // Slot 0 must be a CameraAtNewHomeFragment and slot 3 a JoinPoint, or the cast throws, and
        // the nullable string slots may hold null.
        return Conversions.intObject(CameraAtNewHomeFragment.i_aroundBody18(`state`[0] as CameraAtNewHomeFragment, `state`[1] as String?, `state`[2] as String?, `state`[3] as JoinPoint))
    }
}
