/*
 * Holds the null-list log call from NewHomeScrollFragmentInitEvent4 for LogAspect, and run passes
 * its parts to logInfo2 and boxes the int.
 */
package com.dravafen.baby.newhome

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class NewHomeScrollFragmentInitEvent4Closure3(args: Array<Any?>) :
    AroundClosure(args) {
    override fun run(args: Array<Any?>): Any {
        // The slots are read from the stored state in the order invoke packed them (self,
        // emptyTag, emptyMsg, emptyPoint).
        val state: Array<Any?> = this.state
        val self = state[0] as NewHomeScrollFragmentInitEvent4
        val tag = state[1] as String
        val msg = state[2] as String
        val joinPointObject = state[3] as JoinPoint

        return Conversions.intObject(
            NewHomeScrollFragmentInitEvent4.logInfo2(
                self,
                tag,
                msg,
                joinPointObject
            )
        )
    }
}
