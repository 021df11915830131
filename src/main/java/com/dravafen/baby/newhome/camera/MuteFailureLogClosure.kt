/*
 * Lets LogAspect's around advice proceed to MuteCallback.logWarning. Its run casts state slots 0
 * to 3 to callback, tag, message and join point, so MuteCallback must build the array in that
 * order.
 */
package com.dravafen.baby.newhome.camera

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class MuteFailureLogClosure(
    args: Array<Any?>,
) : AroundClosure(args) {
    override fun run(args: Array<Any?>): Any {
        val state = this.state
        return Conversions.intObject(
            MuteCallback.logWarning(
                state[0] as MuteCallback,
                state[1] as String,
                state[2] as String,
                state[3] as JoinPoint,
            ),
        )
    }
}
