/*
 * Lets LogAspect proceed into the success log: run reads observer, tag, message and JoinPoint from
 * state slots 0 to 3, the order onSuccess packs them, and boxes Log.i's int.
 */
package com.dravafen.baby.main2.baby.history.purchase

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `GooglePayUtils$createOrderInDravaFenSystem$1$AjcClosure1`(os: Array<Any>) : AroundClosure(os) {
    override fun run(args: Array<Any>): Any {
        val tag = state[1] as String
        val msg = state[2] as String
        return Conversions.intObject(`GooglePayUtils$createOrderInDravaFenSystem$1`.i_aroundBody0(state[0] as `GooglePayUtils$createOrderInDravaFenSystem$1`, tag, msg, state[3] as JoinPoint))
    }
}
