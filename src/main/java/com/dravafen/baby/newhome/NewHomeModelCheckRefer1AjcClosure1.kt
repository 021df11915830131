/*
 * Reads the observer, tag, message, throwable and join point from its five state slots. It calls
 * the observer class's e_aroundBody0 with them and boxes the int result.
 */
package com.dravafen.baby.newhome

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `NewHomeModel$checkRefer$1$AjcClosure1`(args: Array<Any?>) :
        AroundClosure(args) {

    @Throws(Throwable::class)
    override fun run(args: Array<Any?>): Any {
        val state = state
        // The slot order matches the array built in onFail. Index 4 must hold the join point.
        val observer = state[0] as `NewHomeModel$checkRefer$1`?
        val tag = state[1] as String?
        val msg = state[2] as String?
        val tr = state[3] as Throwable?
        return Conversions.intObject(
            `NewHomeModel$checkRefer$1`.e_aroundBody0(observer, tag, msg, tr, state[4] as JoinPoint?)
        )
    }
}
