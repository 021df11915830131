/*
 * Holds one info-log call from NewHomeScrollFragmentInitEvent3 for LogAspect, and run sends its
 * parts to logInfo and boxes the int result.
 */
package com.dravafen.baby.newhome

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class NewHomeScrollFragmentInitEvent3Closure1(args: Array<Any?>) :
    AroundClosure(args) {
    override fun run(args: Array<Any?>): Any {
        // Reads the stored state, not args, so the slot order must match invoke's array (self,
        // tag, msg, point) or the casts throw.
        val state: Array<Any?> = this.state
        val self = state[0] as NewHomeScrollFragmentInitEvent3
        val tag = state[1] as String
        val msg = state[2] as String
        val joinPointObject = state[3] as JoinPoint

        return Conversions.intObject(
            NewHomeScrollFragmentInitEvent3.logInfo(
                self,
                tag,
                msg,
                joinPointObject
            )
        )
    }
}
