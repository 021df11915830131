/*
 * Lets LogAspect's around advice proceed to the logging body: slot 0 is the callback, 1 the tag, 2
 * the message, 3 the join point, all forwarded to i_aroundBody0 with the int boxed.
 */
package com.dravafen.baby.newhome

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `NewHomeModel$checkSenseDeviceFirmUpdate$1$onSuccess$1$AjcClosure1`(os: Array<Any?>) : AroundClosure(os) {
    override fun run(os: Array<Any?>): Any {
        val `state` = this.state
        return Conversions.intObject(`NewHomeModel$checkSenseDeviceFirmUpdate$1$onSuccess$1`.i_aroundBody0(`state`[0 ] as `NewHomeModel$checkSenseDeviceFirmUpdate$1$onSuccess$1`?, `state`[1 ] as String?, `state`[2 ] as String, `state`[3 ] as JoinPoint))
    }
}
