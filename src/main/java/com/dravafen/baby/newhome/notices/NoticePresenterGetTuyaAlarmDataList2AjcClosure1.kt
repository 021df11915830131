/*
 * AspectJ around-closure: run reads the tag, message and JoinPoint from the closure state in that
 * order, calls i_aroundBody0 to perform Log.i, and boxes its int result with
 * Conversions.intObject.
 */
package com.dravafen.baby.newhome.notices

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `NoticePresenter$getTuyaAlarmDataList$2$AjcClosure1`(args: Array<Any?>) : AroundClosure(args) {

    override fun run(args: Array<Any?>): Any? {
        val state: Array<*> = this.state
        return Conversions.intObject(NoticePresenterGetTuyaAlarmDataList2.i_aroundBody0(state[0] as String, state[1] as String, state[2] as JoinPoint))
    }
}
