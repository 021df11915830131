/*
 * Lets around advice proceed with DeleteSelectNoticeDisposableLambda.e_aroundBody0: run casts the
 * lambda, two strings, a Throwable that may be null and the join point from state, then boxes the
 * Int.
 */
package com.dravafen.baby.newhome.notices

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `NoticePresenter$deleteSelectNotice$disposable$2$AjcClosure1`(argv: Array<Any?>) : AroundClosure(argv) {

    override fun run(i_args: Array<Any?>?): Any {
        return Conversions.intObject(DeleteSelectNoticeDisposableLambda.e_aroundBody0(this.state[0] as DeleteSelectNoticeDisposableLambda, this.state[1] as String, this.state[2] as String, this.state[3] as Throwable?, this.state[4] as JoinPoint))
    }
}
