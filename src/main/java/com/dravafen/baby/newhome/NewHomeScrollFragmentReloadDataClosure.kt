/*
 * Holds one error-log call from NewHomeScrollFragmentReloadDataObserver.onFail for LogAspect, and
 * run unpacks five state slots and returns the boxed int from logError.
 */
package com.dravafen.baby.newhome

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class NewHomeScrollFragmentReloadDataClosure(args: Array<Any?>) :
    AroundClosure(args) {
    override fun run(args: Array<Any?>): Any {
        val state: Array<Any?> = this.state
        val self = state[0] as NewHomeScrollFragmentReloadDataObserver
        val tag = state[1] as String
        val msg = state[2] as String
        // The fourth slot is the ApiException from onFail, passed on so that Log.e prints its
        // stack trace.
        val throwable = state[3] as Throwable
        val joinPointObject = state[4] as JoinPoint

        return Conversions.intObject(
            NewHomeScrollFragmentReloadDataObserver.logError(
                self,
                tag,
                msg,
                throwable,
                joinPointObject
            )
        )
    }
}
