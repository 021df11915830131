/*
 * Runs the logged call for LogAspect's around advice. It casts the four state slots by position
 * into ConnectErrorHandler.i_aroundBody0 and boxes the int. A null tag or message fails the cast.
 */
package com.dravafen.baby.newhome.camera

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class ConnectErrorHandlerAjcClosure1(os: Array<Any?>?) : AroundClosure(os) {
    override fun run(os: Array<Any?>?): Any {
        val state: Array<Any?> = this.state
        return Conversions.intObject(
            ConnectErrorHandler.i_aroundBody0(
                state[0] as ConnectErrorHandler?,
                state[1] as String,
                state[2] as String,
                state[3] as JoinPoint?
            )
        )
    }
}
