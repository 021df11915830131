/*
 * Lets LogAspect proceed into the failure log: state slots 0 to 4 hold observer, tag, message,
 * Throwable and JoinPoint in the order onFail packs them, and e_aroundBody2's int returns boxed.
 */
package com.dravafen.baby.main2.baby.history.purchase

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `GooglePayUtils$createOrderInDravaFenSystem$1$AjcClosure3`(os: Array<Any>) : AroundClosure(os) {
    override fun run(args: Array<Any>): Any {
        val tag = state[1] as String
        val msg = state[2] as String
        val tr = state[3] as Throwable
        return Conversions.intObject(`GooglePayUtils$createOrderInDravaFenSystem$1`.e_aroundBody2(state[0] as `GooglePayUtils$createOrderInDravaFenSystem$1`, tag, msg, tr, state[4] as JoinPoint))
    }
}
