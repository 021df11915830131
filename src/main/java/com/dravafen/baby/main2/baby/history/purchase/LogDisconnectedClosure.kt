/*
 * Wraps the deferred Log.i call made when the billing service disconnects, so LogAspect's around
 * advice can run it; state holds the listener, tag, message and join point.
 */
package com.dravafen.baby.main2.baby.history.purchase

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class LogDisconnectedClosure(args: Array<Any?>?) : AroundClosure(args) {
    override fun run(args: Array<Any?>): Any? {
        // run must return Any?, so the int from Log.i is boxed.
        return Conversions.intObject(
            PayConnectionListener.logDisconnected(
                this.state[0] as PayConnectionListener,
                this.state[1] as String,
                this.state[2] as String,
                (this.state[3]) as JoinPoint
            )
        )
    }
}
