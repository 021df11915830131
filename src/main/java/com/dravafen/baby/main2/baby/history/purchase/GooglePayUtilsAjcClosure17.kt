/*
 * Around closure for a static log body: state slots 0 to 2 hold tag, message and JoinPoint, and
 * run returns i_aroundBody16's int boxed for LogAspect.
 */
package com.dravafen.baby.main2.baby.history.purchase

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `GooglePayUtils$AjcClosure17`(os: Array<Any>) : AroundClosure(os) {
    override fun run(args: Array<Any>): Any {
        val tag = state[0] as String
        val msg = state[1] as String
        return Conversions.intObject(GooglePayUtils.i_aroundBody16(tag, msg, state[2] as JoinPoint))
    }
}
