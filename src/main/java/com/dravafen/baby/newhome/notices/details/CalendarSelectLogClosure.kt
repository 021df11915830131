/*
 * Runs the calendar listener's log call as an AroundClosure, taking its four arguments from the
 * state array passed in at construction.
 */
package com.dravafen.baby.newhome.notices.details

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

//Aspect转关联的类
class CalendarSelectLogClosure(state: Array<Any?>) : AroundClosure(state) {

    override fun run(state: Array<Any?>?): Any? {
        val arr = getState()
        // The state slots must hold listener, tag, message and join point in that order, or the
        // casts throw ClassCastException.
        return Conversions.intObject(CalendarSelectListener.i_aroundBody0(arr[0] as CalendarSelectListener, arr[1] as String, arr[2] as String, arr[3] as JoinPoint))
    }
}
