/*
 * Closure for around advice with no fragment slot: run reads the tag, message and join point from
 * state and returns NewHomeScrollFragment.i_aroundBody32's int boxed.
 */
package com.dravafen.baby.newhome

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `NewHomeScrollFragment$AjcClosure33`(objects: Array<Any>) : AroundClosure(objects) {

    override fun run(args: Array<Any>): Any {
        val state = state
        // The state holds three slots, starting at index 0 with the tag.
        val TAG = state[0] as String
        val msg = state[1] as String
        val joinPoint = state[2] as JoinPoint
        return Conversions.intObject(NewHomeScrollFragment.i_aroundBody32(TAG, msg, joinPoint))
    }
}
