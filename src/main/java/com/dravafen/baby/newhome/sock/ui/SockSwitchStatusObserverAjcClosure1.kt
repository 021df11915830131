/*
 * Passes its saved state to SockAtNewHomeFragmentInitEvent5.i_aroundBody0 when LogAspect runs it,
 * and returns the int result boxed.
 */
package com.dravafen.baby.newhome.sock.ui

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `SockAtNewHomeFragment$initEvent$5$AjcClosure1`
(state: Array<Any?>) : AroundClosure(state) {
    // Ignores args. Slots 0 to 3 must hold the observer, two strings and a join point, or a cast
    // throws.
    override fun run(args: Array<Any?>): Any {
        val state = this.state
        return Conversions.intObject(SockAtNewHomeFragmentInitEvent5.i_aroundBody0(state[0] as SockAtNewHomeFragmentInitEvent5, state[1] as String, state[2] as String, state[3] as JoinPoint))
    }
}
