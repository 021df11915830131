/*
 * Unpacks a four-slot state array into ScaleHistoryDataView.i_aroundBody2 as view, tag, message
 * and join point, and boxes the returned int with Conversions.intObject for the advice.
 */
package com.dravafen.baby.widget

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

// Runs the original Log.i call behind LogAspect's around advice.
class `ScaleHistoryDataView$AjcClosure3`(state: Array<Any?>) : AroundClosure(state) {

    /**
     * args is ignored; the caller must fill the slots in that order or the casts throw.
     */
    override fun run(args: Array<Any?>?): Any {
        val state = this.state
        return Conversions.intObject(
            ScaleHistoryDataView.i_aroundBody2(
                state[0] as ScaleHistoryDataView,
                state[1] as String,
                state[2] as String,
                state[3] as JoinPoint
            )
        )
    }
}
