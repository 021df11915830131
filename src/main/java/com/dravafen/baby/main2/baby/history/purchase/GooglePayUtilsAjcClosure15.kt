/*
 * Around closure for a static log body: run ignores args, reads tag, message and JoinPoint from
 * state slots 0 to 2, and boxes i_aroundBody14's int.
 */
package com.dravafen.baby.main2.baby.history.purchase

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `GooglePayUtils$AjcClosure15`(os: Array<Any>) : AroundClosure(os) {
    override fun run(args: Array<Any>): Any {
        val tag = state[0] as String
        val msg = state[1] as String
        return Conversions.intObject(GooglePayUtils.i_aroundBody14(tag, msg, state[2] as JoinPoint))
    }
}
