/*
 * Unpacks the state array built in `NewBaseBabyDeviceFragmentInitEvent54.invoke` and runs
 * `i_aroundBody0`, boxing its int result.
 */
package com.dravafen.baby.newhome.baby.base

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class NewBaseBabyDeviceFragmentInitEvent54AjcClosure1(args : Array<Any?>) : AroundClosure(args) {
    public override fun run(args : Array<Any?>): Any? {
        val state = this.state
        // The casts depend on the order `[owner, tag, message, joinPoint]`; a reordered array
        // throws ClassCastException.
        val ret = NewBaseBabyDeviceFragmentInitEvent54.i_aroundBody0(state?.get(0) as NewBaseBabyDeviceFragmentInitEvent54, state?.get(1) as String, state?.get(2) as String, state?.get(3) as JoinPoint)
        return Conversions.intObject(ret)
    }
}
