/*
 * Carries the view, tag, message and join point packed for the first log call in
 * onVisibilityChanged, and boxes the int result of i_aroundBody0 for the advice.
 */
package com.dravafen.baby.widget

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

// Runs the original Log.i call behind LogAspect's around advice.
class `DravafenControlEditTextView$AjcClosure1`(state: Array<Any?>) : AroundClosure(state) {

    /**
     * args is ignored; a missing or mistyped state slot makes its cast throw.
     */
    override fun run(args: Array<Any?>?): Any {
        val state = this.state
        return Conversions.intObject(
            DravafenControlEditTextView.i_aroundBody0(
                state[0] as DravafenControlEditTextView,
                state[1] as String,
                state[2] as String,
                state[3] as JoinPoint
            )
        )
    }
}
