/*
 * Around closure for a static log body: tag and message come from state slots 0 and 1, the
 * JoinPoint from slot 2, and i_aroundBody12's int returns boxed.
 */
package com.dravafen.baby.main2.baby.history.purchase

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `GooglePayUtils$AjcClosure13`(os: Array<Any>) : AroundClosure(os) {
    override fun run(args: Array<Any>): Any {
        val tag = state[0] as String
        val msg = state[1] as String
        return Conversions.intObject(GooglePayUtils.i_aroundBody12(tag, msg, state[2] as JoinPoint))
    }
}
