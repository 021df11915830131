/*
 * Around-closure for the Log.i call in NewHomeActivityPermissionCallback.onSuccess; its state
 * holds the callback, tag, msg and JoinPoint, in that order.
 */
package com.dravafen.baby.newhome

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class NewHomeActivityPermissionCallbackAjcClosure1(rawArgs: Array<Any?>) : AroundClosure(rawArgs) {
    /**
     * Forwards to i_aroundBody0, which calls Log.i, and boxes the int it returns.
     */
    public override fun run(args: Array<Any?>): Any =
        Conversions.intObject(NewHomeActivityPermissionCallback.i_aroundBody0(this.state[0] as NewHomeActivityPermissionCallback, this.state[1] as String, this.state[2] as String, this.state[3] as JoinPoint))
}
