/*
 * Holds a captured argument array and replays it into PlugControllerUtils.i_aroundBody2 when run
 * is called.
 */
package com.dravafen.baby.main2.plug

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `PlugControllerUtils$AjcClosure3`(args: Array<out Any?>) : AroundClosure(args) {

    override fun run(args: Array<out Any>): Any {
        val state = this.state
        // The four slots are read by fixed index, so the creating array must keep this order; the
        // Int is boxed.
        return Conversions.intObject(PlugControllerUtils.i_aroundBody2(state[0] as PlugControllerUtils?, state[1] as String?, state[2] as String?, state[3] as JoinPoint?))
    }
}
