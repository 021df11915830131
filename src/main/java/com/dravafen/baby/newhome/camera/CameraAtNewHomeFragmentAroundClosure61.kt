/*
 * Forwards the three captured values to CameraAtNewHomeFragment.i_aroundBody60 so the surrounding
 * around advice can proceed.
 */
package com.dravafen.baby.newhome.camera

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `CameraAtNewHomeFragment$AjcClosure61`(args: Array<Any>) : AroundClosure(args) {
    override fun run(args: Array<Any>): Any {
        val `state` = this.state
        // The order is string, string, JoinPoint with no fragment receiver, and
        // Conversions.intObject wraps the returned int.
        return Conversions.intObject(CameraAtNewHomeFragment.i_aroundBody60(`state`[0] as String?, `state`[1] as String?, `state`[2] as JoinPoint))
    }
}
