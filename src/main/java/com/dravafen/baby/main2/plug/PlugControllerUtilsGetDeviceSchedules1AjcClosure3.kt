/*
 * Carries the switch1 log arguments from onSuccess so that run can pass them to i_aroundBody2,
 * which performs Log.i.
 */
package com.dravafen.baby.main2.plug

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `PlugControllerUtils$getDeviceSchedules$1$AjcClosure3`(args: Array<out Any?>) : AroundClosure(args) {

    override fun run(args: Array<out Any>): Any {
        val state = this.state
        // The casts follow the array order built at the call site, and the Int from Log.i is boxed
        // as the closure's result.
        return Conversions.intObject(
            `PlugControllerUtils$getDeviceSchedules$1`.i_aroundBody2(
                state[0] as `PlugControllerUtils$getDeviceSchedules$1`?,
                state[1] as String?,
                state[2] as String?,
                state[3] as JoinPoint?
            )
        )
    }
}
