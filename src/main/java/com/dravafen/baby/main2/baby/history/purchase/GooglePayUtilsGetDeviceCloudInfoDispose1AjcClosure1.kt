/*
 * Lets LogAspect proceed into the device cloud info failure log: run reads consumer, tag, message
 * and JoinPoint from state slots 0 to 3 and boxes Log.i's int.
 */
package com.dravafen.baby.main2.baby.history.purchase

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `GooglePayUtils$getDeviceCloudInfo$dispose$1$AjcClosure1`(os: Array<Any>) : AroundClosure(os) {
    override fun run(args: Array<Any>): Any {
        val tag = state[1] as String
        val msg = state[2] as String
        return Conversions.intObject(`GooglePayUtils$getDeviceCloudInfo$dispose$1`.i_aroundBody0(state[0] as `GooglePayUtils$getDeviceCloudInfo$dispose$1`, tag, msg, state[3] as JoinPoint))
    }
}
