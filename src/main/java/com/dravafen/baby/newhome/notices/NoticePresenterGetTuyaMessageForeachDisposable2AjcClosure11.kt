/*
 * AspectJ around-closure: run takes owner, tag, message and JoinPoint from state positions zero to
 * three, hands them to the static logInfo10, and returns its int boxed through
 * Conversions.intObject.
 */
package com.dravafen.baby.newhome.notices

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `NoticePresenter$getTuyaMessageForeach$disposable$2$AjcClosure11`(args: Array<Any?>) : AroundClosure(args) {

    override fun run(args: Array<Any?>): Any? {
        val state: Array<*> = this.state
        return Conversions.intObject(TuyaForeachDisposable.logInfo10(state[0] as TuyaForeachDisposable, state[1] as String, state[2] as String, state[3] as JoinPoint))
    }
}
