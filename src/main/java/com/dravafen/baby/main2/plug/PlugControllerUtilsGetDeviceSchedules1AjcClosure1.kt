/*
 * Replays the captured arguments of onSuccess's list-size Log.d call into d_aroundBody0 whenever
 * run is called.
 */
package com.dravafen.baby.main2.plug

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `PlugControllerUtils$getDeviceSchedules$1$AjcClosure1`(args: Array<out Any?>) : AroundClosure(args) {

    override fun run(args: Array<out Any>): Any {
        val state = this.state
        // Index order 0 to 3 mirrors the array built in onSuccess: callback instance, tag,
        // message, join point.
        return Conversions.intObject(`PlugControllerUtils$getDeviceSchedules$1`.d_aroundBody0(state[0] as `PlugControllerUtils$getDeviceSchedules$1`?, state[1] as String?, state[2] as String?, state[3] as JoinPoint?))
    }
}
