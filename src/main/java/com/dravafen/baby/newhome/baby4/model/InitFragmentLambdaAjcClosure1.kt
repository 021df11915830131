/*
 * Runs InitFragmentLambda's Log.i call for LogAspect: args is ignored, state is cast to lambda,
 * tag, message and join point in that order, and the int result is boxed.
 */
package com.dravafen.baby.newhome.baby4.model

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class InitFragmentLambdaAjcClosure1(state: Array<Any?>) : AroundClosure(state) {

    public override fun run(args: Array<Any>): Any {
        return Conversions.intObject(
                InitFragmentLambda.logInfo(state[0] as InitFragmentLambda, state[1] as String, state[2] as String,
                        state[3] as JoinPoint))
    }
}
