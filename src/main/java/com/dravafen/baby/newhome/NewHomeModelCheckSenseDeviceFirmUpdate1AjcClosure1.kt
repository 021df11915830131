/*
 * Holds an observer, tag, message, throwable and join point. On run it passes them to
 * CheckSenseDeviceFirmUpdateObserver.e_aroundBody0 and boxes the int result.
 */
package com.dravafen.baby.newhome

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `NewHomeModel$checkSenseDeviceFirmUpdate$1$AjcClosure1`(args: Array<Any?>) :
        AroundClosure(args) {

    @Throws(Throwable::class)
    override fun run(args: Array<Any?>): Any {
        val state = state
        // The slots are read by fixed index. A wrong type throws ClassCastException, and an array
        // shorter than five throws ArrayIndexOutOfBoundsException.
        val observer = state[0] as CheckSenseDeviceFirmUpdateObserver?
        val tag = state[1] as String?
        val msg = state[2] as String?
        val tr = state[3] as Throwable?
        return Conversions.intObject(
            CheckSenseDeviceFirmUpdateObserver.e_aroundBody0(observer, tag, msg, tr, state[4] as JoinPoint?)
        )
    }
}
