/*
 * AspectJ around-closure for the callback's log call: run unpacks the callback instance, tag,
 * message and JoinPoint from state in that order, invokes i_aroundBody0, and boxes the int that
 * Log.i returns through Conversions.intObject.
 */
package com.dravafen.baby.newhome.notices

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `NoticePresenter$getTuyaMessageForeach$disposable$1$1$AjcClosure1`(args: Array<Any?>) : AroundClosure(args) {

    override fun run(args: Array<Any?>): Any? {
        val state: Array<*> = this.state
        return Conversions.intObject(`NoticePresenter$getTuyaMessageForeach$disposable$1$1`.i_aroundBody0(state[0] as `NoticePresenter$getTuyaMessageForeach$disposable$1$1`, state[1] as String, state[2] as String, state[3] as JoinPoint))
    }
}
