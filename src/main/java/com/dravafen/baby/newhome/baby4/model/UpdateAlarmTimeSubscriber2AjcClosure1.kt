package com.dravafen.baby.newhome.baby4.model

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class UpdateAlarmTimeSubscriber2AjcClosure1(state: Array<Any?>) : AroundClosure(state) {

    /**
     * Ignores args. State must hold the LastBabyDataAlarmErrorHandler, tag, message and join point in
     * that order.
     */
    public override fun run(args: Array<Any>): Any {
        return Conversions.intObject(
                LastBabyDataAlarmErrorHandler.logInfo(state[0] as LastBabyDataAlarmErrorHandler, state[1] as String,
                        state[2] as String, state[3] as JoinPoint))
    }
}
