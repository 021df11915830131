/*
 * Replays a captured argument array into PlugControllerUtils.i_aroundBody6 each time run is
 * called.
 */
package com.dravafen.baby.main2.plug

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `PlugControllerUtils$AjcClosure7`(args: Array<out Any?>) : AroundClosure(args) {

    override fun run(args: Array<out Any>): Any {
        val state = this.state
        // The casts fix the state layout as owner, tag, message, join point; the Int return is
        // boxed.
        return Conversions.intObject(PlugControllerUtils.i_aroundBody6(state[0] as PlugControllerUtils?, state[1] as String?, state[2] as String?, state[3] as JoinPoint?))
    }
}
