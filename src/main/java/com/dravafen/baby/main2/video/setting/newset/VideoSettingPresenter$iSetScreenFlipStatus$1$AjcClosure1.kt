/*
 * Around-closure for the screen-flip callback's onError: run casts the stored state back to the
 * callback, the nullable code and error, and the join point, then runs onErrorBody and returns
 * null because the body is void.
 */
package com.dravafen.baby.main2.video.setting.newset

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class `VideoSettingPresenter$iSetScreenFlipStatus$1$AjcClosure1`(
    args: Array<Any?>,
) : AroundClosure(args) {
    override fun run(args: Array<Any>): Any? {
        val state = state
        `VideoSettingPresenter$iSetScreenFlipStatus$1`.onErrorBody(
            state[0] as `VideoSettingPresenter$iSetScreenFlipStatus$1`,
            state[1] as String?,
            state[2] as String?,
            state[3] as JoinPoint,
        )
        return null
    }
}
