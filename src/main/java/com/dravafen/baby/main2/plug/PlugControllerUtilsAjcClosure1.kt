/*
 * Holds a captured argument array and replays it into PlugControllerUtils.i_aroundBody0 each time
 * run is called.
 */
package com.dravafen.baby.main2.plug

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `PlugControllerUtils$AjcClosure1`(args: Array<out Any?>) : AroundClosure(args) {

    override fun run(args: Array<out Any>): Any {
        val state = this.state
        // Slots are a PlugControllerUtils, tag, message and JoinPoint; the Int result is boxed for
        // AroundClosure.
        return Conversions.intObject(PlugControllerUtils.i_aroundBody0(state[0] as PlugControllerUtils?, state[1] as String?, state[2] as String?, state[3] as JoinPoint?))
    }
}
