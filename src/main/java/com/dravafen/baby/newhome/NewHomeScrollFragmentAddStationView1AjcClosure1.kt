/*
 * Closure given to LogAspect's around advice by the station listener: run ignores args, reads
 * listener, tag, message and join point from state, and returns i_aroundBody0's int boxed.
 */
package com.dravafen.baby.newhome

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `NewHomeScrollFragment$addStationView$1$AjcClosure1`(objects: Array<Any>) : AroundClosure(objects) {

    override fun run(args: Array<Any>): Any {
        val state = state
        // The slot order matches arrayOf(this, tag, msg, point) at the call site; any change there
        // breaks these casts.
        val stationListener = state[0] as `NewHomeScrollFragment$addStationView$1`
        val TAG = state[1] as String
        val msg = state[2] as String
        val joinPoint = state[3] as JoinPoint
        return Conversions.intObject(`NewHomeScrollFragment$addStationView$1`.i_aroundBody0(stationListener, TAG, msg, joinPoint))
    }
}
