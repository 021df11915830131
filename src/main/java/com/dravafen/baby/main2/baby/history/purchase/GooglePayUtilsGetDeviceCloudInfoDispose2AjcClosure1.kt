/*
 * Unpacks a GooglePayUtilsGetDeviceCloudInfoDispose2 consumer, tag, message and JoinPoint from
 * state slots 0 to 3, ignoring args, and returns that class's i_aroundBody0 int boxed for
 * LogAspect.
 */
package com.dravafen.baby.main2.baby.history.purchase

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `GooglePayUtils$getDeviceCloudInfo$dispose$2$AjcClosure1`(os: Array<Any>) : AroundClosure(os) {
    override fun run(args: Array<Any>): Any {
        val consumer = state[0] as GooglePayUtilsGetDeviceCloudInfoDispose2
        val tag = state[1] as String
        val msg = state[2] as String
        return Conversions.intObject(GooglePayUtilsGetDeviceCloudInfoDispose2.i_aroundBody0(consumer, tag, msg, state[3] as JoinPoint))
    }
}
