/*
 * Runs SwitchBabyAlertObserver's Log.e call for LogAspect: args is ignored, state is cast to
 * observer, tag, message, nullable throwable and join point in that order, and the int result is
 * boxed.
 */
package com.dravafen.baby.newhome.baby4.model

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class SwitchBabyAlertObserverAjcClosure3(state: Array<Any?>) : AroundClosure(state) {

    public override fun run(args: Array<Any>): Any {
        return Conversions.intObject(
                SwitchBabyAlertObserver.logError(state[0] as SwitchBabyAlertObserver, state[1] as String,
                        state[2] as String, state[3] as Throwable?, state[4] as JoinPoint))
    }
}
