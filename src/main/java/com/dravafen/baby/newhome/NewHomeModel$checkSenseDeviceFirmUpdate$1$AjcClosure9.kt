/*
 * Casts state slots 0 to 2 to String?, String and JoinPoint, invokes i_aroundBody8 on the
 * observer, and returns that int boxed.
 */
package com.dravafen.baby.newhome

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `NewHomeModel$checkSenseDeviceFirmUpdate$1$AjcClosure9`(os: Array<Any?>) : AroundClosure(os) {
    override fun run(os: Array<Any?>): Any {
        val `state` = this.state
        return Conversions.intObject(CheckSenseDeviceFirmUpdateObserver.i_aroundBody8(`state`[0 ] as String?, `state`[1 ] as String, `state`[2 ] as JoinPoint))
    }
}
