package com.dravafen.baby.newhome.baby.base

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

/**
 * Closure for one intercepted Log.i call: when the aspect proceeds it runs NewBaseBabyDeviceFragmentInitEvent2.i_aroundBody0
 * with the state packed at the call site (owner, tag, msg, join point).
 */
class NewBaseBabyDeviceFragmentInitEvent2AjcClosure1(state: Array<Any?>) : AroundClosure(state) {
    override fun run(args: Array<Any?>?): Any? {
        val state = this.state
        return Conversions.intObject(NewBaseBabyDeviceFragmentInitEvent2.i_aroundBody0(state[0] as NewBaseBabyDeviceFragmentInitEvent2, state[1] as String, state[2] as String, state[3] as JoinPoint))
    }
}
