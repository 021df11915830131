/*
 * Around-closure whose state holds two strings and a JoinPoint, with no NewHomeActivity receiver,
 * for one intercepted call.
 */
package com.dravafen.baby.newhome

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `NewHomeActivity$AjcClosure41`(rawArgs: Array<Any?>) : AroundClosure(rawArgs) {
    /**
     * Ignores args, casts state[0..2] in that order, and boxes the int result.
     */
    public override fun run(args: Array<Any?>): Any =
        Conversions.intObject(NewHomeActivity.i_aroundBody40(this.state[0] as String, this.state[1] as String, this.state[2] as JoinPoint))
}
