package com.dravafen.baby.newhome.baby4.model

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

/**
 * Closure for one intercepted Log.i call: when the aspect proceeds it runs FetchBabyDataObserver.logInfo
 * with the state packed at the call site (owner, tag, msg, join point).
 */
class FetchBabyDataObserverAjcClosure1(state: Array<Any?>) : AroundClosure(state) {
    override fun run(args: Array<Any?>?): Any? {
        val state = this.state
        return Conversions.intObject(FetchBabyDataObserver.logInfo(state[0] as FetchBabyDataObserver, state[1] as String, state[2] as String, state[3] as JoinPoint))
    }
}
