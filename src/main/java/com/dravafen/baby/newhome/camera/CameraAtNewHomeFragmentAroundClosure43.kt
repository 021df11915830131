/*
 * Forwards the three-slot closure state to CameraAtNewHomeFragment.i_aroundBody42 so the advice
 * can proceed without a fragment receiver.
 */
package com.dravafen.baby.newhome.camera

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `CameraAtNewHomeFragment$AjcClosure43`(args: Array<Any>) : AroundClosure(args) {
    override fun run(args: Array<Any>): Any {
        val `state` = this.state
        // Slots 0 and 1 are nullable strings and slot 2 the JoinPoint, and Conversions.intObject
        // boxes the returned int.
        return Conversions.intObject(CameraAtNewHomeFragment.i_aroundBody42(`state`[0] as String?, `state`[1] as String?, `state`[2] as JoinPoint))
    }
}
