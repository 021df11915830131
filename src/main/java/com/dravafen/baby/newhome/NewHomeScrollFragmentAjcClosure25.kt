/*
 * Closure for around advice: run ignores args, unpacks the fragment, tag, message and join point
 * from state, and returns NewHomeScrollFragment.i_aroundBody24's int boxed.
 */
package com.dravafen.baby.newhome

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `NewHomeScrollFragment$AjcClosure25`(objects: Array<Any>) : AroundClosure(objects) {

    override fun run(args: Array<Any>): Any {
        val state = state
        // The slot order must match the array built by the caller, or a cast fails.
        val fragment = state[0] as NewHomeScrollFragment
        val TAG = state[1] as String
        val msg = state[2] as String
        val joinPoint = state[3] as JoinPoint
        return Conversions.intObject(NewHomeScrollFragment.i_aroundBody24(fragment, TAG, msg, joinPoint))
    }
}
