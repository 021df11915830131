/*
 * Lets LogAspect.logAround carry out the success log of the clear-unread observer, casting four
 * state slots and boxing the Int that logInfoBody gets from Log.i.
 */
package com.dravafen.baby.newhome.notices

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `NoticePresenter$clearUnreadMsg$1$AjcClosure1`(argv: Array<Any>) : AroundClosure(argv) {

    override fun run(i_args: Array<Any>): Any {
        return Conversions.intObject(`NoticePresenter$clearUnreadMsg$1`.logInfoBody(this.state[0] as `NoticePresenter$clearUnreadMsg$1`, this.state[1] as String, this.state[2] as String, this.state[3] as JoinPoint))
    }
}
