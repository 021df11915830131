/*
 * Around closure for a static log body: tag, message and JoinPoint come from state slots 0 to 2;
 * run ignores args and boxes i_aroundBody28's int.
 */
package com.dravafen.baby.main2.baby.history.purchase

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `GooglePayUtils$AjcClosure29`(os: Array<Any>) : AroundClosure(os) {
    override fun run(args: Array<Any>): Any {
        val tag = state[0] as String
        val msg = state[1] as String
        return Conversions.intObject(GooglePayUtils.i_aroundBody28(tag, msg, state[2] as JoinPoint))
    }
}
