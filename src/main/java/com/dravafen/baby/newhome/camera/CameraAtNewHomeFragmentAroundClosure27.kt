/*
 * Bridges AspectJ around advice to CameraAtNewHomeFragment.i_aroundBody26 using the argument array
 * captured when the closure was built.
 */
package com.dravafen.baby.newhome.camera

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `CameraAtNewHomeFragment$AjcClosure27`(args: Array<Any>) : AroundClosure(args) {
    override fun run(args: Array<Any>): Any {
        val `state` = this.state
        // Slot positions are fixed, so the state must hold the fragment first and the JoinPoint
        // last, and the int result is boxed for Any.
        return Conversions.intObject(CameraAtNewHomeFragment.i_aroundBody26(`state`[0] as CameraAtNewHomeFragment, `state`[1] as String?, `state`[2] as String?, `state`[3] as JoinPoint))
    }
}
