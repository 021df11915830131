/*
 * Lets around advice proceed with NoticePresenter.i_aroundBody30 by wrapping that call in an
 * AroundClosure.
 */
package com.dravafen.baby.newhome.notices

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `NoticePresenter$AjcClosure31`(argv: Array<Any>) : AroundClosure(argv) {

    override fun run(i_args: Array<Any>): Any {
        // State must hold presenter, two strings and join point in this order, or a cast fails.
        return Conversions.intObject(NoticePresenter.i_aroundBody30(this.state[0] as NoticePresenter, this.state[1] as String, this.state[2] as String, this.state[3] as JoinPoint))
    }
}
