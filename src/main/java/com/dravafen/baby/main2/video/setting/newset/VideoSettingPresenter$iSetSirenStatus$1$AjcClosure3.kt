/*
 * Around-closure for the siren callback's onError: run casts the stored state to the callback, the
 * nullable code and error, and the join point, then runs onErrorBody and returns null.
 */
package com.dravafen.baby.main2.video.setting.newset

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class `VideoSettingPresenter$iSetSirenStatus$1$AjcClosure3`(
    args: Array<Any?>,
) : AroundClosure(args) {
    override fun run(args: Array<Any>): Any? {
        val state = state
        `VideoSettingPresenter$iSetSirenStatus$1`.onErrorBody(
            state[0] as `VideoSettingPresenter$iSetSirenStatus$1`,
            state[1] as String?,
            state[2] as String?,
            state[3] as JoinPoint,
        )
        return null
    }
}
