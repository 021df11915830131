/*
 * Lets around advice proceed with NoticePresenter.notifiDate_aroundBody26, taking the presenter
 * and join point from state.
 */
package com.dravafen.baby.newhome.notices

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class `NoticePresenter$AjcClosure27`(argv: Array<Any>) : AroundClosure(argv) {

    override fun run(i_args: Array<Any>): Any? {
        NoticePresenter.notifiDate_aroundBody26(this.state[0] as NoticePresenter, this.state[1] as JoinPoint)
        // The wrapped body yields no value, so the closure returns null.
        return null
    }
}
