/*
 * Lets around advice proceed with NoticePresenter.i_aroundBody2 by wrapping that call in an
 * AroundClosure.
 */
package com.dravafen.baby.newhome.notices

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `NoticePresenter$AjcClosure3`(argv: Array<Any>) : AroundClosure(argv) {

    override fun run(i_args: Array<Any>): Any {
        // Arguments come from state, not i_args, and the Int result is boxed to fit Any.
        return Conversions.intObject(NoticePresenter.i_aroundBody2(this.state[0] as NoticePresenter, this.state[1] as String, this.state[2] as String, this.state[3] as JoinPoint))
    }
}
