/*
 * Bridges AspectJ around advice back to CameraAtNewHomeFragment.i_aroundBody14 by replaying the
 * arguments captured in the closure state.
 */
package com.dravafen.baby.newhome.camera

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `CameraAtNewHomeFragment$AjcClosure15`(args: Array<Any>) : AroundClosure(args) {
    override fun run(args: Array<Any>): Any {
        val `state` = this.state
        // Index 0 is the fragment instance, indexes 1 and 2 are nullable strings, and index 3 is
        // the JoinPoint; the int result comes back boxed.
        return Conversions.intObject(CameraAtNewHomeFragment.i_aroundBody14(`state`[0] as CameraAtNewHomeFragment, `state`[1] as String?, `state`[2] as String?, `state`[3] as JoinPoint))
    }
}
