/*
 * Around-closure for NewHomeModel.i_aroundBody36. Run reads four fixed slots from state, calls the
 * method and boxes its int result.
 */
package com.dravafen.baby.newhome

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `NewHomeModel$AjcClosure37`(args: Array<Any?>) :
    AroundClosure(args) {

    @Throws(Throwable::class)
    override fun run(args: Array<Any?>): Any {
        val state = state
        // State supplies every value. A short array throws ArrayIndexOutOfBoundsException at these
        // reads.
        val model = state[0] as NewHomeModel?
        val tag = state[1] as String?
        val msg = state[2] as String?
        return Conversions.intObject(
            NewHomeModel.i_aroundBody36(
                model,
                tag,
                msg,
                state[3] as JoinPoint?
            )
        )
    }
}
