/*
 * Around closure for LogAspect: run ignores args, takes GooglePayUtils, tag, message and JoinPoint
 * from state slots 0 to 3, and returns i_aroundBody10's int boxed.
 */
package com.dravafen.baby.main2.baby.history.purchase

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `GooglePayUtils$AjcClosure11`(os: Array<Any>) : AroundClosure(os) {
    override fun run(args: Array<Any>): Any {
        // Slot order must match the array the caller packs, or these casts throw
        // ClassCastException.
        val utils = state[0] as GooglePayUtils
        val tag = state[1] as String
        val msg = state[2] as String
        return Conversions.intObject(GooglePayUtils.i_aroundBody10(utils, tag, msg, state[3] as JoinPoint))
    }
}
