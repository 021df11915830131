package com.dravafen.baby.newhome.sock.ui

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

/**
 * Closure for one intercepted Log.i call: when the aspect proceeds it runs `SockAtNewHomeFragment$initEvent$3`.i_aroundBody0
 * with the state packed at the call site (owner, tag, msg, join point).
 */
internal class `SockAtNewHomeFragment$initEvent$3$AjcClosure1`(state: Array<Any?>) : AroundClosure(state) {
    override fun run(args: Array<Any?>?): Any? {
        val state = this.state
        return Conversions.intObject(`SockAtNewHomeFragment$initEvent$3`.i_aroundBody0(state[0] as `SockAtNewHomeFragment$initEvent$3`, state[1] as String, state[2] as String, state[3] as JoinPoint))
    }
}
