/*
 * Holds the change-log call from NewHomeScrollFragmentInitEvent4 for LogAspect, and run passes its
 * parts to logInfo and boxes the int result.
 */
package com.dravafen.baby.newhome

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class NewHomeScrollFragmentInitEvent4Closure1(args: Array<Any?>) :
    AroundClosure(args) {
    override fun run(args: Array<Any?>): Any {
        // The state slot order must match invoke's array (self, tag, msg, point), or these casts
        // throw ClassCastException.
        val state: Array<Any?> = this.state
        val self = state[0] as NewHomeScrollFragmentInitEvent4
        val tag = state[1] as String
        val msg = state[2] as String
        val joinPointObject = state[3] as JoinPoint

        return Conversions.intObject(
            NewHomeScrollFragmentInitEvent4.logInfo(
                self,
                tag,
                msg,
                joinPointObject
            )
        )
    }
}
