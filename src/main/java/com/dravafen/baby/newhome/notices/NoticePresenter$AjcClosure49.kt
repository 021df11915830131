/*
 * Lets around advice proceed with NoticePresenter.i_aroundBody48, a call needing no presenter
 * instance.
 */
package com.dravafen.baby.newhome.notices

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `NoticePresenter$AjcClosure49`(argv: Array<Any>) : AroundClosure(argv) {

    override fun run(i_args: Array<Any>): Any {
        // State holds only two strings and the join point, and the Int result is boxed.
        return Conversions.intObject(NoticePresenter.i_aroundBody48(this.state[0] as String, this.state[1] as String, this.state[2] as JoinPoint))
    }
}
