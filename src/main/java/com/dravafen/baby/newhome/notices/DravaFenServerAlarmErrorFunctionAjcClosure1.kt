/*
 * Closure that LogAspect proceeds through for the server-error log. It casts the captured state to
 * function, tag, message and join point, calls i_aroundBody0, and boxes the Log.i result as Any.
 */
package com.dravafen.baby.newhome.notices

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class DravaFenServerAlarmErrorFunctionAjcClosure1(args: Array<Any>) : AroundClosure(args) {
    override fun run(args: Array<Any>): Any {
        val state = this.state
        return Conversions.intObject(
            DravaFenServerAlarmErrorFunction.i_aroundBody0(
                state[0] as DravaFenServerAlarmErrorFunction,
                state[1] as String,
                state[2] as String,
                state[3] as JoinPoint
            )
        )
    }
}
