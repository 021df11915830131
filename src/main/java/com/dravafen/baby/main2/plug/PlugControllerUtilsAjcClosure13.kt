/*
 * Keeps four captured values and passes them to PlugControllerUtils.i_aroundBody12 whenever run is
 * invoked.
 */
package com.dravafen.baby.main2.plug

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `PlugControllerUtils$AjcClosure13`(args: Array<out Any?>) : AroundClosure(args) {

    override fun run(args: Array<out Any>): Any {
        val state = this.state
        // Casts expect a PlugControllerUtils, two Strings and a JoinPoint in that order; the Int
        // comes back boxed.
        return Conversions.intObject(PlugControllerUtils.i_aroundBody12(state[0] as PlugControllerUtils?, state[1] as String?, state[2] as String?, state[3] as JoinPoint?))
    }
}
