/*
 * Holds only two strings and a join point, with no model slot, and forwards them to
 * NewHomeModel.i_aroundBody40, returning the int boxed.
 */
package com.dravafen.baby.newhome

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `NewHomeModel$AjcClosure41`(args: Array<Any?>) :
    AroundClosure(args) {

    @Throws(Throwable::class)
    override fun run(args: Array<Any?>): Any {
        val state = state
        // Slot order is fixed: two strings, then the join point at index 2.
        return Conversions.intObject(
            NewHomeModel.i_aroundBody40(
                state[0] as String?,
                state[1] as String?,
                state[2] as JoinPoint?
            )
        )
    }
}
