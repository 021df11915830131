/*
 * Lets LogAspect.logAround carry out the failure log of the clear-unread observer: run casts five
 * state slots, including the Throwable, and boxes the Int that logErrorBody gets from Log.e.
 */
package com.dravafen.baby.newhome.notices

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `NoticePresenter$clearUnreadMsg$1$AjcClosure3`(argv: Array<Any>) : AroundClosure(argv) {

    override fun run(i_args: Array<Any>): Any {
        return Conversions.intObject(`NoticePresenter$clearUnreadMsg$1`.logErrorBody(this.state[0] as `NoticePresenter$clearUnreadMsg$1`, this.state[1] as String, this.state[2] as String, this.state[3] as Throwable, this.state[4] as JoinPoint))
    }
}
