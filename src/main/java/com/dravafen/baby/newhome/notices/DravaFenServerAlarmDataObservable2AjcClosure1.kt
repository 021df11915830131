/*
 * Unpacks the captured state into a call to the first logging body of
 * NoticePresenterGetDravaFenServerAlarmDataObservable2 and returns its int boxed, because an
 * around closure's run must return Any.
 */
package com.dravafen.baby.newhome.notices

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

/**
 * Runs NoticePresenterGetDravaFenServerAlarmDataObservable2.i_aroundBody0 when LogAspect proceeds; state slots are
 * owner, tag, msg, join point.
 */
class DravaFenServerAlarmDataObservable2AjcClosure1(args: Array<Any>) : AroundClosure(args) {
    override fun run(args: Array<Any>): Any {
        val state = this.state
        // A state array in any other order fails here with a ClassCastException at the first cast
        // that does not match, not when the closure is built.
        return Conversions.intObject(
            NoticePresenterGetDravaFenServerAlarmDataObservable2.i_aroundBody0(
                state[0] as NoticePresenterGetDravaFenServerAlarmDataObservable2,
                state[1] as String,
                state[2] as String,
                state[3] as JoinPoint
            )
        )
    }
}
