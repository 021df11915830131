/*
 * Around-closure that holds a NewHomeActivity receiver, two strings and a JoinPoint in its state
 * array for one intercepted call.
 */
package com.dravafen.baby.newhome

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `NewHomeActivity$AjcClosure35`(rawArgs: Array<Any?>) : AroundClosure(rawArgs) {
    /**
     * Ignores args, casts state[0..3] in that order, and boxes the int result.
     */
    public override fun run(args: Array<Any?>): Any =
        Conversions.intObject(NewHomeActivity.i_aroundBody34(this.state[0] as NewHomeActivity, this.state[1] as String, this.state[2] as String, this.state[3] as JoinPoint))
}
