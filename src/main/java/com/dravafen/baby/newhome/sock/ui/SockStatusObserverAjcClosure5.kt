/*
 * Lets LogAspect run the failed-status Log.i call by passing its saved state to i_aroundBody4.
 */
package com.dravafen.baby.newhome.sock.ui

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `SockAtNewHomeFragment$initEvent$3$AjcClosure5`
(state: Array<Any?>) : AroundClosure(state) {
    // Ignores args. The state order must be observer, tag, message and join point, or a cast
    // throws.
    override fun run(args: Array<Any?>): Any {
        val state = this.state
        return Conversions.intObject(`SockAtNewHomeFragment$initEvent$3`.i_aroundBody4(state[0] as `SockAtNewHomeFragment$initEvent$3`, state[1] as String, state[2] as String, state[3] as JoinPoint))
    }
}
